/*
 * Stand-in for com.webank.mbank.wepower.WeBankLogger, the log of the bank's SDK base. Lines go to
 * the ILog that WeBaseSdk holds (android.util.Log unless the host set another), until closeLog().
 * msg is a String.format pattern when args are given.
 */
package com.webank.mbank.wepower;

import android.util.Log;

public class WeBankLogger {

    public interface ILog {
        void log(int priority, String tag, Throwable tr, String msg, Object... args);
    }

    /** The form of ILog that the SDK base implements itself. */
    public interface ILog2 extends ILog {
    }

    private static volatile boolean open = true;

    public static void closeLog() {
        open = false;
    }

    private static void log(int priority, String tag, Throwable tr, String msg, Object... args) {
        if (!open) {
            return;
        }
        // Without args the message is printed as is, even when it contains '%'.
        if (args == null || args.length == 0) {
            WeBaseSdk.get().getILog().log(priority, tag, tr, "%s", msg);
        } else {
            WeBaseSdk.get().getILog().log(priority, tag, tr, msg, args);
        }
    }

    public static void d(String tag, String msg, Object... args) {
        log(Log.DEBUG, tag, null, msg, args);
    }

    public static void i(String tag, String msg, Object... args) {
        log(Log.INFO, tag, null, msg, args);
    }

    public static void w(String tag, String msg, Object... args) {
        log(Log.WARN, tag, null, msg, args);
    }

    public static void e(String tag, String msg, Object... args) {
        log(Log.ERROR, tag, null, msg, args);
    }

    public static void e(String tag, Throwable tr, String msg, Object... args) {
        log(Log.ERROR, tag, tr, msg, args);
    }
}
