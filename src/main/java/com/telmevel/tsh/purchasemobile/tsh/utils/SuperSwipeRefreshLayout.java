/*
 * Wraps one content view between a header container and a footer container, and turns vertical
 * drags at the content's ends into one signed offset that onLayout uses to place all three.
 * Touches flow through onInterceptTouchEvent and onTouchEvent into startDragIfNeeded, which picks
 * the direction. During the move they go to setOffset, and on release to finishDrag. finishDrag
 * and the public setRefreshing and setLoadMore all move the offset through animateOffsetTo. The
 * refreshing and loadMore flags are shared by all of these: while either is set, no new gesture is
 * taken, and it stays set until a setter clears it.
 */
package com.telmevel.tsh.purchasemobile.tsh.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

/**
 * Pull-down-to-refresh and push-up-to-load-more around one content child. The header set with
 * setHeaderView slides in from the top when the content is at its top and is pulled down; the
 * footer from setFooterView slides in from the bottom when the content is at its end and is
 * pushed up (only while a load-more listener is set). Releasing past the header (footer) height
 * starts a refresh (load) and keeps the header (footer) showing until setRefreshing(false)
 * (setLoadMore(false)).
 */
public class SuperSwipeRefreshLayout extends ViewGroup {

    /**
     * The offset moves half as far as the finger, so a 200 px drag gives an offset of 100 px;
     * startDragIfNeeded divides by the same rate to turn an offset back into a finger position.
     */
    private static final float DRAG_RATE = 0.5f;
    /**
     * Duration in ms of every offset animation that animateOffsetTo starts.
     */
    private static final int ANIM_DURATION = 250;
    /**
     * Release distance in dp, used when the header or footer container measures 0 high, for
     * example when no view was set.
     */
    private static final int DEFAULT_TRIGGER_DP = 64;

    /**
     * Created once and kept as children, so setHeaderView and setFooterView only swap what is
     * inside them.
     */
    private final FrameLayout headerContainer;
    private final FrameLayout footerContainer;
    /**
     * Filled in by ensureTarget with the first child that is neither container.
     */
    private View target;

    private OnPullRefreshListener pullRefreshListener;
    private OnPushLoadMoreListener pushLoadMoreListener;

    private boolean targetScrollWithLayout = true;
    /**
     * Set as soon as a refresh is triggered or requested; both touch methods refuse gestures while
     * it, or loadMore, is set.
     */
    private boolean refreshing;
    private boolean loadMore;

    /**
     * Distance in px the finger must move before a drag starts.
     */
    private final int touchSlop;
    private final int defaultTrigger;
    /** Offset of the content: positive while the header shows, negative while the footer shows. */
    private int offset;
    /**
     * Finger y that the drag's offset is measured from; startDragIfNeeded rebases it so the offset
     * does not jump when a drag begins.
     */
    private float initialDownY;
    private float lastMotionY;
    private boolean beingDragged;
    /** 1 while pulling down, -1 while pushing up, 0 otherwise. */
    private int dragDirection;
    /**
     * Last values reported to onPullEnable and onPushEnable, so those callbacks fire only when the
     * answer changes.
     */
    private boolean lastPullEnable;
    private boolean lastPushEnable;
    /**
     * Kept so that a new animation, a new drag or detaching can cancel the running one.
     */
    private ValueAnimator animator;

    public SuperSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // For example, at density 2 this is 128 px.
        defaultTrigger = (int) (DEFAULT_TRIGGER_DP * getResources().getDisplayMetrics().density);
        headerContainer = new FrameLayout(context);
        footerContainer = new FrameLayout(context);
        // Added first, the containers sit at index 0 and 1, before any inflated children.
        addView(headerContainer);
        addView(footerContainer);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Header and footer are drawn over the content when it does not move with them.
        headerContainer.bringToFront();
        footerContainer.bringToFront();
    }

    public void setHeaderView(View child) {
        // With a null child the container stays empty and measures 0 high, so getHeaderTrigger
        // falls back to defaultTrigger.
        headerContainer.removeAllViews();
        if (child != null) {
            headerContainer.addView(child, new FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        // A new measure pass is needed so that the new header height reaches both onLayout and
        // getHeaderTrigger.
        requestLayout();
    }

    public void setFooterView(View child) {
        footerContainer.removeAllViews();
        if (child != null) {
            footerContainer.addView(child, new FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        requestLayout();
    }

    /** When true the content moves with the header/footer; otherwise it stays and is covered. */
    public void setTargetScrollWithLayout(boolean targetScrollWithLayout) {
        // onLayout reads this flag to decide whether the content's top includes the offset, hence
        // the relayout.
        this.targetScrollWithLayout = targetScrollWithLayout;
        requestLayout();
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        this.pullRefreshListener = listener;
    }

    public void setOnPushLoadMoreListener(OnPushLoadMoreListener listener) {
        this.pushLoadMoreListener = listener;
    }

    /**
     * true shows the header as refreshing (without calling onRefresh); false ends a refresh and
     * slides the header away.
     */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            if (!this.refreshing) {
                this.refreshing = true;
                // Only one of the two states can be on; animating from any negative offset up to
                // the header height also takes the footer out of view.
                loadMore = false;
                // Settles at the header's own height, the same place a released pull settles at.
                animateOffsetTo(getHeaderTrigger(), null);
            }
        } else if (this.refreshing) {
            this.refreshing = false;
            animateOffsetTo(0, null);
        } else if (offset > 0 && !beingDragged) {
            animateOffsetTo(0, null);
        }
    }

    /**
     * true shows the footer as loading (without calling onLoadMore); false ends loading and slides
     * the footer away.
     */
    public void setLoadMore(boolean loadMore) {
        if (loadMore) {
            if (!this.loadMore) {
                this.loadMore = true;
                // Mirror of setRefreshing: clearing refreshing here, then animating to the
                // negative footer height, hides the header.
                refreshing = false;
                animateOffsetTo(-getFooterTrigger(), null);
            }
        } else if (this.loadMore) {
            this.loadMore = false;
            animateOffsetTo(0, null);
        } else if (offset < 0 && !beingDragged) {
            animateOffsetTo(0, null);
        }
    }

    private int getHeaderTrigger() {
        // Measured height is 0 before the first measure pass and when the container is empty.
        int h = headerContainer.getMeasuredHeight();
        return h > 0 ? h : defaultTrigger;
    }

    private int getFooterTrigger() {
        int h = footerContainer.getMeasuredHeight();
        return h > 0 ? h : defaultTrigger;
    }

    private void ensureTarget() {
        // Returns early while the cached view is still a child; otherwise it is looked up again,
        // so replacing the content is picked up on the next measure, layout or intercept.
        if (target != null && target.getParent() == this) {
            return;
        }
        target = null;
        // With more than one content child, the first in child order wins.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerContainer && child != footerContainer) {
                target = child;
                break;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // ViewGroup's default measuring sets this layout's own size from the specs; the children
        // are measured by hand below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ensureTarget();
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        if (target != null) {
            // The content always fills the padded area exactly; it moves only by being laid out
            // lower or higher, never by being resized.
            target.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        // An UNSPECIFIED height lets each container take its wrap-content header or footer height,
        // which is what the triggers read.
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        headerContainer.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), unspecified);
        footerContainer.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), unspecified);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        ensureTarget();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        if (target != null) {
            // With targetScrollWithLayout false the content stays put and the header slides over
            // it.
            int targetTop = top + (targetScrollWithLayout ? offset : 0);
            target.layout(left, targetTop, left + width, targetTop + height);
        }
        int headerHeight = headerContainer.getMeasuredHeight();
        // At offset 0 the header sits just above the padded top; with headerHeight 120 and offset
        // 60, headerTop is top - 60, so its lower 60 px are inside.
        int headerTop = top - headerHeight + Math.max(offset, 0);
        headerContainer.layout(left, headerTop, left + width, headerTop + headerHeight);
        int footerHeight = footerContainer.getMeasuredHeight();
        // The footer starts just below the padded bottom and rises by the negative part of the
        // offset; an offset of -80 puts its top 80 px above the bottom.
        int footerTop = top + height + Math.min(offset, 0);
        footerContainer.layout(left, footerTop, left + width, footerTop + footerHeight);
    }

    private void setOffset(int newOffset) {
        // Every offset change, from drags and animations alike, goes through here; requestLayout
        // makes onLayout reposition all three children.
        offset = newOffset;
        requestLayout();
        invalidate();
        // At exactly 0 both branches run, so both listeners see a distance of 0.
        if (offset >= 0 && pullRefreshListener != null) {
            pullRefreshListener.onPullDistance(offset);
            // True once the offset reaches the release threshold; since lastPullEnable starts
            // false, the first onPullEnable call a listener receives is true.
            boolean enable = offset >= getHeaderTrigger();
            if (enable != lastPullEnable) {
                lastPullEnable = enable;
                pullRefreshListener.onPullEnable(enable);
            }
        }
        if (offset <= 0 && pushLoadMoreListener != null) {
            pushLoadMoreListener.onPushDistance(-offset);
            boolean enable = -offset >= getFooterTrigger();
            if (enable != lastPushEnable) {
                lastPushEnable = enable;
                pushLoadMoreListener.onPushEnable(enable);
            }
        }
    }

    private void animateOffsetTo(int to, final Runnable end) {
        // At most one animator drives the offset at a time, so the previous one is cancelled
        // first.
        if (animator != null) {
            animator.cancel();
        }
        // When the offset is already at the target, end runs at once and no animator is created.
        if (offset == to) {
            if (end != null) {
                end.run();
            }
            return;
        }
        // ofInt yields Integer values, hence the cast below; each frame calls setOffset.
        animator = ValueAnimator.ofInt(offset, to);
        animator.setDuration(ANIM_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // Per animator: cancel() triggers onAnimationCancel and then onAnimationEnd, so this
            // flag keeps end from running after an animation was cut short by a new call, a drag
            // or detaching.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && end != null) {
                    end.run();
                }
            }
        });
        animator.start();
    }

    /** The scrolling view the gesture is checked against: the content or the first one in it. */
    private View findScrollable(View v) {
        // A view of one of these types is returned as it is, without looking inside; otherwise the
        // search goes depth first in child order.
        if (v instanceof AbsListView || v instanceof RecyclerView || v instanceof ScrollView
                || v instanceof NestedScrollView || v instanceof WebView) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findScrollable(g.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private boolean canChildScrollUp() {
        View v = findScrollable(target);
        if (v == null) {
            v = target;
        }
        // canScrollVertically(-1) is true while the view can still scroll towards its top, so a
        // pull starts only once it cannot; if no listed scroller is found, the content itself is
        // asked.
        return v != null && v.canScrollVertically(-1);
    }

    private boolean canChildScrollDown() {
        View v = findScrollable(target);
        if (v == null) {
            v = target;
        }
        return v != null && v.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        ensureTarget();
        // While a refresh or load is showing, every gesture goes to the content and the offset
        // stays where the animation put it.
        if (!isEnabled() || target == null || refreshing || loadMore) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The down is recorded here because a child may take it, and this layout then sees
                // the following moves only through interception.
                initialDownY = ev.getY();
                lastMotionY = initialDownY;
                beingDragged = false;
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfNeeded(ev.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                dragDirection = 0;
                break;
            default:
                break;
        }
        // Once a drag starts, returning true takes the rest of the gesture from the content, and
        // later moves arrive in onTouchEvent.
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing || loadMore) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialDownY = ev.getY();
                lastMotionY = initialDownY;
                // Taking the down keeps the gesture coming here when no child handled it.
                return true;
            case MotionEvent.ACTION_MOVE: {
                startDragIfNeeded(ev.getY());
                lastMotionY = ev.getY();
                if (!beingDragged) {
                    return true;
                }
                // Because initialDownY was rebased, drag equals the offset at the drag's start
                // plus half the distance moved since.
                int drag = (int) ((lastMotionY - initialDownY) * DRAG_RATE);
                if (dragDirection > 0) {
                    // Clamped so that, during a pull, moving back above the start rests the header
                    // at 0 instead of showing the footer; the push branch clamps the other way.
                    setOffset(Math.max(drag, 0));
                } else if (dragDirection < 0) {
                    setOffset(Math.min(drag, 0));
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (beingDragged) {
                    // Only a lifted finger can trigger; ACTION_CANCEL always slides back.
                    finishDrag(ev.getActionMasked() == MotionEvent.ACTION_UP);
                }
                beingDragged = false;
                dragDirection = 0;
                return false;
            }
            default:
                return true;
        }
    }

    /** Starts a pull (down, content at its top) or a push (up, content at its end) past the slop. */
    private void startDragIfNeeded(float y) {
        if (beingDragged) {
            return;
        }
        // A positive dy means the finger moved down.
        float dy = y - initialDownY;
        // A pull needs a refresh listener and content that cannot scroll further up; the push side
        // is checked the same way, and the else makes a gesture pick at most one direction.
        if (dy > touchSlop && pullRefreshListener != null && !canChildScrollUp()) {
            beingDragged = true;
            dragDirection = 1;
        } else if (dy < -touchSlop && pushLoadMoreListener != null && !canChildScrollDown()) {
            beingDragged = true;
            dragDirection = -1;
        }
        if (beingDragged) {
            // A drag takes over from any running animation, whose end runnable then does not run.
            if (animator != null) {
                animator.cancel();
            }
            // start is the part of the current offset that belongs to this direction; with offset
            // 40 at y 500, initialDownY becomes 420, and a move to 510 gives drag 45. From rest
            // start is 0, so the slop distance is not counted.
            int start = dragDirection > 0 ? Math.max(offset, 0) : Math.min(offset, 0);
            initialDownY = y - start / DRAG_RATE;
            lastMotionY = y;
        }
    }

    private void finishDrag(boolean released) {
        if (released && dragDirection > 0 && offset >= getHeaderTrigger()) {
            // Set before the header settles, so new gestures are already refused during the
            // settle.
            refreshing = true;
            animateOffsetTo(getHeaderTrigger(), new Runnable() {
                @Override
                public void run() {
                    // onRefresh runs only if the settle finished uncancelled and refreshing is
                    // still set.
                    if (refreshing && pullRefreshListener != null) {
                        pullRefreshListener.onRefresh();
                    }
                }
            });
        } else if (released && dragDirection < 0 && -offset >= getFooterTrigger()) {
            loadMore = true;
            animateOffsetTo(-getFooterTrigger(), new Runnable() {
                @Override
                public void run() {
                    if (loadMore && pushLoadMoreListener != null) {
                        pushLoadMoreListener.onLoadMore();
                    }
                }
            });
        } else {
            // Released short of the threshold, cancelled, or with no direction: the offset goes
            // back to 0.
            animateOffsetTo(0, null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops frames after detaching; the end runnable of a cancelled settle is not run.
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    /**
     * onPullDistance gets the offset in px on every change, onPullEnable tells whether a release
     * now would refresh, and onRefresh runs once a released pull has settled at the header height.
     */
    public interface OnPullRefreshListener {
        void onRefresh();

        void onPullDistance(int distance);

        void onPullEnable(boolean enable);
    }

    /**
     * Pull-side mirror; onPushDistance gets how far the footer shows as a positive px value.
     */
    public interface OnPushLoadMoreListener {
        void onLoadMore();

        void onPushDistance(int distance);

        void onPushEnable(boolean enable);
    }
}
