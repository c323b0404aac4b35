/*
 * Adapts OkHttp's background-thread Callback into two abstract hooks, onFailure(Throwable) and
 * onResponse(ReturnVo), which always run on the main thread through a Handler on the main Looper.
 * A successful response has its body read and parsed by fastjson into ReturnVo. Empty bodies,
 * non-2xx statuses, body-read errors and parse exceptions all become onFailure calls.
 */
package com.telmevel.cashierlibrary.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.telmevel.cashierlibrary.vo.ReturnVo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public abstract class OkCallback implements Callback {

    /**
     * Static, so every callback instance posts through one Handler bound to the main thread.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * A network or timeout failure is forwarded unchanged to onFailure(Throwable) on the main
     * thread.
     */
    @Override
    public void onFailure(Call call, IOException e) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                onFailure(e);
            }
        });
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            if (response.isSuccessful()) {
                // string() reads the whole body into memory and closes it here on the OkHttp
                // thread, so no network reads happen on the main thread.
                String data = response.body().string();
                if (TextUtils.isEmpty(data)) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onFailure(new Exception("服务器响应数据为空"));
                        }
                    });
                } else {
                    final String json = data;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ReturnVo rv;
                            try {
                                // Parsing runs on the main thread; a malformed body throws a
                                // RuntimeException that is reported through onFailure rather than
                                // escaping the Runnable.
                                rv = JSON.parseObject(json, ReturnVo.class);
                            } catch (RuntimeException ex) {
                                onFailure(ex);
                                return;
                            }
                            // rv is passed on without a null check; WebankCallback handles a null
                            // rv.
                            onResponse(rv);
                        }
                    });
                }
            } else {
                // For a non-2xx status the body is closed unread, and the status reason phrase
                // (e.g. "Not Found") becomes the failure message.
                response.close();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onFailure(new Exception(response.message()));
                    }
                });
            }
        } catch (IOException e) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    onFailure(e);
                }
            });
        }
    }

    /**
     * 接口调用失败
     *
     * @param error
     */
    public abstract void onFailure(Throwable error);

    /**
     * 接口调用成功
     *
     * @param rv
     */
    public abstract void onResponse(ReturnVo rv);
}
