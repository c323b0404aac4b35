package com.webank.mbank.wepower;

import android.util.Log;

/**
 * 日志上报
 */
public class CrashReportLogger  {

    /**
     * Static and shared process-wide. Until it is set, every call below does nothing.
     */
    private static WeBaseSdk.ICrashReport crashReport;

    public static void setICrashReport(WeBaseSdk.ICrashReport report) {
        crashReport = report;
    }

    /**
     * Overloads without a Throwable pass null as the error.
     */
    public static void v(String tag, String format, Object... args) {
        v(tag,null,format,args);
    }

    public static void v(String tag, Throwable error, String format, Object... args) {
        log(Log.VERBOSE,tag,error,format,args);
    }

    public static void d(String tag, String format, Object... args) {
        d(tag,null,format,args);
    }

    public static void d(String tag,Throwable error, String format, Object... args) {
        log(Log.DEBUG,tag,error,format,args);
    }

    public static void i(String tag, String format, Object... args) {
        i(tag,null,format,args);
    }

    public static void i(String tag, Throwable error, String format, Object... args) {
        log(Log.INFO,tag,error,format,args);
    }

    public static void w(String tag, String format, Object... args) {
        w(tag,null,format,args);
    }

    public static void w(String tag , Throwable error, String format, Object... args) {
        log(Log.WARN,tag,error,format,args);
    }

    public static void e(String tag, String format, Object... args) {
        e(tag,null,format,args);
    }

    public static void e(String tag, Throwable error, String format, Object... args) {
        log(Log.ERROR,tag,error,format,args);
    }

    public static void wtf(String tag, String format, Object... args) {
        wtf(tag,null,format,args);
    }

    public static void wtf(String tag, Throwable error, String format, Object... args) {
        // BuglyCrashReport.log has no case for Log.ASSERT, so wtf messages are dropped there.
        log(Log.ASSERT,tag,error,format,args);
    }

    /**
     * Low-level logging call.
     *
     * @param priority The priority/type of this log message
     * @param tag      Used to identify the source of a log message.
     * @param error    可以为 null
     * @param format   is used with args to build a log message.
     * @param args     the arguments used with format to build a log
     *                 message.
     */
    public static void log(int priority, String tag, Throwable error, String format, Object... args) {
        // With no report set, the message goes nowhere, not even to Logcat.
        if (crashReport != null) {
            crashReport.log(priority,tag,error,format,args);
        }
    }

}
