/*
 * Drives a TextSwitcher from a main-thread Handler: scrollTask advances a running counter, shows
 * the entry it points at with the slide animations, and reposts itself while more than one entry
 * exists. The scrolling flag is shared by scrollTask and the attach hook. Every place that posts
 * from outside the task removes it first, so the queue holds at most one pending tick.
 */
package com.telmevel.tsh.purchasemobile.tsh.utils;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.view.animation.AlphaAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;

/**
 * One-line ticker: shows the entries of setTextList one after another, each staying
 * setTextStillTime ms and sliding up over setAnimTime ms. A tap reports the index of the entry
 * on screen.
 */
public class VerticalTextview extends TextSwitcher implements ViewSwitcher.ViewFactory {

    /**
     * Used by makeView to create the TextViews.
     */
    private Context mContext;
    /**
     * Size in px, applied with COMPLEX_UNIT_PX.
     */
    private float mTextSize = 16;
    private int mPadding = 5;
    private int textColor = Color.BLACK;
    private long textStillTime = 3000;
    private long animDuration = 300;

    private ArrayList<String> textList = new ArrayList<>();
    /**
     * -1 until the first entry is shown; it only grows and is reduced modulo the list size when
     * used, so with 3 entries a currentId of 4 means index 1.
     */
    private int currentId = -1;
    private boolean scrolling;
    private OnItemClickListener itemClickListener;
    /**
     * The main looper makes scrollTask run on the UI thread, where the views may be changed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            // Stops without reposting once scrolling is off or the list is empty; startAutoScroll
            // or setTextList posts it again.
            if (!scrolling || textList.size() == 0) {
                return;
            }
            currentId++;
            // TextSwitcher.setText puts the text into the hidden child and switches to it, running
            // the in and out animations.
            setText(textList.get(currentId % textList.size()));
            // A single entry is shown once and stays.
            if (textList.size() > 1) {
                handler.postDelayed(this, textStillTime);
            }
        }
    };

    public VerticalTextview(Context context) {
        this(context, null);
    }

    public VerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    /** Size in pixels, padding in pixels and colour of the entries; sets up the two text views. */
    public void setText(float textSize, int padding, int textColor) {
        mTextSize = textSize;
        mPadding = padding;
        this.textColor = textColor;
        // No children means the factory was never set; setFactory makes two views through
        // makeView, and they take their style from the fields just set.
        if (getChildCount() == 0) {
            setFactory(this);
        } else {
            for (int i = 0; i < getChildCount(); i++) {
                styleText((TextView) getChildAt(i));
            }
        }
        // Rebuilds the animations so they exist even if setAnimTime was never called.
        setAnimTime(animDuration);
    }

    /** Time the slide in/out animation takes. */
    public void setAnimTime(long animDuration) {
        this.animDuration = animDuration;
        // The new entry rises from one own height below while fading in, and the old one leaves
        // one height upwards while fading out.
        setInAnimation(slide(1f, 0f, 0f, 1f));
        setOutAnimation(slide(0f, -1f, 1f, 0f));
    }

    private AnimationSet slide(float fromY, float toY, float fromAlpha, float toAlpha) {
        // The set shares one interpolator, and its duration applies to both the move and the fade.
        AnimationSet set = new AnimationSet(true);
        TranslateAnimation move = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, fromY, TranslateAnimation.RELATIVE_TO_SELF, toY);
        set.addAnimation(move);
        set.addAnimation(new AlphaAnimation(fromAlpha, toAlpha));
        set.setDuration(animDuration);
        return set;
    }

    /** How long each entry stays before the next one. */
    public void setTextStillTime(long time) {
        // Takes effect at the next repost.
        this.textStillTime = time;
    }

    public void setTextList(ArrayList<String> titles) {
        // The entries are copied, so later changes to the caller's list do not show; null leaves
        // the list empty.
        textList.clear();
        if (titles != null) {
            textList.addAll(titles);
        }
        // Reset so that the next tick shows entry 0.
        currentId = -1;
        if (scrolling) {
            handler.removeCallbacks(scrollTask);
            // Posted without delay, so the new list's first entry shows at once.
            handler.post(scrollTask);
        }
    }

    public void startAutoScroll() {
        if (getChildCount() == 0) {
            setFactory(this);
        }
        // Removing first keeps repeated calls from running two chains of ticks.
        handler.removeCallbacks(scrollTask);
        scrolling = true;
        handler.post(scrollTask);
    }

    public void stopAutoScroll() {
        scrolling = false;
        handler.removeCallbacks(scrollTask);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public View makeView() {
        TextView t = new TextView(mContext);
        styleText(t);
        t.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // While currentId is -1 nothing is shown yet, so taps before the first tick report
                // nothing.
                if (itemClickListener != null && textList.size() > 0 && currentId != -1) {
                    itemClickListener.onItemClick(currentId % textList.size());
                }
            }
        });
        return t;
    }

    private void styleText(TextView t) {
        t.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        // Long entries wrap to at most two lines and end in an ellipsis.
        t.setMaxLines(2);
        t.setEllipsize(TextUtils.TruncateAt.END);
        t.setPadding(mPadding, mPadding, mPadding, mPadding);
        t.setTextColor(textColor);
        t.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        t.setClickable(true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes a ticker that was paused when the view left the window.
        if (scrolling) {
            handler.removeCallbacks(scrollTask);
            // Waiting a full still time lets the entry already on screen stay before the next one.
            handler.postDelayed(scrollTask, textStillTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only the pending tick is removed; scrolling stays set so that onAttachedToWindow can
        // resume.
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
