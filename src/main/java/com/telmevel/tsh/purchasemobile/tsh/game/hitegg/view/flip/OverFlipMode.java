package com.telmevel.tsh.purchasemobile.tsh.game.hitegg.view.flip;

/**
 * What type of over-scroll we want to see, if any.
 */
public enum OverFlipMode {
    /**
     * Each constant maps to one OverFlipper implementation in OverFlipperFactory.create.
     */
    GLOW,
    RUBBER_BAND
}
