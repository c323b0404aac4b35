/*
 * A ScrollBar whose slide view is inflated once from a layout resource. The constructor records
 * the view's declared width and height. getWidth and getHeight return that declared size when it
 * is positive; otherwise they write the tab size into the view's layout params and return the tab
 * size. Gravity defaults to BOTTOM, and page-scroll callbacks are ignored.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.view.indicator.slidebar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class LayoutBar implements ScrollBar {

	protected Context context;

	protected int layoutId;

	protected View view;

	private ViewGroup.LayoutParams layoutParams;

	protected Gravity gravity;

	protected int height;
	protected int width;

	public LayoutBar(Context context, int layoutId) {
		this(context, layoutId, Gravity.BOTTOM);
	}

	public LayoutBar(Context context, int layoutId, Gravity gravity) {

		this.context = context;
		this.layoutId = layoutId;
		// Inflating against a throwaway LinearLayout with attachToRoot false makes the root's
		// layout_width and layout_height become LayoutParams. With a null root, getLayoutParams
		// would return null and the next lines would throw.
		this.view = LayoutInflater.from(context).inflate(layoutId, new LinearLayout(context), false);
		layoutParams = view.getLayoutParams();
		height = view.getLayoutParams().height;
		width = view.getLayoutParams().width;
		this.gravity = gravity;
	}

	@Override
	public int getHeight(int tabHeight) {
		// A value of zero or less covers 0, MATCH_PARENT (-1) and WRAP_CONTENT (-2). For example,
		// a declared height of 6px returns 6, while wrap_content with tabHeight 40 sets the params
		// height to 40 and returns 40.
		if (height <= 0) {
			layoutParams.height = tabHeight;
		} else {
			tabHeight = height;
		}
		return tabHeight;
	}

	@Override
	public int getWidth(int tabWidth) {
		if (width <= 0) {
			layoutParams.width = tabWidth;
		} else {
			tabWidth = width;
		}
		return tabWidth;
	}

	@Override
	public View getSlideView() {
		return view;
	}

	@Override
	public Gravity getGravity() {
		return this.gravity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

}
