/*
 * Shows a full-screen, title-less coupon dialog with an input field and three public coupon labels
 * that callers fill in. onCreate sets the content, looks up the views and attaches listeners, so
 * the public view fields stay null until the dialog has been created by its first show(). Both
 * showDailog and a touch on the field hide the system soft keyboard and open a new
 * NumKeyBoardPopuWindow bound to the field. The Activity is used for the input method service and
 * for finding the focused view, while the Context and theme build the dialog itself.
 */
package com.telmevel.tsh.purchasemobile.tsh.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telmevel.tsh.purchasemobile.R;

public class CouponCentreDialog extends Dialog {

	public TextView tv_coupon_centre_money;
	public TextView tv_coupon_centre_couponType;
	public TextView tv_coupon_centre_useLinmit;
	private Context mContext;
	private Activity ctx;
	private TextView cancel_btn;
	public EditText pwd_edt;
	public TextView ok_btn;

	private LinearLayout main_lly;

	public CouponCentreDialog(Activity ctx, Context context) {
		super(context, R.style.DialogStyleRight);
		this.ctx = ctx;
		mContext = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Must come before setContentView, because the platform rejects window feature requests
		// once content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_coupon_centre);
		inintView();
		addListener();

	}

	/**
	 * show() runs onCreate on the first call, so pwd_edt exists by the time it is checked. The
	 * keypad opens only when the trimmed text is empty, and only after 500 ms. Each run builds a
	 * fresh keypad, so the isShowing check always looks at a new, unshown instance.
	 */
	public void showDailog() {
		show();

		if (TextUtils.isEmpty(pwd_edt.getText().toString().trim())) {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					// First tries to hide any keyboard held by the activity's focused view. If
					// nothing was hidden, it hides the keyboard by the field's own window token
					// instead.
					if (!hideSoftInput()) {
						InputMethodManager imm = (InputMethodManager) ctx
								.getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(pwd_edt.getWindowToken(), 0);
					}
					NumKeyBoardPopuWindow mNumKeyboard = new NumKeyBoardPopuWindow(
							ctx);

					if (mNumKeyboard != null && !mNumKeyboard.isShowing()) {
						mNumKeyboard.setEditText(pwd_edt);
						mNumKeyboard.show();
					}
				}
			}, 500);
		}

	}

	private void inintView() {
		cancel_btn = (TextView) findViewById(R.id.cancel_btn);

		pwd_edt = (EditText) findViewById(R.id.pwd_edt);
		ok_btn = (TextView) findViewById(R.id.ok_btn);
		tv_coupon_centre_money = (TextView) findViewById(R.id.tv_coupon_centre_money);
		tv_coupon_centre_couponType = (TextView) findViewById(R.id.tv_coupon_centre_couponType);
		tv_coupon_centre_useLinmit = (TextView) findViewById(R.id.tv_coupon_centre_useLinmit);
		cancel_btn = (TextView) findViewById(R.id.cancel_btn);

	}

	private void addListener() {

		cancel_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		pwd_edt.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Only the initial press reacts, so a single tap opens one keypad and not one for
				// each move or release event.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					if (!hideSoftInput()) {
						InputMethodManager imm = (InputMethodManager) ctx
								.getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(pwd_edt.getWindowToken(), 0);
					}
					NumKeyBoardPopuWindow mNumKeyboard = new NumKeyBoardPopuWindow(
							ctx);
					if (mNumKeyboard != null && !mNumKeyboard.isShowing()) {
						mNumKeyboard.setEditText(pwd_edt);
						mNumKeyboard.show();
					}
				}
				// Returning false lets the EditText still handle the touch itself, for example
				// taking focus.
				return false;
			}
		});

	}

	/**
	 * 隐藏软键盘
	 */
	private boolean hideSoftInput() {
		// Returns true only when the activity has a focused view with a window token and the input
		// manager reports that a keyboard was hidden. In every other case it returns false, and
		// the callers then fall back to the field's token.
		boolean isHidden = false;
		if (ctx.getCurrentFocus() != null
				&& ctx.getCurrentFocus().getWindowToken() != null) {
			InputMethodManager imm = (InputMethodManager) ctx
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			isHidden = imm.hideSoftInputFromWindow(ctx.getCurrentFocus()
					.getWindowToken(), 0);
		}
		return isHidden;
	}

}
