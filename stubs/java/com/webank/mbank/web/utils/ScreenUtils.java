/*
 * Stand-in for com.webank.mbank.web.utils.ScreenUtils of the bank's web SDK: the height of the
 * system status bar, in pixels (0 when the system does not say).
 */
package com.webank.mbank.web.utils;

import android.content.Context;

public class ScreenUtils {
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
