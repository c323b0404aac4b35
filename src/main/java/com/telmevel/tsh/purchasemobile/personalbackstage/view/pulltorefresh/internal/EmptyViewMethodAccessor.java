package com.telmevel.tsh.purchasemobile.personalbackstage.view.pulltorefresh.internal;

import android.view.View;

/**
 * Interface that gives PullToRefreshBase access to the EmptyView.
 */
public interface EmptyViewMethodAccessor {

	/**
	 * Allows PullToRefreshBase to set the EmptyView that should be used.
	 *
	 * @param newEmptyView - Empty View to be used.
     */
	public void setEmptyView(View newEmptyView);

	/**
	 * Sets the EmptyView directly. It should just wrap the call to
	 * {@link android.widget.AdapterView#setEmptyView(View)}.
     *
	 * @param newEmptyView - New Empty View to be set
     */
	public void setEmptyViewInternal(View newEmptyView);
}
