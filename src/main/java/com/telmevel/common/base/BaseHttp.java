package com.telmevel.common.base;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.telmevel.common.utils.SPUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Base of the per-module request classes. Every request is a form POST that also carries the
 * session token, and is tagged with the activity that made it, so leaving that activity cancels
 * whatever it still has running (see BaseActivity.onDestroy).
 */
public class BaseHttp {
    private static final String TAG = "BaseHttp";

    private final Activity ownerActivity;

    public BaseHttp(Activity activity) {
        this.ownerActivity = activity;
    }

    /**
     * Posts params to url. A "token" param given by the caller is kept; otherwise the stored
     * session token is added.
     */
    public void post(String url, Map<String, String> params, Callback callback) {
        Map<String, String> form = new LinkedHashMap<>();
        if (params != null) {
            form.putAll(params);
        }
        if (!form.containsKey("token")) {
            form.put("token", getToken(ownerActivity));
        }
        Log.d(TAG, url + " " + form);
        OkHttpUtils.post().url(url).params(form).tag(ownerActivity).build().execute(callback);
    }

    /**
     * The session token: the one held by the application, else the one saved at sign-in (then
     * kept on the application for the next request); "" when signed out.
     */
    public static String getToken(Context context) {
        BaseApplication app = BaseApplication.getInstance();
        String token = app == null ? null : app.token;
        if (TextUtils.isEmpty(token)) {
            Context ctx = app != null ? app : context;
            token = ctx == null ? "" : (String) SPUtils.get(ctx, "token", "");
            if (app != null) {
                app.token = token;
            }
        }
        return token == null ? "" : token;
    }
}
