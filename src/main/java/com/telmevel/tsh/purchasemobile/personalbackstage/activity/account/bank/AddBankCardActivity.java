/*
 * Screen where the user picks a bank, types a card number and holder name, agrees to the bank
 * agreement, and submits a card binding request. The bank name and the agreement checkbox are
 * filled from two child screens, whose results arrive in onActivityResult. Submitting runs
 * isAddBank and then bindBankCard, and both copy the form into the shared bankVo. On a 200 reply
 * that carries data, account screens are told over EventBus to refresh and the data is handed to
 * YinLianApp.chongzhi to start a UnionPay payment.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.bank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telmevel.common.utils.AnimationUtils;
import com.telmevel.common.utils.SPUtils;
import com.telmevel.common.view.MyToast;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.BaseActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.YinLianApp;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.LoginActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.callback.ReturnVoCallback;
import com.telmevel.tsh.purchasemobile.personalbackstage.event.RefreshAccountData;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.AccountHttp;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.AppUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.RegexUtils;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.AccBanklistVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ReturnVo;

import de.greenrobot.event.EventBus;

import okhttp3.Call;

/**
 * 添加银行卡界面
 * 
 */
public class AddBankCardActivity extends BaseActivity {
	@Bind(R.id.add_new_BankCard_topview)
	TopView add_new_BankCard_topview;
	@Bind(R.id.tv_add_new_BankCard_name)
	TextView tv_add_new_BankCard_name;
	@Bind(R.id.ll_add_new_BankCard_group)
	LinearLayout ll_add_new_BankCard_group;
	@Bind(R.id.tv_add_new_BankCard_number)
	EditText tv_add_new_BankCard_number;
	@Bind(R.id.tv_add_new_BankCard_my_name)
	EditText tv_add_new_BankCard_my_name;
	@Bind(R.id.tv_add_new_BankCard_next)
	TextView tv_add_new_BankCard_next;
	@Bind(R.id.cb_bank)
	CheckBox cb_bank;
	@Bind(R.id.add_new_bank_tv_agreement)
	TextView add_new_bank_tv_agreement;
	private Context mContext;

	/**
	 * One value object is reused across selections and submits. bankCode is set only by
	 * onActivityResult, so it keeps the code of the last chosen bank.
	 */
	private AccBanklistVo bankVo = new AccBanklistVo();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		setContentView(R.layout.activity_add_bank_card);
		// Binding must run before initView and initEvent, because both use the bound fields.
		ButterKnife.bind(this);
		initView();
		initEvent();
	}

	private void initView() {
		add_new_BankCard_topview.getLeftView(mContext);
		add_new_BankCard_topview.getMidView().setText("添加银行卡");
		tv_add_new_BankCard_my_name
				.addTextChangedListener(new TextWatcher() {
					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {

					}

					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
						// Strips characters that RegexUtils.stringFilter rejects. setText
						// re-enters this listener, but the second pass finds the text already
						// equal to its filtered form, so it stops after one extra call.
						String bankUserName = tv_add_new_BankCard_my_name
								.getText().toString();
						String stringFilter = RegexUtils
								.stringFilter(bankUserName);
						if (!bankUserName.equals(stringFilter)) {
							bankVo.setBankUserName(stringFilter);
							tv_add_new_BankCard_my_name.setText(stringFilter);
						}
					}

					@Override
					public void afterTextChanged(Editable s) {

					}
				});
	}

	private void initEvent() {
		// The activity itself is the listener, so all three clicks go through onClick below.
		ll_add_new_BankCard_group.setOnClickListener(this);
		tv_add_new_BankCard_next.setOnClickListener(this);
		add_new_bank_tv_agreement.setOnClickListener(this);
		AnimationUtils.addTouchDrak(tv_add_new_BankCard_next);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_add_new_BankCard_group:
			// 选择所属银行
			Intent intent = new Intent(mContext, ChoiceBankCardActivity.class);
			// Both child screens use request code 100, so onActivityResult tells them apart by
			// result code instead.
			startActivityForResult(intent, 100);
			break;
		case R.id.add_new_bank_tv_agreement:
			Intent agIntent = new Intent(mContext, BankAgreementActivity.class);
			startActivityForResult(agIntent, 100);
			break;
		case R.id.tv_add_new_BankCard_next:
			// 完成
			if (isAddBank()) {
				onEvent("AddBankCard_sumbit");
				bindBankCard();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 绑定银行卡
	 */
	private void bindBankCard() {
		bankVo.setBankName(tv_add_new_BankCard_name.getText().toString());
		bankVo.setBankUserName(tv_add_new_BankCard_my_name.getText().toString());
		bankVo.setBankCardNumber(tv_add_new_BankCard_number.getText()
				.toString());
		// The dialog shown here is dismissed in both onResponse and onError.
		progressDialog.show();
		bankVo.setIsMain(1);
		new AccountHttp(mContext).bindBankCard(bankVo, new ReturnVoCallback() {
			@Override
			public void onResponse(ReturnVo rv) {
				progressDialog.dismiss();
				try {
					if ("200".equals(rv.getStatus())) {
						// A 200 status with empty data is treated as a failure, since chongzhi
						// needs the data to start the payment.
						if (TextUtils.isEmpty(rv.getData())) {
							MyToast.showToast(mContext, "服务器繁忙，请稍后重试！");
						}else{
							EventBus.getDefault().post(
									new RefreshAccountData(
											"RefreshAccountData"));
							YinLianApp.chongzhi(AddBankCardActivity.this,
									rv.getData());
						}
					} else if ("403".equals(rv.getStatus())) {// TOKEN失效,重新登录
						// Status 403 clears the stored preferences and sends the user to
						// LoginActivity.
						SPUtils.clear(mContext);
						MyToast.showToast(mContext,
								mContext.getString(R.string.account_unusual));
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
				// Picks the message by network state. With a connection the failure is reported as
				// a data problem; without one it is reported as a network problem.
				if (AppUtil.checkNetWorkStatus(mContext)) {
					MyToast.showToast(mContext,
							mContext.getString(R.string.data_anomaly));
				} else {
					MyToast.showToast(mContext,
							mContext.getString(R.string.network_anomaly));
				}
			}
		});
	}

	/**
	 * @return 添加银行卡的必填判断
	 */
	public boolean isAddBank() {
		// Copies the three fields into bankVo and checks them in a fixed order, showing a toast
		// only for the first failure. For example, with both bank name and card number empty, only
		// the bank name message appears and false is returned. Returns true only when all three
		// are non-empty and the checkbox is ticked.
		boolean flag = false;
		bankVo.setBankCardNumber(tv_add_new_BankCard_number.getText()
				.toString());
		bankVo.setBankName(tv_add_new_BankCard_name.getText().toString());
		bankVo.setBankUserName(tv_add_new_BankCard_my_name.getText()
				.toString());
		if (TextUtils.isEmpty(bankVo.getBankName())) {
			MyToast.showToast(mContext, "绑定的银行不能为空");
		} else if (TextUtils.isEmpty(bankVo.getBankCardNumber())) {
			MyToast.showToast(mContext, "银行卡号不能为空");
		} else if (TextUtils.isEmpty(bankVo.getBankUserName())) {
			MyToast.showToast(mContext, "持卡人姓名不能为空");
		} else if (!cb_bank.isChecked()) {
			MyToast.showToast(mContext, "银行协议要同意");
		} else {
			flag = true;
		}
		return flag;
	}

	/**
	 * 处理返回数据
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == 20) {
			// 处理，选择银行卡
			bankVo.setBankName(data.getStringExtra("bankName"));
			bankVo.setBankCode(data.getStringExtra("bankCode"));
			if (!TextUtils.isEmpty(bankVo.getBankName())) {
				tv_add_new_BankCard_name.setText(bankVo.getBankName());
			}
		}
		if (resultCode == 100) {
			// 处理，选择银行协议
			boolean check = data.getBooleanExtra("check", false);
			cb_bank.setChecked(check);
		}

	}
}
