/*
 * Drives a single-choice list of status strings from the pop_order_status_adapter layout.
 * setSeclection records the chosen index. getView then shows that row with new_color text and a
 * visible check image, and shows every other row in black on white with the check hidden.
 * setSeclection does not refresh the list itself, so rows change only when they are next rebound,
 * for example after notifyDataSetChanged.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmevel.tsh.purchasemobile.R;

import java.util.ArrayList;
import java.util.List;

public class OrderStatusListAdapter extends BaseAdapter {
	private Context mContext;
	private List<String> mData= new ArrayList<String>() ;
	/**
	 * -1 matches no row, because positions start at 0, so nothing is highlighted until
	 * setSeclection is called.
	 */
	private int clickTemp = -1;

	public OrderStatusListAdapter(Context context, List<String> data) {
		this.mContext = context;
		this.mData = data;
	}

	/**
	 * Any int is accepted. A value outside the list range simply leaves every row unhighlighted.
	 */
	public void setSeclection(int position) {
		clickTemp = position;
	}
	
	@Override
	public int getCount() {
		return mData != null ? mData.size() : 0;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		HoldView holdView = null;
		if (convertView == null) {
			// Inflates with no parent, and caches both child views in a HoldView stored in the
			// tag.
			convertView = View.inflate(mContext, R.layout.pop_order_status_adapter, null);
			holdView = new HoldView();

			holdView.tv_order_stutas = (TextView) convertView.findViewById(R.id.tv_order_stutas);
			holdView.iv_check_order_stutas = (ImageView) convertView.findViewById(R.id.iv_check_order_stutas);

			convertView.setTag(holdView);
		} else {
			holdView = (HoldView) convertView.getTag();
		}


		holdView.tv_order_stutas.setText(mData.get(position));
		// Both branches set the text color and check visibility, so a recycled row never keeps the
		// previous row's highlight. Only the other-items branch sets the white background.
		if(clickTemp == position){
			//点击当前项变换样式
			holdView.tv_order_stutas.setTextColor(mContext.getResources()
					.getColor(R.color.new_color));
			holdView.iv_check_order_stutas.setVisibility(View.VISIBLE);
		}else{
			//其它项样式
			convertView.setBackgroundResource(R.color.white);
			holdView.tv_order_stutas.setTextColor(mContext.getResources()
					.getColor(R.color.black));
			holdView.iv_check_order_stutas.setVisibility(View.GONE);
		}
		return convertView;
	}

	private class HoldView {
		TextView tv_order_stutas;
		ImageView iv_check_order_stutas;
		
	}

}
