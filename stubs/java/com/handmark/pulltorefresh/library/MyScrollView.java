// Stand-in for com.handmark.pulltorefresh.library.MyScrollView (the app maker's ScrollView inside
// PullToRefreshScrollView): a ScrollView that can drive a "back to top" button, shown once the
// content is scrolled more than one screen down and scrolling back to the top when tapped.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {

    private View mGoTopView;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Lets this view show, hide and handle taps on the given back-to-top view. */
    public void listenerFlowViewScrollState(View goTopView) {
        mGoTopView = goTopView;
        if (goTopView == null) {
            return;
        }
        goTopView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                smoothScrollTo(0, 0);
            }
        });
        updateGoTopView(getScrollY());
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateGoTopView(t);
    }

    private void updateGoTopView(int scrollY) {
        if (mGoTopView != null) {
            boolean show = getHeight() > 0 && scrollY > getHeight();
            mGoTopView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
