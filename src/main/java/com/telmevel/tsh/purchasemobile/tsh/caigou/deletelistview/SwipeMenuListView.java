/*
 * Routes touches between list scrolling and row swipes. On each press, onDown finds the touched
 * row; if another row's menu is open, it closes that menu and swallows the rest of the gesture.
 * The first move past the touch slop then settles the gesture as vertical or horizontal in
 * detectState. A horizontal gesture is intercepted and fed to the row's onSwipe until release. The
 * menu creator, click listener and direction are stored here and read by SwipeMenuAdapter when it
 * builds or recycles rows.
 */
package com.telmevel.tsh.purchasemobile.tsh.caigou.deletelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView whose rows can be swiped sideways to show a menu (for example a delete button) built
 * by the SwipeMenuCreator. A tap on a menu item reaches the OnMenuItemClickListener with the row
 * position, the row's menu and the item index; the row then closes unless the listener returns
 * true. Touching another row closes the open one. With DIRECTION_RIGHT the menu is on the left and
 * the row is swiped to the right; any other direction puts the menu on the right.
 */
public class SwipeMenuListView extends ListView {

    public static final int DIRECTION_LEFT = 1;
    /**
     * Any value other than DIRECTION_RIGHT lays out like DIRECTION_LEFT.
     */
    public static final int DIRECTION_RIGHT = -1;

    /**
     * Gesture states are undecided, horizontal swipe and vertical scroll; each press resets the
     * state to undecided.
     */
    private static final int TOUCH_STATE_NONE = 0;
    private static final int TOUCH_STATE_X = 1;
    private static final int TOUCH_STATE_Y = 2;

    private int mDirection = DIRECTION_LEFT;
    private final int touchSlop;
    private float mDownX;
    private float mDownY;
    private int mTouchState;
    /**
     * Holds pointToPosition's result, which is -1 (INVALID_POSITION) when the press hits no row.
     */
    private int mTouchPosition = -1;
    private SwipeMenuLayout mTouchView;
    /** Set when a touch only closes another row's open menu; the rest of it is swallowed. */
    private boolean swallowGesture;

    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Wrapping means getAdapter on this list returns the SwipeMenuAdapter; the adapter passed
        // in is reached through getWrappedAdapter.
        super.setAdapter(adapter == null ? null : new SwipeMenuAdapter(getContext(), adapter, this));
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.mMenuCreator = menuCreator;
    }

    SwipeMenuCreator getMenuCreator() {
        return mMenuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.mOnMenuItemClickListener = onMenuItemClickListener;
    }

    OnMenuItemClickListener getOnMenuItemClickListener() {
        return mOnMenuItemClickListener;
    }

    public void setSwipeDirection(int direction) {
        mDirection = direction;
        // Only attached rows are updated here; recycled rows take the new direction in
        // SwipeMenuAdapter.getView.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof SwipeMenuLayout) {
                ((SwipeMenuLayout) child).setSwipeDirection(direction);
            }
        }
    }

    int getSwipeDirection() {
        return mDirection;
    }

    private void onDown(MotionEvent ev) {
        mDownX = ev.getX();
        mDownY = ev.getY();
        mTouchState = TOUCH_STATE_NONE;
        swallowGesture = false;
        // The previous position is saved before it is overwritten, so a press on the same open row
        // lets it be dragged closed instead of being snapped shut.
        int oldPosition = mTouchPosition;
        mTouchPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
        if (mTouchView != null && mTouchView.isOpen() && oldPosition != mTouchPosition) {
            mTouchView.smoothCloseMenu();
            mTouchView = null;
            swallowGesture = true;
            return;
        }
        // A position of -1 gives a negative index, for which getChildAt returns null, so
        // mTouchView ends up null.
        View view = getChildAt(mTouchPosition - getFirstVisiblePosition());
        mTouchView = view instanceof SwipeMenuLayout ? (SwipeMenuLayout) view : null;
        if (mTouchView != null) {
            // The row records the press x and its current offset here, before any move arrives.
            mTouchView.onSwipe(ev);
        }
    }

    private void detectState(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - mDownX);
        float dy = Math.abs(ev.getY() - mDownY);
        // A vertical scroll needs dy to pass both the slop and dx. With a slop of 16, dx 20 and dy
        // 5 starts a swipe, while dx 20 and dy 25 scrolls.
        if (dy > touchSlop && dy > dx) {
            mTouchState = TOUCH_STATE_Y;
        } else if (dx > touchSlop && mTouchView != null && mTouchView.isSwipeEnable()) {
            mTouchState = TOUCH_STATE_X;
            ViewParent parent = getParent();
            if (parent != null) {
                // Keeps an outer scroll view from taking over the swipe.
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // super runs first so ListView still tracks the press for clicks and scrolling.
                boolean handled = super.onInterceptTouchEvent(ev);
                onDown(ev);
                // Returning true while swallowing keeps the tap from reaching the row's children.
                return swallowGesture || handled;
            }
            case MotionEvent.ACTION_MOVE:
                if (mTouchState == TOUCH_STATE_NONE) {
                    detectState(ev);
                }
                // Intercepting from here on sends the remaining events to onTouchEvent.
                if (mTouchState == TOUCH_STATE_X || swallowGesture) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (swallowGesture) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // Consumed until the gesture ends, so closing a menu never doubles as a click or a
                // scroll.
                swallowGesture = false;
            }
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                if (mTouchState == TOUCH_STATE_NONE) {
                    detectState(ev);
                    if (mTouchState == TOUCH_STATE_X) {
                        // The list gives up the press/scroll it may have started.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.onTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (mTouchState == TOUCH_STATE_X) {
                    if (mTouchView != null) {
                        mTouchView.onSwipe(ev);
                    }
                    // The list itself does not scroll during a swipe.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mTouchState == TOUCH_STATE_X) {
                    // The row decides on release whether to open or close.
                    if (mTouchView != null) {
                        mTouchView.onSwipe(ev);
                    }
                    mTouchState = TOUCH_STATE_NONE;
                    ViewParent parent = getParent();
                    if (parent != null) {
                        // Lets the parent intercept again for the next gesture.
                        parent.requestDisallowInterceptTouchEvent(false);
                    }
                    return true;
                }
                // Reset, then ListView handles the release as a click or the end of a scroll.
                mTouchState = TOUCH_STATE_NONE;
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }
}
