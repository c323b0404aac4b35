package com.telmevel.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports its vertical scroll offset on every change, drags and flings alike,
 * so a page can pin a bar to the top once the content above it has scrolled away.
 */
public class TopFloatScrollView extends ScrollView {

    public interface OnScrollListener {
        /**
         * @param y the scroll offset, in pixels from the top of the content
         */
        void onScroll(int y);
    }

    private OnScrollListener onScrollListener;

    public TopFloatScrollView(Context context) {
        super(context);
    }

    public TopFloatScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopFloatScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScroll(t);
        }
    }
}
