// Stand-in for com.shizhefei.view.indicator.FixedIndicatorView (shizhefei's ViewPagerIndicator):
// tabs laid out side by side in equal widths; a tap selects the tab and tells the
// OnItemSelectedListener; the slide bar is drawn over the selected tab and follows paging.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.telmevel.tsh.purchasemobile.personalbackstage.view.indicator.slidebar.ScrollBar;

import java.util.ArrayList;
import java.util.List;

public class FixedIndicatorView extends LinearLayout implements Indicator {

    private IndicatorAdapter mAdapter;
    private OnItemSelectedListener mOnItemSelectedListener;
    private OnTransitionListener mOnTransitionListener;
    private ScrollBar mScrollBar;
    private final List<View> mTabs = new ArrayList<>();
    private int mSelectedTabIndex = 0;
    private boolean mSplitEqually = true;
    /** Where a pager stands: the page at the left and how far towards the next one. */
    private int mPagePosition = 0;
    private float mPageOffset = 0f;

    private final DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuildTabs(true);
        }
    };

    public FixedIndicatorView(Context context) {
        super(context);
        setOrientation(LinearLayout.HORIZONTAL);
    }

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
    }

    /** True (the default): tabs share the width equally. False: each tab is as wide as it needs. */
    void setSplitEqually(boolean splitEqually) {
        mSplitEqually = splitEqually;
    }

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unRegistDataSetObserver(mDataSetObserver);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registDataSetObserver(mDataSetObserver);
        }
        rebuildTabs(false);
    }

    /**
     * Asks the adapter for every tab. When the same adapter's data changed, the old view at each
     * position is handed back for reuse.
     */
    private void rebuildTabs(boolean reuse) {
        List<View> old = reuse ? new ArrayList<>(mTabs) : new ArrayList<View>();
        mTabs.clear();
        removeAllViews();
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            View tab = mAdapter.getView(i, i < old.size() ? old.get(i) : null, this);
            if (tab.getParent() instanceof ViewGroup) {
                ((ViewGroup) tab.getParent()).removeView(tab);
            }
            LayoutParams params = mSplitEqually
                    ? new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                    : new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            addView(tab, params);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int preSelect = mSelectedTabIndex;
                    setCurrentItem(position, true);
                    if (mOnItemSelectedListener != null) {
                        mOnItemSelectedListener.onItemSelected(v, position, preSelect);
                    }
                }
            });
            mTabs.add(tab);
        }
        if (mSelectedTabIndex >= count) {
            mSelectedTabIndex = Math.max(count - 1, 0);
        }
        mPagePosition = mSelectedTabIndex;
        mPageOffset = 0f;
        updateTabs();
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    @Override
    public void setOnTransitionListener(OnTransitionListener listener) {
        mOnTransitionListener = listener;
        updateTabs();
    }

    @Override
    public void setScrollBar(ScrollBar scrollBar) {
        mScrollBar = scrollBar;
        invalidate();
    }

    @Override
    public void setCurrentItem(int item, boolean anim) {
        if (item < 0 || item >= mTabs.size()) {
            return;
        }
        // The anim argument is ignored in this stub, so the slide bar is redrawn at the new tab at
        // once, unlike the library's FixedIndicatorView, which slides the bar over when anim is
        // true.
        mSelectedTabIndex = item;
        mPagePosition = item;
        mPageOffset = 0f;
        updateTabs();
    }

    @Override
    public int getCurrentItem() {
        return mSelectedTabIndex;
    }

    @Override
    public View getItemView(int item) {
        return item >= 0 && item < mTabs.size() ? mTabs.get(item) : null;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPagePosition = position;
        mPageOffset = positionOffset;
        if (mScrollBar != null) {
            mScrollBar.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        updateTabs();
    }

    /** Selected state and transition of every tab, from the pager position or the selection. */
    private void updateTabs() {
        for (int i = 0; i < mTabs.size(); i++) {
            View tab = mTabs.get(i);
            tab.setSelected(i == mSelectedTabIndex);
            if (mOnTransitionListener != null) {
                float percent;
                if (mPageOffset == 0f) {
                    percent = i == mPagePosition ? 1f : 0f;
                } else if (i == mPagePosition) {
                    percent = 1f - mPageOffset;
                } else if (i == mPagePosition + 1) {
                    percent = mPageOffset;
                } else {
                    percent = 0f;
                }
                mOnTransitionListener.onTransition(tab, i, percent);
            }
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        boolean behind = mScrollBar != null && mScrollBar.getGravity() == ScrollBar.Gravity.CENTENT_BACKGROUND;
        if (behind) {
            drawSlideBar(canvas);
        }
        super.dispatchDraw(canvas);
        if (!behind) {
            drawSlideBar(canvas);
        }
    }

    /** Draws the slide bar centred on the tab at the pager position, moved towards the next one. */
    private void drawSlideBar(Canvas canvas) {
        if (mScrollBar == null || mTabs.isEmpty()) {
            return;
        }
        int position = Math.min(Math.max(mPagePosition, 0), mTabs.size() - 1);
        View tab = mTabs.get(position);
        View next = position + 1 < mTabs.size() ? mTabs.get(position + 1) : null;
        float left = tab.getLeft();
        float tabWidth = tab.getWidth();
        if (next != null && mPageOffset > 0f) {
            left += (next.getLeft() - tab.getLeft()) * mPageOffset;
            tabWidth += (next.getWidth() - tab.getWidth()) * mPageOffset;
        }
        int barWidth = mScrollBar.getWidth(Math.round(tabWidth));
        int barHeight = mScrollBar.getHeight(tab.getHeight());
        View slide = mScrollBar.getSlideView();
        if (slide == null || barWidth <= 0 || barHeight <= 0) {
            return;
        }
        slide.measure(MeasureSpec.makeMeasureSpec(barWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(barHeight, MeasureSpec.EXACTLY));
        slide.layout(0, 0, barWidth, barHeight);
        float top;
        switch (mScrollBar.getGravity()) {
            case TOP:
            case TOP_FLOAT:
                top = 0;
                break;
            case CENTENT:
            case CENTENT_BACKGROUND:
                top = (getHeight() - barHeight) / 2f;
                break;
            default:
                top = getHeight() - barHeight;
                break;
        }
        int save = canvas.save();
        canvas.translate(left + (tabWidth - barWidth) / 2f, top);
        slide.draw(canvas);
        canvas.restoreToCount(save);
    }
}
