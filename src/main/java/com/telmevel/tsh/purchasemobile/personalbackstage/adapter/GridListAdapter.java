/*
 * Shows a list of strings as text cells and highlights at most one of them, the position last
 * passed to setSeclection. The highlighted cell gets an orange-bordered background and its own
 * text color.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telmevel.tsh.purchasemobile.R;

import java.util.ArrayList;
import java.util.List;

public class GridListAdapter extends BaseAdapter {
	
	private List<String> mData = new ArrayList<String>();
	private Context mContext ;
	/**
	 * A value of -1 matches no position, so nothing is highlighted until a selection is set.
	 */
	private int clickTemp = -1;;

	public GridListAdapter(Context ctx, List<String> data) {
		this.mContext = ctx;
		this.mData = data;
	}
	
	/**
	 * Only stores the position. The highlight appears when rows are bound again, so the caller has
	 * to refresh the adapter after this call.
	 */
	public void setSeclection(int position){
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
	public View getView(int position, View convertView, ViewGroup parent) {
		HoldView hv ;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.pop_item_adapter, null);
			hv = new HoldView();
			hv.tv_item_name = (TextView) convertView.findViewById(R.id.tv_item_name);
			convertView.setTag(hv);
		} else {
			hv = (HoldView) convertView.getTag();
		}

		hv.tv_item_name.setText(mData.get(position));
		
		// Both branches set the background and the text color, so a recycled cell drops the
		// highlight from the position it showed before.
		if(clickTemp == position){
			hv.tv_item_name.setBackgroundResource(R.drawable.shape_square_orange_white);
			hv.tv_item_name.setTextColor(mContext.getResources().getColor(R.color.new_color));
		}else{
			hv.tv_item_name.setBackgroundResource(R.drawable.shape_square_fillet_white);
			hv.tv_item_name.setTextColor(mContext.getResources().getColor(R.color.black));
		}
		
		return convertView;
	}

	private class HoldView {
		TextView tv_item_name;
	}
}
