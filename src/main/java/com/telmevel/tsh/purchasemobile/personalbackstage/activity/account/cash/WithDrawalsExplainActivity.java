/*
 * Shows a static withdrawal explanation page with a title bar. onCreate sets the layout and binds
 * the views before initView sets the title and back handling. Tapping the step text closes the
 * page.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.cash;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.BaseActivity;

public class WithDrawalsExplainActivity extends BaseActivity {

	@Bind(R.id.withdraw_explain_topview)
	TopView withdraw_explain_topview;
	
	@Bind(R.id.tv_tixian_explain_step)
	TextView tv_tixian_explain_step;

	private Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_withdrawsexplain);
		mContext = this;
		ButterKnife.bind(this);
		initView();

	}

	private void initView() {
		withdraw_explain_topview.getMidView().setText("提现说明");
		withdraw_explain_topview.getLeftView(mContext);
		// The step text doubles as a close control, finishing the activity on tap.
		tv_tixian_explain_step.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

}
