/*
 * Shows a checkout screen for the order passed in the launching intent, lets the user pick
 * member-card payment, outlet cash payment or pay-on-pickup, and sends the payment through
 * PayOrderHttp. onCreate reads the CommitResultVO extra first, because initView, updateUI and
 * initMember all read it. The three radio buttons sit in separate row layouts, so their listeners
 * uncheck the other two by hand. PayOrderHttp reports back through the IPayOrder callbacks this
 * class implements, which show loading, success or failure.
 */
package com.telmevel.cashierlibrary.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.telmevel.cashierlibrary.R;
import com.telmevel.cashierlibrary.dialog.PayPwdDialog;
import com.telmevel.cashierlibrary.impl.IPayOrder;
import com.telmevel.cashierlibrary.impl.PayOrderHttp;
import com.telmevel.cashierlibrary.utils.Utils;
import com.telmevel.cashierlibrary.vo.CommitResultVO;
import com.telmevel.cashierlibrary.vo.MemberInfoVo;
import com.telmevel.cashierlibrary.vo.OrderVO;
import com.telmevel.cashierlibrary.vo.ReturnVo;

public class CashierB2CActivity extends BaseActivity implements IPayOrder,
		View.OnClickListener {
	private TextView tv_back, tv_title;
	private TextView tv_money, tv_card_num, tv_card_money, tv_card_name,
			tv_card_jf;
	private LinearLayout ll_card_cashier, ll_money_cashier, ll_getgoods_pay;// 会员卡布局，现金选择布局
	private TextView tv_submit;
	private RadioButton rb_card_cashier, rb_money_cashier, rb_getgoods_pay;

	/**
	 * Order submission result from the intent; its order and money drive the shown amount, the
	 * card-balance check and every payment request.
	 */
	private CommitResultVO mCommitResultVO;
	private OrderVO mOrderVO;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cashier_b2c);
		// The launching intent must carry a CommitResultVO under "commitresultvo", since the next
		// line dereferences it.
		mCommitResultVO = (CommitResultVO) getIntent().getSerializableExtra(
				"commitresultvo");
		mOrderVO = mCommitResultVO.getOrderVo();
		initView();
		addListener();
		updateUI();
		// initMember runs after addListener, so the radio button it checks fires the listeners and
		// unchecks the other options.
		initMember(mOrderVO.getMemberInfoVo());
	}

	private void initView() {
		tv_back = (TextView) findViewById(R.id.top_leftbutton);
		tv_title = (TextView) findViewById(R.id.top_titletext);
		tv_title.setText("收银台");

		tv_money = (TextView) findViewById(R.id.tv_cashier_money);
		tv_card_num = (TextView) findViewById(R.id.tv_card_num);
		tv_card_money = (TextView) findViewById(R.id.tv_card_money);
		tv_card_name = (TextView) findViewById(R.id.tv_card_name);
		tv_card_jf = (TextView) findViewById(R.id.tv_card_jf);

		ll_card_cashier = (LinearLayout) findViewById(R.id.ll_card_cashier);
		rb_card_cashier = (RadioButton) findViewById(R.id.rb_card_cashier);
		ll_money_cashier = (LinearLayout) findViewById(R.id.ll_money_cashier);
		rb_money_cashier = (RadioButton) findViewById(R.id.rb_money_cashier);
		tv_submit = (TextView) findViewById(R.id.tv_submit);

		ll_getgoods_pay = (LinearLayout) findViewById(R.id.ll_getgoods_pay);
		rb_getgoods_pay = (RadioButton) findViewById(R.id.rb_getgoods_pay);
		// The pickup-payment row shows only when the resource flag is true; the coupon check below
		// runs afterwards, so an order with coupons hides the row whatever the flag says.
		if (getResources().getBoolean(R.bool.is_show_getGoods_sy)) {
			ll_getgoods_pay.setVisibility(View.VISIBLE);
		} else {
			ll_getgoods_pay.setVisibility(View.GONE);
		}
		if (mCommitResultVO.isHasCoupons()) {
			ll_getgoods_pay.setVisibility(View.GONE);// 使用优惠券的时候，不能使用取货付款
		}
	}

	/**
	 * Shows the order's getSifuMoney value after a yuan sign.
	 */
	private void updateUI() {
		if (mCommitResultVO != null) {
			tv_money.setText("￥" + mCommitResultVO.getOrderVo().getSifuMoney());
		}
	}

	/**
	 * Fills the card details and picks the default payment: status 0 hides the card row and
	 * selects cash; otherwise card is selected when Utils.moneyComp(balance, order money) returns
	 * true, and cash when it returns false.
	 */
	private void initMember(MemberInfoVo vo) {
		String balance = vo.getBalance();
		tv_card_num.setText(vo.getCardID());
		tv_card_money.setText("￥" + Utils.formatMoney(balance));
		tv_card_name.setText(vo.getMemberName());
		tv_card_jf.setText(vo.getPoints() + "");
		if (vo.getStatus() == 0) {// 会员卡挂失后不能使用
			Utils.showToast(this, "此会员卡已挂失，请使用现金支付。");
			ll_card_cashier.setVisibility(View.GONE);
			rb_money_cashier.setChecked(true);
			ll_money_cashier.setVisibility(View.VISIBLE);
		} else if (Utils.moneyComp(balance, mCommitResultVO.getMoney())) {
			// 会员卡余额够支付
			ll_card_cashier.setVisibility(View.VISIBLE);
			rb_card_cashier.setChecked(true);
			ll_money_cashier.setVisibility(View.GONE);
		} else {
			// 会员卡余额不足以支付
			ll_card_cashier.setVisibility(View.GONE);
			rb_money_cashier.setChecked(true);
			ll_money_cashier.setVisibility(View.VISIBLE);
		}
	}

	private void addListener() {
		tv_back.setOnClickListener(this);
		ll_card_cashier.setOnClickListener(this);
		ll_money_cashier.setOnClickListener(this);
		ll_getgoods_pay.setOnClickListener(this);
		tv_submit.setOnClickListener(this);
		// Each listener acts only on becoming checked; unchecking the others calls their listeners
		// with false, which do nothing, so the calls do not loop.
		rb_card_cashier.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					rb_money_cashier.setChecked(false);
					rb_getgoods_pay.setChecked(false);
				}
			}
		});
		rb_money_cashier.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					rb_card_cashier.setChecked(false);
					rb_getgoods_pay.setChecked(false);
				}
			}
		});
		rb_getgoods_pay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					rb_money_cashier.setChecked(false);
					rb_card_cashier.setChecked(false);
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Tapping a whole row checks its radio button, and the listeners clear the other two.
		if (v == tv_back) {
			CashierB2CActivity.this.finish();
		} else if (v == ll_card_cashier) {
			rb_card_cashier.setChecked(true);
		} else if (v == ll_money_cashier) {
			rb_money_cashier.setChecked(true);
		} else if (v == ll_getgoods_pay) {
			rb_getgoods_pay.setChecked(true);
		} else if (v == tv_submit) {// 提交订单
			if (rb_card_cashier.isChecked() || rb_money_cashier.isChecked()
					|| rb_getgoods_pay.isChecked()) {// 选择其中一种支付方式
				// payperson starts at 1 and becomes 2 only when the card option is checked; these
				// codes match the 1 and 2 noted in showRemainderDialog.
				int payperson = 1;// 默认网点
				if (rb_card_cashier.isChecked()) {// 选择会员卡支付
					payperson = 2;
				}
				if (rb_money_cashier.isChecked()) {// 网点现金支付
					payperson = 1;
				}
				// Pay-on-pickup needs no password and goes through a confirmation dialog instead
				// of the password dialog.
				if (rb_getgoods_pay.isChecked()) {// 货到付款
					showRemainderDialog();
				} else {// 正常支付
					showPayPwdDialog(payperson);
				}
			} else {
				Utils.showToast(this, "请选择一种支付方式");
			}
		}
	}

	/**
	 * The confirm button sends payOrder with an empty password, method code 5 and true as the last
	 * argument; cancel only closes the dialog.
	 */
	private void showRemainderDialog() {
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
				CashierB2CActivity.this);
		builder.setTitle("温馨提示")
				.setMessage("是否确定选择货到付款方式？")
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				})
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// 支付方式：1网点支付，2会员卡支付，5货到付款
						new PayOrderHttp(CashierB2CActivity.this).payOrder(
								mCommitResultVO, "", 5, true);
						dialog.dismiss();
					}
				});
		AlertDialog dialog = builder.create();
		dialog.show();
		// Button colours are set after show() because AlertDialog.getButton returns the buttons
		// only once the dialog has been shown.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
				Color.BLACK);
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(
				Color.GRAY);
	}

	/**
	 * The hint text follows payperson, 2 for the card password and 1 for the outlet password.
	 */
	private void showPayPwdDialog(final int payperson) {
		final PayPwdDialog dialog = new PayPwdDialog(CashierB2CActivity.this);
		dialog.setTotalMoney(mCommitResultVO.getOrderVo().getSifuMoney());
		if (payperson == 2) {
			dialog.setEdtHintText("请输入会员卡密码");
		}
		if (payperson == 1) {
			dialog.setEdtHintText("请输入网点支付密码");
		}
		dialog.setOKBtnListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String pwd = dialog.getPwd();
				// An empty password leaves the dialog open with a toast; otherwise payOrder runs
				// with false as the last argument and the dialog closes.
				if (TextUtils.isEmpty(pwd)) {
					Utils.showToast(CashierB2CActivity.this, "请输入您的支付密码");
				} else {// 有支付密码
					new PayOrderHttp(CashierB2CActivity.this).payOrder(
							mCommitResultVO, pwd, payperson, false);
					dialog.dismiss();
				}
			}
		});
		dialog.show();
	}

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
		// Status 200 shows the pickup notice when pay-on-pickup is checked and the success view
		// otherwise. Any other status whose message contains the wrong-password text gets a short
		// toast, and all other messages go to the failure view.
		if (rv.getStatus() == 200) {
			if (rb_getgoods_pay.isChecked()) {
				// 选择取货付款成功提示框
				showNoticeSend();
			} else {
				showPaySuccess();
			}
		} else if (rv.getMsg().contains("密码错误")) {
			Utils.showToast(this, "支付密码错误");
		} else {
			showPayFailed(rv.getMsg());
		}
	}

	@Override
	public void onPaying() {
		showPaying();
	}

	@Override
	public void onFailurePay(String msg) {
		Utils.showToast(this, msg);
	}
}
