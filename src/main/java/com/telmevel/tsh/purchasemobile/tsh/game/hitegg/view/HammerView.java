/*
 * A frame that expects a hammer image as child 0 and a hint view as child 1. drawHammerImg hides
 * the hint, places the hammer beside a target view and turns off the frame's normal layout so that
 * position is kept. It then starts a swing; the swing's start sends a "sound_hit" broadcast. When
 * the swing ends, the hammer is hidden 3 s later and the single registered HammerAnimationListener
 * is notified.
 */
package com.telmevel.tsh.purchasemobile.tsh.game.hitegg.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class HammerView extends FrameLayout {
	private HammerAnimationListener animationListener;
	private Handler handler = new Handler();
	/**
	 * Only drawHammerImg writes this flag, setting it to false, so from the first hammer placement
	 * onward the frame stops laying out its children.
	 */
	private boolean isFast = true;

	public HammerView(Context context) {
		super(context);
	}

	public HammerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HammerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Skipping super.onLayout keeps the manual hammer.layout call from being overwritten by a
		// later layout pass.
		if (isFast) {
			super.onLayout(changed, l, t, r, b);
		}
	}

	/**
	 * Measures child 0's rendered pixel size by copying its drawing cache into a bitmap and
	 * reading that bitmap's width and height.
	 */
	private int[] getBitmap() {
		ImageView iv = (ImageView) getChildAt(0);
		iv.setDrawingCacheEnabled(true);

		Bitmap bm = Bitmap.createBitmap(iv.getDrawingCache());
		iv.setDrawingCacheEnabled(false);
		int[] wh = { bm.getWidth(), bm.getHeight() };

		return wh;
	}

	public void hideHammerHint() {

		getChildAt(1).setVisibility(View.INVISIBLE);
	}

	public void showHammerHint() {

		getChildAt(1).setVisibility(View.VISIBLE);
	}

	public void drawHammerImg(View view) {

		hideHammerHint();

		View hammer = getChildAt(0);
		if (hammer.getVisibility() == View.GONE
				|| hammer.getVisibility() == View.INVISIBLE) {
			hammer.setVisibility(View.VISIBLE);
		}

		// Example: a target at (100, 300) with a hammer 80 wide gives left 180; the top is then
		// raised by 45, to 255.
		int left = (int) view.getX() + hammer.getWidth();
		int top = (int) view.getY();

		int[] wh = getBitmap();

		// The right and bottom edges come from the rendered size, so the hammer keeps its drawn
		// dimensions at the new position.
		hammer.layout(left, top - 45, wh[0] + left, wh[1] + top - 45);
		isFast = false;

		hammer.startAnimation(getRotateAnimation());

	}

	/**
	 * 隐藏锤子View
	 */
	private void hideHammerView() {

		// The hide runs 3000 ms after the swing ends, on the thread whose Handler was created
		// along with the view.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				getChildAt(0).setVisibility(View.INVISIBLE);
			}
		}, 3000);

	}

	private RotateAnimation getRotateAnimation() {
		// Rotates from 0 to 130 degrees about the image's own centre.
		RotateAnimation animation = new RotateAnimation(0, 130,
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);

		animation.setDuration(300);
		// Without fill-after, the hammer snaps back to its rest angle when the swing finishes.
		animation.setFillAfter(false);
		// The 500 ms start offset delays the 300 ms swing, so the whole motion finishes about 0.8
		// s after drawHammerImg.
		animation.setStartOffset(500);
		animation.setInterpolator(new AccelerateInterpolator());
		animation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

				soundHit();

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

				hideHammerView();
				
				// The listener is optional; without one, the end of the swing only triggers the
				// delayed hide.
				if (animationListener != null) {
					animationListener.onAnimationEnd();
				}

			}
		});
		return animation;
	}

	/**
	 * 声音——击中
	 */
	private void soundHit() {
		// The sound is left to whichever receiver listens for the "sound_hit" action.
		getContext().sendBroadcast(new Intent("sound_hit"));
	}

	public interface HammerAnimationListener {
		public void onAnimationEnd();
	}

	public void setOnAnimationListener(HammerAnimationListener animationListener) {
		this.animationListener = animationListener;
	}
}
