/*
 * Feeds a list view with bank card rows showing getTempName(), the last four characters of
 * getText() in parentheses, and a check icon on the row at the stored selection position. The
 * adapter holds the caller's list as given, and getCount treats null as empty. setSeclection only
 * records the position, so the caller refreshes the list to move the mark.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ComboboxVO;

import java.util.ArrayList;
import java.util.List;

public class ChoiceHuiNongRechargeBankAdapter extends BaseAdapter {

	private Context mContext;
	private List<ComboboxVO> mData = new ArrayList<ComboboxVO>();
	/**
	 * Marked position. -1 matches no row, so no icon shows at first.
	 */
	private int clickTemp = -1;

	public ChoiceHuiNongRechargeBankAdapter(Context ctx,
			List<ComboboxVO> list) {
		mContext = ctx;
		mData = list;
	}

	@Override
	public int getCount() {
		return mData != null ? mData.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mData != null ? mData.get(position) : null;
	}
	
	/**
	 * Stores the position without redrawing, so notifyDataSetChanged must follow for the icon to
	 * move.
	 */
	public void setSeclection(int position) {
		clickTemp = position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HoldView hv = null;
		// New rows are inflated and their four child views are cached in a holder set as the tag.
		// Recycled rows read that holder back.
		if (convertView == null) {
			convertView = View.inflate(mContext,
					R.layout.recharge_choic_bank_card_item_adapter, null);
			hv = new HoldView();
			hv.iv_bank_image = (ImageView) convertView
					.findViewById(R.id.iv_bank_image);
			hv.tv_bank_number = (TextView) convertView
					.findViewById(R.id.tv_bank_number);
			hv.tv_bank_name = (TextView) convertView
					.findViewById(R.id.tv_bank_name);
			hv.huinongfu_choice_icon = (ImageView) convertView
					.findViewById(R.id.huinongfu_choice_icon);
			convertView.setTag(hv);
		} else {
			hv = (HoldView) convertView.getTag();
		}
		hv.tv_bank_name.setText(mData.get(position).getTempName());
		// getText() must be non-null and at least four characters long, otherwise the substring
		// call throws. The substring keeps the last four characters: "6222021234567890" gives
		// "7890".
		String bankCode = mData.get(position).getText();
		hv.tv_bank_number.setText("(尾号"+bankCode.substring(bankCode.length()-4,bankCode.length())+")");
		// Both branches set the icon's visibility so a recycled row never keeps the mark from
		// another card.
		if(clickTemp == position){			
			hv.huinongfu_choice_icon.setVisibility(View.VISIBLE);
		}else{
			hv.huinongfu_choice_icon.setVisibility(View.GONE);		
		}
		return convertView;
	}

	private class HoldView {
		ImageView iv_bank_image;
		TextView tv_bank_number;
		TextView tv_bank_name;
		ImageView huinongfu_choice_icon;
	}
}
