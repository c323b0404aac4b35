/*
 * Checkout screen for a submitted order, which lets the user pick one of four payment options and
 * then starts the payment. onCreate reads the order and system type from the intent and sets up
 * the views. It starts two async chains: a credit-availability check (only for single-supplier
 * orders) and a prepay-then-cash balance fetch. Each balance callback reruns showTLView, which
 * sets hasEnabled from totalPrepay and totalCash. Submit passes a mode code (4, 5, 3 or 1) to
 * PayOrderHttp.payOrder, and the result comes back through the IPayOrder callbacks, which read the
 * checkbox states again to choose what to show.
 */
package com.telmevel.cashierlibrary.view;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telmevel.cashierlibrary.R;
import com.telmevel.cashierlibrary.dialog.PayPwdDialog;
import com.telmevel.cashierlibrary.impl.IPayOrder;
import com.telmevel.cashierlibrary.impl.PayOrderHttp;
import com.telmevel.cashierlibrary.utils.OkCallback;
import com.telmevel.cashierlibrary.utils.Utils;
import com.telmevel.cashierlibrary.vo.CommitResultVO;
import com.telmevel.cashierlibrary.vo.ReturnVo;
import com.telmevel.cashierlibrary.vo.SupplierInfos;
import com.telmevel.common.view.MyToast;

import java.util.List;

import org.json.JSONObject;

/**
 * b2b收银台
 */
public class CashierB2BActivity extends BaseActivity implements IPayOrder,
		View.OnClickListener {

	private LinearLayout ll_xjzh;
	private LinearLayout ll_yfkzh;
	private LinearLayout ll_yue;
	private TextView tv_submit;
	private LinearLayout ll_ali_pay;
	private CheckBox cb_ali_pay;
	private LinearLayout ll_balance_pay;
	private CheckBox cb_balance_pay;
	private LinearLayout ll_credit_pay;
	private CheckBox cb_credit_pay;
	private TextView tv_credit_pay_txt;
	private LinearLayout ll_getgoods_pay;
	private CheckBox cb_getgoods_pay;

	private TextView tv_yfzh_debit;
	private TextView tv_xjzh_debit;
	private TextView tv_yfzh_balance;
	private TextView tv_xjzh_balance;
	private TextView tv_yfzh_cz;
	private TextView tv_xjzh_cz;
	private TextView tv_tl_balance;

	private TextView tv_back;
	private TextView tv_title;
	private TextView tv_money;

	/**
	 * Order being paid, taken from the "commitresultvo" extra; it supplies the amount, the order
	 * vo, the supplier list, the payment type and the order id.
	 */
	private CommitResultVO mCommitResultVO;
	/**
	 * The "2" default is overwritten in onCreate by the "systemType" extra, which getStringExtra
	 * returns as null when absent; the value is only forwarded to the order list and detail
	 * screens.
	 */
	private String sysType = "2";

	/**
	 * initView must run before addListener, initData and updateUI because they use the view
	 * fields; getPrepayAccount runs last and begins the balance chain whose callbacks fill the
	 * account rows.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cashier_b2b);
		mCommitResultVO = (CommitResultVO) getIntent().getSerializableExtra(
				"commitresultvo");
		sysType = getIntent().getStringExtra("systemType");
		initView();
		addListener();
		initData();
		updateUI();
		getPrepayAccount(TOKEN);
	}

	private void initView() {
		tv_back = (TextView) findViewById(R.id.top_leftbutton);
		tv_title = (TextView) findViewById(R.id.top_titletext);
		tv_title.setText("收银台");
		tv_money = (TextView) findViewById(R.id.tv_cashier_money);

		tv_tl_balance = (TextView) findViewById(R.id.tv_tl_balance);
		tv_xjzh_debit = (TextView) findViewById(R.id.tv_xjzh_debit);
		tv_yfzh_debit = (TextView) findViewById(R.id.tv_yfzh_debit);
		tv_xjzh_balance = (TextView) findViewById(R.id.tv_xjzh_balance);
		tv_yfzh_balance = (TextView) findViewById(R.id.tv_yfzh_balance);
		tv_xjzh_cz = (TextView) findViewById(R.id.tv_xjzh_cz);
		tv_yfzh_cz = (TextView) findViewById(R.id.tv_yfzh_cz);

		ll_xjzh = (LinearLayout) findViewById(R.id.ll_xjzh);
		ll_yfkzh = (LinearLayout) findViewById(R.id.ll_yhkzh);
		ll_yue = (LinearLayout) findViewById(R.id.ll_yue);

		tv_submit = (TextView) findViewById(R.id.tv_submit);
		ll_ali_pay = (LinearLayout) findViewById(R.id.ll_ali_pay);
		cb_ali_pay = (CheckBox) findViewById(R.id.cb_ali_pay);
		ll_balance_pay = (LinearLayout) findViewById(R.id.ll_balance_pay);
		cb_balance_pay = (CheckBox) findViewById(R.id.cb_balance_pay);
		ll_credit_pay = (LinearLayout) findViewById(R.id.ll_credit_pay);
		cb_credit_pay = (CheckBox) findViewById(R.id.cb_credit_pay);
		tv_credit_pay_txt = (TextView) findViewById(R.id.tv_credit_pay_txt);
		ll_getgoods_pay = (LinearLayout) findViewById(R.id.ll_getgoods_pay);
		cb_getgoods_pay = (CheckBox) findViewById(R.id.cb_getgoods_pay);

		// The resource flag sets the cash-on-delivery row's visibility, and an order with coupons
		// then hides the row whatever the flag says.
		if (getResources().getBoolean(R.bool.is_show_getGoods_sy)) {
			ll_getgoods_pay.setVisibility(View.VISIBLE);
		} else {
			ll_getgoods_pay.setVisibility(View.GONE);
		}
		if (mCommitResultVO.isHasCoupons()) {
			ll_getgoods_pay.setVisibility(View.GONE);
		}
	}

	/**
	 * The "order_submit" broadcast goes out on every creation of this screen, before any payment
	 * is made. Payment type 2 hides credit pay. One supplier triggers the async credit check.
	 * Several suppliers keep the row visible but inert. A null supplier list leaves the row as the
	 * layout defines it.
	 */
	private void initData() {
		sendBroadcast(new Intent("order_submit"));
		if (mCommitResultVO != null) {
			if (mCommitResultVO.getPaymentType() == 2) {
				ll_credit_pay.setVisibility(View.GONE);
			} else {
				List<SupplierInfos> supplierInfos = mCommitResultVO.getSupplierInfos();
				if (supplierInfos != null) {
					if (supplierInfos.size() == 1) {
						canUseCreditPay(TOKEN, supplierInfos.get(0).getSupplierId(), supplierInfos.get(0).getSupplierType());
					} else {
						ll_credit_pay.setVisibility(View.VISIBLE);
						// With the listener removed, onClick never sees ll_credit_pay, so the
						// credit checkbox cannot be selected through its row.
						ll_credit_pay.setOnClickListener(null);
						tv_credit_pay_txt.setText("订单中有多个供应商，无法使用");
					}
				}
			}
		}
	}
	
	/**
	 * Labels the submit button for the balance option and shows the balance rows; the two recharge
	 * links are hidden until showTLView finds the funds insufficient.
	 */
	private void updateUI(){
		if (mCommitResultVO != null) {
			tv_money.setText("￥" + Utils.formatMoney(mCommitResultVO.getMoney())
					+ "元");
			//隐藏充值入口
			tv_xjzh_cz.setVisibility(View.GONE);
			tv_yfzh_cz.setVisibility(View.GONE);
			tv_submit.setText("通联余额支付"
					+ Utils.formatMoney(mCommitResultVO.getMoney()) + "元");
			ll_yue.setVisibility(View.VISIBLE);
		}
	}

	private void addListener() {
		tv_back.setOnClickListener(this);
		tv_xjzh_cz.setOnClickListener(this);
		tv_yfzh_cz.setOnClickListener(this);
		tv_submit.setOnClickListener(this);
		ll_balance_pay.setOnClickListener(this);
		ll_credit_pay.setOnClickListener(this);
		ll_ali_pay.setOnClickListener(this);
		ll_getgoods_pay.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The four payment rows behave as a radio group: each checks its own box, unchecks the
		// other three and relabels submit with the order amount.
		if (v == tv_back) {
			finish();
		} else if (v == tv_xjzh_cz) {
			goCZActivity("com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.cash.VipRechargeActivity");
		} else if (v == tv_yfzh_cz) {
			goCZActivity("com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.prepay.VipPrepaymentActivity");
		} else if (v == tv_submit) {
			// Submit checks the boxes in this order: the ali box pays at once with mode 4 and no
			// password. A checked balance box with hasEnabled false only shows a toast. Cash on
			// delivery asks for confirmation. Everything else, meaning balance with enough funds
			// or credit, goes through the password dialog.
			if (cb_ali_pay.isChecked()) {
				new PayOrderHttp(this).payOrder(mCommitResultVO, "", 4, true);
			} else if (cb_balance_pay.isChecked() && !hasEnabled) {
				MyToast.showToast(this, "账户余额不足，请充值");
			} else if(cb_getgoods_pay.isChecked()){
				showRemainderDialog();
			} else {
				showPayPwdDialog();
			}
		} else if (v == ll_balance_pay) {
			cb_balance_pay.setChecked(true);
			cb_credit_pay.setChecked(false);
			cb_ali_pay.setChecked(false);
			cb_getgoods_pay.setChecked(false);
			tv_submit.setText("通联余额支付"
					+ Utils.formatMoney(mCommitResultVO.getMoney()) + "元");
			ll_yue.setVisibility(View.VISIBLE);
			// Re-evaluated because the balance fetches may have completed since the last time the
			// rows were drawn.
			showTLView();
		} else if (v == ll_credit_pay) {
			cb_credit_pay.setChecked(true);
			cb_balance_pay.setChecked(false);
			cb_ali_pay.setChecked(false);
			cb_getgoods_pay.setChecked(false);
			ll_yue.setVisibility(View.GONE);
			tv_submit.setText("信用支付"
					+ Utils.formatMoney(mCommitResultVO.getMoney()) + "元");
		} else if (v == ll_ali_pay) {
			cb_ali_pay.setChecked(true);
			cb_credit_pay.setChecked(false);
			cb_balance_pay.setChecked(false);
			cb_getgoods_pay.setChecked(false);
			ll_yue.setVisibility(View.GONE);
			tv_submit.setText("支付宝支付"
					+ Utils.formatMoney(mCommitResultVO.getMoney()) + "元");
		}else if (v == ll_getgoods_pay) {
			cb_getgoods_pay.setChecked(true);
			cb_ali_pay.setChecked(false);
			cb_credit_pay.setChecked(false);
			cb_balance_pay.setChecked(false);
			ll_yue.setVisibility(View.GONE);
			tv_submit.setText("货到付款"
					+ Utils.formatMoney(mCommitResultVO.getMoney()) + "元");
		}
	}

	/**
	 * False until showTLView first runs; afterwards false only when the prepay balance is unknown
	 * or the cash and prepay balances together do not cover the amount.
	 */
	private boolean hasEnabled;

	/**
	 * Shows only the yfkzh row when moneyComp reports that the prepay balance covers the amount.
	 * Otherwise the prepay balance is debited in full and the rest comes from cash. Example:
	 * amount 500, prepay 300, cash 400 gives debits -￥300 and -￥200, and the sum of 700 covers
	 * 500, so hasEnabled stays true.
	 */
	private void showTLView() {
		tv_yfzh_balance.setText(totalPrepay);
		if (!TextUtils.isEmpty(totalPrepay)
				&& Utils.moneyComp(totalPrepay, mCommitResultVO.getMoney() + "")) {
			ll_xjzh.setVisibility(View.GONE);
			ll_yfkzh.setVisibility(View.VISIBLE);
			hasEnabled = true;
			tv_yfzh_debit.setText("-￥"
					+ Utils.moneydiv(mCommitResultVO.getOrderVo().getSifuMoney(),
							"1"));
		} else {
			tv_yfzh_debit.setText("-￥" + totalPrepay);
			hasEnabled = true;
			ll_xjzh.setVisibility(View.VISIBLE);
			tv_xjzh_balance.setText(totalCash);
			tv_xjzh_debit.setText("-￥"
					+ Utils.moneySub(mCommitResultVO.getOrderVo().getSifuMoney()
							+ "", totalPrepay));
			hasEnabled = true;
			// Because && binds tighter than ||, this reads as "prepay empty, or (cash known and
			// sum short)". With prepay 300, cash 100 and amount 500 the sum of 400 falls short, so
			// the recharge links appear, hasEnabled turns false and both debits are cleared; an
			// empty cash value alone does not trigger this branch.
			if (TextUtils.isEmpty(totalPrepay)
					|| !TextUtils.isEmpty(totalCash)
					&& !Utils.moneyComp(
							Utils.moneyAdd2(totalCash, totalPrepay),
							mCommitResultVO.getMoney() + "")) {
				tv_yfzh_cz.setVisibility(View.VISIBLE);
				tv_xjzh_cz.setVisibility(View.VISIBLE);
				hasEnabled = false;
				tv_xjzh_debit.setText("");
				tv_yfzh_debit.setText("");
			}
		}
	}

	/**
	 * The positive button pays with mode 5 and an empty password; cancelling only closes the
	 * dialog, leaving the selection unchanged.
	 */
	private void showRemainderDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("温馨提示").setMessage("是否确定选择货到付款方式？")
				.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						new PayOrderHttp(CashierB2BActivity.this).payOrder(mCommitResultVO, "", 5, true);
						dialog.dismiss();
					}
				});
		AlertDialog dialog = builder.create();
		dialog.show();
		// getButton returns null until the dialog has been shown, so the button colours can only
		// be set after show().
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
				Color.BLACK);
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(
				Color.GRAY);
	}

	/*
	 * 支付密码框
	 */
	private void showPayPwdDialog() {
		// An empty password shows a toast and keeps the dialog open; otherwise the credit box
		// selects mode 3 and any other case mode 1, and the dialog closes.
		final PayPwdDialog dialog = new PayPwdDialog(this);

		dialog.setTotalMoney(Utils.formatMoney(mCommitResultVO.getOrderVo().getSifuMoney()));
		dialog.setEdtHintText("请输入网点支付密码");
		dialog.setOKBtnListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String pwd = dialog.getPwd();
				if (TextUtils.isEmpty(pwd)) {
					Utils.showToast(CashierB2BActivity.this, "请输入您的支付密码");
					return;
				} else {
					if (cb_credit_pay.isChecked()) {
						new PayOrderHttp(CashierB2BActivity.this).payOrder(
								mCommitResultVO, pwd, 3, true);
					} else {
						new PayOrderHttp(CashierB2BActivity.this).payOrder(
								mCommitResultVO, pwd, 1, true);
					}
					dialog.dismiss();
				}
			}
		});
		dialog.setCancleBtnListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Cancelling the password leaves this screen for the order list, because the order
				// already exists and can be paid from there.
				toOrderListActivity();
				dialog.dismiss();
			}
		});

		dialog.show();
	}
	
	/**
	 * 是否可以使用信用支付
	 * @param token
	 * @param guarantorBizId
	 * @param guarantorBizType
	 */
	private void canUseCreditPay(String token,final String guarantorBizId, final String guarantorBizType){
		// Status 200 shows the row and chains into the remaining-limit query, any other status
		// hides the row, and a null response changes nothing. A network failure disables submit
		// for every payment option, not just credit.
		showLoading();
		mCashierHttp.canUseCreditPay(token, guarantorBizId, new OkCallback(){

			@Override
			public void onResponse(ReturnVo rv) {
				dismissLoading();
				if (rv != null) {
					if(rv.getStatus() == 200){
						ll_credit_pay.setVisibility(View.VISIBLE);
						getRemainingCreditLimit(TOKEN, guarantorBizId, guarantorBizType);
					}else{
						ll_credit_pay.setVisibility(View.GONE);
					}
				}
			}

			@Override
			public void onFailure(Throwable e) {
				e.printStackTrace();
				tv_submit.setEnabled(false);
				dismissLoading();
				Utils.showNetWorkFaileToast(CashierB2BActivity.this);
			}
		});
	}
	
	/**
	 * 获取剩余可用余额（信用额度）
	 * @param token
	 * @param guarantorBizId
	 * @param guarantorBizType
	 */
	private void getRemainingCreditLimit(String token,final String guarantorBizId, final String guarantorBizType){
		showLoading();
		// The returned limit is divided by 100 before it is compared with the order amount. When
		// the limit is short, the row stays visible but its listener is removed and the text shows
		// the remaining limit.
		mCashierHttp.getRemainingCreditLimit(token, guarantorBizId, guarantorBizType, new OkCallback(){

			@Override
			public void onResponse(ReturnVo rv) {
				dismissLoading();
				if (rv != null) {
					if(rv.getStatus() == 200){
						String data = rv.getData();
						if(!TextUtils.isEmpty(data)){
							String credit = Utils.moneydiv(data, "100");
							if(!Utils.moneyComp(credit, mCommitResultVO.getMoney())){
								ll_credit_pay.setOnClickListener(null);
								tv_credit_pay_txt.setText("信用额度不足，剩余额度为" + credit + "");
							}
						} else{
							ll_credit_pay.setOnClickListener(null);
							tv_credit_pay_txt.setText("查询信用额度失败");
						}
					}else{
						ll_credit_pay.setOnClickListener(null);
						tv_credit_pay_txt.setText("查询信用额度失败");
						Utils.showToast(CashierB2BActivity.this, rv.getMsg());
					}
				}
			}

			@Override
			public void onFailure(Throwable e) {
				e.printStackTrace();
				// On failure the row stays visible and keeps its click listener, so credit pay can
				// still be chosen.
				ll_credit_pay.setVisibility(View.VISIBLE);
				dismissLoading();
			}
		});
	}

	/**
	 * 获取预付账户余额
	 * 
	 * @param token
	 */
	private void getPrepayAccount(String token) {
		// The cash fetch is started only after a prepay status of 200, so on any other outcome
		// totalCash stays null. Every outcome, including parse errors, still ends in showTLView so
		// the rows reflect whatever data arrived.
		showLoading();
		mCashierHttp.getPrepayAccount(token, new OkCallback() {
			@Override
			public void onResponse(ReturnVo rv) {
				try {
					dismissLoading();
					if (rv != null) {
						if (rv.getStatus() == 200) {

							JSONObject json = new JSONObject(rv.getData());
							// Values arrive in units of one hundredth; for example a totalAmount
							// of "30000" becomes 300 in the account rows.
							totalPrepay = Utils.moneydiv(
									json.optString("totalAmount"), "100");
							getCashAccount(TOKEN);
						} else {
							tv_submit.setEnabled(false);
							Utils.showToast(CashierB2BActivity.this,
											rv.getMsg());
						}
					} else {
						tv_submit.setEnabled(false);
						Utils.showNetWorkFaileToast(CashierB2BActivity.this);
					}
				} catch (Exception e) {
					e.printStackTrace();
					tv_submit.setEnabled(false);
					Utils.showNetWorkFaileToast(CashierB2BActivity.this);
				}
				// Runs before the cash fetch answers, so showTLView first sees totalCash as null
				// and runs again when the cash callback completes.
				showTLView();
			}

			@Override
			public void onFailure(Throwable e) {
				showTLView();
				e.printStackTrace();
				tv_submit.setEnabled(false);
				dismissLoading();
				Utils.showNetWorkFaileToast(CashierB2BActivity.this);
			}
		});
	}

	/**
	 * 获取现金账户余额
	 * 
	 * @param token
	 */
	private void getCashAccount(String token) {
		showLoading();
		// usableAmount is also divided by 100, and the combined label sums prepay and cash, so it
		// depends on totalPrepay having been set by the earlier call.
		mCashierHttp.getCashAccount(token, new OkCallback() {
			@Override
			public void onResponse(ReturnVo rv) {
				try {
					dismissLoading();
					if (rv != null) {
						if (rv.getStatus() == 200) {
							JSONObject json = new JSONObject(rv.getData());
							totalCash = Utils.moneydiv(
									json.optString("usableAmount"), "100");
							tv_tl_balance.setText("可用余额"
									+ Utils.moneyAdd(totalPrepay, totalCash)
									+ "元");
						} else {
							tv_submit.setEnabled(false);
							Utils.showToast(CashierB2BActivity.this,
											rv.getMsg());
						}
					} else {
						tv_submit.setEnabled(false);
						Utils.showNetWorkFaileToast(CashierB2BActivity.this);
					}
				} catch (Exception e) {
					e.printStackTrace();
					tv_submit.setEnabled(false);
					Utils.showNetWorkFaileToast(CashierB2BActivity.this);
				}
				showTLView();
			}

			@Override
			public void onFailure(Throwable e) {
				showTLView();
				e.printStackTrace();
				dismissLoading();
				tv_submit.setEnabled(false);
				Utils.showNetWorkFaileToast(CashierB2BActivity.this);
			}
		});
	}

	/**
	 * Both hold amounts already divided by 100 as strings and stay null until their fetch
	 * succeeds; showTLView and submit read them.
	 */
	String totalPrepay;
	String totalCash;

	@Override
	public void showPayLoading() {
		showLoading();
	}

	@Override
	public void closePayLoading() {
		dismissLoading();
	}

	@Override
	public void onSuccessPay(ReturnVo rv) {
		// On status 200, cash on delivery shows a notice, the ali box opens PayAliActivity with
		// the returned data and closes this screen, and other methods pick the egg view when
		// moneyComp(amount, "300.00") holds. Any other status becomes a failure message, with
		// password-error text replaced by a fixed message.
		if (rv.getStatus() == 200) {
			if (cb_getgoods_pay.isChecked()) {
				showNoticeSend();
			} else {
				if (cb_ali_pay.isChecked()) {
					Intent intent = new Intent(this, PayAliActivity.class);
					intent.putExtra("aliurl", rv.getData());
					startActivity(intent);
					finish();
				} else {
					if (Utils.moneyComp(mCommitResultVO.getMoney(), "300.00")) {
						showPayEggView();
					} else {
						showPaySuccess();
					}
				}
			}
		} else {
			if (rv.getMsg().contains("密码错误")) {
				showPayFailed("支付密码错误");
			} else {
				showPayFailed(rv.getMsg());
			}
		}
	}

	@Override
	public void onPaying() {
		showPaying();
	}

	@Override
	public void onFailurePay(String msg) {
		// A wrong password only shows a toast and keeps the screen open so the user can try again;
		// any other failure shows the message and closes the screen 3000 ms later through a
		// Handler.
		if (msg.contains("密码错误")) {
			Utils.showToast(this, "支付密码错误");
		} else {
			showPayFailed(msg);
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					finish();
				}
			}, 3000);
		}
	}

	/**
	 * 跳转到充值页面
	 */
	private void goCZActivity(String atyName) {
		// Starts an activity in the host app's package by its class name, passing TOKEN; this
		// screen is not finished, so the user comes back to it afterwards.
		Intent intentYF = new Intent(Intent.ACTION_VIEW);
		intentYF.addCategory(Intent.CATEGORY_DEFAULT);
		ComponentName cn = new ComponentName(getPackageName(), atyName);
		intentYF.setComponent(cn);
		intentYF.putExtra("token", TOKEN);
		startActivity(intentYF);
	}

	/**
	 * 跳转到订单列表界面
	 */
	private void toOrderListActivity() {
		// Opens the order list with status "1" and the system type, then finishes this screen so
		// it cannot be returned to with Back.
		Intent intentYF = new Intent(Intent.ACTION_VIEW);
		intentYF.addCategory(Intent.CATEGORY_DEFAULT);
		ComponentName cn = new ComponentName(getPackageName(),
				"com.telmevel.tsh.purchasemobile.personalbackstage.activity.order.IndicatorActivity");
		intentYF.setComponent(cn);
		intentYF.putExtra("token", TOKEN);
		intentYF.putExtra("systemType", sysType);
		intentYF.putExtra("status", "1");
		startActivity(intentYF);
		finish();
	}

	/**
	 * 跳转到订单详情界面
	 */
	private void toOrderInfoActivity() {
		// Opens the order detail for this order id; the system type goes under the key "type" here
		// rather than "systemType".
		Intent intentYF = new Intent(Intent.ACTION_VIEW);
		intentYF.addCategory(Intent.CATEGORY_DEFAULT);
		ComponentName cn = new ComponentName(getPackageName(),
				"com.telmevel.tsh.purchasemobile.personalbackstage.activity.order.OrderDetailsActivity");
		intentYF.setComponent(cn);
		intentYF.putExtra("token", TOKEN);
		intentYF.putExtra("type", sysType);
		intentYF.putExtra("orderid", mCommitResultVO.getOrderId());
		startActivity(intentYF);
		finish();
	}
}
