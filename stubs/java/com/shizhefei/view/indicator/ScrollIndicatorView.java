// Stand-in for com.shizhefei.view.indicator.ScrollIndicatorView (shizhefei's ViewPagerIndicator):
// a horizontally scrolling row of tabs, each as wide as it needs, that keeps the selected tab in
// view. The tabs live in an inner FixedIndicatorView.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import com.telmevel.tsh.purchasemobile.personalbackstage.view.indicator.slidebar.ScrollBar;

public class ScrollIndicatorView extends HorizontalScrollView implements Indicator {

    private final FixedIndicatorView mTabs;

    public ScrollIndicatorView(Context context) {
        this(context, null);
    }

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        mTabs = new FixedIndicatorView(context);
        mTabs.setSplitEqually(false);
        addView(mTabs, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        mTabs.setAdapter(adapter);
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener listener) {
        mTabs.setOnItemSelectListener(listener);
    }

    @Override
    public void setOnTransitionListener(OnTransitionListener listener) {
        mTabs.setOnTransitionListener(listener);
    }

    @Override
    public void setScrollBar(ScrollBar scrollBar) {
        mTabs.setScrollBar(scrollBar);
    }

    @Override
    public void setCurrentItem(int item, boolean anim) {
        mTabs.setCurrentItem(item, anim);
        scrollToTab(item, anim);
    }

    @Override
    public int getCurrentItem() {
        return mTabs.getCurrentItem();
    }

    @Override
    public View getItemView(int item) {
        return mTabs.getItemView(item);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mTabs.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    /** Scrolls so that the tab stands in the middle, as far as the row allows. */
    private void scrollToTab(final int item, final boolean anim) {
        final View tab = mTabs.getItemView(item);
        if (tab == null) {
            return;
        }
        if (tab.getWidth() == 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (tab.getWidth() > 0) {
                        scrollToTab(item, false);
                    }
                }
            });
            return;
        }
        int x = tab.getLeft() - (getWidth() - tab.getWidth()) / 2;
        if (anim) {
            smoothScrollTo(x, 0);
        } else {
            scrollTo(x, 0);
        }
    }
}
