/*
 * Shows the outcome of a 银企E联 recharge from the "resultStatus" intent extra. "1" shows an
 * accepted-and-processing image and text, "2" a failure image and text. The next button opens
 * NewBalanceCashActivity with type "2" and closes this screen.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.huinongfu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.BaseActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.cash.NewBalanceCashActivity;

/**
 * 充值结果页面
 * resultStatus: 1，充值申请已受理 2，充值失败
 */
public class RechargeResulitActivity extends BaseActivity {
	@Bind(R.id.huinongfu_recharge_topview)
	TopView huinongfu_recharge_topview;
	private Context mContext;
	@Bind(R.id.huinongfu_recharge_iv_success)
	ImageView huinongfu_recharge_iv_success;
	@Bind(R.id.tv_huinongfu_recharge_discribe)
	TextView tv_huinongfu_recharge_discribe;
	@Bind(R.id.next_recharge_btn)
	TextView next_recharge_btn;
	
	String resultStatus;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		setContentView(R.layout.activity_huinongfu_recharge_resulit);
		// The extra is read before initView, which branches on it; if it is absent the value is
		// null.
		resultStatus=getIntent().getStringExtra("resultStatus");
		ButterKnife.bind(this);
		initView();
		initEvent();
	}

	private void initView() {
		huinongfu_recharge_topview.getMidView().setText("充值");
		huinongfu_recharge_topview.getLeftView(mContext);
		// Comparing with "1".equals keeps a null status safe; any value other than "1" or "2"
		// matches no branch, so the image and text keep their layout defaults.
		if("1".equals(resultStatus)){
			huinongfu_recharge_iv_success.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tixian_handle));
			tv_huinongfu_recharge_discribe.setText("您的充值申请已受理，银行系统正在积极处理中，请稍后查询。");
		}else if("2".equals(resultStatus)){
			huinongfu_recharge_iv_success.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.recharge_failer));
			tv_huinongfu_recharge_discribe.setText("充值失败，请重新操作");
		}
		
	}

	private void initEvent() {
		next_recharge_btn.setOnClickListener(new View.OnClickListener() {
			@Override
		 	public void onClick(View v) {
				Intent in=new Intent(mContext,NewBalanceCashActivity .class);
				in.putExtra("type", "2");
				startActivity(in);
				// finish runs after starting the next screen, so going back from it skips this
				// result page.
				finish();
			}
		});
	}
}
