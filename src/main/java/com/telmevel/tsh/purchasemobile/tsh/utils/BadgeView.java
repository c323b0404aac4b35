/*
 * Draws a small count label, a bold white TextView on a red rounded background, over another view.
 * Construction styles the label hidden and, given a target with a ViewGroup parent, wraps the
 * target in a FrameLayout and adds the label above it. show and hide switch visibility, and show
 * rebuilds the FrameLayout params from the current corner and margins. The position and margin
 * setters re-apply the params at once only while the label is shown; otherwise the values wait for
 * the next show.
 */
package com.telmevel.tsh.purchasemobile.tsh.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Arrays;

/**
 * Small round count label laid over a target view. The target is moved into a FrameLayout that
 * takes its place (same index and layout params) in the target's parent, and the badge is added
 * on top of it, so the target must already have a parent when the badge is created.
 */
public class BadgeView extends TextView {

    public static final int POSITION_TOP_LEFT = 1;
    public static final int POSITION_TOP_RIGHT = 2;
    public static final int POSITION_BOTTOM_LEFT = 3;
    public static final int POSITION_BOTTOM_RIGHT = 4;
    public static final int POSITION_CENTER = 5;

    /**
     * Parsed once when the class loads and shared by every badge.
     */
    private static final int DEFAULT_BADGE_COLOR = Color.parseColor("#FF3B30");

    private int badgePosition = POSITION_TOP_RIGHT;
    private int badgeMarginH;
    private int badgeMarginV;
    /**
     * Records whether show was called after the last hide, so the setters know whether to lay the
     * badge out again right away.
     */
    private boolean isShown;

    public BadgeView(Context context, View target) {
        super(context);

        // Styling runs first so the badge is already GONE when it joins the container; with a null
        // target the badge is never attached to any layout.
        init();
        if (target != null) {
            applyTo(target);
        }
    }

    private void init() {
        setTypeface(Typeface.DEFAULT_BOLD);
        int padding = dipToPixels(5);
        setPadding(padding, 0, padding, 0);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setMinWidth(dipToPixels(16));
        setMinHeight(dipToPixels(16));
        // The radius of 8dp is half the 16dp minimum height, so a one-digit badge is a circle and
        // longer text stretches into a pill with round ends.
        float r = dipToPixels(8);
        // Eight values give the x and y radius of each of the four corners; null inset and inner
        // shapes make the shape solid.
        float[] radii = new float[8];
        Arrays.fill(radii, r);
        ShapeDrawable bg = new ShapeDrawable(new RoundRectShape(radii, null, null));
        bg.getPaint().setColor(DEFAULT_BADGE_COLOR);
        setBackgroundDrawable(bg);
        isShown = false;
        setVisibility(View.GONE);
    }

    private void applyTo(View target) {
        ViewParent parent = target.getParent();
        // Without a ViewGroup parent nothing is wrapped and the badge stays detached, so show has
        // no visible effect.
        if (!(parent instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) parent;
        ViewGroup.LayoutParams lp = target.getLayoutParams();
        // The index must be read before removeView, because removing the target shifts later
        // children; the container then takes that same index and the target's own layout params,
        // so the siblings' layout does not change.
        int index = group.indexOfChild(target);
        group.removeView(target);

        FrameLayout container = new FrameLayout(getContext());
        // Turning clipping off keeps a badge pushed past the container edge by negative margins
        // from being cut off by the container.
        container.setClipChildren(false);
        container.setClipToPadding(false);
        group.addView(container, index, lp);
        container.addView(target, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Added after the target, so it is drawn on top of it.
        container.addView(this);
    }

    /** Shows the badge at its position. */
    public void show() {
        applyLayoutParams();
        setVisibility(View.VISIBLE);
        isShown = true;
    }

    /** Hides the badge; the target stays as it is. */
    public void hide() {
        setVisibility(View.GONE);
        isShown = false;
    }

    private void applyLayoutParams() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each corner gets gravity plus margins on its two touching sides. For example, TOP_RIGHT
        // with margins (4, 6) gives left 0, top 6, right 4, bottom 0. Any unknown value falls back
        // to top right, and CENTER ignores the margins.
        switch (badgePosition) {
            case POSITION_TOP_LEFT:
                lp.gravity = Gravity.LEFT | Gravity.TOP;
                lp.setMargins(badgeMarginH, badgeMarginV, 0, 0);
                break;
            case POSITION_BOTTOM_LEFT:
                lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
                lp.setMargins(badgeMarginH, 0, 0, badgeMarginV);
                break;
            case POSITION_BOTTOM_RIGHT:
                lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                lp.setMargins(0, 0, badgeMarginH, badgeMarginV);
                break;
            case POSITION_CENTER:
                lp.gravity = Gravity.CENTER;
                break;
            case POSITION_TOP_RIGHT:
            default:
                lp.gravity = Gravity.RIGHT | Gravity.TOP;
                lp.setMargins(0, badgeMarginV, badgeMarginH, 0);
                break;
        }
        setLayoutParams(lp);
    }

    /** One of the POSITION_ constants; takes effect on the next show(). */
    public void setBadgePosition(int layoutPosition) {
        // While the badge is shown, the new position is applied immediately rather than waiting
        // for show.
        this.badgePosition = layoutPosition;
        if (isShown) {
            applyLayoutParams();
        }
    }

    /** Horizontal and vertical distance, in pixels, from the corner of the target. */
    public void setBadgeMargin(int horizontal, int vertical) {
        this.badgeMarginH = horizontal;
        this.badgeMarginV = vertical;
        if (isShown) {
            applyLayoutParams();
        }
    }

    private int dipToPixels(int dip) {
        // applyDimension returns a float and the cast truncates, so 5dp at density 1.5, which is
        // 7.5, becomes 7 pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                getResources().getDisplayMetrics());
    }
}
