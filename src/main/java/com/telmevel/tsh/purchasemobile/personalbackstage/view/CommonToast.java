/*
 * Shows custom toasts built from the my_toast layout, which holds a text view and an image view
 * whose background marks the toast as plain, smile or cry. Every entry point follows the same
 * steps: inflate the layout, set the icon and text, lazily create the one shared Toast, then set
 * its duration, gravity and view and show it. The gravity and offsets the shared Toast had when it
 * was created are saved exactly once. Plain and smile toasts restore that saved gravity, so a
 * centered cry toast does not leave later toasts centered.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.telmevel.tsh.purchasemobile.R;

/**
 * Toast 封装工具类，3种。正常，笑脸，哭脸
 *
 */
public class CommonToast {
	/**
	 * One Toast is shared by every method here. It is created from the first caller's application
	 * context, and each call swaps in a freshly inflated view before showing it again.
	 */
	public static Toast mToast;

	/**
	 * Gravity and offsets read from the shared Toast right after creation; they hold their default
	 * value of zero until the first toast is made.
	 */
	private static int sDefaultGravity;
	private static int sDefaultXOffset;
	private static int sDefaultYOffset;

	/**
	 * Must run only in the branch that has just created mToast and before any setGravity call;
	 * otherwise it would record the CENTER gravity left by an earlier cry toast as the default.
	 */
	private static void saveDefaultGravity() {
		sDefaultGravity = mToast.getGravity();
		sDefaultXOffset = mToast.getXOffset();
		sDefaultYOffset = mToast.getYOffset();
	}

	public static void showToast(Context context, String text) {
		makeToast(context, text, Toast.LENGTH_SHORT);
	}

	public static void showToastLong(Context context, String text) {
		makeToast(context, text, Toast.LENGTH_LONG);
	}

	/**
	 * Shared by showToast and showToastLong, which differ only in duration. Unlike the smile and
	 * cry methods, it can show a long toast.
	 */
	private static void makeToast(Context context, String text, int duration) {
		// The application context is used so that the inflated view does not hold a reference to
		// an activity passed in as context.
		View view = LayoutInflater.from(context.getApplicationContext()).inflate(
				R.layout.my_toast, null);
		TextView tvText = (TextView) view.findViewById(R.id.toast_text);
		ImageView imageView = (ImageView) view.findViewById(R.id.toast_image);
		imageView.setBackgroundResource(R.drawable.toast_ordinary);

		tvText.setText(text);
		if (mToast == null) {
			mToast = new Toast(context.getApplicationContext());
			// Saving sits inside the null check so the defaults are captured once, from the
			// untouched Toast.
			saveDefaultGravity();
		}
		mToast.setDuration(duration);
		// Restores the saved default position, undoing any Gravity.CENTER set by makeToastCry on
		// the shared Toast.
		mToast.setGravity(sDefaultGravity, sDefaultXOffset, sDefaultYOffset);
		mToast.setView(view);
		mToast.show();
	}

	/**
	 * 笑脸
	 */
	public static void makeToastSmile(Context context, String text) {
		View view = LayoutInflater.from(context.getApplicationContext()).inflate(
				R.layout.my_toast, null);
		TextView tvText = (TextView) view.findViewById(R.id.toast_text);
		ImageView imageView = (ImageView) view.findViewById(R.id.toast_image);
		imageView.setBackgroundResource(R.drawable.toast_smile);
		tvText.setText(text);
		// Same lazy creation as in makeToast: whichever toast method runs first creates the shared
		// Toast and records its defaults.
		if (mToast == null) {
			mToast = new Toast(context.getApplicationContext());
			saveDefaultGravity();
		}
		mToast.setDuration(Toast.LENGTH_SHORT);
		mToast.setGravity(sDefaultGravity, sDefaultXOffset, sDefaultYOffset);
		mToast.setView(view);
		mToast.show();

	}

	/**
	 * 哭脸
	 */
	public static void makeToastCry(Context context, String text) {
		View view = LayoutInflater.from(context.getApplicationContext()).inflate(
				R.layout.my_toast, null);
		TextView tvText = (TextView) view.findViewById(R.id.toast_text);
		ImageView imageView = (ImageView) view.findViewById(R.id.toast_image);
		imageView.setBackgroundResource(R.drawable.toast_cry);
		tvText.setText(text);
		if (mToast == null) {
			mToast = new Toast(context.getApplicationContext());
			saveDefaultGravity();
		}
		mToast.setDuration(Toast.LENGTH_SHORT);
		// Gravity is centered only here; plain and smile toasts restore the default gravity
		// saved when the shared Toast was created.
		mToast.setGravity(Gravity.CENTER, 0, 0);
		mToast.setView(view);
		mToast.show();
	}
}
