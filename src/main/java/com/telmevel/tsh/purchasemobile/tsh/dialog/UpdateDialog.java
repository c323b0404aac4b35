/*
 * Shows a non-cancelable update prompt whose buttons are set up in onCreate from the download URL
 * and the force flag. An empty URL turns the main button into an exit-and-retry action that closes
 * the dialog and finishes the Activity. Otherwise the main button checks the network state: state
 * 0 shows a toast, state 1 starts the DownloadeManager download at once, and any other state first
 * asks the user to confirm mobile-data use. In the non-forced case a second button that only
 * closes the dialog is shown.
 */
package com.telmevel.tsh.purchasemobile.tsh.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.telmevel.common.utils.IntenetUtil;
import com.telmevel.common.view.MyToast;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.tsh.utils.DownloadeManager;

public class UpdateDialog extends Dialog {
	private TextView noupdate;
	private TextView isupdate;
	private Activity context;
	private String UpdateUrl;
	private String version_code;
	private String version_msg;
	/**
	 * Read only in onCreate, so setForceUpdate takes effect only when called before the dialog is
	 * first shown.
	 */
	private boolean isForUpdate = false;

	public void setForceUpdate(boolean is) {
		this.isForUpdate = is;
	}

	/**
	 * This constructor leaves the URL and message null, so onCreate takes the exit-and-retry path.
	 */
	public UpdateDialog(Activity context) {
		super(context);
		this.context = context;
	}

	public UpdateDialog(Activity context, int theme, String UpdateUrl,
			String version_code, String version_msg) {
		super(context, theme);
		this.context = context;
		this.UpdateUrl = UpdateUrl;
		this.version_code = version_code;
		this.version_msg = version_msg;
	}

	/**
	 * 按钮点击回调接口
	 * 
	 */
	public interface Buying_Tips_DialogListener {
		void onClick(View view);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update_dialog_layout);
		// The dialog cannot be cancelled with Back or an outside touch, so it closes only through
		// the button handlers.
		this.setCancelable(false);
		isupdate = (TextView) findViewById(R.id.isupdate);
		TextView msg = (TextView) findViewById(R.id.update_msg);
		noupdate = (TextView) findViewById(R.id.noupdate);
		msg.setText(this.version_msg);
		// TextUtils.isEmpty treats null and "" the same, so both lead to the exit-and-retry path.
		if (TextUtils.isEmpty(this.UpdateUrl)) {
			isupdate.setTextSize(20);
			isupdate.setText("退出重试");
			isupdate.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					UpdateDialog.this.dismiss();
					UpdateDialog.this.context.finish();
				}
			});

		} else {
			// When forced, noupdate is never made visible or clickable here, so the update button
			// is the only action offered.
			if (this.isForUpdate) {
				isupdate.setTextSize(20);
				isupdate.setText("立即更新");
			} else {
				noupdate.setVisibility(View.VISIBLE);
				noupdate.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						UpdateDialog.this.dismiss();
					}
				});
			}
			isupdate.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					int networkState = IntenetUtil.getNetworkState(getContext());
					if (networkState == 0) {
						MyToast.showToast(getContext(), "网络异常，请检查网络");
						return;
					}
					// One DownloadeManager is built before the switch and saves the file as
					// "tsh.apk", and both download paths share it.
					final DownloadeManager dm = new DownloadeManager(
							UpdateDialog.this.context, "tsh.apk",
							UpdateDialog.this.UpdateUrl);
					switch (networkState) {

					case 1:
						// The update dialog is dismissed before the download dialog is shown.
						UpdateDialog.this.dismiss();
						dm.showDownloadDialog();
						break;

					default:// 移动网络
						AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
								getContext(),
								R.style.Base_Theme_AppCompat_Light_Dialog_Alert);
						final AlertDialog alertDialog = alertDialogBuilder
								.create();
						alertDialog.setTitle("网络提醒");
						alertDialog.setMessage("当前使用移动网络\n继续升级会消耗手机流量\n如需继续升级，请按确定");
						// 设置确定按钮
						alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,
								"确定",
								new android.content.DialogInterface.OnClickListener() {

									@Override
									public void onClick(
											android.content.DialogInterface dialog,
											int which) {
										// Confirming closes both the warning and the update
										// dialog, then starts the shared download.
										alertDialog.dismiss();
										UpdateDialog.this.dismiss();
										dm.showDownloadDialog();

									}
								});

						// 设置取消按钮
						alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE,
								"取消",
								new android.content.DialogInterface.OnClickListener() {

									@Override
									public void onClick(
											android.content.DialogInterface dialog,
											int which) {
										// Cancelling closes only the warning, which leaves the
										// update dialog open so the user can try again.
										alertDialog.dismiss();
									}
								});

						alertDialog.show();
						break;
					}

				}
			});
		}
	}
}
