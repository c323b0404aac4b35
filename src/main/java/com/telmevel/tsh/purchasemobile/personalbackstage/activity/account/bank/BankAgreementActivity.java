/*
 * Shows the service agreement with a checkbox and a confirm button, and reports agreement back to
 * the screen that opened it. Ticking the box enables the button, and unticking it disables the
 * button. Pressing the button returns result code 100 with extra check set to true and closes the
 * screen. AddBankCardActivity reads that result to tick its own checkbox.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.bank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.BaseActivity;

public class BankAgreementActivity extends BaseActivity {
	@Bind(R.id.service_agreement_topview)
	TopView service_agreement_topview;
	@Bind(R.id.webview)
	TextView WebView;
	@Bind(R.id.service_agreement_ck)
	CheckBox service_agreement_ck;
	@Bind(R.id.service_agreement_btn)
	Button service_agreement_btn;
	private Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		setContentView(R.layout.activity_bank_agreement);
		ButterKnife.bind(this);
		initView();
		service_agreement_ck
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Reads the checkbox directly instead of using the isChecked argument;
						// both hold the same state at this point.
						if (service_agreement_ck.isChecked()) {
							service_agreement_btn.setEnabled(true);
						} else {
							service_agreement_btn.setEnabled(false);
						}
					}
				});
		service_agreement_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("check", true);
				// Only agreement is ever reported. Leaving with back returns no result code 100,
				// so the caller's checkbox stays as it was.
				setResult(100, intent);
				finish();
			}
		});
	}

	private void initView() {
		service_agreement_topview.getMidView().setText("服务协议");
		// With the left view hidden, leaving without agreeing relies on the system back action.
		service_agreement_topview.getLeftView().setVisibility(View.GONE);
	}
}
