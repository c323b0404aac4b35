package com.telmevel.tsh.purchasemobile.tsh.caigou;

import android.content.Context;

/**
 * Unit conversion for the purchase-list screens.
 */
public class Utils {

    private Utils() {
    }

    /** dp to whole pixels, rounded. */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
