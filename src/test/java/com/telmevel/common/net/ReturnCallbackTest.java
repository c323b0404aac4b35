/*
 * Feeds canned replies straight into ReturnCallback.parseNetworkResponse, with no network call,
 * and hands any thrown exception to onError. Recorder keeps the exception onError receives, so
 * tests can check its type and message. The base onError still runs. The session test stores a
 * token in SPUtils and in BaseApplication.token before the 403 reply, so its effect on both can be
 * checked.
 */
package com.telmevel.common.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.telmevel.common.base.BaseApplication;
import com.telmevel.common.utils.SPUtils;
import com.telmevel.common.vo.ReturnVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Only a "200" reply reaches onResponse. A failed reply reaches onError as "msg(status)" with the
 * reply kept in returnVo; an expired session (403) also wipes the stored session.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ReturnCallbackTest {

    /**
     * Always a 200 OK transport reply, so any failure comes from the JSON status; the URL is never
     * contacted.
     */
    private static Response reply(String json) {
        return new Response.Builder()
                .request(new Request.Builder().url("http://127.0.0.1/x").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.parse("application/json"), json))
                .build();
    }

    private static class Recorder extends ReturnCallback {
        Exception error;

        Recorder() {
            super(BaseApplication.getInstance(), "test");
        }

        @Override
        public void onResponse(ReturnVo rv) {
        }

        @Override
        public void onError(Call call, Exception e) {
            // Calling super keeps the base class's error handling in the path under test.
            super.onError(call, e);
            error = e;
        }
    }

    /** Runs a reply through the callback the way OkHttpUtils does; null when it would reach onResponse. */
    private static Exception deliver(Recorder cb, String json) {
        try {
            // Returning normally means the reply would reach onResponse. A throw goes to onError,
            // and the exception onError actually recorded is returned.
            cb.parseNetworkResponse(reply(json));
            return null;
        } catch (Exception e) {
            cb.onError(null, e);
            return cb.error;
        }
    }

    @Test
    public void onlyStatus200IsASuccess() throws Exception {
        Recorder ok = new Recorder();
        // The string "200" passes, and data comes back as sent.
        ReturnVo rv = ok.parseNetworkResponse(reply("{\"status\":\"200\",\"msg\":\"成功\",\"data\":\"[1]\"}"));
        assertEquals("[1]", rv.getData());

        Recorder failed = new Recorder();
        Exception e = deliver(failed, "{\"status\":\"500\",\"code\":\"7\",\"msg\":\"库存不足\",\"data\":\"\"}");
        // The message is msg with the status in parentheses: "库存不足" and 500 give "库存不足(500)".
        assertEquals("库存不足(500)", e.getMessage());
        assertEquals("7", failed.returnVo.getCode());

        Recorder garbled = new Recorder();
        // A body that is not JSON still surfaces as a ServerException, with a reply whose status
        // reads "500".
        assertEquals("500", ((ReturnCallback.ServerException) deliver(garbled, "<html>")).getReply().getStatus());
        // The reply on the exception is the very object kept in returnVo.
        assertSame(garbled.returnVo, ((ReturnCallback.ServerException) garbled.error).getReply());
    }

    @Test
    public void expiredSessionIsWiped() {
        BaseApplication app = BaseApplication.getInstance();
        // The session is seeded in both places the wipe must clear: the stored preferences and the
        // in-memory token.
        SPUtils.put(app, "token", "old-token");
        SPUtils.put(app, "isAuth", 1);
        app.token = "old-token";

        Exception e = deliver(new Recorder(), "{\"status\":\"403\",\"msg\":\"登录已失效，请重新登录\",\"data\":\"\"}");

        assertTrue(e instanceof ReturnCallback.SessionExpiredException);
        assertEquals("", app.token);
        assertEquals("", SPUtils.get(app, "token", ""));
        assertEquals(0, (int) SPUtils.get(app, "isAuth", 0));
    }
}
