/*
 * Shows the credit account screen: the amount in use, the total credit limit, and entries to the
 * limit list, the bill and the repayment history. On each resume the amount in use is first taken
 * from the overdraftAmount intent extra and then replaced by the account-centre request. That
 * request also runs whenever a RefreshMyBill event arrives through EventBus. The limit total is
 * fetched once, in onCreate, by summing each supplier's shop limit. The EventBus registration made
 * in onCreate is released in onDestroy.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.creditaccount;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.telmevel.common.utils.SPUtils;
import com.telmevel.common.view.MyToast;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.BaseActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.LoginActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.callback.ReturnVoCallback;
import com.telmevel.tsh.purchasemobile.personalbackstage.event.RefreshMyBill;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.AccountHttp;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.PersonalHttp;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.AppUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ReturnVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.SupplierShopLimitVo;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 信用户
 */

public class OverdraftAmountActivity extends BaseActivity {
	private Context mContext;
	@Bind(R.id.cash_details_topview)
	TopView cash_details_topview;
	@Bind(R.id.tv_cash_overdraftAmount_money)
	TextView tv_cash_overdraftAmount_money;
	@Bind(R.id.ll_credit_my_limit)
	LinearLayout ll_credit_my_limit;
	@Bind(R.id.tv_credit_my_limit)
	TextView tv_credit_my_limit;//我的额度
	@Bind(R.id.ll_credit_my_bill)
	LinearLayout ll_credit_my_bill;
	@Bind(R.id.tv_credit_my_bill)
	TextView tv_credit_my_bill;
	/**
	 * Latest amount in use, written by initData from the intent and by getAccountCentreData from
	 * the server; each writer shows it in both amount views.
	 */
	private long overdraftAmount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_overdraft_amount);
		mContext=this;
		ButterKnife.bind(this);
		// Registered here and unregistered in onDestroy, so RefreshMyBill events reach this screen
		// for its whole lifetime.
		EventBus.getDefault().register(this);
		initView();
		initEvent();
		getLimitAndSupplierByShopId();
	}

	/**
	 * EventBus calls this on the main thread for each posted RefreshMyBill, so the amount can be
	 * refetched even while another screen is on top.
	 */
	public void onEventMainThread(RefreshMyBill refreshMyBill) {
		getAccountCentreData();
	}

	//获取占用额度
	private void getAccountCentreData() {
		new AccountHttp(mContext).getAccountCentreData(new ReturnVoCallback() {
			@Override
			public void onResponse(ReturnVo rv) {
				try {
					if ("200".equals(rv.getStatus())) {
						JSONObject jsonobject = new JSONObject(rv.getData());
						// getLong throws JSONException if the key is missing or not numeric; the
						// catch below only prints it, and the previously shown amount stays.
						overdraftAmount = jsonobject.getLong("overdraftAmount");
						tv_credit_my_bill.setText(AppUtil.formatMoney(overdraftAmount));
						//更新总占用额度
						tv_cash_overdraftAmount_money.setText(AppUtil.formatMoney(overdraftAmount));
					} else if ("403".equals(rv.getStatus())) {
						// Shows the account warning and opens the login screen; any other status
						// is ignored here.
						MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
						Intent loginIntent = new Intent(mContext, LoginActivity.class);
						startActivity(loginIntent);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Call call, Exception e) {
				super.onError(call, e);
			}
		});
	}

	/**
	 * 我的额度
	 */
	private void getLimitAndSupplierByShopId() {
		new PersonalHttp(mContext).getLimitAndSupplierByShopId((String) SPUtils.get(mContext,"shopId",""), new ReturnVoCallback() {
			@Override
			public void onResponse(ReturnVo rv) {
				if(rv!=null) {
					try {
						if ("200".equals(rv.getStatus())){
							List<SupplierShopLimitVo>	supplierShopLimitVos= JSON.parseArray(rv.getData(), SupplierShopLimitVo.class);
							// Starts the sum at zero, so an empty list shows 0.00.
							BigDecimal bigDecimal = new BigDecimal("0");
							for (int i = 0; i < supplierShopLimitVos.size(); i++) {
								bigDecimal = bigDecimal.add(supplierShopLimitVos.get(i).getShopLimit());
							}
							// Rounds the sum half-up to two decimals; for example 100.005 plus 50
							// gives 150.005, which is shown as 150.01.
							BigDecimal mylimit = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
							tv_credit_my_limit.setText(mylimit + "");
						}else if("403".equals(rv.getStatus())){//如果状态为异地登录或已注销
							MyToast.showToast(mContext,mContext.getString(R.string.account_unusual));
							Intent loginIntent = new Intent(mContext, LoginActivity.class);
							startActivity(loginIntent);
						}
						else {
							MyToast.showToast(mContext, rv.getMsg());
						}
					}catch (Exception e){e.printStackTrace();}
				}
			}

			@Override
			public void onError(Call call, Exception e) {
				super.onError(call, e);
				if (AppUtil.checkNetWorkStatus(mContext)){//网络可用时提示数据异常
					MyToast.showToast(mContext,mContext.getString(R.string.data_anomaly));
				}else {
					MyToast.showToast(mContext,mContext.getString(R.string.network_anomaly));
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// initData first restores the amount from the intent extra, with 0 if the extra is absent,
		// so the views show a value at once; getAccountCentreData then overwrites it when the
		// server answers with 200.
		initData();
		getAccountCentreData();
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	private void initView() {
		cash_details_topview.getLeftView(mContext);
		cash_details_topview.getMidView().setText("信用户");
		cash_details_topview.getRightView().setText("还款记录");
		// Adds 20 pixels of right padding so the right-side text does not sit against the edge.
		cash_details_topview.setPadding(0, 0, 20, 0);
	}

	private void initData() {
		overdraftAmount=getIntent().getLongExtra("overdraftAmount",0);
		tv_cash_overdraftAmount_money.setText(AppUtil.formatMoney(overdraftAmount));
		tv_credit_my_bill.setText(AppUtil.formatMoney(overdraftAmount));

	}

	private void initEvent() {
		cash_details_topview.getRightView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(mContext,PaymentRecordActivity.class));
			}
		});
		ll_credit_my_limit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(mContext,MyLimitActivity.class));
			}
		});
		ll_credit_my_bill.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(mContext,MyBillActivity.class);
				intent.putExtra("billType","2");
				startActivity(intent);
				// Closes this screen after opening the bill, so pressing back on the bill skips
				// this screen.
				finish();
			}
		});
	}
}
