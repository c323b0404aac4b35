/*
 * Bugly hook run by BaseSdk.callSdkConfig. call tags crash reports with the SDK app id and version
 * and with the host app's version and label. onEnd starts Bugly using the strategy held by the
 * owning BuglyCrashReport.
 */
package com.webank.mbank.wepower;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.bugly.wemarket.crashreport.CrashReport;

/**
 * bugly sdk 配置
 */
public class BuglySdkConfig extends BaseSdk.IThirdSdkConfig<WeBaseSdk> {

    private String sdkAppId;

    private String sdkVersion;

    private BuglyCrashReport crashReport;

    public BuglySdkConfig(BuglyCrashReport crashReport) {
        this.crashReport = crashReport;
    }

    public BuglySdkConfig sdkAppId(String sdkAppId) {
        this.sdkAppId = sdkAppId;
        return this;
    }

    public BuglySdkConfig version(String sdkVersion) {
        this.sdkVersion = sdkVersion;
        return this;
    }

    @Override
    public void call(WeBaseSdk baseSdk) {
        Log.d("BuglySdkConfig","call()");
        Context context = baseSdk.getContext();

        CrashReport.setSdkExtraData(context, sdkAppId, sdkVersion);

        // app版本
        String appVersion = getAppVersion(baseSdk);

        CrashReport.putUserData(context,"appVersion", appVersion);

        // Concatenating with an empty string turns the CharSequence label into a String.
        String appName = "" + context.getPackageManager().getApplicationLabel(context.getApplicationInfo());

        // Example: package com.example.demo labelled Demo gives com.example.demo:Demo.
        CrashReport.putUserData(context,"appName", context.getPackageName() + ":" + appName);

        Log.d("BuglySdkConfig","app label:" + appName);

        CrashReport.putUserData(context,"app名称", appName);

    }

    @Override
    public void onEnd(WeBaseSdk baseSdk) {
        Log.d("BuglySdkConfig","onEnd()");
        CrashReport.initCrashReport(baseSdk.getContext(), resolveAppId(baseSdk), baseSdk.isDebug(),crashReport.buglyStrategy());

    }

    private String resolveAppId(WeBaseSdk baseSdk) {
        WeBaseSdk.ICrashReport report = baseSdk.getICrashReport();
        // Prefers the app id set on the crash report; the SDK's own id is used only when there is
        // no report or its id is empty.
        return report == null || TextUtils.isEmpty(report.appId()) ? sdkAppId : report.appId();
    }


    private String getAppVersion(WeBaseSdk baseSdk) {

        // Returned as is when the package lookup fails.
        String versionName = "";

        // 通过包名获取当前app的版本名称
        try {
            PackageManager manager = baseSdk.getContext().getPackageManager();
            PackageInfo info = manager.getPackageInfo(baseSdk.getContext().getPackageName(),0);
            // versionName can itself be null, and then null goes into the appVersion user data.
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }

}
