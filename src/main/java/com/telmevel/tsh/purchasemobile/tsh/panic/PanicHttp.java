/*
 * Posts the panic-buying request: getPanicBuying sends the business type as the "type" form field
 * to HttpUrls.SHLQ joined with the relative path in the getPanicBuying field, and hands the result
 * to the caller's callback.
 */
package com.telmevel.tsh.purchasemobile.tsh.panic;

import android.app.Activity;

import com.telmevel.common.base.BaseHttp;
import com.telmevel.common.net.HttpUrls;
import com.zhy.http.okhttp.callback.Callback;

import java.util.HashMap;
import java.util.Map;

public class PanicHttp extends BaseHttp {

    public PanicHttp(Activity context) {
        super(context);
    }

    public void getPanicBuying(int businessType, final Callback callback) {
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("type", businessType + "");
        post(HttpUrls.SHLQ + getPanicBuying, requestParams, callback);
    }
    private String getPanicBuying = "app/themeinfo/getPanicBuying.do";

}
