/*
 * Builds an exit-account confirmation dialog whose cancel button dismisses it. The confirm button
 * gets no listener here and is exposed as a public field for the holder to wire.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telmevel.tsh.purchasemobile.R;

/**
 *  退出确认对话框
 * 
 */
public class ExitAccountDiaglog extends Dialog {


	private Context mContext;

	/**
	 * Both fields stay null until onCreate runs on the first show() or create(), so a listener can
	 * only be attached after that.
	 */
	public TextView are_tv_cancel, are_tv_sure;

	public ExitAccountDiaglog(Context context) {
		super(context, R.style.DialogStyleRight);
		this.mContext = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_exit_account);
		initView();
		initClick();
	}

	// 点击监听
	private void initClick() {

		are_tv_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

	}

	// 界面控件初始化
	private void initView() {
		/**
		 *  退出账号 确认
		 */
		are_tv_sure=(TextView)findViewById(R.id.exit_tv_sure);
		/**
		 * 退出账号  取消
		 */
		are_tv_cancel=(TextView)findViewById(R.id.exit_tv_cancel);
	}
	
}
