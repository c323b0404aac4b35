/*
 * Stand-in for com.webank.mbank.web.utils.AndroidUtils of the bank's web SDK: device facts for the
 * page and for crash reports. The device id is Settings.Secure.ANDROID_ID: the IMEI needs a
 * permission apps no longer get.
 */
package com.webank.mbank.web.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import java.util.HashMap;
import java.util.Map;

public class AndroidUtils {

    public static String getIMEI(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static Map<String, Object> getDeviceInfo(Context context) {
        Map<String, Object> info = new HashMap<String, Object>();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        info.put("brand", Build.BRAND);
        info.put("model", Build.MODEL);
        info.put("osVersion", Build.VERSION.RELEASE);
        info.put("sdkInt", Build.VERSION.SDK_INT);
        info.put("screenWidth", dm.widthPixels);
        info.put("screenHeight", dm.heightPixels);
        info.put("density", dm.density);
        return info;
    }
}
