package com.telmevel.tsh.purchasemobile.tsh.game.hitegg.view.flip;

import android.graphics.Canvas;

/**
 * Strategy for flipping past the first or last page. OverFlipperFactory picks GlowOverFlipper or
 * RubberBandOverFlipper by OverFlipMode.
 */
public interface OverFlipper {
    /**
     * This method does the work of translating the flipping
     * positions into a new flipping direction
     *
     * @param positionX Starting position in flip direction
     * @param change how much flip was achieved
     * @param maxOverFlip The maximum allowed over flip change
     *
     * @return The over-flip change
     */
    float calculate(float positionX, float change, float maxOverFlip);

    /**
     * This method returns over-flip to the original position
     */
    void overFlipEnded();

    /**
     * Draw any user-interface components, such as the 'glow' effect
     * that might be required, on the given canvas
     *
     * @param canvas canvas to draw on
     */
    boolean draw(Canvas canvas);

    /**
     * Method to simply return the total amount of over-flip
     */
    float getTotalOverFlip();
}
