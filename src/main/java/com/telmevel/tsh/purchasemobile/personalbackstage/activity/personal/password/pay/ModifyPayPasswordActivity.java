/*
 * Screen for changing the pay password, with masked fields for the old password, the new one and a
 * repeat of the new one. When submit is tapped, checkPwd checks all three locally. Only if the
 * check passes does recoverPassword send the old and new passwords through
 * AccountHttp.modifyPayPwd. Status "200" closes the screen with a success toast. Status "403"
 * clears the stored preferences and opens login. Any other status shows the server's message.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.password.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telmevel.cashierlibrary.utils.WordReplacement;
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
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ReturnVo;

import okhttp3.Call;

/**
 * 修改支付密码Activity
 */
public class ModifyPayPasswordActivity extends BaseActivity {

	@Bind(R.id.pay_pass_topview)
	TopView pay_pass_topview;
	@Bind(R.id.tv_submit)
	TextView tv_submit;
	@Bind(R.id.pay_et_oldPass)
	EditText pay_et_oldPass;
	@Bind(R.id.pay_et_newPass)
	EditText pay_et_newPass;
	@Bind(R.id.pay_et_newPass_es)
	EditText pay_et_newPass_es;

	/**
	 * Filled by checkPwd and read again by recoverPassword; newPassEs is only used for the match
	 * check and is never sent.
	 */
	private String oldPass;
	private String newPass;
	private String newPassEs;

	private Context mContext;

	/**
	 * 初始化
	 * 
	 * @param savedInstanceState
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mContext = this;
		setContentView(R.layout.activity_modify_pay_password);
		ButterKnife.bind(this);
		initView();
	}

	/**
	 * 设置View
	 */
	private void initView() {
		// 设置标题
		pay_pass_topview.getMidView().setText("支付密码设置");
		pay_pass_topview.getLeftView(mContext);
		// 点击事件监听
		tv_submit.setOnClickListener(this);
		// 设置点击变暗效果
		AnimationUtils.addTouchDrak(tv_submit);
		// 隐藏密码
		pay_et_oldPass.setTransformationMethod(new WordReplacement());
		// Each field gets its own WordReplacement instance as its transformation method.
		pay_et_newPass.setTransformationMethod(new WordReplacement());
		pay_et_newPass_es.setTransformationMethod(new WordReplacement());
	}

	/**
	 * View的监听方法
	 * 
	 * @param v
	 */
	public void onClick(View v) {
		// The base class's click handling runs first; only the submit id is handled here.
		super.onClick(v);
		switch (v.getId()) {
		// 点击"确定"时
		case R.id.tv_submit:
			// 校验密码
			if (checkPwd()) {
				// The event is logged only after local validation passes, so rejected input is not
				// counted.
				onEvent("Tbstage_ModifyPayPassword_submit");
				recoverPassword();
			}
			break;
		}
	}

	/**
	 * 修改支付密码
	 * 
	 */
	private void recoverPassword() {
		// The texts are read again at send time rather than reusing the values checkPwd just
		// stored.
		oldPass = pay_et_oldPass.getText().toString();
		newPass = pay_et_newPass.getText().toString();
		new AccountHttp(mContext).modifyPayPwd(oldPass, newPass,
				new ReturnVoCallback() {

					@Override
					public void onResponse(ReturnVo rv) {
						try {
							// On success the screen finishes and the toast uses mContext; on 403
							// the screen stays open under login.
							if ("200".equals(rv.getStatus())) {
								// 关闭当前界面
								ModifyPayPasswordActivity.this.finish();
								MyToast.showToast(mContext, "支付密码修改成功");
							} else if("403".equals(rv.getStatus())){
	                            SPUtils.clear(mContext);
	                            MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
	                            startActivity(new Intent(mContext, LoginActivity.class));
	                        } else {
								// 支付密码修改失败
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
	 * 判断密码是否合法
	 * 
	 */
	private boolean checkPwd() {
		boolean tag = false;
		oldPass = pay_et_oldPass.getText().toString();
		newPass = pay_et_newPass.getText().toString();
		newPassEs = pay_et_newPass_es.getText().toString();
		// Each of the three entries must be at least 6 characters, with no upper limit and no
		// check on the characters used. For example, "12345" in any field shows the format error.
		if (((oldPass.length() < 6) || (newPass.length() < 6))
				|| (newPassEs.length() < 6)) {
			MyToast.showToast(mContext, "密码格式有误");
		} else if (!newPass.equals(newPassEs)) {
			MyToast.showToast(mContext, "两次密码不一致'");
		} else {
			tag = true;
		}
		return tag;
	}

}
