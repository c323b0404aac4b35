/*
 * Draws WinListVo entries as stacked text lines in one View and moves them up with a delayed
 * Runnable and a ValueAnimator. Each step waits STILL_TIME, then animates progress from 0 to 1
 * over MOVE_TIME, shifting every line up by one line height; at the end firstIndex advances modulo
 * the list size and, while scrolling is still true, the next step is posted. stopScroll and
 * onDetachedFromWindow remove the pending Runnable and cancel the animator. The view asks to be
 * one line tall.
 */
package com.telmevel.tsh.purchasemobile.tsh.game.hitegg.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.telmevel.tsh.purchasemobile.tsh.vo.WinListVo;

import java.util.ArrayList;

/**
 * Winner ticker of the egg game: one line per win ("phone with the middle hidden  prize name"),
 * as many lines as fit, moving up one line at a time while scrolling. Set it up with
 * color(..).textSize(..).datas(..).commit(); entries added to getDatas() later join the loop.
 */
public class VerticalMarqueeView extends View {

    private static final long STILL_TIME = 2000;
    private static final long MOVE_TIME = 500;
    /**
     * Line height is 1.6 times the text size, so 24 px text gives 38.4 px lines.
     */
    private static final float LINE_SPACING = 1.6f;

    private int textColor = Color.BLACK;
    private int textSize = 24;
    private ArrayList<WinListVo> datas;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** Index of the entry on the first line. */
    private int firstIndex;
    /** 0..1: how far the lines have moved towards the next entry. */
    private float progress;
    /**
     * Checked both when a step starts and when an animation ends, so stopScroll halts the loop
     * even after a step has begun.
     */
    private boolean scrolling;
    private ValueAnimator animator;

    private final Runnable nextStep = new Runnable() {
        @Override
        public void run() {
            moveOneLine();
        }
    };

    public VerticalMarqueeView(Context context) {
        super(context);
    }

    public VerticalMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalMarqueeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VerticalMarqueeView color(int color) {
        this.textColor = color;
        return this;
    }

    /** Text size in pixels. */
    public VerticalMarqueeView textSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    public VerticalMarqueeView datas(ArrayList<WinListVo> datas) {
        this.datas = datas;
        return this;
    }

    /** The list shown; null until datas() was called. */
    public ArrayList<WinListVo> getDatas() {
        return datas;
    }

    /** Applies colour, size and data and starts again from the first entry. */
    public void commit() {
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        firstIndex = 0;
        progress = 0;
        requestLayout();
        invalidate();
    }

    /** Starts moving when there are at least two entries. */
    public void startScroll() {
        // Stopping first means a second call does not queue a second Runnable and double the pace.
        stopScroll();
        // With no entries or one entry nothing moves; onDraw still draws a single entry still.
        if (datas == null || datas.size() < 2) {
            invalidate();
            return;
        }
        scrolling = true;
        postDelayed(nextStep, STILL_TIME);
    }

    public void stopScroll() {
        scrolling = false;
        removeCallbacks(nextStep);
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        progress = 0;
        invalidate();
    }

    private void moveOneLine() {
        if (!scrolling || datas == null || datas.size() < 2) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(MOVE_TIME);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // ValueAnimator calls onAnimationEnd after onAnimationCancel; without this flag a
            // cancel would still advance firstIndex and post the next step.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled || datas == null || datas.isEmpty()) {
                    return;
                }
                progress = 0;
                // Wraps around: with 5 entries, index 4 goes to 0; entries added to the list
                // meanwhile count from this step on.
                firstIndex = (firstIndex + 1) % datas.size();
                invalidate();
                if (scrolling) {
                    postDelayed(nextStep, STILL_TIME);
                }
            }
        });
        animator.start();
    }

    private float lineHeight() {
        return textSize * LINE_SPACING;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // With wrap_content resolveSize returns this one-line height; with an exact height the
        // parent's size is used.
        int wanted = (int) lineHeight() + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec));
    }

    private String lineText(WinListVo vo) {
        String phone = vo.getHideDrawPhone();
        String prize = vo.getPrizeName() == null ? "" : vo.getPrizeName();
        // A null or empty phone shows the prize alone; a null prize shows as an empty string.
        return TextUtils.isEmpty(phone) ? prize : phone + "  获得  " + prize;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (datas == null || datas.isEmpty()) {
            return;
        }
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        float lh = lineHeight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Lines needed to fill the height, partial ones included: a height of 100 with 38.4 px
        // lines gives ceil(2.6) = 3.
        int lines = Math.max(1, (int) Math.ceil(height / lh));
        canvas.save();
        canvas.clipRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Centres the font box (top to bottom) inside a line; fm.top is negative, so subtracting
        // it moves from the box top down to the baseline.
        float baselineInLine = (lh - (fm.bottom - fm.top)) / 2 - fm.top;
        // At progress 0.5 every line sits half a line higher; the clip hides what rises above the
        // top padding.
        float top = getPaddingTop() - progress * lh;
        int size = datas.size();
        // One extra line below comes in while the lines move up.
        int count = datas.size() < 2 ? 1 : lines + 1;
        for (int i = 0; i < count; i++) {
            // The modulo repeats entries when there are fewer entries than lines, so 2 entries on
            // 4 lines read A, B, A, B.
            WinListVo vo = datas.get((firstIndex + i) % size);
            canvas.drawText(lineText(vo), getPaddingLeft(), top + i * lh + baselineInLine, paint);
        }
        canvas.restore();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Without this the posted step could run after detach and start an animator on a view no
        // longer shown.
        removeCallbacks(nextStep);
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
