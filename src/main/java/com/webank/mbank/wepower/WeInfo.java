/*
 * Reads the app's package name, version name and version code from the package manager. The
 * version readers fall back to the caller's default value on any failure.
 */
package com.webank.mbank.wepower;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class WeInfo {

    public static String appVersion(Context context, String def) {
        // The outer catch swallows any other Throwable, such as one from a null context, so def
        // comes back unchanged. Only a missing package is logged.
        try {
            try {
                PackageInfo pinfo = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), 0);
                def = pinfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                WeBankLogger.e("WeInfo", e, "");
            }
        } catch (Throwable ignored) {
        }
        return def;
    }

    public static String appPackageName(Context context, String def) {
        // def is not used; the package name comes straight from the context.
        return context.getPackageName();
    }

    public static int appVersionCode(Context context, int def) {
        try {
            try {
                PackageInfo pinfo = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), 0);
                def = pinfo.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                WeBankLogger.e("WeInfo", e, "");
            }
        } catch (Throwable ignored) {
        }
        return def;
    }
}
