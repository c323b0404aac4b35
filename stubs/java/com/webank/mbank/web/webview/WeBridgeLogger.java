/*
 * Stand-in for com.webank.mbank.web.webview.WeBridgeLogger, the log of the bank's page bridge:
 * written to android.util.Log until closeLog() is called.
 */
package com.webank.mbank.web.webview;

import android.util.Log;

public class WeBridgeLogger {
    private static volatile boolean open = true;

    public static void closeLog() {
        open = false;
    }

    public static void d(String tag, String msg) {
        if (open) {
            Log.d(tag, msg);
        }
    }
}
