package com.telmevel.tsh.purchasemobile.tsh.caigou;

import android.content.Context;
import android.util.AttributeSet;

import com.telmevel.tsh.purchasemobile.tsh.caigou.deletelistview.SwipeMenuListView;

/**
 * SwipeMenuListView for use inside a scroll view: it measures all of its rows, so the outer
 * scroll view does the scrolling and the list never scrolls by itself.
 */
public class MySwipeMenuListView extends SwipeMenuListView {

    public MySwipeMenuListView(Context context) {
        super(context);
    }

    public MySwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MySwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
