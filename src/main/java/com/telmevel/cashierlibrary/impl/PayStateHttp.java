/*
 * Polls the backend for an order's print data and hands the result to a listener on the main
 * thread. query resets the counters, stores the listener and starts a Timer whose
 * QueryPayStateTask runs at once and then every PERIOD_TIME ms. Each tick either sends one more
 * asynchronous getOrderForPrint request, or it cancels the timer and delivers mPrintVo. It
 * delivers once MAX_COUNT requests have gone out or a response has reported status 3. The timer
 * thread and the OkHttp callback thread share count, success and mPrintVo.
 */
package com.telmevel.cashierlibrary.impl;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.telmevel.cashierlibrary.utils.CashierHttp;
import com.telmevel.cashierlibrary.vo.PrintVo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class PayStateHttp {
    private PayStateListener listener;
    /**
     * Bound to the main looper, so onPrinter runs on the UI thread even though ticks and responses
     * arrive on background threads.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper());
    private int count = 0;
    private volatile boolean success = false;
    private static final long PERIOD_TIME = 1000;
    private static final int MAX_COUNT = 3;

    /**
     * Holds the first record of the latest parsed response; it stays null if no response carried
     * data, and then the listener receives null.
     */
    private volatile PrintVo mPrintVo;
    private Timer mTimer;
    private CashierHttp mCashierHttp;
    private String token;
    private String orderNo;

    public PayStateHttp(String token, String orderNo) {
        this.token = token;
        this.orderNo = orderNo;
        mCashierHttp = new CashierHttp();
        mTimer = new Timer();
    }

    public void query(PayStateListener payStateListener) {
        this.count = 0;
        this.success = false;
        this.listener = payStateListener;
        // Ticks do not wait for the previous response, so a slow request can still be running when
        // the next tick fires.
        mTimer.schedule(new QueryPayStateTask(), 0, PERIOD_TIME);
    }

    private class QueryPayStateTask extends TimerTask {
        @Override
        public void run() {
            // Example: requests go out at 0, 1 and 2 s, raising count to 3, and the tick at 3 s
            // delivers; a status-3 reply that arrives before a tick ends polling at that tick.
            if (count >= MAX_COUNT || success) {
                mTimer.cancel();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        PayStateHttp.this.listener.onPrinter(mPrintVo);
                    }
                });
            } else {
                count++;
                getOrderForPrint();
            }
        }
    }

    /**
     * 请求后台客户下单信息
     */
    private void getOrderForPrint() {
        mCashierHttp.getOrderForPrint(token, orderNo, new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                success = false;
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        String data = response.body().string();
                        Log.e("info", response.request().url() + "");
                        Log.e("info", data + "");
                        try {
                            if (!TextUtils.isEmpty(data) && !data.equals("[]")) {
                                ArrayList<PrintVo> list = (ArrayList<PrintVo>) JSON.parseArray(data, PrintVo.class);
                                // Only the first element is used; it is stored even when its
                                // status is not 3, so it can still be delivered after the last
                                // attempt.
                                mPrintVo = list.get(0);
                                if (mPrintVo.getStatus() == 3) {
                                    success = true;
                                }
                            } else {
                                success = false;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            success = false;
                        }
                    } else {
                        // A non-2xx reply counts as a failed attempt; the response is closed here
                        // because its body is never read.
                        Log.e("info", "获取打印数据接口：" + response.code() + ":" + response.message());
                        response.close();
                        success = false;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    success = false;
                }

            }
        });
    }

    public interface PayStateListener {
        void onPrinter(PrintVo printVo);
    }
}
