package com.telmevel.tsh.purchasemobile.tsh.game.hitegg.view.flip;

import android.graphics.Canvas;
import android.widget.EdgeEffect;

/**
 * Keeps the first or last page where it is and shows the platform's edge glow at the top (before
 * the first page) or bottom (after the last one) instead, fading when the finger is lifted.
 */
public class GlowOverFlipper implements OverFlipper {

    private final FlipView flipView;
    private final EdgeEffect topEdgeEffect;
    private final EdgeEffect bottomEdgeEffect;
    private float totalOverFlip;

    public GlowOverFlipper(FlipView view) {
        flipView = view;
        topEdgeEffect = new EdgeEffect(view.getContext());
        bottomEdgeEffect = new EdgeEffect(view.getContext());
    }

    @Override
    public float calculate(float positionX, float change, float maxOverFlip) {
        float delta = change - totalOverFlip;
        totalOverFlip = change;
        int height = Math.max(flipView.getHeight(), 1);
        float pull = Math.abs(delta) / height;
        if (change < 0) {
            topEdgeEffect.onPull(pull);
        } else if (change > 0) {
            bottomEdgeEffect.onPull(pull);
        }
        // The page itself does not move past the end.
        return 0;
    }

    @Override
    public void overFlipEnded() {
        topEdgeEffect.onRelease();
        bottomEdgeEffect.onRelease();
        totalOverFlip = 0;
    }

    @Override
    public boolean draw(Canvas canvas) {
        int width = flipView.getWidth();
        int height = flipView.getHeight();
        boolean needsMoreDrawing = false;
        if (!topEdgeEffect.isFinished()) {
            canvas.save();
            topEdgeEffect.setSize(width, height);
            needsMoreDrawing |= topEdgeEffect.draw(canvas);
            canvas.restore();
        }
        if (!bottomEdgeEffect.isFinished()) {
            canvas.save();
            canvas.translate(width, height);
            canvas.rotate(180);
            bottomEdgeEffect.setSize(width, height);
            needsMoreDrawing |= bottomEdgeEffect.draw(canvas);
            canvas.restore();
        }
        return needsMoreDrawing;
    }

    @Override
    public float getTotalOverFlip() {
        return totalOverFlip;
    }
}
