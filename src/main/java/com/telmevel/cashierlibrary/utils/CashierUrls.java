/*
 * Static base URLs, empty until assigned, that CashierHttp joins with endpoint paths.
 */
package com.telmevel.cashierlibrary.utils;

public class CashierUrls {
    public static String URL_ORDER = "";
    public static String URL_CASHACC = "";
    public static String URL_MEMBER = "";
    public static String URL_ACC = "";
}
