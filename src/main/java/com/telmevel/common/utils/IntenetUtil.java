/*
 * Reads the active network from ConnectivityManager and reduces it to one NETWORN_* code: offline,
 * Wi-Fi, or a mobile generation picked from the radio subtype. It asks the system again on each
 * call and keeps no state.
 */
package com.telmevel.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Tells what kind of network the device is on right now.
 */
public class IntenetUtil {
    /** No connection. */
    public static final int NETWORN_NONE = 0;
    public static final int NETWORN_WIFI = 1;
    public static final int NETWORN_2G = 2;
    public static final int NETWORN_3G = 3;
    public static final int NETWORN_4G = 4;
    /** A mobile connection of another or unknown generation. */
    public static final int NETWORN_MOBILE = 5;

    /**
     * @return one of the NETWORN_* values: 0 when offline, 1 on Wi-Fi (or Ethernet), 2-5 on a
     * mobile network
     */
    public static int getNetworkState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no connectivity service there is no network to see, so this counts as offline.
        if (cm == null) {
            return NETWORN_NONE;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A network that exists but is not yet connected, such as one still connecting, is also
        // reported as offline.
        if (info == null || !info.isConnected()) {
            return NETWORN_NONE;
        }
        int type = info.getType();
        if (type == ConnectivityManager.TYPE_WIFI || type == ConnectivityManager.TYPE_ETHERNET) {
            return NETWORN_WIFI;
        }
        // Any other connected type (not Wi-Fi, Ethernet or mobile) also gets NETWORN_MOBILE, and
        // its subtype is never checked.
        if (type != ConnectivityManager.TYPE_MOBILE) {
            return NETWORN_MOBILE;
        }
        // Subtype values not listed here, including those of newer radio kinds, fall to the
        // default and give NETWORN_MOBILE rather than 4G.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NETWORN_2G;
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return NETWORN_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NETWORN_4G;
            default:
                return NETWORN_MOBILE;
        }
    }
}
