/*
 * Collects, as compile-time string constants, the payment gateway's API address, the app and
 * merchant identifiers with their key, and a separate app ID.
 */
package com.telmevel.cashierlibrary.syblib;

public class SybConstants {
    public static final String SYB_APIURL = "https://vsp.allinpay.com/apiweb/weixin";

    public static final String SYB_APPID = "YOUR_SYB_APPID";

    //商户号
    public static final String SYB_CUSID = "YOUR_SYB_CUSID";

    public static final String SYB_APPKEY = "YOUR_SYB_APPKEY";

    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

}
