/*
 * Shows the first repayment screen for one credit bill and submits the repayment. onCreate binds
 * the views, then initData reads billId and overdraftAount from the Intent and starts two
 * independent requests: the cash account, whose usable balance is shown beside the pay method, and
 * the bill's penalty interest. Pressing the next button checks billId and the entered payment
 * password, then creditPayment posts them; status 200 opens the result screen and finishes, 403
 * opens login, and any other status toasts the server message. A network failure during payment
 * shows the empty view with a retry that resends the same bill and password.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.creditaccount;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.telmevel.cashierlibrary.utils.WordReplacement;
import com.telmevel.common.view.EmptyView;
import com.telmevel.common.view.MyToast;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.BaseActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.LoginActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.callback.ReturnVoCallback;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.AccountHttp;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.AccountHttpUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.AppUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.CashAccountVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ReturnVo;

import okhttp3.Call;

/**
 * 还款第一个页面
 * 
 */
public class CreditPaymentActivity extends BaseActivity {
	private Context mContext;

	@Bind(R.id.cash_details_topview)
	TopView cash_details_topview;

	@Bind(R.id.tv_payment_bill_money)
	TextView tv_payment_bill_money;

	@Bind(R.id.tv_punish_bill_money)
	TextView tv_punish_bill_money;

	@Bind(R.id.tv_pay_money_way)
	TextView tv_pay_money_way;

	@Bind(R.id.et_pay_password)
	EditText et_pay_password;

	@Bind(R.id.tv_pay_money_next)
	TextView tv_pay_bill_money_next;

	@Bind(R.id.creditpay_emptyview)
	EmptyView creditpay_emptyview;

	// 可用余额
	private long usableAmount;
	
	/**
	 * Bill id from the Intent extra "billId"; it is sent to both the penalty and the payment
	 * requests, and when null or empty the next button does nothing.
	 */
	private String billId;
	
	//尚需支付账单金额
	private long overdraftAount;

	/**
	 * Raw penalty string from the server; Double.valueOf parses it only for display, and a
	 * non-numeric value throws inside the try, leaving the label unchanged.
	 */
	private String punishMoney;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_credit_payment);
		mContext = this;
		// setContentView must come first so the ids exist, and binding must precede initView,
		// initData and initEvent because all three use the bound fields.
		ButterKnife.bind(this);
		initView();
		initData();
		initEvent();
	}

	/**
	 * 初始化view
	 */
	private void initView() {
		cash_details_topview.getLeftView(mContext);
		cash_details_topview.getMidView().setText("还款");
		// Masks the typed characters with WordReplacement as a transformation method; getText
		// still returns the real input that confirmPayment reads.
		et_pay_password.setTransformationMethod(new WordReplacement());
	}

	/**
	 * 获取数据
	 */
	private void initData() {
		billId = getIntent().getStringExtra("billId");
		// A missing extra defaults to 0, so the bill amount then shows the formatted zero.
		overdraftAount = getIntent().getLongExtra("overdraftAount", 0);
		tv_payment_bill_money.setText(AppUtil.format(overdraftAount));
		// The two requests run concurrently and fill separate labels, so their order of completion
		// does not matter.
		getCashAccount();
		getCreditBillInterestAmount();
	}

	/**
	 * 设置监听
	 */
	private void initEvent() {
		// The activity itself is the listener, so clicks arrive in onClick below.
		tv_pay_bill_money_next.setOnClickListener(this);
	}

	/**
	 * 获取当前账单罚息
	 */
	private void getCreditBillInterestAmount() {
		new AccountHttp(mContext).getCreditBillInterestAmount(billId, new ReturnVoCallback() {

			@Override
			public void onResponse(ReturnVo rv) {
				// A null response is ignored without any message.
				if (rv != null) {
					try {
						// Needs both status 200 and non-null data; a 200 with null data falls
						// through to the last branch and toasts rv.getMsg().
						if ("200".equals(rv.getStatus())&&rv.getData()!=null) {
							//罚息
							punishMoney=rv.getData();
							
							tv_punish_bill_money.setText(AppUtil.formatMoney(Double.valueOf(punishMoney)));
						} else if ("403".equals(rv.getStatus())) {
							MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
							// LoginActivity is started without finishing this screen, so going
							// back returns here.
							startActivity(new Intent(mContext, LoginActivity.class));
						} else {
							MyToast.showToast(mContext, rv.getMsg());
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onError(Call call, Exception e) {
				super.onError(call, e);
				// A working network means the server answered badly, so the data-anomaly text is
				// shown; otherwise the network-anomaly text.
				if (AppUtil.checkNetWorkStatus(mContext)) {
					MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
				} else {
					MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
				}
			}
		});
	}

	/**
	 * 获取资金账户
	 */
	private void getCashAccount() {
		AccountHttpUtil.getCashAccount(mContext, new AccountHttpUtil.GetCashAccountListener() {

			@Override
			public void getCashAccount(String json) {
				try {
					// Only a non-empty json is parsed; an empty one leaves usableAmount at 0 and
					// the label unset.
					if (!TextUtils.isEmpty(json)) {
						CashAccountVo account = JSON.parseObject(json, CashAccountVo.class);
						usableAmount = account.getUsableAmount();
						tv_pay_money_way.setText(Html.fromHtml("(可用余额: " + AppUtil.formatMoney(usableAmount) + "元)"));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_pay_money_next:// 下一步
			confirmPayment();
			break;
		default:
			break;
		}
	}

	/**
	 * 下一步
	 */
	private void confirmPayment() {
		// With no billId the click is ignored silently; with a billId, an empty password shows a
		// prompt instead of calling the server.
		if (!TextUtils.isEmpty(billId)) {
			// Trimmed first, so a password of only spaces counts as empty.
			String passWord = et_pay_password.getText().toString().trim();
			if (TextUtils.isEmpty(passWord)) {
				MyToast.showToast(mContext, "请输入支付密码");
			} else {
				creditPayment(billId, passWord);
			}
		}
	}

	/**
	 * 确定支付
	 * 
	 * @param billId
	 * @param passWord
	 */
	private void creditPayment(final String billId, final String passWord) {
		// Both callbacks below dismiss this dialog, on success and on error alike.
		progressDialog.show();
		new AccountHttp(mContext).creditPayment(billId, passWord, new ReturnVoCallback() {

			@Override
			public void onResponse(ReturnVo rv) {
				progressDialog.dismiss();
				// Any server answer hides the empty view that an earlier network failure may have
				// shown.
				creditpay_emptyview.setVisibility(View.GONE);
				try {
					if ("200".equals(rv.getStatus())) {
						MyToast.showToast(mContext, "还款成功");
						Intent in = new Intent(mContext,RepaymentSuccessOrFaileActivity.class);
						// The flag is passed as the string "true", not a boolean, so the receiving
						// screen must read it as a string extra.
						in.putExtra("isSucces", "true");
						startActivity(in);
						// finish removes this screen, so going back from the result screen does
						// not return to the paid bill.
						finish();
					} else if ("403".equals(rv.getStatus())) {
						MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
						startActivity(new Intent(mContext, LoginActivity.class));
					} else {
						MyToast.showToast(mContext, rv.getMsg());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Call call, Exception e) {
				super.onError(call, e);
				progressDialog.dismiss();
				// With the network up only the empty view is hidden and no message is shown;
				// without it the empty view offers a retry.
				if (AppUtil.checkNetWorkStatus(mContext)) {
					creditpay_emptyview.setVisibility(View.GONE);
				} else {
					creditpay_emptyview.setVisibility(View.VISIBLE);
					creditpay_emptyview.netError(new EmptyView.RetryListener() {

						@Override
						public void retry() {
							// Retry reuses the captured billId and password, which is why both
							// parameters are final.
							creditPayment(billId, passWord);
						}
					});
				}
			}
		});
	}
}
