/*
 * Feeds a list view with province rows, each showing getProvinceName() and a check icon on the row
 * at the stored selection position. The adapter keeps the caller's list. setSeclection changes no
 * view by itself, so the caller must refresh the list to move the mark.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.Province;

import java.util.ArrayList;
import java.util.List;

public class ChoiceHuiNongFuAdapter extends BaseAdapter {

	private Context mContext;
	private List<Province> mData = new ArrayList<Province>();
	/**
	 * Marked row position. -1 matches no row, so initially every icon is hidden.
	 */
	private int clickTemp = -1;

	public ChoiceHuiNongFuAdapter(Context ctx,
			List<Province> list) {
		mContext = ctx;
		mData = list;
	}

	@Override
	public int getCount() {
		return mData != null ? mData.size() : 0;
	}

	/**
	 * Stores the position only. The icon moves once the list rebinds its rows, for example after
	 * notifyDataSetChanged.
	 */
	public void setSeclection(int position) {
		clickTemp = position;
	}

	@Override
	public Object getItem(int position) {
		return mData != null ? mData.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HoldView hv = null;
		// A tag holder caches the name and icon views when a row is first inflated, and recycled
		// rows fetch it from the tag.
		if (convertView == null) {
			convertView = View.inflate(mContext,
					R.layout.choice_huinongfu_adapter, null);
			hv = new HoldView();
			hv.tv_huinongfu_item_name = (TextView) convertView
					.findViewById(R.id.tv_huinongfu_item_name);
			hv.choice_icon = (ImageView) convertView
					.findViewById(R.id.choice_icon);
			convertView.setTag(hv);
		} else {
			hv = (HoldView) convertView.getTag();
		}
		hv.tv_huinongfu_item_name.setText(mData.get(position).getProvinceName());
		// Visibility is set in both cases so that a reused row cannot keep an icon left from
		// another province.
		if(clickTemp == position){			
			hv.choice_icon.setVisibility(View.VISIBLE);
		}else{
			hv.choice_icon.setVisibility(View.GONE);		
		}
		return convertView;
	}

	private class HoldView {
		TextView tv_huinongfu_item_name;
		ImageView choice_icon;
	}
}
