/*
 * Binds a list of credit bills to rows that show the guarantor name, the formatted overdraft
 * amount and a repayment button, and runs the repayment check behind that button. A row tap opens
 * the bill's detail screen. A button tap goes through getCashAccount, which fetches the usable
 * balance and, when the exit flag is set, hands off to getCreditBillInterestAmount to add the
 * bill's interest before comparing. Either path opens the payment screen when the balance covers
 * the total, or the failure screen otherwise. The exit flag is fixed at construction and sets both
 * the button label and which comparison runs.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.telmevel.common.utils.SPUtils;
import com.telmevel.common.view.MyToast;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.creditaccount.CreditAccountsDetailsActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.creditaccount.CreditPaymentActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.creditaccount.RepaymentSuccessOrFaileActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.LoginActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.callback.ReturnVoCallback;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.AccountHttp;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.AccountHttpUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.AppUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.CashAccountVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.CreditBillVO;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ReturnVo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MyBillDetailAdapter extends BaseAdapter{
	private Context mContext;
	/**
	 * The constructor replaces this default with the caller's list reference; a null list gives
	 * zero rows.
	 */
	private List<CreditBillVO> mData = new ArrayList<CreditBillVO>();
	//还款
	boolean exit = false;
	public MyBillDetailAdapter(Context context, List<CreditBillVO> list,boolean exit) {
		this.mContext=context;
		this.mData=list;
		this.exit = exit;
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
		// A row is inflated only when no recycled view is given, and its TextViews are kept in the
		// tag, so scrolled rows reuse both the layout and the lookups.
		if (convertView == null) {
			holdView = new HoldView();
			convertView = View.inflate(mContext, R.layout.my_bill_detial_item, null);
			holdView.tv_bill_supply_name = (TextView) convertView.findViewById(R.id.tv_bill_supply_name);
			holdView.tv_bill_money = (TextView) convertView.findViewById(R.id.tv_bill_money);
			holdView.tv_bill_repayment = (TextView) convertView.findViewById(R.id.tv_bill_repayment);
			convertView.setTag(holdView);
		} else {
			holdView = (HoldView) convertView.getTag();
		}
		
		if(exit){
			holdView.tv_bill_repayment.setText("还款");
		}else{
			holdView.tv_bill_repayment.setText("提前还款");
		}
		
		// These values are copied into final locals so the listeners below can capture them; each
		// bind installs fresh listeners, replacing those set for the row's earlier position.
		final long cashAccId = mData.get(position).getCashAccId();//活期账户id
		final long billId = mData.get(position).getBillId();
		holdView.tv_bill_supply_name.setText(mData.get(position).getGuarantorName());
		final long overdraftAount = mData.get(position).getOverdraftAount();
		holdView.tv_bill_money.setText(AppUtil.format(overdraftAount));
		holdView.tv_bill_repayment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getCashAccount(overdraftAount,billId);
			}
		});
		
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent in = new Intent(mContext,CreditAccountsDetailsActivity.class);
				in.putExtra("type", "billdetail");
				in.putExtra("cashAccId", cashAccId);
				// The bill id is sent as a String while the account id stays a long, so the detail
				// screen must read each with the matching getter.
				in.putExtra("billId", String.valueOf(billId));
				mContext.startActivity(in);
			}
		});
		
		return convertView;
	}
	//获取活期账户余额
	private void getCashAccount(final long overdraftAount, final long billId) {
		// Fetches the current account balance, then opens the payment screen if it covers the
		// bill, or the failure screen otherwise. An empty reply does nothing, and any parse error
		// shows a data message.
		AccountHttpUtil.getCashAccount(mContext, new AccountHttpUtil.GetCashAccountListener() {
			public void getCashAccount(String json) {
				try {
					if(!TextUtils.isEmpty(json)){
						CashAccountVo account = JSON.parseObject(json, CashAccountVo.class);
						long usableAmount = account.getUsableAmount();//可用余额
						if(!exit){
							// Both sides are widened to Double before comparing: with a balance of
							// 1000 and a bill of 800 the payment screen opens, and with a bill of
							// 1200 the failure screen opens with isSucces set to "false".
							if(Double.valueOf(usableAmount)>=Double.valueOf(overdraftAount)){
								Intent in = new Intent(mContext,CreditPaymentActivity.class);
								in.putExtra("overdraftAount", overdraftAount);
								in.putExtra("billId", String.valueOf(billId));
								mContext.startActivity(in);
							}else{
								Intent in = new Intent(mContext,RepaymentSuccessOrFaileActivity.class);
								in.putExtra("isSucces", "false");
								mContext.startActivity(in);
							}
						}else{
							//是否逾期还款 	true false
							getCreditBillInterestAmount(usableAmount,overdraftAount,billId);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
				}
			}
		});
	}
	
	//如果是逾期还款
	private void getCreditBillInterestAmount(final long usableAmount, final long overdraftAount, final long billId) {
		// Asks the server for the bill's interest, then requires the balance to cover the
		// overdraft plus that interest before opening the payment screen.
		AccountHttp accountHttp = new AccountHttp(mContext);
		accountHttp.getCreditBillInterestAmount(String.valueOf(billId), new ReturnVoCallback() {
			
			public void onResponse(ReturnVo rv) {
				// A null reply is dropped without any message.
				if(null != rv){
					try {
						// The interest comes back as text. If it does not parse as a number, the
						// exception is caught and a data message shows.
						if("200".equals(rv.getStatus()) && rv.getData() != null){
							String punishMoney = rv.getData();
							// Example: balance 1000, bill 800 and interest "50" give 1000 >= 850,
							// so the payment screen opens; interest "300" gives 1000 < 1100, so
							// the failure screen opens. Only the bill amount and id go into the
							// payment screen's extras.
							if(Double.valueOf(usableAmount)>=(Double.valueOf(overdraftAount) + Double.valueOf(punishMoney))){
								Intent in = new Intent(mContext,CreditPaymentActivity.class);
								in.putExtra("overdraftAount", overdraftAount);
								in.putExtra("billId", String.valueOf(billId));
								mContext.startActivity(in);
							}else{
								Intent in = new Intent(mContext,RepaymentSuccessOrFaileActivity.class);
								in.putExtra("isSucces", "false");
								mContext.startActivity(in);
							}
						} else if("403".equals(rv.getStatus())){
							SPUtils.clear(mContext);
							MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
							mContext.startActivity(new Intent(mContext, LoginActivity.class));
						}else{
							MyToast.showToast(mContext, rv.getMsg());
						}
					} catch (Exception e) {
						e.printStackTrace();
						MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
					}
				}
			}
			
			@Override
			public void onError(Call call, Exception e) {
				super.onError(call, e);
				// The toast depends on connectivity: a data message when the network is up, a
				// network message when it is down.
				if (AppUtil.checkNetWorkStatus(mContext)) {
					MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
				} else {
					MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
				}
			}
		});
	}
	
	/**
	 * Per-row cache of the three TextViews, stored as the row view's tag.
	 */
	private class HoldView {
		TextView tv_bill_supply_name;
		TextView tv_bill_money;
		TextView tv_bill_repayment;
	}

}
