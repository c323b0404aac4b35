/*
 * Shows a bottom sheet in which the user picks one of two ways to add a bank card, then opens the
 * matching screen. onCreate binds the views and calls initEvent. initEvent wires the close icon,
 * the two option rows, their supported-bank links and the next button. The row listeners record
 * the choice in payway, and the next button reads it. show stretches the window to screen width
 * and docks it at the bottom once the dialog is shown.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telmevel.common.base.BaseApplication;
import com.telmevel.common.view.MyToast;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.bank.AddBankCardActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.bank.BankListActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.huinongfu.HuiNongFuAddBankCardActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.huinongfu.HuiNongFuBankListActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.ScreenUtils;

public class ChoiceHuiNongPayWayDialog extends Dialog {
	private Context mContext;
	private ImageView img_close;
	private View view_one;
	private RelativeLayout rl_new_pay_way_tonglian;
	private TextView tv_payway_tonglian_support_bank;
	private ImageView payway_tonglian_choice;
	private RelativeLayout rl_new_pay_way_yinlian;
	private TextView tv_new_pay_way_yinlian_support_bank;
	private ImageView new_yinlian_choice;
	private TextView tv_add_new_payway_next;
	/**
	 * Holds the chosen option and is written only by the two row listeners. It starts at 1, so
	 * pressing next without tapping a row follows the 1 branch and opens AddBankCardActivity.
	 */
	int payway=1;
	public ChoiceHuiNongPayWayDialog(Context context) {
		super(context, R.style.AddressDialogStyle);
		mContext = context;
	}
	
	public ChoiceHuiNongPayWayDialog(Context context,int theme) {
		super(context, theme);
		mContext = context;
	}
	
	public ChoiceHuiNongPayWayDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		mContext = context;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_choice_huinongfu_payway);
		img_close = (ImageView) findViewById(R.id.payway_img_close);
		view_one = findViewById(R.id.view_one);
		/**
		 * 通联: rl_new_pay_way_tonglian tv_payway_tonglian_support_bank payway_tonglian_choice
		 * 银联: rl_new_pay_way_yinlian tv_new_pay_way_yinlian_support_bank new_yinlian_choice
		 */
		rl_new_pay_way_tonglian=(RelativeLayout) findViewById(R.id.rl_new_pay_way_tonglian);
		tv_payway_tonglian_support_bank=(TextView) findViewById(R.id.tv_payway_tonglian_support_bank);
		payway_tonglian_choice=(ImageView) findViewById(R.id.payway_tonglian_choice);
		rl_new_pay_way_yinlian=(RelativeLayout) findViewById(R.id.rl_new_pay_way_yinlian);
		tv_new_pay_way_yinlian_support_bank=(TextView) findViewById(R.id.tv_new_pay_way_yinlian_support_bank);
		new_yinlian_choice=(ImageView) findViewById(R.id.new_yinlian_choice);
		tv_add_new_payway_next=(TextView) findViewById(R.id.tv_add_new_payway_next);

		// Tapping outside or pressing back closes the dialog without running the next handler.
		setCanceledOnTouchOutside(true);
		setCancelable(true);
		initEvent();
	}

	private void initEvent() {
		img_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
		/** 
		 * 1 通联 2 银联
		 */
		rl_new_pay_way_tonglian.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each row shows its own check mark and hides the other, so only one mark is
				// visible at a time and the icons stay in step with payway.
				payway_tonglian_choice.setVisibility(View.VISIBLE);
				new_yinlian_choice.setVisibility(View.GONE);
				payway=1;
			}
		});
		rl_new_pay_way_yinlian.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				payway_tonglian_choice.setVisibility(View.GONE);
				new_yinlian_choice.setVisibility(View.VISIBLE);
				payway=2;
			}
		});
		
		// The supported-bank texts only open a list screen; they leave payway and the dialog as
		// they are.
		tv_payway_tonglian_support_bank.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent in=new Intent(mContext,BankListActivity.class);
				mContext.startActivity(in);
			}
		});
		
		tv_new_pay_way_yinlian_support_bank.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent in=new Intent(mContext,HuiNongFuBankListActivity.class);
				mContext.startActivity(in);
			}
		});
		
		tv_add_new_payway_next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is dismissed before dispatching, so it closes in every branch,
				// including the toast branch.
				dismiss();
				if(1==payway){
					mContext.startActivity(new Intent(mContext, AddBankCardActivity.class));
				}else if(2==payway){
					// When the application-wide isCompany flag is set, option 2 shows a toast
					// instead of opening HuiNongFuAddBankCardActivity. A payway other than 1 or 2
					// does nothing.
					if(BaseApplication.getInstance().isCompany){
						MyToast.showToast(mContext, "您开通的是企业账户，需绑定公司银行账户，请在电脑上登录淘实惠系统进行绑卡。");
					}else{
						Intent in=new Intent(mContext,HuiNongFuAddBankCardActivity.class);
						mContext.startActivity(in);
					}
				}
			}
		});
	}

	public void show() {
		super.show();
		Window mWindow = getWindow();
		//获取当前窗口参数
		WindowManager.LayoutParams lp = mWindow.getAttributes();
		// The layout parameters are edited after super.show() and written back with setAttributes,
		// making the sheet as wide as the screen and anchored to its bottom edge.
		lp.width = ScreenUtils.getScreenWidth(mContext);
		lp.gravity = Gravity.BOTTOM;

		mWindow.setAttributes(lp);
	}
}
