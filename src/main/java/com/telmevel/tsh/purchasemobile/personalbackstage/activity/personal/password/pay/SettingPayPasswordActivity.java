/*
 * Lets the user enter a new pay password twice and submit it with the phone number and code passed
 * in the starting Intent. onCreate reads those extras and binds the views. A submit click runs
 * checkPwd, and only a passing check leads to recoverPassword. That method sends the request
 * through AccountHttp.forgetPayPwd and acts on the reply status: 200 closes the screen, while 403
 * clears stored preferences and opens login.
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
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ReturnVo;

import okhttp3.Call;

/**
 * 输入新支付密码页面
 *
 */
public class SettingPayPasswordActivity extends BaseActivity {
	private boolean result;
	private String userId;
	private Context mContext;
	private String payName;
	@Bind(R.id.pay_pass_topview) TopView pay_pass_topview;
	@Bind(R.id.tv_submit) TextView tv_submit;
	@Bind(R.id.pay_et_pass) EditText pay_et_pass;
	@Bind(R.id.pay_et_again_pass) EditText pay_et_again_pass;
	private String phone;
	private String code;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		setContentView(R.layout.activity_setting_pay_password);
		ButterKnife.bind(this);
		// getStringExtra returns null for a missing extra, and these values go unchanged into the
		// request.
		phone = getIntent().getStringExtra("phone");
		code = getIntent().getStringExtra("code");
		initView();
	}

	private void initView() {
		pay_pass_topview.getMidView().setText("支付密码设置");
		pay_pass_topview.getLeftView(mContext);
		
		// The activity itself is the click listener; onClick below dispatches on the view id.
		tv_submit.setOnClickListener(this);
		AnimationUtils.addTouchDrak(tv_submit);
		
		// A TransformationMethod only changes how the typed characters are displayed, so getText
		// still returns what the user typed.
		pay_et_pass.setTransformationMethod(new WordReplacement());
		pay_et_again_pass.setTransformationMethod(new WordReplacement());
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_submit:
			if(checkPwd()){
				onEvent("Tbstage_SettingPayPassword_submit");
				//重置支付密码
				recoverPassword() ;
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * 重置支付密码 
	 */
	private void recoverPassword() {
		String pass = pay_et_pass.getText().toString();
		// Only the first field is sent, and checkPwd has already required it to equal the second.
		new AccountHttp(mContext).forgetPayPwd(pass , phone, code , new ReturnVoCallback() {
			
			@Override
			public void onResponse(ReturnVo rv) {
				try {
					if ("200".equals(rv.getStatus())) {
						MyToast.showToast(mContext, "设置密码完成");
						finish();
					}else if ("403".equals(rv.getStatus())) {
						SPUtils.clear(mContext);
						MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
						startActivity(new Intent(mContext,LoginActivity.class));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void onError(Call call, Exception e) {
				super.onError(call, e);
				MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
			}
		});
	}

	/**
	 * 校验两次输入的密码：至少6位且一致
	 */
	private boolean checkPwd() {
		// Example: "12345" twice fails the length rule, and "123456" with "123457" passes the
		// length rule but differs. Only two equal strings of six or more characters return true,
		// and each failure shows its own toast.
		boolean canSubmit = false ;
		String pass = pay_et_pass.getText().toString() ;
		String agaPass = pay_et_again_pass.getText().toString() ;
		if (pass.length()<6 || agaPass.length()<6){
			MyToast.showToast(mContext, "密码格式有误");
		}else {
			if (!(pass.equals(agaPass))){
				MyToast.showToast(mContext, "两次密码不一致") ;
			}else {
				canSubmit = true ;
			}
		}
		return canSubmit ;
	}
}
