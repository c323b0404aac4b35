package com.telmevel.tsh.purchasemobile.tsh.game.hitegg.view.flip;

import android.graphics.Canvas;

/**
 * Lets the first or last page follow the finger past the end with growing resistance, never more
 * than maxOverFlip; the FlipView moves it back when the finger is lifted.
 */
public class RubberBandOverFlipper implements OverFlipper {

    private static final float EXPONENTIAL_DECREES = 0.85f;

    private float totalOverFlip;

    @Override
    public float calculate(float positionX, float change, float maxOverFlip) {
        if (maxOverFlip <= 0) {
            totalOverFlip = 0;
            return 0;
        }
        float sign = Math.signum(change);
        float amount = Math.abs(change);
        // The further past the end, the less each step of the finger counts.
        float damped = (float) (maxOverFlip * (1 - Math.pow(EXPONENTIAL_DECREES, amount / (maxOverFlip / 10f))));
        totalOverFlip = sign * Math.min(damped, maxOverFlip);
        return totalOverFlip;
    }

    @Override
    public void overFlipEnded() {
        totalOverFlip = 0;
    }

    @Override
    public boolean draw(Canvas canvas) {
        return false;
    }

    @Override
    public float getTotalOverFlip() {
        return totalOverFlip;
    }
}
