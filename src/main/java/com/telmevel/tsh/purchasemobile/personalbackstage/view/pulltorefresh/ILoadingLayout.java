/*
 * Setters that a pull-to-refresh loading layout implements for its pull, refreshing, release and
 * last-updated labels, its text typeface and its loading drawable. How each value is displayed is
 * left to the implementation.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.view.pulltorefresh;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public interface ILoadingLayout {
	
	public void setPullLabel(CharSequence pullLabel);
	
	public void setRefreshingLabel(CharSequence refreshingLabel);
	
	public void setReleaseLabel(CharSequence releaseLabel);

	public void setTextTypeface(Typeface tf);
	
	public void setLoadingDrawable(Drawable drawable);
	
	public void setLastUpdatedLabel(CharSequence label);
}
