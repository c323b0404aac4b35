/*
 * Stand-in for com.webank.mbank.web.ErrorHandle of the bank's web SDK: errors the browser catches
 * go to the handler the host set (the wallet SDK sets one that posts them to crash reporting), or
 * to the log when there is none.
 */
package com.webank.mbank.web;

import android.util.Log;

public class ErrorHandle {

    public interface ErrorHandler {
        void post(Throwable e);
    }

    private static ErrorHandler handler;

    public static void setHandler(ErrorHandler errorHandler) {
        handler = errorHandler;
    }

    public static void throwException(Throwable e) {
        if (handler != null) {
            handler.post(e);
        } else {
            Log.w("ErrorHandle", "browser error", e);
        }
    }
}
