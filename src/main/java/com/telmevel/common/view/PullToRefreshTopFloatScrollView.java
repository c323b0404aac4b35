package com.telmevel.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull to refresh around a {@link TopFloatScrollView}: pull down at the top of the content or up at
 * its end.
 */
public class PullToRefreshTopFloatScrollView extends PullToRefreshBase<TopFloatScrollView> {

    public PullToRefreshTopFloatScrollView(Context context) {
        super(context);
    }

    public PullToRefreshTopFloatScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected TopFloatScrollView createRefreshableView(Context context, AttributeSet attrs) {
        TopFloatScrollView scrollView = new TopFloatScrollView(context, attrs);
        // The XML id belongs to this wrapper only.
        scrollView.setId(View.NO_ID);
        return scrollView;
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected boolean isReadyForPullStart() {
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        TopFloatScrollView scrollView = getRefreshableView();
        View child = scrollView.getChildAt(0);
        if (child == null) {
            return false;
        }
        return scrollView.getScrollY() >= child.getHeight() - scrollView.getHeight();
    }
}
