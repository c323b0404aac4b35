/*
 * Turns a list of NewAddressItemVo into rows showing each item's name, with one selected row drawn
 * in a highlight colour. The selection is a position kept in clickTemp: setSeclection sets it and
 * getView compares it, so a change shows only when rows are redrawn. Rows are recycled through a
 * HoldView tag that holds the text view.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.NewAddressItemVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址选择适配器
 *
 */
public class AddressAdapter extends BaseAdapter {
	private Context mContext;
	private List<NewAddressItemVo> mData = new ArrayList<>();
	/**
	 * The value -1 matches no row because positions start at 0, so nothing is highlighted until
	 * setSeclection is called.
	 */
	private int clickTemp = -1;

	public AddressAdapter(Context ctx , List<NewAddressItemVo> datas) {
		this.mContext = ctx;
		this.mData = datas;
	}

	public void setSeclection(int position) {
		clickTemp = position;
	}

	@Override
	public int getCount() {
		return mData != null ?  mData.size() : 0 ;
	}

	@Override
	public Object getItem(int position) {
		return mData != null ?  mData.get(position) : null ;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		HoldView holdView ;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.adapter_address_item, null);
			holdView = new HoldView() ;
			holdView.tv_choice_address_item = (TextView) convertView.findViewById(R.id.tv_choice_address_item) ;
			convertView.setTag(holdView);
		}else {
			holdView = (HoldView) convertView.getTag() ;
		}

		holdView.tv_choice_address_item.setText(mData.get(position).getName());
		// Both branches set the text colour and the background, so a recycled row that was
		// highlighted is reset when it shows another position.
		if (clickTemp ==position) {
			holdView.tv_choice_address_item.setTextColor(mContext.getResources().getColor(R.color.new_color));
			convertView.setBackgroundDrawable(mContext.getResources().getDrawable(R.color.white));
		}else {
			holdView.tv_choice_address_item.setTextColor(mContext.getResources().getColor(R.color.text_gray));
			convertView.setBackgroundDrawable(mContext.getResources().getDrawable(R.color.main_bg));
		}

		return convertView;
	}

	private class HoldView {
		TextView 	tv_choice_address_item ;
	}


}
