package com.telmevel.tsh.purchasemobile.tsh.state;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.telmevel.common.net.HttpUrls;
import com.telmevel.common.utils.AppUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Device heartbeat for DeviceStateService: which device this is, the time of a sample, whether
 * the app is in the foreground, and the upload of collected samples to the monitor log endpoint
 * (CMS monitor/applog.do as in MainHttp.applog: clientcode = device id, content = the JSON
 * array of samples).
 * It runs from a service, so it posts with its own client instead of BaseHttp, which needs an
 * activity.
 */
public class DeviceHttp {

    private static final String TAG = "DeviceHttp";
    private static final String APPLOG = "monitor/applog.do";

    private final Context context;
    private final OkHttpClient client;

    public DeviceHttp(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
    }

    /** The hardware serial where the platform gives it, otherwise the ANDROID_ID. */
    @SuppressLint("HardwareIds")
    public String getPhoneSerialNumber() {
        String serial = Build.SERIAL;
        if (TextUtils.isEmpty(serial) || Build.UNKNOWN.equals(serial)) {
            serial = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return serial == null ? "" : serial;
    }

    /** Now, as yyyy-MM-dd HH:mm:ss. */
    public String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /** True when one of this app's processes is the foreground process. */
    public boolean isRunningForeground(Context ctx) {
        ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        String packageName = ctx.getPackageName();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && info.processName != null && info.processName.startsWith(packageName)) {
                return true;
            }
        }
        return false;
    }

    /** Posts the collected samples; a failed upload is only logged. */
    public void sendHeartbeats(String content) {
        FormBody body = new FormBody.Builder()
                .add("clientcode", AppUtils.getDeviceID(context))
                .add("content", content == null ? "" : content)
                .build();
        Request request = new Request.Builder().url(HttpUrls.CMS + APPLOG).post(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "heartbeat not sent", e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    Log.e(TAG, "heartbeat refused: " + response.code());
                }
                response.close();
            }
        });
    }
}
