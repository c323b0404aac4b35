// Stand-in for com.zhy.http.okhttp.utils.L (okhttputils' logger), written through android.util.Log.
package com.zhy.http.okhttp.utils;

import android.util.Log;

public class L {
    private static final String TAG = "OkHttp";
    public static boolean debug = true;

    public static void e(String msg) {
        if (debug) {
            Log.e(TAG, String.valueOf(msg));
        }
    }
}
