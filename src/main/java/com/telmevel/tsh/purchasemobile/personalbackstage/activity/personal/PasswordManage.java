/*
 * Screen that offers three password actions: change login password, change payment password and
 * recover a forgotten payment password. onCreate inflates the layout and binds the annotated
 * fields through ButterKnife. It then sets the title in initView and attaches the click handlers
 * in initEvent. Each handler only starts its own activity and passes no extras. The fields are
 * null until binding runs, so both init methods must stay after ButterKnife.bind.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.BaseActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.password.login.ModifyLoginPasswordActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.password.pay.ForgetPayPassWordPhoneActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.password.pay.ModifyPayPasswordActivity;

public class PasswordManage extends BaseActivity {

	/**
	 * The bound fields are package-private because the generated binder assigns them directly from
	 * outside the class.
	 */
	@Bind(R.id.new_password__top_view)
	TopView new_password__top_view;
	@Bind(R.id.ll_modify_login_password)
	RelativeLayout ll_modify_login_password;
	@Bind(R.id.ll_modify_zhifu_password)
	RelativeLayout ll_modify_zhifu_password;
	@Bind(R.id.ll_forget_zhifu_password)
	RelativeLayout ll_forget_zhifu_password;
	/**
	 * Holds this activity so the anonymous listeners below can pass it as the Intent context.
	 */
	private Context mContext;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.mContext = this;
		setContentView(R.layout.activity_password_manage);
		// Binding needs the views that setContentView has already inflated. Calling it earlier
		// would fail the required-view lookup.
		ButterKnife.bind(this);
		initView();
		initEvent();
	}

	private void initView() {

		// The title goes on the middle view of the top bar.
		this.new_password__top_view.getMidView().setText("密码管理");
		this.new_password__top_view.getLeftView(this.mContext);

		new_password__top_view.getLeftView(mContext);

	}

	private void initEvent() {
		this.ll_modify_login_password
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// Inside the anonymous listener, `this` refers to the listener, so the
						// outer context is used explicitly.
						Intent mIntent = new Intent(PasswordManage.this.mContext,
								ModifyLoginPasswordActivity.class);
						startActivity(mIntent);

					}
				});
		this.ll_modify_zhifu_password
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						Intent mIntent = new Intent(PasswordManage.this.mContext,
								ModifyPayPasswordActivity.class);
						startActivity(mIntent);

					}
				});
		this.ll_forget_zhifu_password
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						Intent mIntent = new Intent(PasswordManage.this.mContext,
								ForgetPayPassWordPhoneActivity.class);
						startActivity(mIntent);

					}
				});
	}
}
