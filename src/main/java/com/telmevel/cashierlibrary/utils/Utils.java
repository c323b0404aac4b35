package com.telmevel.cashierlibrary.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.widget.Toast;

import java.math.BigDecimal;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

/**
 * Money arithmetic for the cashier, on decimal strings. A null or blank amount counts as 0.
 * Results are rounded half up to two places ("12.50"), except moneyAdd2, which keeps the exact sum
 * for callers that format it afterwards.
 */
public class Utils {

    private static BigDecimal toDecimal(String money) {
        if (money == null || money.trim().length() == 0) {
            return BigDecimal.ZERO;
        }
        return new BigDecimal(money.trim());
    }

    private static String toMoney(BigDecimal value) {
        return value.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * Two-place form of an amount, e.g. "8.5" gives "8.50" and "1E+2" gives "100.00". Text that
     * is not a number gives "0.00".
     */
    public static String formatMoney(String money) {
        try {
            return toMoney(toDecimal(money));
        } catch (NumberFormatException e) {
            return "0.00";
        }
    }

    public static String double2decimal(double money) {
        return toMoney(BigDecimal.valueOf(money));
    }

    public static String moneyAdd(String v1, String v2) {
        return toMoney(toDecimal(v1).add(toDecimal(v2)));
    }

    /**
     * Exact sum, not rounded: "59.699999999999996" plus "0" stays as it is.
     */
    public static String moneyAdd2(String v1, String v2) {
        return toDecimal(v1).add(toDecimal(v2)).toPlainString();
    }

    public static String moneySub(String v1, String v2) {
        return toMoney(toDecimal(v1).subtract(toDecimal(v2)));
    }

    public static String moneyMul(String v1, String v2) {
        return toMoney(toDecimal(v1).multiply(toDecimal(v2)));
    }

    /**
     * v1 / v2 to two places, e.g. "12345" / "100" gives "123.45".
     */
    public static String moneydiv(String v1, String v2) {
        return toDecimal(v1).divide(toDecimal(v2), 2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * True when v1 is at least v2, i.e. a balance v1 covers an amount v2.
     */
    public static boolean moneyComp(String v1, String v2) {
        return toDecimal(v1).compareTo(toDecimal(v2)) >= 0;
    }

    public static void showToast(Context ctx, String msg) {
        if (ctx != null && !TextUtils.isEmpty(msg)) {
            Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showNetWorkFaileToast(Context ctx) {
        showToast(ctx, "网络异常，请检查您的网络");
    }

    /**
     * The device's IPv4 address: the Wi-Fi one when connected, else the first non-loopback
     * address of any interface, else "".
     */
    public static String getIP(Context ctx) {
        try {
            WifiManager wm = (WifiManager) ctx.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wm != null && wm.isWifiEnabled()) {
                WifiInfo info = wm.getConnectionInfo();
                int ip = info == null ? 0 : info.getIpAddress();
                if (ip != 0) {
                    return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
                }
            }
        } catch (SecurityException e) {
            // No Wi-Fi state permission: fall back to the interfaces.
        }
        try {
            Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
            while (nis != null && nis.hasMoreElements()) {
                Enumeration<InetAddress> addrs = nis.nextElement().getInetAddresses();
                while (addrs.hasMoreElements()) {
                    InetAddress addr = addrs.nextElement();
                    if (!addr.isLoopbackAddress() && addr instanceof Inet4Address) {
                        return addr.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Name of the connected Wi-Fi network without its quotes, or "" when there is none.
     */
    public static String getSSID(Context ctx) {
        try {
            WifiManager wm = (WifiManager) ctx.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wm == null ? null : wm.getConnectionInfo();
            String ssid = info == null ? null : info.getSSID();
            if (ssid == null || WifiManager.UNKNOWN_SSID.equals(ssid)) {
                return "";
            }
            return ssid.replace("\"", "");
        } catch (SecurityException e) {
            return "";
        }
    }
}
