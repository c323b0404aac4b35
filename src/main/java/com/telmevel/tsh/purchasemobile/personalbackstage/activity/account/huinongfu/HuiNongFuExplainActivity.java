/*
 * Shows a fixed screen explaining 银企E联. It inflates the layout, binds the title bar and then sets
 * its title and left control.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.huinongfu;

import android.content.Context;
import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.BaseActivity;

/**
 * 银企E联说明页面
 */
public class HuiNongFuExplainActivity extends BaseActivity {
	
	@Bind(R.id.huinongfu_explain_topview)
	TopView huinongfu_explain_topview;
	
	private Context mContext;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is set before ButterKnife.bind because binding looks views up in the inflated
		// content; bound fields are null until then.
		setContentView(R.layout.activity_huinongfu_explain);
		// mContext is assigned before initView, which passes it to the title bar.
		mContext=this;
		ButterKnife.bind(this);
		initView();
	}

	private void initView() {
		huinongfu_explain_topview.getMidView().setText("银企E联是什么");
		huinongfu_explain_topview.getLeftView(mContext);
	}
	
}
