/*
 * Draws the image clipped to a rounded rectangle the size of the view, with a corner radius read
 * once from the round_image_radius dimension. The clip is applied around ImageView's own onDraw
 * only, so the view's background, which View.draw paints before onDraw, keeps its square corners.
 */
package com.telmevel.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.telmevel.common.R;

/**
 * An ImageView drawn inside a rectangle with rounded corners.
 */
public class RoundImageView extends ImageView {
    /**
     * Rebuilt on every draw from the current size, so a resize needs no extra handling.
     */
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private float radius;

    public RoundImageView(Context context) {
        super(context);
        init();
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Read in each constructor and not updated afterwards.
        radius = getResources().getDimension(R.dimen.round_image_radius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        // Without the reset, each draw would add another rounded rectangle to the same path.
        clipPath.reset();
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // The save and the matching restore keep the clip from reaching anything drawn after
        // onDraw, such as scrollbars.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
