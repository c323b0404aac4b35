package com.telmevel.tsh.purchasemobile.tsh.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.util.Log;

import com.telmevel.common.base.BaseHttp;
import com.telmevel.common.net.HttpUrls;
import com.telmevel.common.net.ReturnCallback;
import com.telmevel.common.utils.AppUtils;
import com.telmevel.common.vo.ReturnVo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;

/**
 * Uncaught-exception handler that keeps a report of each crash (app version, device, stack trace)
 * as a file under the app's files directory, then hands the crash on to the handler that was
 * installed before it. Stored reports are posted to the backend on a later start by
 * sendCrashReportsToServer to the app-log endpoint (CMS monitor/applog.do, the request of
 * MainHttp.applog: clientcode = device id, content = the report); a report is deleted only after
 * the server has accepted it.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashHandler";
    /** Folder under getFilesDir() that holds the reports. */
    public static final String CRASH_DIR = "crash";
    private static final String CRASH_SUFFIX = ".log";
    private static final String APPLOG = "monitor/applog.do";

    private static CrashHandler instance;

    private Context mContext;
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private CrashHandler() {
    }

    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    /**
     * Becomes the default uncaught-exception handler. Calling it again keeps the handler that was
     * there before the first call, so crashes are not passed around in a loop.
     */
    public void init(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current != this) {
            mDefaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            saveCrashReport(thread, ex);
        } catch (Exception e) {
            Log.e(TAG, "saving crash report failed", e);
        }
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        } else {
            Process.killProcess(Process.myPid());
            System.exit(1);
        }
    }

    private void saveCrashReport(Thread thread, Throwable ex) throws IOException {
        if (mContext == null || ex == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        sb.append("time=").append(time).append('\n');
        try {
            PackageInfo pi = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            sb.append("versionName=").append(pi.versionName).append('\n');
            sb.append("versionCode=").append(pi.versionCode).append('\n');
        } catch (PackageManager.NameNotFoundException e) {
            // the version lines are left out
        }
        sb.append("brand=").append(Build.BRAND).append('\n');
        sb.append("model=").append(Build.MODEL).append('\n');
        sb.append("sdk=").append(Build.VERSION.SDK_INT).append('\n');
        sb.append("thread=").append(thread == null ? "" : thread.getName()).append('\n');
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        ex.printStackTrace(pw);
        pw.close();
        sb.append(sw.toString());

        File dir = getCrashDir(mContext);
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        File file = new File(dir, "crash-" + System.currentTimeMillis() + CRASH_SUFFIX);
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(sb.toString().getBytes("UTF-8"));
        } finally {
            out.close();
        }
    }

    /**
     * Posts every stored report, one request each. A report whose post succeeds is deleted; one
     * that fails stays for the next start.
     */
    public void sendCrashReportsToServer(Activity activity) {
        File dir = getCrashDir(activity);
        File[] files = dir.listFiles();
        if (files == null || files.length == 0) {
            return;
        }
        BaseHttp http = new BaseHttp(activity);
        String clientCode = AppUtils.getDeviceID(activity);
        for (final File file : files) {
            if (!file.isFile() || !file.getName().endsWith(CRASH_SUFFIX)) {
                continue;
            }
            String content;
            try {
                content = readFile(file);
            } catch (IOException e) {
                continue;
            }
            if (content.length() == 0) {
                file.delete();
                continue;
            }
            Map<String, String> params = new HashMap<>();
            params.put("clientcode", clientCode);
            params.put("content", content);
            http.post(HttpUrls.CMS + APPLOG, params, new ReturnCallback("sendCrashReport") {
                @Override
                public void onResponse(ReturnVo rv) {
                    file.delete();
                }

                @Override
                public void onError(Call call, Exception e) {
                    Log.e(TAG, "crash report not sent: " + file.getName());
                }
            });
        }
    }

    private static File getCrashDir(Context context) {
        return new File(context.getFilesDir(), CRASH_DIR);
    }

    private static String readFile(File file) throws IOException {
        FileInputStream in = new FileInputStream(file);
        try {
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(data, 0, read, "UTF-8");
        } finally {
            in.close();
        }
    }
}
