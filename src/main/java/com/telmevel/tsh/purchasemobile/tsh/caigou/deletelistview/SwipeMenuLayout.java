/*
 * Holds one list row's content view in front of its swipe menu and moves both by a single offset.
 * SwipeMenuListView feeds a started swipe into onSwipe, which turns finger travel into that
 * offset. smoothOpenMenu, smoothCloseMenu and closeMenu change the offset by animation or at once,
 * and every change lays the children out again directly. SwipeMenuAdapter calls closeMenu,
 * setSwipeDirection, setPosition and setSwipeEnable when it recycles the row.
 */
package com.telmevel.tsh.purchasemobile.tsh.caigou.deletelistview;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;

/**
 * A list row made of the adapter's content view and the SwipeMenuView behind it. Swiping moves
 * the content aside by up to the menu's width; on release the row settles open when more than
 * half of the menu shows, closed otherwise.
 */
public class SwipeMenuLayout extends ViewGroup {

    private static final int ANIM_DURATION = 200;

    private View mContentView;
    private SwipeMenuView mMenuView;
    private int mSwipeDirection;
    /**
     * Adapter position of the row shown, refreshed by SwipeMenuAdapter on every getView.
     */
    private int position;
    private boolean swipeEnable = true;

    /** How far the content is moved aside, 0 (closed) to the menu width (open). */
    private int offset;
    private float downX;
    /**
     * Offset at the press, so a drag on a half-open row continues from where it is.
     */
    private int downOffset;
    /**
     * Kept so a new gesture or animation can stop the running one.
     */
    private ValueAnimator animator;

    public SwipeMenuLayout(View contentView, SwipeMenuView menuView, int swipeDirection) {
        super(contentView.getContext());
        mContentView = contentView;
        mMenuView = menuView;
        // Lets the menu view find this row when one of its items is tapped.
        mMenuView.setLayout(this);
        mSwipeDirection = swipeDirection;
        setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Added before the content so the content draws over it and hides the menu until moved
        // aside.
        addView(mMenuView);
        addView(mContentView);
    }

    public View getContentView() {
        return mContentView;
    }

    /** Swaps in the view the adapter returned when it did not reuse the old one. */
    void setContentView(View contentView) {
        if (contentView == mContentView) {
            return;
        }
        removeView(mContentView);
        mContentView = contentView;
        // addView fails on a view that still has a parent, so the view is detached first.
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        addView(contentView);
    }

    public SwipeMenuView getMenuView() {
        return mMenuView;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isSwipeEnable() {
        return swipeEnable;
    }

    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
    }

    public void setSwipeDirection(int swipeDirection) {
        if (mSwipeDirection != swipeDirection) {
            mSwipeDirection = swipeDirection;
            // The children sit on the other side for the other direction, so they must be laid out
            // again.
            requestLayout();
        }
    }

    public boolean isOpen() {
        // The offset > 0 test keeps a row whose menu measures 0 wide from counting as open.
        return offset > 0 && offset >= getMenuWidth();
    }

    private int getMenuWidth() {
        return mMenuView.getMeasuredWidth();
    }

    /** Feeds the gesture of an already-started swipe; returns true while it is handled here. */
    public boolean onSwipe(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                // Ending jumps the animation to its target, so downOffset below is the value the
                // row was heading for.
                if (animator != null && animator.isRunning()) {
                    animator.end();
                }
                downOffset = offset;
                return true;
            case MotionEvent.ACTION_MOVE: {
                if (!swipeEnable) {
                    return false;
                }
                // Finger travel towards the menu side is positive. Pressed at x=300 and now at 220
                // gives 80, so from a downOffset of 0 the offset becomes 80, clamped to the menu
                // width.
                float dis = downX - event.getX();
                if (mSwipeDirection == SwipeMenuListView.DIRECTION_RIGHT) {
                    dis = -dis;
                }
                setOffset((int) (downOffset + dis));
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // With a 200 px menu, offset 101 opens and 100 closes, since 200 / 2 is 100.
                if (offset > getMenuWidth() / 2) {
                    smoothOpenMenu();
                } else {
                    smoothCloseMenu();
                }
                return true;
            default:
                return false;
        }
    }

    private void setOffset(int value) {
        int max = getMenuWidth();
        // Clamped to the range 0 to the menu width; the children are moved without requestLayout.
        offset = Math.max(0, Math.min(max, value));
        layoutChildren();
    }

    public void smoothOpenMenu() {
        animateTo(getMenuWidth());
    }

    public void smoothCloseMenu() {
        animateTo(0);
    }

    /** Closes at once, for a recycled row. */
    public void closeMenu() {
        // Cancelled first so a running animation cannot set the offset again afterwards.
        if (animator != null) {
            animator.cancel();
        }
        setOffset(0);
    }

    private void animateTo(int target) {
        if (animator != null) {
            animator.cancel();
        }
        // Starts from the current offset, so an interrupted move continues smoothly; each frame
        // goes through setOffset and is clamped there.
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(ANIM_DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The row's height is the content's height. The menu gets its natural width and exactly
        // that height, and an UNSPECIFIED width falls back to the content's width.
        measureChild(mContentView, widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = mContentView.getMeasuredWidth();
        }
        int height = mContentView.getMeasuredHeight();
        mMenuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutChildren();
    }

    private void layoutChildren() {
        int width = getMeasuredWidth();
        int height = mContentView.getMeasuredHeight();
        int menuWidth = getMenuWidth();
        // Take width 1080, menu 200 and offset 150. To the right, the content spans 150..1230 and
        // the menu -50..150. Otherwise the content spans -150..930 and the menu 930..1130, showing
        // 150 px of it.
        if (mSwipeDirection == SwipeMenuListView.DIRECTION_RIGHT) {
            mContentView.layout(offset, 0, offset + width, height);
            mMenuView.layout(offset - menuWidth, 0, offset, height);
        } else {
            mContentView.layout(-offset, 0, width - offset, height);
            mMenuView.layout(width - offset, 0, width - offset + menuWidth, height);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
