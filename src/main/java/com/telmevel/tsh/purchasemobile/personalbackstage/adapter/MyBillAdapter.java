/*
 * Lists bills month by month. Each row shows the bill month and a nested list of that month's
 * credit bills, built with a fresh detail adapter that receives the current exit flag.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.AppUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.CreditBillDataVO;

import java.util.ArrayList;
import java.util.List;

public class MyBillAdapter extends BaseAdapter {
	private Context mContext;
	private List<CreditBillDataVO> mData = new ArrayList<CreditBillDataVO>();
	/**
	 * Read only when a row is bound, so setExit affects rows bound afterwards, not rows already on
	 * screen.
	 */
	boolean exit = false;

	public MyBillAdapter(Context ctx, List<CreditBillDataVO> data) {
		this.mContext = ctx;
		this.mData = data;
	}

	public void setExit(boolean isExit) {
		this.exit = isExit;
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
		HoldView hv;
		if (convertView == null) {
			hv = new HoldView();
			convertView = View.inflate(mContext, R.layout.my_bill_item, null);
			hv.tv_bill_time = (TextView) convertView
					.findViewById(R.id.tv_bill_time);
			hv.lv_bill_message = (ListView) convertView
					.findViewById(R.id.lv_bill_message);
			convertView.setTag(hv);
		} else {
			hv = (HoldView) convertView.getTag();
		}
		hv.tv_bill_time.setText(mData.get(position).getBillMonth());
		// A new detail adapter is made on every bind, so a recycled row never shows the previous
		// month's bills. The nested list's height is adjusted only after its adapter is set.
		hv.lv_bill_message.setAdapter(new MyBillDetailAdapter(mContext, mData
				.get(position).getCreditBillVOs(), exit));
		AppUtil.setListViewHeightBasedOnChildren(hv.lv_bill_message);
		return convertView;
	}

	private class HoldView {
		TextView tv_bill_time;
		ListView lv_bill_message;
	}

}
