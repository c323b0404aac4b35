package com.telmevel.common.net;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.telmevel.common.base.BaseApplication;
import com.telmevel.common.utils.SPUtils;
import com.telmevel.common.view.MyToast;
import com.telmevel.common.vo.ReturnVo;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The callback of most backend requests. The reply body is parsed into a ReturnVo, kept in
 * returnVo, and only a reply with status "200" reaches onResponse. Anything else goes to onError:
 * a server-side failure as a ServerException whose message is "msg(status)" (a callback made with
 * a context also shows msg to the user), a lost session
 * (status 401 or 403) as a SessionExpiredException, after which the stored session is wiped and
 * the app goes back to its start screen (sign-in). Subclasses that override onError call
 * super.onError first and then end their own loading state; "Canceled" and "Socket closed" are the
 * messages of a request dropped because its screen went away.
 */
public abstract class ReturnCallback extends Callback<ReturnVo> {
    private static final String TAG = "ReturnCallback";

    private static final String STATUS_OK = "200";
    /** Reply status of a failed or expired sign-in session. */
    private static final String STATUS_UNAUTHORIZED = "401";
    private static final String STATUS_FORBIDDEN = "403";
    /** Status given to a reply whose body is not a ReturnVo. */
    private static final String STATUS_BAD_REPLY = "500";
    /** Status given to a request that got no reply at all. */
    private static final String STATUS_NO_REPLY = "-1";

    /** Shows error toasts and starts the sign-in screen; null for a silent callback. */
    private final Context callbackContext;
    /** Name of the request, for the log. */
    private final String requestName;

    /**
     * The parsed reply of this request, also when it failed; after a request that got no reply,
     * a ReturnVo with status "-1" and the error text as msg (set by onError).
     */
    protected ReturnVo returnVo;

    /** A callback that shows nothing to the user on failure. */
    public ReturnCallback(String requestName) {
        this(null, requestName);
    }

    public ReturnCallback(Context context, String requestName) {
        this.callbackContext = context;
        this.requestName = requestName;
    }

    /** Raised for a reply whose status is not "200". */
    public static class ServerException extends IOException {
        private final ReturnVo reply;

        public ServerException(ReturnVo reply) {
            super(reply.getMsg() + "(" + reply.getStatus() + ")");
            this.reply = reply;
        }

        public ReturnVo getReply() {
            return reply;
        }
    }

    /** Raised for a reply that says the session token is no longer valid. */
    public static class SessionExpiredException extends ServerException {
        public SessionExpiredException(ReturnVo reply) {
            super(reply);
        }
    }

    @Override
    public ReturnVo parseNetworkResponse(Response response) throws Exception {
        String setCookie = response.header("Set-Cookie");
        if (!TextUtils.isEmpty(setCookie)) {
            BaseApplication.cookie = setCookie;
        }
        String body = response.body() == null ? "" : response.body().string();
        Log.d(TAG, requestName + " <- " + body);
        returnVo = parseReply(body);
        String status = returnVo.getStatus();
        if (STATUS_OK.equals(status)) {
            return returnVo;
        }
        if (STATUS_UNAUTHORIZED.equals(status) || STATUS_FORBIDDEN.equals(status)) {
            throw new SessionExpiredException(returnVo);
        }
        throw new ServerException(returnVo);
    }

    /** The reply as a ReturnVo; a body that is not one becomes status "500". */
    private static ReturnVo parseReply(String body) {
        ReturnVo rv = null;
        try {
            rv = JSON.parseObject(body, ReturnVo.class);
        } catch (Exception e) {
            Log.w(TAG, "reply is not a ReturnVo: " + body, e);
        }
        if (rv == null || TextUtils.isEmpty(rv.getStatus())) {
            rv = failedReply(STATUS_BAD_REPLY, "后台数据异常");
        }
        return rv;
    }

    private static ReturnVo failedReply(String status, String msg) {
        ReturnVo rv = new ReturnVo();
        rv.setStatus(status);
        rv.setCode(status);
        rv.setMsg(msg);
        rv.setData("");
        return rv;
    }

    /**
     * Logs the failure, then: for a lost session wipes the stored session and opens the start
     * screen; for another server-side failure (with a context) shows the server's message. A
     * request without reply (no network, cancelled) is only logged: the caller decides what to show.
     */
    @Override
    public void onError(Call call, Exception e) {
        String message = e.getMessage();
        Log.e(TAG, requestName + " failed: " + message);
        if (returnVo == null) {
            returnVo = failedReply(STATUS_NO_REPLY, message);
        }
        if (e instanceof SessionExpiredException) {
            onSessionExpired(((SessionExpiredException) e).getReply());
        } else if (e instanceof ServerException && callbackContext != null) {
            MyToast.showToast(callbackContext, ((ServerException) e).getReply().getMsg());
        }
    }

    private void onSessionExpired(ReturnVo reply) {
        Context ctx = callbackContext != null ? callbackContext : BaseApplication.getInstance();
        if (ctx == null) {
            return;
        }
        SPUtils.clear(ctx);
        BaseApplication app = BaseApplication.getInstance();
        if (app != null) {
            app.token = "";
        }
        MyToast.showToast(ctx, TextUtils.isEmpty(reply.getMsg()) ? "账号异常，请重新登录" : reply.getMsg());
        Intent start = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        if (start != null) {
            start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            ctx.startActivity(start);
        }
    }
}
