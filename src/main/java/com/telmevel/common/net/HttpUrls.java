package com.telmevel.common.net;

/**
 * Base addresses of the backend services. Each ends with "/" so an endpoint path is appended
 * directly. The host app fills them at start-up (Const.initUrls, from its url string arrays);
 * until then they are empty.
 */
public class HttpUrls {
    public static String GSS = "";
    public static String SHLQ = "";
    public static String AUC = "";
    public static String BIS = "";
    public static String WSGMS = "";
    public static String MBR = "";
    public static String ADMS = "";
    public static String IA = "";
    public static String SHARE = "";
    public static String ACC = "";
    public static String CMS = "";
    public static String TMPS = "";
    /**
     * Life-payment (phone bill and data), vending-machine and POS services. Const.initUrls does not
     * assign these, so they keep these defaults: the same stand-in host as the other services.
     */
    public static String LIFE = "http://127.0.0.1:18765/life/";
    public static String OP = "http://127.0.0.1:18765/op/";
    public static String POS = "http://127.0.0.1:18765/pos/";
}
