/*
 * Stand-in for com.webank.mbank.web.WebViewStatus of the bank's web SDK: the X5 core state as text
 * for crash reports, "未设置" (not set) until the first browser records it.
 */
package com.webank.mbank.web;

public class WebViewStatus {
    private static String x5 = "未设置";

    public static synchronized String getX5() {
        return x5;
    }

    public static synchronized void setX5(String status) {
        x5 = status;
    }
}
