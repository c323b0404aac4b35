package com.telmevel.common.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * A RecyclerView that reports which item is first on screen: after each layout, and during scrolls
 * each time another item becomes the first one.
 */
public class MyRecyclerView extends RecyclerView {

    public interface OnItemScrollChangeListener {
        /**
         * @param view     the first child on screen
         * @param position its adapter position
         */
        void onChange(View view, int position);
    }

    private OnItemScrollChangeListener mItemScrollChangeListener;
    private View mCurrentView;

    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnItemScrollChangeListener(OnItemScrollChangeListener listener) {
        this.mItemScrollChangeListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        mCurrentView = getChildAt(0);
        notifyChange();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        View newView = getChildAt(0);
        if (newView != null && newView != mCurrentView) {
            mCurrentView = newView;
            notifyChange();
        }
    }

    private void notifyChange() {
        if (mItemScrollChangeListener == null || mCurrentView == null) {
            return;
        }
        int position = getChildAdapterPosition(mCurrentView);
        // A child being removed has no adapter position any more.
        if (position != NO_POSITION) {
            mItemScrollChangeListener.onChange(mCurrentView, position);
        }
    }
}
