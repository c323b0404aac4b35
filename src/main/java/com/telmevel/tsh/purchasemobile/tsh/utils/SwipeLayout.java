/*
 * Turns horizontal drags on the last child into a sideways offset held in surfaceOffset, and
 * layoutChildren places the surface and the bottom views from that offset. A ViewDragHelper
 * carries the gesture: the touch methods feed events to it. Its callback clamps the surface to the
 * width of the bottom view on each side, records the offset and lays out again. On release the
 * callback settles the surface open or shut, and computeScroll animates that frame by frame.
 */
package com.telmevel.tsh.purchasemobile.tsh.utils;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import java.util.EnumMap;
import java.util.Map;

/**
 * Row that slides sideways to uncover a bottom view (for example a delete button). The last child
 * is the surface; the bottom views are registered per edge with addDrag. In PullOut mode the
 * bottom view is pulled in beside the surface, in LayDown mode it lies under it.
 */
public class SwipeLayout extends FrameLayout {

    public enum DragEdge {
        Left, Right
    }

    public enum ShowMode {
        LayDown, PullOut
    }

    private final ViewDragHelper dragHelper;
    /**
     * At most one bottom view per edge; an edge without a view has a drag distance of 0 and cannot
     * open.
     */
    private final Map<DragEdge, View> dragEdges = new EnumMap<>(DragEdge.class);
    private ShowMode showMode = ShowMode.PullOut;
    /**
     * The side last dragged towards; it stays unchanged while the surface passes 0, and picks the
     * distance and target in onViewReleased.
     */
    private DragEdge currentEdge = DragEdge.Right;
    /** Current horizontal offset of the surface; negative when a right-edge view is uncovered. */
    private int surfaceOffset;
    private float downX, downY;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // dragCallback is a field initializer, which runs before this constructor body, so it is
        // already set when the helper is created.
        dragHelper = ViewDragHelper.create(this, dragCallback);
    }

    public void setShowMode(ShowMode mode) {
        this.showMode = mode;
        requestLayout();
    }

    /** Registers child as the view uncovered when the surface moves away from edge. */
    public void addDrag(DragEdge edge, View child) {
        if (child == null) {
            return;
        }
        dragEdges.put(edge, child);
        if (child.getParent() != this) {
            // Inserting at index 0 leaves the last child unchanged, so the surface stays the same
            // and is drawn above the bottom view.
            addView(child, 0);
        }
        requestLayout();
    }

    /** The view that slides; the last child of the layout. */
    public View getSurfaceView() {
        // Null when there are no children; layoutChildren then does nothing.
        if (getChildCount() == 0) {
            return null;
        }
        return getChildAt(getChildCount() - 1);
    }

    private View getBottomView(DragEdge edge) {
        View v = dragEdges.get(edge);
        if (v == null) {
            // Without addDrag, a right edge uses the first child under the surface.
            if (edge == DragEdge.Right && getChildCount() > 1 && dragEdges.isEmpty()) {
                v = getChildAt(0);
            }
        }
        return v;
    }

    private int getDragDistance(DragEdge edge) {
        View bottom = getBottomView(edge);
        // The bottom view's measured width is how far the surface may move that way; 0 without a
        // view, which clamps that side shut.
        return bottom == null ? 0 : bottom.getMeasuredWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // FrameLayout places every child first; layoutChildren then moves the surface and the
        // bottom views to match the offset.
        super.onLayout(changed, left, top, right, bottom);
        layoutChildren();
    }

    private void layoutChildren() {
        View surface = getSurfaceView();
        if (surface == null) {
            return;
        }
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        surface.layout(surfaceOffset, 0, surfaceOffset + w, h);
        for (DragEdge edge : DragEdge.values()) {
            View b = getBottomView(edge);
            // A bottom view that is also the last child keeps the surface placement above.
            if (b == null || b == surface) {
                continue;
            }
            int bw = b.getMeasuredWidth();
            // Only the view on the side being uncovered is shown; at offset 0 both are INVISIBLE,
            // which keeps them laid out but not drawn or touchable.
            boolean visible = (edge == DragEdge.Right && surfaceOffset < 0)
                    || (edge == DragEdge.Left && surfaceOffset > 0);
            b.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            if (edge == DragEdge.Right) {
                if (showMode == ShowMode.PullOut) {
                    // PullOut keeps the view against the surface's right edge: with w 1000, bw 200
                    // and offset -200 it spans 800 to 1000, and at offset 0 it sits just outside,
                    // from 1000 to 1200.
                    b.layout(surfaceOffset + w, 0, surfaceOffset + w + bw, h);
                } else {
                    // LayDown pins it to the right side, where the surface uncovers it as it moves
                    // away.
                    b.layout(w - bw, 0, w, h);
                }
            } else {
                if (showMode == ShowMode.PullOut) {
                    // Left-edge mirror: in PullOut the view ends where the surface begins, and in
                    // LayDown it is pinned at the left.
                    b.layout(surfaceOffset - bw, 0, surfaceOffset, h);
                } else {
                    b.layout(0, 0, bw, h);
                }
            }
        }
    }

    private final ViewDragHelper.Callback dragCallback = new ViewDragHelper.Callback() {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the surface can be grabbed, and only while the layout is enabled.
            return child == getSurfaceView() && isEnabled();
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // When no edge has a view this is 0, and the helper then never counts horizontal
            // movement past the slop as a drag.
            return Math.max(getDragDistance(DragEdge.Left), getDragDistance(DragEdge.Right));
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // With a 200 px right view and no left view the surface may sit anywhere from -200 to
            // 0.
            int min = -getDragDistance(DragEdge.Right);
            int max = getDragDistance(DragEdge.Left);
            return Math.max(min, Math.min(max, left));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // Vertical movement is ignored, so the surface stays at top 0.
            return 0;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // Called for every move, including settle frames, so surfaceOffset always tracks the
            // surface.
            surfaceOffset = left;
            if (left < 0) {
                currentEdge = DragEdge.Right;
            } else if (left > 0) {
                currentEdge = DragEdge.Left;
            }
            // Lays out again so that PullOut views follow the surface and visibility updates.
            layoutChildren();
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int distance = getDragDistance(currentEdge);
            boolean open;
            if (currentEdge == DragEdge.Right) {
                // Opens on a fling towards the open side faster than the helper's minimum
                // velocity, or when not moving back and past half: with distance 200, offset -120
                // and xvel 0, 120 > 100, so it opens to -200.
                open = xvel < -dragHelper.getMinVelocity() || (xvel <= 0 && -surfaceOffset > distance / 2);
            } else {
                open = xvel > dragHelper.getMinVelocity() || (xvel >= 0 && surfaceOffset > distance / 2);
            }
            // The distance > 0 check makes an edge without a bottom view always close.
            if (open && distance > 0) {
                int target = currentEdge == DragEdge.Right ? -distance : distance;
                // This only starts the slide; computeScroll moves it on.
                dragHelper.settleCapturedViewAt(target, 0);
            } else {
                dragHelper.settleCapturedViewAt(0, 0);
            }
            invalidate();
        }
    };

    @Override
    public void computeScroll() {
        // continueSettling moves the surface one step and returns true while it is still moving;
        // the repost keeps frames coming until it stops.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // A sideways move keeps the list around this row from taking the gesture.
                if (dx > dragHelper.getTouchSlop() && dx > dy) {
                    ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            default:
                break;
        }
        // The helper decides, from the slop and the capture rules in the callback, whether to take
        // the gesture from the surface's children.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return super.onTouchEvent(event);
        }
        // Every event goes to the helper, including the down before any capture, which it needs to
        // track the pointer.
        dragHelper.processTouchEvent(event);
        int action = event.getActionMasked();
        // Once the gesture ends, the parent may intercept again, undoing the request made in
        // onInterceptTouchEvent.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(false);
            }
        }
        // Returning true keeps the rest of the gesture coming here.
        return true;
    }
}
