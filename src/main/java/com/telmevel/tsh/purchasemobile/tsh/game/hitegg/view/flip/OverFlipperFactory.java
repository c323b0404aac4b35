/*
 * Maps an OverFlipMode to a new OverFlipper: GLOW builds a GlowOverFlipper bound to the given
 * view, RUBBER_BAND a RubberBandOverFlipper that needs no view.
 */
package com.telmevel.tsh.purchasemobile.tsh.game.hitegg.view.flip;

public class OverFlipperFactory {
    static OverFlipper create(FlipView view, OverFlipMode mode) {
        OverFlipper flipper = null;
        switch (mode) {
            case GLOW:
                flipper = new GlowOverFlipper(view);
                break;

            case RUBBER_BAND:
                flipper = new RubberBandOverFlipper();
                break;

        }
        return flipper;
    }
}
