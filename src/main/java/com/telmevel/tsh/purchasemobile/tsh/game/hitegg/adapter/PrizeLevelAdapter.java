/*
 * Feeds a list-style view with draw rules, one row per rule showing an icon, the rule name and its
 * count. getView reuses the row passed in when there is one, keeping the ViewHolder in the view's
 * tag, and binds the rule at that position. Row taps go to an optional ItemClick callback
 * registered with setItemClick; with no callback set, taps do nothing.
 */
package com.telmevel.tsh.purchasemobile.tsh.game.hitegg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.tsh.vo.DrawRuleVo;

import java.util.ArrayList;

/**
 * 游戏介绍-活动规则适配器
 */
public class PrizeLevelAdapter extends BaseAdapter {

	public Context context;
	public ArrayList<DrawRuleVo> orderlist;
	/**
	 * Per instance, so each adapter inflates with its own context.
	 */
	private LayoutInflater inflater = null;
	private ItemClick itemClick = null;

	public PrizeLevelAdapter(Context act, ArrayList<DrawRuleVo> orderlist) {
		this.context = act;
		this.orderlist = orderlist;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return orderlist == null ? 0 : orderlist.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for a null or empty list; a position outside a non-empty list still throws
		// from get.
		return orderlist == null || orderlist.size() == 0 ? null : orderlist
				.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		View view = convertView;
		// Only a fresh row is inflated and tagged. A recycled row already carries its holder, so
		// the tag cast relies on every row coming from this method.
		if (view == null) {
			// Inflating with a null parent means the layout root's XML layout parameters are not
			// applied; the list supplies its own.
			view = inflater.inflate(R.layout.ui_prize_level_item_b2b, null);
			holder = new ViewHolder(view);
            view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		final DrawRuleVo vo = orderlist.get(position);
		holder.initView(vo);
		// Replaced on every call so a recycled row reports the rule it now shows. itemClick is
		// read at tap time, so a callback set later still takes effect.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (itemClick != null) {
					itemClick.OnClick(vo);
				}
			}
		});
		return view;
	}

	public void setItemClick(ItemClick itemClick) {
		this.itemClick = itemClick;
	}

	public interface ItemClick {
		void OnClick(DrawRuleVo vo);
	}



	class ViewHolder {
		private ImageView img;
		private TextView tv_ruleName;
		private TextView tv_count;

		public ViewHolder(View view) {
			img = (ImageView) view.findViewById(R.id.img);
			tv_ruleName = (TextView) view.findViewById(R.id.tv_ruleName);
			tv_count = (TextView) view.findViewById(R.id.tv_count);
		}

		private void initView(DrawRuleVo vo) {
			// Rule type 0 gets the login icon and every other type gets the general one. Both
			// branches set an image, so a recycled row never keeps its old icon.
			if (vo.getRuleType() == 0) {
				img.setImageResource(R.drawable.prize_level_login_icon);
			} else {
				img.setImageResource(R.drawable.prize_level_icon);
			}
			tv_ruleName.setText(vo.getRuleName());
			// Converted to text first, because passing an int to setText would look it up as a
			// string resource id.
			tv_count.setText(String.valueOf(vo.getCounts()));
		}
	}
}
