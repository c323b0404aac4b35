package com.telmevel.tsh.purchasemobile.personalbackstage.http;


import com.telmevel.common.base.BaseHttp;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.HashMap;
import java.util.Map;

/**
 * Base addresses of the backend services used by the account, order and personal screens, and the
 * form post they all go through. Const.initUrls fills the bases at start-up from the app's url
 * arrays (index 0); each ends in '/', and the callers append a relative path.
 */
public class MyHttpUrls {
    /** Shared service: versions, areas, bank images (url array "share"). */
    public static String ZX;
    /** Sign-in and account service: login, SMS codes, passwords (url array "auc"). */
    public static String DS;
    /** Shop and region service (url array "bis"). */
    public static String YP;
    /** Account centre: cash, prepay, bank cards, bills (url array "acc"). */
    public static String ZH;
    /** Order service (url array "orderapp"). */
    public static String DD;
    /** Finance service (url array "fina"). */
    public static String CW;
    /** Member service (url array "mbr"). */
    public static String YL;
    /** Notice and information service (url array "ia"). */
    public static String NO;
    /** Route (logistics) service of the test environment; not set by Const.initUrls. */
    public static String RT;

    /**
     * Posts params as a form to url and hands the reply to callback. The signed-in user's token
     * (BaseHttp.getToken) is added as the "token" field unless params already carry one; the
     * caller's map is not changed.
     */
    public static void post(String url, Map<String, String> params, Callback callback) {
        Map<String, String> form = new HashMap<String, String>();
        if (params != null) {
            form.putAll(params);
        }
        if (!form.containsKey("token")) {
            form.put("token", BaseHttp.getToken(null));
        }
        OkHttpUtils.post().url(url).params(form).build().execute(callback);
    }
}
