/*
 * Lets a user move their account to a new phone number in two network steps. The send button
 * validates the number, requests an SMS code and starts a two-minute countdown that locks the
 * button. The submit button validates the typed code, checks it with the server and, only on
 * status "200", sends the number update. phoneNumber and code are fields written by checkPhone and
 * checkCode and read by the later requests and callbacks, and onClick runs each check before its
 * request.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telmevel.common.utils.SPUtils;
import com.telmevel.common.view.EmptyView;
import com.telmevel.common.view.MyToast;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.BaseActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.callback.ReturnVoCallback;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.PersonalHttp;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.AppUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.RegexUtils;
import com.telmevel.tsh.purchasemobile.personalbackstage.view.ClearEditText;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ReturnVo;

import okhttp3.Call;

/**
 * 绑定新的手机
 * 
 */
public class NewPhoneActivity extends BaseActivity {
	@Bind(R.id.phone_top_view)
	TopView phone_top_view;// 顶部
	@Bind(R.id.login_et_phone_number)
	EditText login_et_phone_number;// 绑定新的手机号
	@Bind(R.id.btn_send_code)
	Button btn_send_code;// 获取验证码
	@Bind(R.id.login_tv_words_one)
	TextView login_tv_words_one;// 发送验证码到
	@Bind(R.id.login_et_testwords)
	ClearEditText login_et_testwords;// 输入验证码
	@Bind(R.id.tv_password_submit)
	TextView tv_password_submit;// 确定提交
	@Bind(R.id.newphone_emptyview)
	EmptyView newphone_emptyview;// 自定义布局显示错误情况
	/**
	 * Holds the activity itself, set in onCreate before any view work, and is used for toasts,
	 * strings, HTTP helpers and intents.
	 */
	private Context mContext;
	private String phoneNumber;// 手机号
	private String code;// 验证码
	/**
	 * Created in initView and cancelled in onDestroy, so onDestroy relies on onCreate having
	 * reached initView.
	 */
	private TimeCount count;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		setContentView(R.layout.activity_new_phone);
		// Must come before initView and initEvent, because both dereference fields that this call
		// fills.
		ButterKnife.bind(this);
		initView();
		initEvent();
	}

	@Override
	protected void onDestroy() {
		// Stops pending ticks so the timer does not update views after the activity is gone.
		count.cancel();
		super.onDestroy();
	}

	private void initView() {
		phone_top_view.getMidView().setText("绑定新的手机号码");
		phone_top_view.getLeftView(mContext);
		// Runs 120000 ms with a tick every 1000 ms. The seconds shown are millisUntilFinished /
		// 1000 with integer division, so 119500 ms displays as 119.
		count = new TimeCount(120000, 1000);
	}

	private void initEvent() {
		// The activity is the single listener, and onClick tells the two views apart by reference.
		btn_send_code.setOnClickListener(this);
		tv_password_submit.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		if (view == btn_send_code) {
			if (checkPhone()) {
				onEvent("Tbstage_NewPhone_sendCode");
				getMessage();
			}
		} else if (view == tv_password_submit) {
			if (checkCode()) {
				onEvent("Tbstage_NewPhone_passwordSubmit");
				checkMessage();
			}
		}
	}

	/**
	 * 验证码发送
	 */
	private void getMessage() {
		// The countdown starts before the request, so the button stays locked for two minutes even
		// if the send fails, since no error path cancels it.
		count.start();
		PersonalHttp personalHttp = new PersonalHttp(mContext);
		personalHttp.getMessage(phoneNumber, new ReturnVoCallback() {
			@Override
			public void onResponse(ReturnVo rv) {
				// The returned status is not inspected here; any response only hides the error
				// panel.
				newphone_emptyview.setVisibility(View.GONE);
			}

			@Override
			public void onError(Call call, Exception e) {
				super.onError(call, e);
				// When AppUtil reports a usable network, the failure is shown as a data error.
				// Otherwise a network toast appears along with the empty view, whose retry only
				// hides the panel and does not resend the request.
				if (AppUtil.checkNetWorkStatus(mContext)) {
					newphone_emptyview.setVisibility(View.GONE);
					MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
				} else {
					MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
					newphone_emptyview.setVisibility(View.VISIBLE);
					newphone_emptyview.netError(new EmptyView.RetryListener() {
						@Override
						public void retry() {
							newphone_emptyview.setVisibility(View.GONE);
						}
					});
				}
			}
		});
	}

	/**
	 * 检查手机号码
	 */
	private boolean checkPhone() {
		boolean temp = false;
		// The trimmed value is stored in the field, so later requests and the countdown text use
		// exactly the number that passed validation.
		phoneNumber = login_et_phone_number.getText().toString().trim();
		if (TextUtils.isEmpty(phoneNumber)) {
			MyToast.showToast(mContext, "手机号码不能为空");
		} else if (!RegexUtils.checkPhone(phoneNumber)) {
			MyToast.showToast(mContext, "手机号码格式不对");
		} else {
			temp = true;
		}
		return temp;
	}

	/**
	 * 验证短信验证码
	 */
	private void checkMessage() {
		PersonalHttp personalHttp = new PersonalHttp(mContext);
		personalHttp.checkMessage(phoneNumber, code, new ReturnVoCallback() {
			@Override
			public void onResponse(ReturnVo rv) {
				try{
					// Compares the status as a string, with the literal first so a null status
					// does not throw. "200" goes on to updatePhone; "403" clears the SPUtils
					// storage and opens LoginActivity without finishing this one. Any other status
					// does nothing.
					if ("200".equals(rv.getStatus())) {
						newphone_emptyview.setVisibility(View.GONE);
						updatePhone();
					}else if ("403".equals(rv.getStatus())) {
						SPUtils.clear(mContext);
						MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
						mContext.startActivity(new Intent(mContext,LoginActivity.class));
					}
				}catch (Exception e){
					e.printStackTrace();
				}
			}
			@Override
			public void onError(Call call, Exception e) {
				super.onError(call, e);
				if (AppUtil.checkNetWorkStatus(mContext)) {
					newphone_emptyview.setVisibility(View.GONE);
					MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
				} else {
					MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
					newphone_emptyview.setVisibility(View.VISIBLE);
					newphone_emptyview.netError(new EmptyView.RetryListener() {
						@Override
						public void retry() {
							newphone_emptyview.setVisibility(View.GONE);
						}
					});
				}
			}
		});
	}

	/**
	 * 更换手机号
	 */
	public void updatePhone() {
		PersonalHttp personalHttp = new PersonalHttp(mContext);
		personalHttp.updatePhone(phoneNumber, new ReturnVoCallback() {
			@Override
			public void onResponse(ReturnVo rv) {
				try {
					// Same status handling as checkMessage, but on "200" the activity finishes
					// after the toast, ending the flow.
					if ("200".equals(rv.getStatus())) {
						newphone_emptyview.setVisibility(View.GONE);
						MyToast.showToast(mContext, "修改成功");
						NewPhoneActivity.this.finish();
					}else if ("403".equals(rv.getStatus())) {
						SPUtils.clear(mContext);
						MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
						mContext.startActivity(new Intent(mContext,LoginActivity.class));
					}
				}catch (Exception e){
					e.printStackTrace();
				}
			}
			@Override
			public void onError(Call call, Exception e) {
				super.onError(call, e);
				if (AppUtil.checkNetWorkStatus(mContext)) {
					newphone_emptyview.setVisibility(View.GONE);
					MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
				} else {
					MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
					newphone_emptyview.setVisibility(View.VISIBLE);
					newphone_emptyview.netError(new EmptyView.RetryListener() {
						@Override
						public void retry() {
							newphone_emptyview.setVisibility(View.GONE);
						}
					});
				}
			}
		});
	}

	/**
	 * 检查验证码
	 */
	private boolean checkCode() {
		boolean temp = false;
		code = login_et_testwords.getText().toString().trim();
		if (TextUtils.isEmpty(code)) {
			MyToast.showToast(mContext, "验证码不能为空");
		} else if (code.length() < 6) {
			MyToast.showToast(mContext, "请输入正确的验证码");
		} else {
			temp = true;
		}
		return temp;
	}

	/**
	 * 验证码倒计时
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			// Re-enables the button, sets its retry text and orange background, and hides the hint
			// line.
			btn_send_code.setClickable(true);
			btn_send_code.setText("重新验证");
			btn_send_code.setBackgroundResource(R.drawable.shape_square_fillet_orange_5);
			login_tv_words_one.setVisibility(View.GONE);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			// Every tick reapplies the gray, unclickable state and rewrites the hint from the
			// current phoneNumber and the remaining whole seconds.
			btn_send_code.setBackgroundResource(R.drawable.shape_square_fillet_gray_5);
			btn_send_code.setClickable(false);
			login_tv_words_one.setVisibility(View.VISIBLE);
			login_tv_words_one.setText(AppUtil.formHtml(phoneNumber, String.valueOf(millisUntilFinished / 1000)));

		}
	}
}
