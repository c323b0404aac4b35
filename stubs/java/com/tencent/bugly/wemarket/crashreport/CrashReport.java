// Stand-in for com.tencent.bugly.wemarket.crashreport.CrashReport (Tencent Bugly crash-report SDK).
// There is no crash-report service here: nothing is uploaded. initCrashReport hooks uncaught
// exceptions, asks the strategy's CrashHandleCallback for its extra data and writes the crash, the
// user id and the user data to android.util.Log before the previous handler runs;
// postCatchedException writes the exception the same way. closeBugly unhooks it.
package com.tencent.bugly.wemarket.crashreport;

import android.content.Context;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class CrashReport {

    private static final String TAG = "CrashReport";
    /** Crash type of a Java crash, as Bugly numbers them. */
    private static final int CRASHTYPE_JAVA_CRASH = 0;
    /** Crash type of an exception the app caught and posted. */
    private static final int CRASHTYPE_JAVA_CATCH = 1;
    /** The version this stand-in reports for itself. */
    private static final String VERSION = "0.0.0-standin";

    private static final Map<String, String> userData = new LinkedHashMap<>();
    private static final Map<String, String> sdkExtraData = new LinkedHashMap<>();
    private static String userId;
    private static UserStrategy strategy;
    private static Thread.UncaughtExceptionHandler previousHandler;
    private static Thread.UncaughtExceptionHandler installedHandler;

    public static synchronized void initCrashReport(Context context, String appId, boolean isDebug,
                                                    UserStrategy userStrategy) {
        strategy = userStrategy;
        if (installedHandler != null) {
            return;
        }
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        installedHandler = new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable e) {
                report(CRASHTYPE_JAVA_CRASH, e);
                if (previousHandler != null) {
                    previousHandler.uncaughtException(thread, e);
                }
            }
        };
        Thread.setDefaultUncaughtExceptionHandler(installedHandler);
    }

    public static synchronized void closeBugly() {
        if (installedHandler != null && Thread.getDefaultUncaughtExceptionHandler() == installedHandler) {
            Thread.setDefaultUncaughtExceptionHandler(previousHandler);
        }
        installedHandler = null;
        previousHandler = null;
    }

    public static String getBuglyVersion(Context context) {
        return VERSION;
    }

    public static void postCatchedException(Throwable e) {
        report(CRASHTYPE_JAVA_CATCH, e);
    }

    public static synchronized void setUserId(Context context, String id) {
        userId = id;
    }

    public static synchronized void putUserData(Context context, String key, String value) {
        userData.put(key, value);
    }

    public static synchronized void setSdkExtraData(Context context, String sdkAppId, String sdkVersion) {
        sdkExtraData.put(sdkAppId, sdkVersion);
    }

    private static synchronized void report(int crashType, Throwable e) {
        Map<String, String> extras = null;
        CrashHandleCallback callback = strategy == null ? null : strategy.crashHandleCallback;
        String stack = Log.getStackTraceString(e);
        if (callback != null) {
            extras = callback.onCrashHandleStart(crashType, e.getClass().getName(), e.getMessage(), stack);
        }
        Log.e(TAG, "crash type " + crashType + ", user " + userId + ", user data " + userData
                + ", sdks " + sdkExtraData + ", extras " + extras + "\n" + stack);
    }

    /** Told when a crash is handled; may add key-value data to the report. */
    public static class CrashHandleCallback {
        public synchronized Map<String, String> onCrashHandleStart(int crashType, String errorType,
                                                                   String errorMessage, String errorStack) {
            return null;
        }

        public synchronized byte[] onCrashHandleStart2GetExtraDatas(int crashType, String errorType,
                                                                    String errorMessage, String errorStack) {
            return null;
        }
    }

    /** Settings for initCrashReport. */
    public static class UserStrategy {
        private CrashHandleCallback crashHandleCallback;

        public UserStrategy(Context context) {
        }

        public synchronized void setCrashHandleCallback(CrashHandleCallback callback) {
            crashHandleCallback = callback;
        }
    }
}
