package com.telmevel.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Device identifiers sent to the backend (login's device number, logs).
 */
public class AppUtils {
    /** What Android reports when an identifier may not be read. */
    private static final String UNKNOWN_MAC = "02:00:00:00:00:00";

    private AppUtils() {
    }

    /**
     * The Android id of this device (per app signing key on Android 8+); "" when unavailable.
     */
    public static String getDeviceID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * The hardware serial number, or Build.UNKNOWN when the system withholds it. Never null.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    @SuppressWarnings("deprecation")
    public static String getSerialNumber() {
        String serial = null;
        try {
            serial = Build.VERSION.SDK_INT >= 26 ? Build.getSerial() : Build.SERIAL;
        } catch (SecurityException e) {
            // Reading the serial needs READ_PHONE_STATE (and a privileged app on Android 10+).
        }
        if (TextUtils.isEmpty(serial)) {
            serial = Build.SERIAL;
        }
        return TextUtils.isEmpty(serial) ? Build.UNKNOWN : serial;
    }

    /**
     * The MAC address of the Wi-Fi interface as "aa:bb:cc:dd:ee:ff", lower case; the placeholder
     * 02:00:00:00:00:00 when it cannot be read.
     */
    public static String getMac(Context context) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(ni.getName())) {
                    continue;
                }
                byte[] mac = ni.getHardwareAddress();
                if (mac == null || mac.length == 0) {
                    break;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    sb.append(String.format("%02x", b));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            // No interface list (no permission or none present): fall through.
        }
        return UNKNOWN_MAC;
    }
}
