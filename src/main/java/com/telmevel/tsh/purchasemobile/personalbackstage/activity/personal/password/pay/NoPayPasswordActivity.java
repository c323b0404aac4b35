/*
 * Shows a screen for a user without a pay password. It sets the top bar title, and tapping submit
 * records the event through onEvent and opens ForgetPayPassWordPhoneActivity.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.password.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.BaseActivity;

/**
 * 没有支付密码的提示
 */
public class NoPayPasswordActivity extends BaseActivity {
	private Context mContext;
	@Bind(R.id.no_pay_topview) TopView no_pay_topview;
	@Bind(R.id.tv_submit) TextView tv_submit;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		setContentView(R.layout.activity_no_pay_password);
		// ButterKnife.bind has to follow setContentView, because it looks the bound ids up in the
		// inflated layout, and initView needs those fields set.
		ButterKnife.bind(this);
		initView();
	}
	
	private void initView() {
		no_pay_topview.getMidView().setText("支付密码");
		no_pay_topview.getLeftView(mContext);
		tv_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onEvent("Tbstage_NoPayPassword_submit");
				// This activity is not finished, so going back from the next screen returns here.
				startActivity(new Intent(mContext,ForgetPayPassWordPhoneActivity.class));
			}
		});
	}
}
