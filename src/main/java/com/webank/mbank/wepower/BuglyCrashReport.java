/*
 * Implements ICrashReport on top of Bugly. init builds a UserStrategy once, and its crash callback
 * gathers extra key/value data from every registered WhenCrash. addSdk pushes a BuglySdkConfig
 * through the base SDK's forced callSdkConfig. That config's onEnd, run from endSdk, starts Bugly
 * with the strategy held here, so addSdk must come before endSdk for Bugly to be started. Log
 * calls are formatted and forwarded to BuglyLog.
 */
package com.webank.mbank.wepower;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.tencent.bugly.wemarket.crashreport.BuglyLog;
import com.tencent.bugly.wemarket.crashreport.CrashReport;
import com.tencent.bugly.wemarket.crashreport.CrashReport.UserStrategy;
import com.webank.mbank.wepower.WeBaseSdk.ICrashReport;
import com.webank.mbank.wepower.WeBaseSdk.WhenCrash;

import java.util.HashMap;
import java.util.Map;

/**
 * 腾讯 bugly 上报对应的封装
 */
public class BuglyCrashReport implements ICrashReport{

    private String appId;

    private WeBaseSdk baseSdk;

    private Context context;

    /**
     * Static, so every instance shares it; each initBugly replaces it, and buglyStrategy returns
     * the latest.
     */
    private static UserStrategy userStrategy;

    /**
     * Used as a set: the value is always 0, and adding the same WhenCrash twice keeps one entry.
     */
    private Map<WhenCrash,Integer> whenCrashes = new HashMap<>();

    private boolean initialized = false;

    public BuglyCrashReport(WeBaseSdk baseSdk) {
        if (baseSdk == null) {
            throw new IllegalArgumentException("baseSdk 不能为null");
        }
        this.baseSdk = baseSdk;
        // The context is captured once here, so the base SDK's context must be set before
        // construction.
        this.context = baseSdk.getContext();
    }

    @Override
    public void addSdk(String buglySdkAppId, String sdkVersion, Bundle extra) {
        init();
        WeBankLogger.i("BuglyCrashReport","add bugly sdk:buglySdkAppId=" + buglySdkAppId + ",sdkVersion:" + sdkVersion);
        BuglySdkConfig buglySdkConfig = new BuglySdkConfig(this);
        buglySdkConfig.sdkAppId(buglySdkAppId).version(sdkVersion);
        // Forced call, so each addSdk runs its config even after an earlier one under the same
        // name.
        baseSdk.callSdkConfig("_config_bugly",buglySdkConfig,true);
    }

    @Override
    public void appId(String buglyAppId) {
        appId = buglyAppId;
    }

    @Override
    public String appId() {
        return appId;
    }

    @Override
    public void addWhenCrash(WhenCrash whenCrash) {
        if (whenCrash != null) {
            whenCrashes.put(whenCrash,0);
        }
    }

    @Override
    public void removeWhenCrash(WhenCrash whenCrash) {
        if (whenCrash != null) {
            whenCrashes.remove(whenCrash);
        }
    }

    @Override
    public void close() {
        closeBugly();
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void log(int priority, String tag, Throwable error, String format, Object... args) {
        // Only the five listed priorities reach BuglyLog; others, such as Log.ASSERT, are dropped.
        // The message is built with String.format, so format must not be null.
        switch (priority) {
            case Log.VERBOSE:
                BuglyLog.v(tag,String.format(format,args));
                break;
            case Log.INFO:
                BuglyLog.i(tag,String.format(format,args));
                break;
            case Log.DEBUG:
                BuglyLog.d(tag,String.format(format,args));
                break;
            case Log.WARN:
                BuglyLog.w(tag,String.format(format,args));
                break;
            case Log.ERROR:
                BuglyLog.e(tag,String.format(format,args));
                break;
                default:
                    break;
        }
    }

    @Override
    public void init() {
        // Guards initBugly so that repeated addSdk calls build the strategy only once per
        // instance.
        if (!initialized){
            initBugly();
            initialized = true;
        }
    }

    public void initBugly() {
        userStrategy = new UserStrategy(getContext());
        userStrategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {
            @Override
            public synchronized Map<String,String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack) {

                Log.d("BuglyCrashReport","onCrashHandleStart:crashType" + crashType + ",errorType:" + errorType + ",errorMessage:" + errorMessage);

                Map<String,String> extras = new HashMap<>();

                // HashMap iteration order is unspecified, so when two callbacks return the same
                // key, which value ends up in extras is not defined.
                for (WhenCrash whenCrash : whenCrashes.keySet()) {

                    Map<String,String> es = whenCrash.onCrash();

                    // 合并 extra 信息
                    if (es != null) {
                        extras.putAll(es);
                    }
                }
                return extras;
            }

            @Override
            public synchronized byte[] onCrashHandleStart2GetExtraDatas(int crashType, String errorType, String errorMessage, String errorStack) {
                // No binary extra data is attached to crash reports.
                return null;
            }
        });
    }

    public UserStrategy buglyStrategy() {
        return userStrategy;
    }

    public static void closeBugly() {
        CrashReport.closeBugly();
    }

}
