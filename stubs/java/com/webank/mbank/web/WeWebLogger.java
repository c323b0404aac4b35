/*
 * Stand-in for com.webank.mbank.web.WeWebLogger, the log of the bank's web SDK browser: written to
 * android.util.Log.
 */
package com.webank.mbank.web;

import android.util.Log;

public class WeWebLogger {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
