/*
 * Shows a simple title-and-text prize description popup from ui_prize_info_dialog_b2b. Unlike the
 * other hit-egg dialogs, show() displays it immediately, and a tap outside closes it. The class is
 * its own click listener for the OK view until a caller replaces it with setOKListener.
 */
package com.telmevel.tsh.purchasemobile.tsh.game.hitegg.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.telmevel.tsh.purchasemobile.R;

public class PrizeInfoDialog implements View.OnClickListener{
	private TextView btn_ok;
	private TextView tv_name;
	private TextView tv_info;
	private Context ctx;
	private View view;
	private Dialog dialog;

	public PrizeInfoDialog(Context context) {
		ctx = context;
		view = LayoutInflater.from(ctx).inflate(
				R.layout.ui_prize_info_dialog_b2b, null);
		dialog = new AlertDialog.Builder(ctx).create();
		// An outside tap is allowed to close this informational popup.
		dialog.setCanceledOnTouchOutside(true);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable());

		initView();
		addListener();
	}

	private void initView() {
		tv_name = (TextView) view.findViewById(R.id.tv_name);
		tv_info = (TextView) view.findViewById(R.id.tv_info);
		btn_ok = (TextView) view.findViewById(R.id.tv_ok);
	}

	public void setTitle(String name) {
			tv_name.setText(name);
	}

	public void setContent(String content) {
		tv_info.setText(content);
	}

	private void addListener() {
		btn_ok.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// The switch handles only the tv_ok id, which is the one view this listener is attached
		// to.
		switch (view.getId()) {
			case R.id.tv_ok:
				dismiss();
				break;
			default:
				break;
		}
	}

	public PrizeInfoDialog setOKListener(View.OnClickListener l) {
		if (l != null) {
			// Replaces this object as the listener, so the default dismiss stops unless the
			// caller's listener calls dismiss().
			btn_ok.setOnClickListener(null);
			btn_ok.setOnClickListener(l);
		}
		return this;
	}

	public void show() {
		dialog.show();
		// Content is set after show() because AlertDialog installs its own layout on first show.
		dialog.setContentView(view);
	}

	public boolean isShowing() {
		return dialog.isShowing();
	}

	public void dismiss() {
		dialog.dismiss();
	}

}
