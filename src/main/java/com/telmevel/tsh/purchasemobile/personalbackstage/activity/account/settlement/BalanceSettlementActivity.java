/*
 * Shows the settlement account's income, its spending and the difference between them, fetched
 * from the server each time the screen resumes. onCreate binds the views, titles the top bar and
 * wires the record link. onResume calls getSettleAccount, whose callback does one of three things:
 * it fills the three amounts, sends the user to login on status 403, or shows an empty view with a
 * retry when the network is down. A tap on the record link opens CheckSettlementRecordActivity.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.settlement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telmevel.common.utils.SPUtils;
import com.telmevel.common.view.EmptyView;
import com.telmevel.common.view.MyToast;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.BaseActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.LoginActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.callback.ReturnVoCallback;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.AccountHttp;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.AppUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ReturnVo;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 余额结算户(收入和支出明细)
 *
 */
public class BalanceSettlementActivity extends BaseActivity {
	@Bind(R.id.settlement_account_topview)TopView settlement_account_topview;
	@Bind(R.id.tv_settle_zong_money)TextView tv_settle_zong_money;
	@Bind(R.id.tv_settle_usable_money)TextView tv_settle_usable_money;
	@Bind(R.id.tv_settle_unusable_money)TextView tv_settle_unusable_money;
	@Bind(R.id.tv_check_record)TextView tv_check_record;

	@Bind(R.id.balancesettle_emptyview) EmptyView balancesettle_emptyview;

	private Context mContext;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_balance_settlement);
		mContext=this;
		// Binding must follow setContentView, since the views are found in the inflated layout,
		// and must precede initView, which uses the bound fields.
		ButterKnife.bind(this);
		initView();
		initEvent();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Fetching here rather than in onCreate refreshes the amounts whenever the screen comes
		// back to the front, such as on return from the record list.
		getSettleAccount();
	}
	private void initView(){
		settlement_account_topview.getLeftView(mContext);
		settlement_account_topview.getMidView().setText("结算户");
	}
	private void initEvent(){
		tv_check_record.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		if(v==tv_check_record){
			onEvent("BalanceSettlement_xiangqing");
			startActivity(new Intent(mContext, CheckSettlementRecordActivity.class));
		}
	}

	/**
	 * 获取结算户信息
	 */
	private void getSettleAccount() {
		progressDialog.show();
		new AccountHttp(mContext).getSettleAccount(new ReturnVoCallback() {
			@Override
			public void onResponse(ReturnVo rv) {
				progressDialog.dismiss();
				// Status is compared as a string: 200 fills the amounts, 403 clears stored user
				// data and opens login, and any other value shows the server's message.
				if("200".equals(rv.getStatus())){
					balancesettle_emptyview.setVisibility(View.GONE);
					try {
						JSONObject jsonObject = new JSONObject(rv.getData());
						int incomeMoney = jsonObject.getInt("incomeMoney");//总收入
						int outMoney = jsonObject.getInt("outMoney");//总支出
						tv_settle_usable_money.setText("¥"+ AppUtil.formatMoney(incomeMoney));
						tv_settle_unusable_money.setText("¥"+AppUtil.formatMoney(outMoney));
						// The top total is income minus spending, so incomeMoney 500 and outMoney
						// 200 give 300 before formatting.
						tv_settle_zong_money.setText("¥"+AppUtil.formatMoney(incomeMoney - outMoney));
					} catch (Exception e) {
						// A missing key or a non-integer value in data throws above; the exception
						// is only printed, so the amounts keep their previous text.
						e.printStackTrace();
					}
				} else if ("403".equals(rv.getStatus())) {
					SPUtils.clear(mContext);//清空个人信息
					MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
					startActivity(new Intent(mContext, LoginActivity.class));
				} else {
					MyToast.showToast(mContext,rv.getMsg());
				}
			}
			@Override
			public void onError(Call call, Exception e) {
				super.onError(call, e);
				progressDialog.dismiss();
				// With the network up, the failure is shown as a data error. With it down, the
				// empty view appears, and its retry reruns the whole fetch.
				if(AppUtil.checkNetWorkStatus(mContext)){
					balancesettle_emptyview.setVisibility(View.GONE);
					MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
				}else{
					MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
					balancesettle_emptyview.setVisibility(View.VISIBLE);
					balancesettle_emptyview.netError(new EmptyView.RetryListener() {
						@Override
						public void retry() {
							getSettleAccount();
						}
					});
				}
			}
		});
	}
}
