/*
 * Shows a payment result dialog that has one inflated layout with a success panel and a failure
 * panel. The constructor inflates the view, creates a non-cancel-on-outside AlertDialog and sets
 * up listeners. showPaySuccess or showPayFailed then toggles which panel is visible and attaches
 * the view. A tap anywhere on the content closes it.
 */
package com.telmevel.tsh.purchasemobile.tsh.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telmevel.tsh.purchasemobile.R;

public class CouponStateDialog {
	private Dialog dialog;
	private View view;
	private LinearLayout rl_success;
	private LinearLayout ll_faile;
	public TextView tv_faile;
	public TextView tv_succes;
	private Activity ctx;

	public CouponStateDialog(Activity context) {
		ctx = context;
		view = LayoutInflater.from(ctx).inflate(R.layout.pay_state_dialog, null);
		dialog = new AlertDialog.Builder(ctx, R.style.MyDialogStyle2).create();
		dialog.setCanceledOnTouchOutside(false);

		initView();
		addListener();
	}

	private void initView() {
		rl_success = (LinearLayout) view.findViewById(R.id.rl_success);
		ll_faile = (LinearLayout) view.findViewById(R.id.ll_faile);
		tv_faile = (TextView) view.findViewById(R.id.tv_faile);
		tv_succes = (TextView) view.findViewById(R.id.tv_succes);
	}

	private void addListener() {
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		// The 3-second timer starts when the object is constructed, not when it is shown. It
		// dismisses only if the dialog is showing at that moment, so a dialog shown more than 3 s
		// after construction stays open until tapped.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (isShowing()) {
					dismiss();
				}
			}
		}, 3000);
	}

	public void showPaySuccess() {
		// The dialog is shown before setContentView, because an AlertDialog builds its own layout
		// when first shown; setting the view afterwards replaces that default layout.
		dialog.show();
		ll_faile.setVisibility(View.GONE);
		rl_success.setVisibility(View.VISIBLE);
		dialog.setContentView(view);
	}

	public void showPayFailed() {
		dialog.show();
		ll_faile.setVisibility(View.VISIBLE);
		rl_success.setVisibility(View.GONE);
		dialog.setContentView(view);
	}

	public boolean isShowing() {
		return dialog.isShowing();
	}

	public void dismiss() {
		dialog.dismiss();
	}

}
