/*
 * Screen for a forgotten pay password. It loads the user's phone number from the server, sends an
 * SMS code to it, checks the code the user types, and on success opens SettingPayPasswordActivity
 * with the phone and code. The phone field is filled only by the getPhoneByUserId response, and
 * both sending and checking the code depend on it. A TimeCount timer locks the send button for 120
 * seconds after a code is sent. Every server callback treats status "200" as success and "403" as
 * a bad account: it clears the stored preferences and opens the login screen; any other status
 * shows the server's message.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.password.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.LoginActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.callback.ReturnVoCallback;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.AccountHttp;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.AppUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.RegexUtils;
import com.telmevel.tsh.purchasemobile.personalbackstage.view.ClearEditText;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ReturnVo;

import okhttp3.Call;

/**
 * 忘记支付密码Activity中 输入手机界面
 */
public class ForgetPayPassWordPhoneActivity extends BaseActivity {

	@Bind(R.id.phone_top_view)
	TopView phone_top_view;
	@Bind(R.id.login_et_phone_number)
	EditText login_et_phone_number;
	@Bind(R.id.btn_send_code)
	Button btn_send_code;
	@Bind(R.id.login_tv_words_one)
	TextView login_tv_words_one;
	@Bind(R.id.login_et_testwords)
	ClearEditText login_et_testwords;
	@Bind(R.id.ll_contact_phone)
	LinearLayout ll_contact_phone;
	@Bind(R.id.tv_password_submit)
	TextView tv_password_submit;

	/**
	 * Holds the raw number from the server, not the formatted text shown in login_et_phone_number.
	 * It stays null until getPhoneByUserId succeeds, so checkPhone refuses to send a code before
	 * then.
	 */
	private String phone;
	/**
	 * Kept as a field so the asynchronous success callback can forward the checked code to the
	 * next screen.
	 */
	private String code;
	/**
	 * Created in initView and cancelled in onDestroy.
	 */
	private TimeCount time;

	private Context mContext;

	/**
	 * 初始化
	 * 
	 * @param savedInstanceState
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mContext = this;

		setContentView(R.layout.activity_forget_pay_password_phone);
		// Must run after setContentView so the views exist; initView and initEvent then use the
		// bound fields.
		ButterKnife.bind(this);
		initView();
		initEvent();
		// 请求后台查询用户的手机号接口
		getPhoneByUserId();
	}

	@Override
	protected void onDestroy() {
		// Stops any pending ticks from changing the button and hint text after the activity has
		// been destroyed.
		if (time != null) {
			time.cancel();
		}
		super.onDestroy();
	}

	/**
	 * 设置View
	 */
	private void initView() {
		// The total is 120000 ms and the interval is 1000 ms, which gives about 120 ticks. For
		// example, a tick at 119500 ms left shows 119500 / 1000 = 119 seconds.
		time = new TimeCount(120000, 1000);
		// 设置标题
		phone_top_view.getMidView().setText("支付密码");
		// 返回按钮监听
		phone_top_view.getLeftView(mContext);
		// 设置点击变暗效果
		AnimationUtils.addTouchDrak(btn_send_code);
		AnimationUtils.addTouchDrak(tv_password_submit);
	}

	/**
	 * 设置监听
	 */
	private void initEvent() {
		// 获取验证码按钮设置监听
		btn_send_code.setOnClickListener(this);
		// 下一步设置监听
		tv_password_submit.setOnClickListener(this);
	}

	/**
	 * View的监听方法
	 * 
	 * @param v
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		// 点击"获取验证码"时
		case R.id.btn_send_code:
			// A send request is made only when the stored phone is non-empty and passes
			// RegexUtils.checkPhone; otherwise checkPhone has already shown the reason.
			if (checkPhone()) {
				onEvent("Tbstage_ForgetPayPassWordPhone_sendCode");
				getValidateCode();
			}
			break;
		// 点击"下一步"时
		case R.id.tv_password_submit:
			// The phone is not checked here; checkValidateCode passes the stored phone to the
			// server as it is.
			onEvent("Tbstage_ForgetPayPassWordPhone_submit");
			// 校验验证码
			checkValidateCode();
			break;

		default:
			break;
		}
	}

	/**
	 * 获取验证码
	 * 
	 */
	private void getValidateCode() {
		new AccountHttp(mContext).getValidateCode(phone, new ReturnVoCallback() {

			@Override
			public void onResponse(ReturnVo rv) {
				try {
					// The countdown starts only after the server confirms the SMS was sent, so a
					// failed send leaves the button usable. Comparing against the literal means a
					// null status falls through to the last branch instead of throwing.
					if ("200".equals(rv.getStatus())) {
						// 开始倒计时
						time.start();
						MyToast.showToast(mContext, "短信已发送请注意查收");
					} else if ("403".equals(rv.getStatus())) {
						// This activity is not finished, so it stays on the back stack under the
						// login screen.
						SPUtils.clear(mContext);
						MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
						startActivity(new Intent(mContext, LoginActivity.class));
					} else {
						MyToast.showToast(mContext, rv.getMsg());
					}
				} catch (Exception e) {
					// Any exception from handling the response, such as a null rv, is only
					// printed; no toast is shown.
					e.printStackTrace();
				}
			}

			public void onError(Call call, Exception e) {
				super.onError(call, e);
				// A working connection means the server reply was the problem, so the data error
				// text is shown; with no connection, the network error text is shown.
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
	 * 判断手机号是否合法
	 * 
	 */
	private boolean checkPhone() {
		// Only the first failing check shows a toast; true is returned only when both checks pass.
		boolean tag = false;
		if (TextUtils.isEmpty(phone)) {
			MyToast.showToast(mContext, "手机号不能为空");
		} else if (!RegexUtils.checkPhone(phone)) {
			MyToast.showToast(mContext, "手机号格式不正确");
		} else {
			tag = true;
		}
		return tag;
	}

	/**
	 * 校验验证码
	 * 
	 */
	private void checkValidateCode() {
		// The code is trimmed first. An empty code and one under 6 characters get different
		// toasts. Only a minimum length is checked, so "12345" is rejected while "1234567" is
		// still sent to the server.
		code = login_et_testwords.getText().toString().trim();
		if (TextUtils.isEmpty(code)) {
			MyToast.showToast(mContext, "验证码不能为空");
		} else if (code.length() < 6) {
			MyToast.showToast(mContext, "请输入正确的验证码");
		} else {
			new AccountHttp(mContext).checkValidateCode(phone, code,
					new ReturnVoCallback() {
						@Override
						public void onResponse(ReturnVo rv) {
							try {
								if ("200".equals(rv.getStatus())) {
									/* 跳转到 设置新密码界面 */
                                    Intent intent = new Intent(mContext,
                                            SettingPayPasswordActivity.class);
                                    // The raw phone and the checked code go to
                                    // SettingPayPasswordActivity. finish removes this screen so
                                    // going back does not return to it.
                                    intent.putExtra("phone", phone);
                                    intent.putExtra("code", code);
                                    startActivity(intent);
                                    ForgetPayPassWordPhoneActivity.this.finish();
								}else if("403".equals(rv.getStatus())){
		                            SPUtils.clear(mContext);
		                            MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
		                            startActivity(new Intent(mContext, LoginActivity.class));
		                        } else {
		                            // 显示后台返回的信息
		                            MyToast.showToast(mContext, rv.getMsg());
		                        }
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						public void onError(Call call, Exception e) {
							super.onError(call, e);
							if (AppUtil.checkNetWorkStatus(mContext)) {
								MyToast.showToast(mContext,
										mContext.getString(R.string.data_anomaly));
							} else {
								MyToast.showToast(
										mContext,
										mContext.getString(R.string.network_anomaly));
							}
						}
					});
		}
	}

	/**
	 * 根据用户userId 获得手机号
	 * 
	 */
	public void getPhoneByUserId() {
		// Called once from onCreate; no send or check is possible until this response fills phone.
		new AccountHttp(mContext).getPhoneByUserId(new ReturnVoCallback() {

			@Override
			public void onResponse(ReturnVo rv) {
				try {
					// On success the data is stored unformatted for later requests, and the
					// AppUtil.formatPhone version is shown to the user.
					if ("200".equals(rv.getStatus())) {
						// 先记录一下手机号码，以后会用
						phone = rv.getData();
						// 显示手机号码
						login_et_phone_number.setText(AppUtil.formatPhone(rv.getData()));
					} else if("403".equals(rv.getStatus())){
	                    SPUtils.clear(mContext);
	                    MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
	                    startActivity(new Intent(mContext, LoginActivity.class));
	                } else {
						// 手机号获取失败
						MyToast.showToast(mContext, rv.getMsg());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			public void onError(Call call, Exception e) {
				super.onError(call, e);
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
	 * 获取验证码的处理时间的类
	 *
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			// The button becomes clickable again with a new label and the orange background, and
			// the countdown hint is hidden.
			btn_send_code.setClickable(true);
			btn_send_code.setText("重新验证");
			btn_send_code
					.setBackgroundResource(R.drawable.shape_square_fillet_orange_5);
			login_tv_words_one.setVisibility(View.GONE);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			// Every tick sets the gray background and disables clicks again. The hint is rebuilt
			// by AppUtil.formHtml from the phone and the whole seconds left.
			btn_send_code
					.setBackgroundResource(R.drawable.shape_square_fillet_gray_5);
			btn_send_code.setClickable(false);
			login_tv_words_one
					.setVisibility(View.VISIBLE);
			login_tv_words_one.setText(AppUtil.formHtml(phone,
					String.valueOf(millisUntilFinished / 1000)));
		}

	}
}
