/*
 * Builds a hit-egg result popup with two alternative sections in one layout: a win section showing
 * the prize image and name, and a no-win section. setIsWin picks the visible section and records
 * which OK button setOKListener should target, so call setIsWin before setOKListener. show()
 * displays the popup 800 ms later unless the hosting Activity is finishing. dismiss() cancels that
 * pending show.
 */
package com.telmevel.tsh.purchasemobile.tsh.game.hitegg.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telmevel.common.utils.ImageLoaderUtil;
import com.telmevel.tsh.purchasemobile.R;

public class WinDialog {
	private TextView btn_ok;
	private TextView btn_ok2;
	private LinearLayout rl_win;
	private RelativeLayout rl_no_win;
	private ImageView iv_goods_img;
	private TextView tv_goods_name;
	/**
	 * Defaults to false, so setOKListener targets btn_ok2 until setIsWin(true) is called.
	 */
	private boolean win;

	/**
	 * Created on the constructing thread's looper, so the delayed show runs on that thread.
	 */
	private Handler handler = new Handler();
	/** 延迟时间 */
	private static final long TIME = 800;

	private Context ctx;
	private View view;
	private Dialog dialog;

	public WinDialog(Context context) {
		ctx = context;
		view = LayoutInflater.from(ctx).inflate(
				R.layout.ui_win_dialog_b2b, null);
		dialog = new AlertDialog.Builder(ctx).create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable());

		initView();
		addListener();
	}

	private void initView() {
		rl_win = (LinearLayout) view.findViewById(R.id.rl_win);
		rl_no_win = (RelativeLayout) view.findViewById(R.id.rl_no_win);
		iv_goods_img = (ImageView) view.findViewById(R.id.iv_goods_img);
		tv_goods_name = (TextView) view.findViewById(R.id.tv_goods_name);
		btn_ok = (TextView) view.findViewById(R.id.btn_ok);
		btn_ok2 = (TextView) view.findViewById(R.id.btn_ok2);
	}

	private void addListener() {
		btn_ok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
		// Each section has its own OK button, and both dismiss the popup by default.
		btn_ok2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	public WinDialog setOKListener(View.OnClickListener l) {
			if (l != null) {
				// The target is chosen from the flag at call time. Calling setIsWin(true) after
				// this call leaves the caller's listener on btn_ok2, while btn_ok still just
				// dismisses.
				if (win) {
					// Replacing the listener drops the default dismiss, so the caller's listener
					// must close the popup itself if needed.
					btn_ok.setOnClickListener(null);
					btn_ok.setOnClickListener(l);
				} else {
					btn_ok2.setOnClickListener(null);
					btn_ok2.setOnClickListener(l);
				}
			}
		return this;
	}
	
	/**
	 * Exactly one section is visible after this call. Before any call, visibility follows the
	 * layout's defaults.
	 */
	public void setIsWin(boolean win) {
		this.win = win;
		if (win) {
			rl_win.setVisibility(View.VISIBLE);
			rl_no_win.setVisibility(View.GONE);
		} else {
			rl_win.setVisibility(View.GONE);
			rl_no_win.setVisibility(View.VISIBLE);
		}
	}

	public void setImageUrl(String url) {
		// The SIZE494 constant is appended to the given URL before the image is loaded.
		ImageLoaderUtil.displayImage(url + ImageLoaderUtil.SIZE494, iv_goods_img);
	}

	public void setPrizeName(String name) {
		if(name != null) {
			tv_goods_name.setText(name);
		}
	}



	public void show() {
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				// ctx is only a Context here, so the finishing check applies only when it is an
				// Activity. Other contexts always proceed to show.
				if (ctx instanceof Activity && ((Activity) ctx).isFinishing()) {
					return;
				}
				dialog.show();
				dialog.setContentView(view);
			}
		}, TIME);
	}

	public boolean isShowing() {
		return dialog.isShowing();
	}

	public void dismiss() {
		// Cancels a show still waiting on the 800 ms delay, so a dismiss right after show() keeps
		// the popup hidden.
		handler.removeCallbacksAndMessages(null);
		dialog.dismiss();
	}
}
