/*
 * Shows the pages of an adapter one at a time and turns between them with a 3D fold around the
 * horizontal middle line. A single float, flipDistance, holds the position: pages are 180 units
 * apart, so flipDistance / 180 gives the page and the remainder gives the fold angle. Drags,
 * smoothFlipTo, animation frames and adapter changes all pass through setFlipDistance, which
 * updates currentPage, keeps a small window of child views through updatePages and redraws.
 * dispatchDraw then paints halves of at most two pages with drawHalf. Past either end, dragBy asks
 * the OverFlipper how far to move, and endFlip picks a page and animates to it.
 */
package com.telmevel.tsh.purchasemobile.tsh.game.hitegg.view.flip;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

/**
 * Shows the pages of a ListAdapter one at a time and turns between them like a flip clock: the
 * lower half of a page folds up around the middle line to uncover the next page. Pages change
 * with smoothFlipTo or by dragging up/down; dragging past the first or last page is handled by
 * the OverFlipper of the OverFlipMode (rubber band or edge glow).
 */
public class FlipView extends FrameLayout {

    /** Flip distance of one page: half a turn, in degrees. */
    private static final int FLIP_DISTANCE_PER_PAGE = 180;
    /**
     * Longest animation for one page, in milliseconds. animateFlipTo scales it by the square root
     * of the page count, so a turn of 4 pages takes 300 * 2 = 600 ms.
     */
    private static final int MAX_SINGLE_PAGE_FLIP_ANIM_DURATION = 300;
    /**
     * Over-flip cap handed to the OverFlipper: 90 units, a quarter turn. A rubber-band half is
     * never told to tilt past upright.
     */
    private static final int MAX_OVER_FLIP = FLIP_DISTANCE_PER_PAGE / 2;

    /**
     * Set by setAdapter. A null adapter means no pages, and drawing and touch are then skipped.
     */
    private ListAdapter adapter;
    private int pageCount;
    /**
     * Child views keyed by page index. They hold only the window updatePages keeps, and each value
     * is also a child of this layout.
     */
    private final SparseArray<View> pages = new SparseArray<>();
    /**
     * A change and an invalidation are handled the same way: every page view is dropped and
     * rebuilt.
     */
    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataSetChanged();
        }

        @Override
        public void onInvalidated() {
            dataSetChanged();
        }
    };

    /**
     * Position in degrees of turning: page n rests at n * 180. It goes below 0 or above (pageCount
     * - 1) * 180 only while an over-flipper returns a nonzero overshoot.
     */
    private float flipDistance;
    private int currentPage;
    /**
     * Non-null while an animation runs. onInterceptTouchEvent reads it to claim a touch that lands
     * mid-flip.
     */
    private ValueAnimator flipAnimator;

    private OverFlipMode overFlipMode = OverFlipMode.GLOW;
    /**
     * Rebuilt whenever the mode changes. Every use checks it for null first.
     */
    private OverFlipper overFlipper;

    /**
     * Camera, matrix and both rects are reused by every draw call. dispatchDraw resets the rects
     * from the current size each time.
     */
    private final Camera camera = new Camera();
    private final Matrix matrix = new Matrix();
    private final Rect topRect = new Rect();
    private final Rect bottomRect = new Rect();

    private final int touchSlop;
    private final int minimumVelocity;
    /**
     * Obtained on the first touch event of a gesture, and recycled and nulled on up or cancel.
     */
    private VelocityTracker velocityTracker;
    private float lastY;
    private float downY;
    /**
     * True once the finger has moved vertically past touchSlop, or when a touch starts during an
     * animation. From then on the gesture is handled here, not by a child.
     */
    private boolean beingFlipped;

    public FlipView(Context context) {
        this(context, null);
    }

    public FlipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minimumVelocity = configuration.getScaledMinimumFlingVelocity();
        // ViewGroup sets the no-draw flag by default; clearing it keeps drawing on for this view.
        setWillNotDraw(false);
        // Built for the default GLOW mode; setOverFlipMode replaces it later.
        overFlipper = OverFlipperFactory.create(this, overFlipMode);
    }

    public void setAdapter(ListAdapter adapter) {
        // Detach from the old adapter so its later changes no longer rebuild this view.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        // Old views come from the old adapter, so all are removed. The new ones are created
        // through setFlipDistance(0) → updatePages.
        removeAllViews();
        pages.clear();
        this.adapter = adapter;
        pageCount = adapter == null ? 0 : adapter.getCount();
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
        // Any running flip is stopped before the position resets, so it cannot move the new
        // adapter's pages.
        cancelFlipAnimation();
        setFlipDistance(0);
    }

    /** The page shown, or the one nearest while a flip is under way. */
    public int getCurrentPage() {
        return currentPage;
    }

    public void setOverFlipMode(OverFlipMode overFlipMode) {
        this.overFlipMode = overFlipMode;
        // The new over-flipper starts at zero over-flip; any pull held by the old one is dropped.
        overFlipper = OverFlipperFactory.create(this, overFlipMode);
    }

    /** Turns the pages one after another until page shows. */
    public void smoothFlipTo(int page) {
        // The target is clamped first. With 5 pages, smoothFlipTo(7) animates to 4 * 180 = 720;
        // with no pages the target is 0.
        animateFlipTo(clampPage(page) * FLIP_DISTANCE_PER_PAGE);
    }

    private int clampPage(int page) {
        // With pageCount 0 this is max(0, min(page, -1)) = 0.
        return Math.max(0, Math.min(page, pageCount - 1));
    }

    /**
     * Every view is rebuilt, because positions may now hold other data.
     */
    private void dataSetChanged() {
        removeAllViews();
        pages.clear();
        pageCount = adapter == null ? 0 : adapter.getCount();
        float max = Math.max(pageCount - 1, 0) * FLIP_DISTANCE_PER_PAGE;
        // Only the upper end is capped. A list shrunk to 3 pages while at 900 moves back to 2 *
        // 180 = 360 without animation.
        setFlipDistance(Math.min(flipDistance, max));
    }

    private void animateFlipTo(float target) {
        cancelFlipAnimation();
        // Counted in pages, possibly fractional. From 0 to 540 is 3 pages, so the duration is 300
        // * √3 ≈ 519 ms.
        float pagesToFlip = Math.abs(target - flipDistance) / FLIP_DISTANCE_PER_PAGE;
        if (pagesToFlip == 0) {
            // No distance to cover: the position is set directly, which still refreshes the pages
            // and redraws.
            setFlipDistance(target);
            return;
        }
        long duration = (long) (MAX_SINGLE_PAGE_FLIP_ANIM_DURATION * Math.sqrt(pagesToFlip));
        flipAnimator = ValueAnimator.ofFloat(flipDistance, target);
        flipAnimator.setDuration(duration);
        flipAnimator.setInterpolator(new DecelerateInterpolator());
        flipAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame goes through setFlipDistance so currentPage and the page window
                // follow the animation.
                setFlipDistance((Float) animation.getAnimatedValue());
            }
        });
        flipAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Clears the reference so a later touch is no longer claimed as a touch during
                // animation.
                flipAnimator = null;
            }
        });
        flipAnimator.start();
    }

    private void cancelFlipAnimation() {
        if (flipAnimator != null) {
            flipAnimator.cancel();
            flipAnimator = null;
        }
    }

    private void setFlipDistance(float distance) {
        flipDistance = distance;
        if (pageCount > 0) {
            // Rounds to the nearest page: 100 / 180 ≈ 0.56 gives page 1. Over-flip values are then
            // clamped into the valid page range.
            int page = Math.round(distance / FLIP_DISTANCE_PER_PAGE);
            currentPage = Math.max(0, Math.min(page, pageCount - 1));
        } else {
            currentPage = 0;
        }
        updatePages();
        invalidate();
    }

    /** Keeps the pages around the flip position as children and drops the others. */
    private void updatePages() {
        if (adapter == null || pageCount == 0) {
            return;
        }
        // floor keeps negative over-flip on the right side: -10 gives -1, which the clamp below
        // turns into 0.
        int first = (int) Math.floor(flipDistance / FLIP_DISTANCE_PER_PAGE);
        int from = Math.max(first - 1, 0);
        // The window is the floored page, one before it and two after it. At 450, first is 2, so
        // pages 1 to 4 are kept.
        int to = Math.min(first + 2, pageCount - 1);
        // Walks backwards so removeAt does not shift entries not yet visited.
        for (int i = pages.size() - 1; i >= 0; i--) {
            int key = pages.keyAt(i);
            if (key < from || key > to) {
                // removeViewInLayout skips the layout request, since many views can change in one
                // frame.
                removeViewInLayout(pages.valueAt(i));
                pages.removeAt(i);
            }
        }
        for (int p = from; p <= to; p++) {
            if (pages.get(p) == null) {
                // Passes no convertView, so the adapter builds a new view each time.
                View view = adapter.getView(p, null, this);
                LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                addViewInLayout(view, -1, lp, true);
                // Once this view has a size, a new page is measured and laid out at full size at
                // once, so it can be drawn in the same frame. Before that, a layout pass is
                // requested instead.
                if (getWidth() > 0 && getHeight() > 0) {
                    view.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
                    view.layout(0, 0, getWidth(), getHeight());
                } else {
                    requestLayout();
                }
                pages.put(p, view);
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // With no pages, neither pages nor the over-flip effect are drawn.
        if (pageCount == 0) {
            return;
        }
        int w = getWidth();
        int h = getHeight();
        // Integer halving gives the extra row of an odd height to the bottom half.
        topRect.set(0, 0, w, h / 2);
        bottomRect.set(0, h / 2, w, h);
        long drawingTime = getDrawingTime();

        float maxDistance = (pageCount - 1) * FLIP_DISTANCE_PER_PAGE;
        if (flipDistance < 0 || flipDistance > maxDistance) {
            // Rubber band past an end: the end page's loose half tilts by the overshoot.
            boolean beforeFirst = flipDistance < 0;
            // The end page the finger pulled past: page 0 before the start, the last page after
            // the end.
            View page = pages.get(beforeFirst ? 0 : pageCount - 1);
            if (page == null) {
                return;
            }
            // Before the first page the overshoot is negative, so -30 tilts the top half back by
            // 30 while the bottom half stays flat. Past the last page the bottom half tilts and
            // the top half stays flat.
            float overshoot = beforeFirst ? flipDistance : flipDistance - maxDistance;
            drawHalf(canvas, page, beforeFirst ? bottomRect : topRect, drawingTime, 0);
            drawHalf(canvas, page, beforeFirst ? topRect : bottomRect, drawingTime, overshoot);
        } else {
            int previous = (int) Math.floor(flipDistance / FLIP_DISTANCE_PER_PAGE);
            // The remainder is the fold angle, from 0 up to but not including 180. At 250,
            // previous is 1 and angle is 70.
            float angle = flipDistance - previous * FLIP_DISTANCE_PER_PAGE;
            View previousPage = pages.get(previous);
            View nextPage = pages.get(previous + 1);
            // On a resting position, or on the last page with nothing after it, the whole page is
            // drawn flat.
            if (angle == 0 || nextPage == null) {
                if (previousPage != null) {
                    drawChild(canvas, previousPage, drawingTime);
                }
            } else {
                // Behind the fold: the top of the page being left and the bottom of the next one.
                if (previousPage != null) {
                    drawHalf(canvas, previousPage, topRect, drawingTime, 0);
                }
                drawHalf(canvas, nextPage, bottomRect, drawingTime, 0);
                // Below 90 the leaving page's lower half is still rising. From 90 on, the next
                // page's upper half comes down, turned by angle - 180; at 120 that is -60.
                if (angle < 90) {
                    if (previousPage != null) {
                        drawHalf(canvas, previousPage, bottomRect, drawingTime, angle);
                    }
                } else {
                    drawHalf(canvas, nextPage, topRect, drawingTime, angle - FLIP_DISTANCE_PER_PAGE);
                }
            }
        }

        // The effect is drawn over the pages. A true result means it is still animating, so
        // another frame is requested.
        if (overFlipper != null && overFlipper.draw(canvas)) {
            invalidate();
        }
    }

    /** Draws the clip half of page, turned by degrees around the horizontal middle line. */
    private void drawHalf(Canvas canvas, View page, Rect clip, long drawingTime, float degrees) {
        canvas.save();
        canvas.clipRect(clip);
        if (degrees != 0) {
            // The centre is the pivot. preTranslate moves it to the origin before the camera
            // rotation and postTranslate moves it back, so the fold happens on the middle line.
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            // save and restore keep each rotation from adding to the camera's state for the next
            // call.
            camera.save();
            camera.rotateX(degrees);
            camera.getMatrix(matrix);
            camera.restore();
            matrix.preTranslate(-cx, -cy);
            matrix.postTranslate(cx, cy);
            canvas.concat(matrix);
        }
        drawChild(canvas, page, drawingTime);
        canvas.restore();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Fills the window if no page view exists yet. updatePages itself returns at once when
        // there is no adapter or no page.
        if (pages.size() == 0) {
            updatePages();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || pageCount == 0) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                // A touch during an animation is claimed immediately, so the finger catches the
                // turning page.
                beingFlipped = flipAnimator != null;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only vertical movement past the slop takes the gesture away from the children.
                if (!beingFlipped && Math.abs(ev.getY() - downY) > touchSlop) {
                    beingFlipped = true;
                    // The drag measures from here, so the slop distance is not applied as a sudden
                    // jump.
                    lastY = ev.getY();
                }
                break;
            default:
                break;
        }
        // Returning true sends the rest of the gesture to onTouchEvent.
        return beingFlipped;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || pageCount == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        // Every event, including down, is recorded so the release velocity covers the whole
        // gesture.
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The page stops where the animation had brought it.
                cancelFlipAnimation();
                downY = ev.getY();
                lastY = downY;
                return true;
            case MotionEvent.ACTION_MOVE: {
                if (!beingFlipped) {
                    if (Math.abs(ev.getY() - downY) <= touchSlop) {
                        return true;
                    }
                    beingFlipped = true;
                    lastY = ev.getY();
                    if (getParent() != null) {
                        // Once dragging, the parent may no longer intercept, for example to
                        // scroll.
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                // Positive when the finger moves up. With a height of 800, 200 px up turns 200 /
                // 800 * 180 = 45 degrees.
                float dy = lastY - ev.getY();
                lastY = ev.getY();
                // At least 1, so a drag before layout never divides by zero.
                int height = Math.max(getHeight(), 1);
                // Dragging the full height up turns one page forward.
                dragBy(dy / height * FLIP_DISTANCE_PER_PAGE);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (beingFlipped) {
                    // Pixels per second. Negative means the fling went upward.
                    velocityTracker.computeCurrentVelocity(1000);
                    endFlip(velocityTracker.getYVelocity());
                }
                beingFlipped = false;
                velocityTracker.recycle();
                velocityTracker = null;
                return true;
            default:
                return true;
        }
    }

    /** Raw distance of the finger without the over-flip, so the over-flipper sees the full pull. */
    private float rawDistance;

    /**
     * rawDistance follows the finger without clamping and is seeded from the clamped position
     * whenever no over-flip is in progress. With the glow flipper, calculate returns 0, so
     * flipDistance stays at the end while rawDistance keeps growing. Moving back inside the range
     * ends the over-flip.
     */
    private void dragBy(float delta) {
        float maxDistance = (pageCount - 1) * FLIP_DISTANCE_PER_PAGE;
        // A zero total means no over-flip is in progress, so the finger's distance restarts from
        // the visible position.
        if (overFlipper == null || overFlipper.getTotalOverFlip() == 0) {
            rawDistance = Math.max(0, Math.min(flipDistance, maxDistance));
        }
        rawDistance += delta;
        if (rawDistance < 0) {
            float over = overFlipper == null ? 0 : overFlipper.calculate(0, rawDistance, MAX_OVER_FLIP);
            setFlipDistance(over);
        } else if (rawDistance > maxDistance) {
            float over = overFlipper == null ? 0
                    : overFlipper.calculate(maxDistance, rawDistance - maxDistance, MAX_OVER_FLIP);
            setFlipDistance(maxDistance + over);
        } else {
            if (overFlipper != null && overFlipper.getTotalOverFlip() != 0) {
                overFlipper.overFlipEnded();
            }
            setFlipDistance(rawDistance);
        }
    }

    /**
     * A fast release turns toward the fling; a slow one settles on the nearest page. At 250, a
     * fling up (base 1) goes to page 2, i.e. 360, and a slow release goes to round(1.39) = 1. On a
     * resting page, such as 180, a fling down goes to page 0 instead of staying.
     */
    private void endFlip(float velocityY) {
        // The pull is released first. A rubber-band overshoot is then animated back, because the
        // target below is taken from the clamped position.
        if (overFlipper != null && overFlipper.getTotalOverFlip() != 0) {
            overFlipper.overFlipEnded();
            invalidate();
        }
        float maxDistance = (pageCount - 1) * FLIP_DISTANCE_PER_PAGE;
        float clamped = Math.max(0, Math.min(flipDistance, maxDistance));
        int page;
        if (Math.abs(velocityY) > minimumVelocity) {
            // A fling up turns forward, a fling down turns back.
            int base = (int) Math.floor(clamped / FLIP_DISTANCE_PER_PAGE);
            page = velocityY < 0 ? base + 1 : base;
            if (clamped % FLIP_DISTANCE_PER_PAGE == 0) {
                page = velocityY < 0 ? base + 1 : base - 1;
            }
        } else {
            page = Math.round(clamped / FLIP_DISTANCE_PER_PAGE);
        }
        animateFlipTo(clampPage(page) * FLIP_DISTANCE_PER_PAGE);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops a running flip so it does not keep updating a view that has left the window.
        cancelFlipAnimation();
        super.onDetachedFromWindow();
    }
}
