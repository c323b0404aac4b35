/*
 * Shows a wallet screen with the account name, three balances, a bank card count and pay-password
 * links, and sends each tap to a follow-up screen. onCreate inflates the layout, binds views with
 * ButterKnife, then sets the title and registers click listeners; initView and initEvent read
 * bound fields, so they must come after binding. onResume asks AccountHttp for the account data
 * each time the screen comes to the foreground, so figures changed in a child screen show when the
 * user returns. The response callback fills the views, toggles the password links and handles a
 * 403 by sending the user to login.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telmevel.common.utils.SPUtils;
import com.telmevel.common.view.MyToast;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.BaseActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.bank.BankCardActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.cash.BalanceCashActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.cash.RechargeActvity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.cash.VipRechargeActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.cash.WithDrawalsActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.prepay.BalancePrepayActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.settlement.BalanceSettlementActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.LoginActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.password.SettingPasswordActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.password.pay.ForgetPayPassWordPhoneActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.password.pay.ModifyPayPasswordActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.callback.ReturnVoCallback;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.AccountHttp;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.AppUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ReturnVo;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends BaseActivity, which supplies progressDialog and the onClick being overridden;
 * setOnClickListener(this) in initEvent relies on this activity being a View.OnClickListener.
 */
@SuppressWarnings("deprecation")
public class AccountActivity extends BaseActivity{
	
	/**
	 * Set to this in onCreate and used inside the anonymous callback, where this would name the
	 * callback rather than the activity.
	 */
	protected Context mContext;

	/**
	 * Each bound field is package-private so AccountActivity$$ViewBinder can assign it, and each
	 * stays null until ButterKnife.bind runs in onCreate.
	 */
	@Bind(R.id.account_manage_topview)
	TopView account_manage_topview;
	@Bind(R.id.tv_account_manage_shop_name)
	TextView tv_account_manage_shop_name;
	@Bind(R.id.tv_account_manage_zhanghao)
	TextView tv_account_manage_zhanghao;
	@Bind(R.id.tv_account_manage_cash)
	TextView tv_account_manage_cash;
	@Bind(R.id.ll_account_manager_xianjing)
	LinearLayout ll_account_manager_xianjing;
	@Bind(R.id.tv_account_manage_pre_money)
	TextView tv_account_manage_pre_money;
	@Bind(R.id.ll_account_manager_yufufei)
	LinearLayout ll_account_manager_yufufei;
	@Bind(R.id.tv_account_manage_daijiesuan_money)
	TextView tv_account_manage_daijiesuan_money;
	@Bind(R.id.ll_account_manager_daijiesuan)
	LinearLayout ll_account_manager_daijiesuan;
	@Bind(R.id.tv_account_manage_bankcard_sum)
	TextView tv_account_manage_bankcard_sum;
	@Bind(R.id.ll_account_manager_yinhangka)
	LinearLayout ll_account_manager_yinhangka;
	@Bind(R.id.ll_account_manager_password)
	LinearLayout ll_account_manager_password;
	@Bind(R.id.tv_account_chongzhi)
	TextView tv_account_chongzhi;
	@Bind(R.id.tv_account_tixian)
	TextView tv_account_tixian;
	@Bind(R.id.tv_account_yufufei) 
	TextView tv_account_yufufei;
	@Bind(R.id.account_forget_pay_password)
	TextView account_forget_pay_password;
	@Bind(R.id.tv_account_center_update_password)
	TextView tv_account_center_update_password;
	@Bind(R.id.tv_account_center_shezhi_password)
	TextView tv_account_center_shezhi_password;

	@SuppressWarnings("deprecation")
	@Override
	   protected void onCreate(Bundle savedInstanceState) {
	    	super.onCreate(savedInstanceState);
	    	mContext = this;
	        // The layout must be set before ButterKnife.bind, which looks up every required view
	        // in it and throws if one is missing.
	        setContentView(R.layout.activity_account);
	        ButterKnife.bind(this);
	        initView();
	        initEvent();
	    }
	    
	    @Override
		protected void onResume() {
	    	// onResume also follows onCreate, so this one call covers the first load as well as
	    	// every return from a child screen; each call shows the progress dialog again.
	    	super.onResume();
	    	//获得用户余额
	    	getAccountCentreData();
	    }
	    
		/**初始化事件 */
	    private void initEvent() {
	    	// Every view registered here gets this activity as its listener, and onClick tells
	    	// them apart by reference; a view added here needs a matching branch in onClick, or
	    	// its taps do nothing.
	    	ll_account_manager_xianjing.setOnClickListener(this); //点击显示现金
	    	ll_account_manager_yufufei.setOnClickListener(this);  //点击显示预付费
			ll_account_manager_daijiesuan.setOnClickListener(this);//点击显示待结算
			ll_account_manager_yinhangka.setOnClickListener(this);//点击我的银行卡
			ll_account_manager_password.setOnClickListener(this);//点击我的支付密码
			tv_account_chongzhi.setOnClickListener(this);         //去充值
			tv_account_tixian.setOnClickListener(this);           //提现
			tv_account_yufufei.setOnClickListener(this);          
			account_forget_pay_password.setOnClickListener(this); //忘记密码
			tv_account_center_update_password.setOnClickListener(this);
			tv_account_center_shezhi_password.setOnClickListener(this);

		}

		/**
		 * 初始化view
		 */
	    private void initView() {
	    	account_manage_topview.getMidView().setText("我的钱包");
			account_manage_topview.getLeftView(mContext);
		}

	    /**
	     * Compares v by identity with each bound field and starts one activity for the match. The
	     * forget link and the set-password link both open ForgetPayPassWordPhoneActivity, so the
	     * two differ only in when the response handler makes each visible.
	     */
	    @Override
	    public void onClick(View v) {
	        if (v == ll_account_manager_xianjing){//我的现金
	        	startActivity(new Intent(mContext, BalanceCashActivity.class));
	        }else if (v == ll_account_manager_yufufei){//点击预付费
	        	startActivity(new Intent(mContext, BalancePrepayActivity.class));
	        }else if (v == ll_account_manager_daijiesuan){//点击待结算
	        	startActivity(new Intent(mContext, BalanceSettlementActivity.class));
	        }else if (v == ll_account_manager_yinhangka){//点击我的银行卡
	        	startActivity(new Intent(mContext, BankCardActivity.class));
	        }else if (v == ll_account_manager_password){//设置支付密码
	        	startActivity(new Intent(mContext, SettingPasswordActivity.class));
	        }else if (v == tv_account_chongzhi){//去充值
	        	Intent in = new Intent(mContext, VipRechargeActivity.class);
	        	startActivity(in);
	        }else if (v == tv_account_tixian){//去提现
	        	startActivity(new Intent(mContext, WithDrawalsActivity.class));
	        }else if (v == tv_account_yufufei){//去预付费
	        	// Only this branch passes an extra. RechargeActvity receives recharge as the
	        	// string "2", so the receiving screen must read it with getStringExtra;
	        	// getIntExtra would return its default.
	        	Intent in = new Intent(mContext, RechargeActvity.class);
	        	in.putExtra("recharge", "2");
	        	startActivity(in);
	        }else  if (v == account_forget_pay_password) {//忘记支付密码
			    startActivity(new Intent(mContext, ForgetPayPassWordPhoneActivity.class));
			}else if (v == tv_account_center_update_password) {//修改支付密码
			    startActivity(new Intent(mContext, ModifyPayPasswordActivity.class));
			}else if (v == tv_account_center_shezhi_password) {//账户中心设置密码
			    startActivity(new Intent(mContext, ForgetPayPassWordPhoneActivity.class));
			}
	    }
	    
	    //连接网络，获得用户账户余额
	    private void getAccountCentreData() {
			// The dialog shown here is dismissed first thing in both onResponse and onError, so it
			// closes whatever the status or parse result.
			progressDialog.show();
			AccountHttp http = new AccountHttp(mContext);
			http.getAccountCentreData(new ReturnVoCallback() {
				@Override
				public void onResponse(ReturnVo rv) {
					progressDialog.dismiss();
					// Fields are read one by one, and each sets its view at once. A JSONException
					// from a missing or non-numeric key stops the run at that key: views filled
					// earlier keep their new values, later ones keep what they showed before, and
					// the catch only prints the trace.
					try {
						if ("200".equals(rv.getStatus())) {
							 JSONObject  jsonobject=new JSONObject(rv.getData());//得到的数据转化为JSONObject
							 String masteraccName = jsonobject.getString("masteraccName");//得到的用户名
							 tv_account_manage_shop_name.setText(masteraccName);
							 
							 long cashBalance = jsonobject.getLong("cashBalance");//得到现金
							 // Each amount goes through AppUtil.formatMoney and gets a ￥ prefix;
							 // cashBalance is read as a long, while prepayBalance and
							 // settleBalance are read as int.
							 tv_account_manage_cash.setText("￥"+AppUtil.formatMoney(cashBalance));
							 
							 int prepayBalance = jsonobject.getInt("prepayBalance");//得到预付费
							 tv_account_manage_pre_money.setText("￥"+AppUtil.formatMoney(prepayBalance));
							 
							 int settleBalance = jsonobject.getInt("settleBalance");//得到待结算
							 tv_account_manage_daijiesuan_money.setText("￥"+AppUtil.formatMoney(settleBalance));
							 
							 jsonobject.getString("couponCount");//得到优惠券
							 
							 String cardCount = jsonobject.getString("cardCount");//得到银行卡张数
							 // A cardCount of "3" makes the view read 3张; Android's getString also
							 // accepts a JSON number, turning 3 into "3".
							 tv_account_manage_bankcard_sum.setText(cardCount+"张");
							 
							 // Android's getString turns a JSON boolean false into the string
							 // "false", so the check below works whether the server sends a
							 // boolean or a string.
							 String hasPayPwd = jsonobject.getString("hasPayPwd");//判断是否有密码
							 // The exact string "false" shows only the set-password link; any other
							 // value shows the forget and modify links and hides the set-password link.
							 if("false".equals(hasPayPwd)){
								 account_forget_pay_password.setVisibility(View.GONE);
								 tv_account_center_update_password.setVisibility(View.GONE);;
								 tv_account_center_shezhi_password.setVisibility(View.VISIBLE);
							 }else{
								 account_forget_pay_password.setVisibility(View.VISIBLE);
								 tv_account_center_update_password.setVisibility(View.VISIBLE);
								 tv_account_center_shezhi_password.setVisibility(View.GONE);
							 }
							 
						} else if ("403".equals(rv.getStatus())) {
							// A 403 calls SPUtils.clear and opens LoginActivity; this activity is
							// not finished, so it stays on the back stack beneath the login
							// screen.
							SPUtils.clear(mContext);
							MyToast.showToast(mContext,mContext.getString(R.string.account_unusual));
							startActivity(new Intent(mContext, LoginActivity.class));
						} else {
							// Any other status shows the server's message unchanged.
							MyToast.showToast(mContext,rv.getMsg());
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
				}
				@Override
				public void onError(Call call, Exception e) {
					// After the dialog closes and the toast shows, the views keep whatever they
					// held before, such as the values from the last successful load.
					super.onError(call, e);
					progressDialog.dismiss();
					MyToast.showToast(mContext,mContext.getString(R.string.network_anomaly));
				}
			});
		}
}
