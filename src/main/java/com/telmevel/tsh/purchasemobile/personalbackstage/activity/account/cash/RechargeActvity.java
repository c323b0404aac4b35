/*
 * Shows a recharge menu with two rows and sends the user to the screen that matches the row tapped
 * and the "recharge" value passed in the starting intent. onCreate reads that extra before binding
 * views, and it binds the views before initView and initEvent touch them. onClick decides the next
 * screen, closes this menu, and then starts that screen, if there is one.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.cash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.BaseActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.prepay.VipPrepaymentActivity;

public class RechargeActvity extends BaseActivity {
	@Bind(R.id.recharge_topview)
	TopView recharge_topview;
	@Bind(R.id.ll_recharge_vip_chongzhi)
	LinearLayout ll_recharge_vip_chongzhi;
	@Bind(R.id.ll_recharge_replace_vip_chongzhi)
	LinearLayout ll_recharge_replace_vip_chongzhi;

	private Context mContext;
	private String recharge;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_recharge_back);
		recharge = getIntent().getStringExtra("recharge");
		mContext = this;
		// Must run before initView and initEvent, which dereference the bound fields.
		ButterKnife.bind(this);
		initView();
		initEvent();
	}

	private void initView() {
		recharge_topview.getLeftView(mContext);
		recharge_topview.getMidView().setText("充值");
	}

	private void initEvent() {
		// Both rows share the activity's onClick, which tells them apart by comparing view
		// identity.
		ll_recharge_vip_chongzhi.setOnClickListener(this);
		ll_recharge_replace_vip_chongzhi.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		// With recharge "1", the first row opens VipRechargeActivity. With "2", it opens
		// VipPrepaymentActivity labelled 自充. Any other value, including null, leaves intent null.
		if(v==ll_recharge_vip_chongzhi){
			if("1".equals(recharge)){
				intent = new Intent(mContext, VipRechargeActivity.class);
			}else if("2".equals(recharge)){
				intent = new Intent(mContext, VipPrepaymentActivity.class);
				intent.putExtra("rechargeTypeName", "自充");
			}
		}else if(v==ll_recharge_replace_vip_chongzhi){
			// The second row acts only when recharge is "2"; for "1", tapping it starts nothing.
			if("2".equals(recharge)){
				intent = new Intent(mContext, VipPrepaymentActivity.class);
				intent.putExtra("rechargeTypeName", "代充");
			}
		}
		// finish runs on every click, so a tap that matches no mode just closes the menu.
		finish();
		if(intent != null){
			startActivity(intent);
		}
	}
}
