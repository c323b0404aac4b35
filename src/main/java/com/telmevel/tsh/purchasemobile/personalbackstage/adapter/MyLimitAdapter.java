/*
 * Binds supplier shop limits to list rows, showing the trimmed company name, the repayment term in
 * days, the limit rounded to two decimals and the overdue rate as a percentage. getView reuses
 * recycled rows through a view cache held in the tag and reads the list the constructor was given.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.SupplierShopLimitVo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class MyLimitAdapter extends BaseAdapter{
	private Context mContext;
	private List<SupplierShopLimitVo> mData = new ArrayList<SupplierShopLimitVo>();
	
	public MyLimitAdapter(Context context, List<SupplierShopLimitVo> list) {
		this.mContext=context;
		this.mData=list;
	}

	@Override
	public int getCount() {
		return mData!=null?mData.size():0;
	}

	@Override
	public Object getItem(int position) {
		return mData!=null?mData.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HoldView holdView = null;
		// Rows are inflated only when no recycled view arrives; otherwise the cached TextViews
		// come back from the tag.
		if (convertView == null) {
			holdView = new HoldView();
			convertView = View.inflate(mContext, R.layout.my_limit_item, null);
			holdView.tv_my_supply_name = (TextView) convertView.findViewById(R.id.tv_my_supply_name);
			holdView.tv_my_supply_time = (TextView) convertView.findViewById(R.id.tv_my_supply_time);
			holdView.tv_my_limit_money = (TextView) convertView.findViewById(R.id.tv_my_limit_money);
			holdView.tv_my_percentage = (TextView) convertView.findViewById(R.id.tv_my_percentage);
			convertView.setTag(holdView);
		} else {
			holdView = (HoldView) convertView.getTag();
		}
		holdView.tv_my_supply_name.setText(mData.get(position).getCompanyName().trim());
		// The term is a number of days followed by fixed text, so 30 becomes "30天还款".
		holdView.tv_my_supply_time.setText(mData.get(position).getAccountTerm() + "天还款");
		// Half-up rounding to two places turns 1234.565 into 1234.57 and pads 12 into 12.00.
		holdView.tv_my_limit_money.setText(mData.get(position).getShopLimit().setScale(2,BigDecimal.ROUND_HALF_UP)+"");
		// Multiplying in BigDecimal avoids double error: a rate of 0.07 shows as "7.0%" rather
		// than the 7.000000000000001 that plain double multiplication gives.
		holdView.tv_my_percentage.setText(BigDecimal.valueOf(Double.valueOf(mData.get(position).getOverRate())).multiply(BigDecimal.valueOf(100)).doubleValue() + "%");
		return convertView;
	}
	
	private class HoldView {
		TextView tv_my_supply_name;
		TextView tv_my_supply_time;
		TextView tv_my_limit_money;
		TextView tv_my_percentage;
	}

}
