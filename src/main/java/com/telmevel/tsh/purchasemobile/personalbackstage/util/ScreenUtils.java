package com.telmevel.tsh.purchasemobile.personalbackstage.util;

import android.content.Context;

public class ScreenUtils {
    /** The screen width in pixels, in the current orientation. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
