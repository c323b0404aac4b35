/*
 * Clips the ImageView's drawing to a rounded rectangle covering the whole view. The 6dp corner
 * radius is converted to pixels at draw time using the screen density.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView drawn with rounded corners (radius 6dp), for the shop's certificate photos.
 */
public class RoundImageView extends ImageView {
    private static final float RADIUS_DP = 6f;
    /**
     * The Path and the RectF are reused by every draw instead of being allocated per frame.
     */
    private final Path clip = new Path();
    private final RectF bounds = new RectF();

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For example, density 3 gives an 18-pixel radius.
        float radius = RADIUS_DP * getResources().getDisplayMetrics().density;
        bounds.set(0, 0, getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // Restoring to this count removes the clip, so drawing after this method is not cut.
        int save = canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
