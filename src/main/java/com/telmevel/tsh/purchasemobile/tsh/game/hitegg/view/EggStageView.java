/*
 * Animated stage banner that redraws itself every TIME milliseconds. On each draw it advances two
 * frame counters and draws the current flash frame and the stage background, both centred in the
 * grandparent LinearLayout. It then draws three overlapping copies of the current light frame and
 * schedules the next draw. Measurement uses the first flash bitmap's height and a fixed width of
 * 75 unless the parent fixes the size, so init must have loaded the bitmaps before the first
 * measure; both constructors do this.
 */
package com.telmevel.tsh.purchasemobile.tsh.game.hitegg.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.telmevel.tsh.purchasemobile.R;

public class EggStageView extends View {

	/**
	 * Delay in milliseconds between animation frames.
	 */
	private final long TIME = 600;

	public EggStageView(Context context) {
		super(context,null);
		init();
	}

	public EggStageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {// 重写onMeasure()方法
		setMeasuredDimension(measureWidth(widthMeasureSpec),
				measureHeight(heightMeasureSpec));
	}

	private int measureHeight(int measureSpec) {
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);

		int result = 0;
		if (specMode == MeasureSpec.EXACTLY) {
			result = specSize;
		} else {
			// Depends on init having filled flashs during construction; with AT_MOST the height is
			// clipped to the spec size.
			result = flashs[0].getHeight();
			if (specMode == MeasureSpec.AT_MOST) {
				result = Math.min(result, specSize);
			}
		}
		return result;
	}

	private int measureWidth(int measureSpec) {
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);

		int result = 0;
		if (specMode == MeasureSpec.EXACTLY) {
			result = specSize;
		} else {
			// Default width in pixels, e.g. an AT_MOST spec of 50 yields 50, and UNSPECIFIED
			// yields 75.
			result = 75;
			if (specMode == MeasureSpec.AT_MOST) {
				result = Math.min(result, specSize);
			}
		}
		return result;
	}

	/**
	 * Field initializers run before the constructor body calls init, so these arrays exist when
	 * init fills them.
	 */
	private Bitmap[] flashs = new Bitmap[3];
	private Bitmap[] lights = new Bitmap[2];

	private void init() {
		flashs[0] = getBitmapById(R.drawable.flash_l);
		flashs[1] = getBitmapById(R.drawable.flash_h);
		flashs[2] = getBitmapById(R.drawable.flash_lv);
		lights[0] = getBitmapById(R.drawable.light_bg);
		lights[1] = getBitmapById(R.drawable.light_bg_y);

	}

	private Bitmap getBitmapById(int id) {
		return BitmapFactory.decodeResource(getResources(), id);
	}

	private float getDimemsionById(int id) {
		return getResources().getDimension(id);
	}

	// 临时
	private int flashTemp = -1;
	private int lightTemp = -1;

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// The flash cycles 0,1,2,0… and the light cycles 0,1,0…, so the combined pattern repeats
		// every six frames.
		flashTemp++;
		lightTemp++;
		if (flashTemp == flashs.length) {
			flashTemp = 0;
		}
		if (lightTemp == lights.length) {
			lightTemp = 0;
		}

		// Requires the parent's parent to be a LinearLayout; any other type throws
		// ClassCastException here.
		LinearLayout parent = (LinearLayout) getParent().getParent();
		
		// Integer division happens before conversion, e.g. a parent width of 720 and a bitmap
		// width of 301 give x = 209.
		float x = (parent.getWidth() - flashs[flashTemp].getWidth()) / 2;
		float y = 0;

		canvas.drawBitmap(flashs[flashTemp], x, y, null);

		Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.stage_bg);

		x = (parent.getWidth() - bitmap.getWidth()) / 2;
		y = getDimemsionById(R.dimen.px_20);

		canvas.drawBitmap(bitmap, x, y, null);

		// Example: a stage width of 600 and a light width of 200 give x = (600 - 300) / 2 = 150,
		// so the copies land at 150, 250 and 350.
		x = (bitmap.getWidth() - lights[lightTemp].getWidth() * 3 / 2) / 2;

		canvas.drawBitmap(lights[lightTemp], x, y, null);
		canvas.drawBitmap(lights[lightTemp], x + lights[lightTemp].getWidth()
				/ 2, y, null);
		canvas.drawBitmap(lights[lightTemp], x + lights[lightTemp].getWidth()
				/ 2 * 2, y, null);

		// Scheduling another invalidate from inside onDraw keeps the animation running for as long
		// as the view is drawn.
		postInvalidateDelayed(TIME);
	}

}
