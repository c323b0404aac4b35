/*
 * Binds a list of credit pay records to reusable list rows, showing the guarantor name, the
 * formatted bill date, the repayment date and the overdraft amount. Each row is inflated once, and
 * its child views are cached in a holder stored in the view's tag. Every bind also installs a
 * click listener that opens the credit account details screen. That screen receives the "payment"
 * type along with the record's cash account id and bill id.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.creditaccount.CreditAccountsDetailsActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.AppUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.TimeUtils;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.CreditPayRecordVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 账户中心-授信到期账单列表adapter
 */

public class PaymentRecordAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * The constructor always replaces this empty list with its argument; a null argument makes
	 * getCount report zero rows.
	 */
	private List<CreditPayRecordVo> mData = new ArrayList<CreditPayRecordVo>();

	public PaymentRecordAdapter(Context context, List<CreditPayRecordVo> data) {
		this.mContext = context;
		this.mData = data;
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
		// The row id is just the position, so ids are not tied to records and shift when the list
		// changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		HoldView holdView = null;
		// New rows are inflated and their child views looked up once; recycled rows take the
		// holder back from the tag instead of calling findViewById again.
		if (convertView == null) {
			holdView = new HoldView();
			convertView = View.inflate(mContext, R.layout.payment_record_item,
					null);
			holdView.tv_payment_supply_name = (TextView) convertView
					.findViewById(R.id.tv_payment_supply_name);
			holdView.tv_payment_supply_time = (TextView) convertView
					.findViewById(R.id.tv_payment_supply_time);
			holdView.tv_due_time = (TextView) convertView
					.findViewById(R.id.tv_due_time);
			holdView.tv_payment_money = (TextView) convertView
					.findViewById(R.id.tv_payment_money);
			convertView.setTag(holdView);
		} else {
			holdView = (HoldView) convertView.getTag();
		}
		// Every field is set on every bind, because a recycled row still shows the previous
		// record's text.
		holdView.tv_payment_supply_name.setText(mData.get(position)
				.getGuarantorName());
		holdView.tv_payment_supply_time.setText(TimeUtils
				.getFormatTime(mData.get(position).getBillDate()));
		holdView.tv_due_time.setText(TimeUtils.getTime(mData.get(position).getRepaymentDate()));
		holdView.tv_payment_money.setText(AppUtil.formatMoney(mData.get(
				position).getOverdraftAount()));
		// A fresh listener is set on each bind so the captured position matches the record the row
		// now shows, not one it showed before recycling.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in = new Intent(mContext,CreditAccountsDetailsActivity.class);
				// The details screen gets the "payment" type plus the two ids that identify the
				// bill.
				in.putExtra("type", "payment");
				in.putExtra("cashAccId", mData.get(position).getCashAccId());
				in.putExtra("billId", mData.get(position).getBillId());
				mContext.startActivity(in);
			}
		});
		return convertView;
	}

	private class HoldView {
		TextView tv_payment_supply_name;
		TextView tv_payment_supply_time;
		TextView tv_due_time;
		TextView tv_payment_money;
	}

}
