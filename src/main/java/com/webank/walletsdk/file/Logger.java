/*
 * Sends log lines, with the tag prefixed by "WeWeb-", to the delegate when one is set; otherwise
 * it writes them with Log.d, but only while level is at most Log.DEBUG.
 */
package com.webank.walletsdk.file;

import android.util.Log;

/**
 * log日志统一管理类
 * 默认关闭debug日志输出，设置了delegate时交由delegate处理
 */
public class Logger {
    /**
     * 日志输出级别，不大于Log.DEBUG时才输出
     */
    private static int level = Log.DEBUG;

    private static LogDelegate delegate;

    static {
        disableLogging();
    }

    public static void disableLogging() {
        // 10 is above Log.DEBUG (3), so plain Log.d output stays off.
        level = 10;
    }

    public static void log(String tag, String message) {
        tag = "WeWeb-" + tag;
        if (null != delegate) {
            delegate.write(tag, message);
        } else if (level <= Log.DEBUG) {
            Log.d(tag, message);
        }
    }

    public static abstract class LogDelegate {
        public abstract void write(String tag, String message);

    }
}
