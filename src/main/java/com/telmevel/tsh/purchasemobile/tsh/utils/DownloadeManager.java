/*
 * Offers an app update through two dialogs and downloads the package in the background.
 * checkUpdateInfo shows a notice, and choosing 下载 opens a progress dialog that starts a worker
 * thread running mdownApkRunnable. The worker streams apkUrl into saveFileName and posts
 * DOWN_UPDATE and DOWN_OVER messages to mHandler, so the view updates and the installer launch run
 * on the thread that built this object. progress, apkLength and apkCurrentDownload are written by
 * the worker and read by the handler. mProgress and updatePercentTextView must be set by
 * showDownloadDialog before the first message arrives.
 */
package com.telmevel.tsh.purchasemobile.tsh.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.telmevel.tsh.purchasemobile.R;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadeManager {
    private int progress;// 下载进度
    private boolean interceptFlag = false;// 用户取消下载
    private Context mContext;
    private String updateMsg = "有最新的软件包哦，快下载吧~";
    public boolean isdown = false;
    private String apkNames;

    private String apkUrl = "http://downloads.example/android/app/update.apk";
    private Dialog noticeDialog;// 提示有软件更新的对话框
    private Dialog downloadDialog;// 下载对话框

    private static final int DOWN_UPDATE = 1;// 更新下载进度
    private static final int DOWN_OVER = 2;// 下载完毕

    /**
     * Built when the field is initialised from the external storage root, so a root of /sdcard
     * gives /sdcard/Download/. The trailing slash lets a file name be appended directly.
     */
    private String savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Download/";// 保存apk文件路径
    private String saveFileName = savePath + "tao.apk";// 保存apk文件路径和文件名
    private int apkLength;// 新版本apk的长度
    private int apkCurrentDownload;// 下载了的apk长度
    private TextView updatePercentTextView;// 更新百分比
    private ProgressBar mProgress;// 进度条

    public DownloadeManager(Context context, String apkNames,String apkUrl) {
        this.mContext = context;
        this.apkNames = apkNames;
        this.apkUrl=apkUrl;
        // Replaces the default tao.apk, so the package is saved as savePath + apkNames. The worker
        // creates this file, or overwrites it if it already exists.
        saveFileName = savePath + apkNames;


    }

    /**
     * 外部实现检查更新的方法
     */
    public void checkUpdateInfo(String alert_msg) {
        showNoticeDialog(alert_msg);
    }

    /**
     * 显示软件更新对话框
     */
    private void showNoticeDialog(String alertInfo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("软件版本更新");
        builder.setMessage(alertInfo);
        builder.setPositiveButton("下载", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                showDownloadDialog();
            }
        });
        builder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        noticeDialog = builder.create();
        noticeDialog.show();
    }

    /**
     * 显示软件下载对话框
     */
    public void showDownloadDialog() {
        downloadDialog = new Dialog(mContext, R.style.dialog);
        View v = LayoutInflater.from(mContext).inflate(R.layout.progress,
                null);
        mProgress = (ProgressBar) v.findViewById(R.id.progress);
        updatePercentTextView = (TextView) v
                .findViewById(R.id.updatePercentTextView);

        LinearLayout url_ll = (LinearLayout) v.findViewById(R.id.url_ll);
        // Tapping the link row hands apkUrl to whatever app handles ACTION_VIEW. This works apart
        // from the in-app download.
        url_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse(apkUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                mContext.startActivity(intent);
            }
        });


        downloadDialog.setContentView(v);
        downloadDialog.show();
        // Touches outside the dialog cannot close it, and the key listener below blocks the back
        // key, so the user cannot dismiss it while the download runs.
        downloadDialog.setCanceledOnTouchOutside(false);
        downloadDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                // Returns true for both the down and the up back event, which consumes them. Every
                // other key falls through to default handling.
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        // The download starts as soon as the dialog is shown. mProgress and updatePercentTextView
        // are already assigned above, before the worker can post its first progress message.
        downloadApk();
    }

    /**
     * 下载apk文件
     */
    private void downloadApk() {
        // Each call makes a new thread, and downLoadThread keeps only the latest one.
        downLoadThread = new Thread(mdownApkRunnable);
        downLoadThread.start();
    }

    /**
     * 安装apk文件
     */
    private void installApk() {
        File apkfile = new File(saveFileName);
        if (apkfile.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse("file://" + apkfile.toString()),
                    "application/vnd.android.package-archive");
            mContext.startActivity(intent);
        }
    }

    /**
     * 下载apk的线程
     */
    private Thread downLoadThread;

    /**
     * Built with the no-argument Handler constructor, so it binds to the Looper of the thread that
     * constructs DownloadeManager. This is why the worker posts messages here instead of touching
     * views itself.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWN_UPDATE:
                    mProgress.setProgress(progress);
                    updatePercentTextView.setText(progress + "%");
                    try {


                        int dq_m, dq_k, zs_m, zs_k;
                        // Splits byte counts into whole megabytes plus leftover kilobytes. For
                        // example, 3,500,000 bytes is 3417 KB, so dq_m = 3 and dq_k = 3417 - 3072
                        // = 345.
                        dq_m = apkCurrentDownload / 1024 / 1024;
                        dq_k = (apkCurrentDownload / 1024) - dq_m * 1024;
                        zs_m = apkLength / 1024 / 1024;
                        zs_k = (apkLength / 1024) - zs_m * 1024;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case DOWN_OVER:
                    // Runs on the handler's thread after the worker has written the last chunk.
                    installApk();
                    break;
                default:
                    break;
            }
        }
    };

    private Runnable mdownApkRunnable = new Runnable() {
        public void run() {
            FileOutputStream fos = null;
            InputStream is = null;
            try {
                // 判断 下载保存的路径 是否存在,不存在则创建改文件夹
                File file = new File(savePath);
                if (!file.exists()) {
                    file.mkdirs();
                }
                String apkFile = saveFileName;
                File ApkFile = new File(apkFile);
                // The output file is opened before any network call, so it is created or truncated
                // even if the connection then fails.
                fos = new FileOutputStream(ApkFile);

                URL url = new URL(apkUrl);
                HttpURLConnection conn = (HttpURLConnection) url
                        .openConnection();
                conn.connect();
                // getContentLength returns -1 when the server sends no length, and that case is
                // handled at end of stream below.
                apkLength = conn.getContentLength();
                is = conn.getInputStream();

                apkCurrentDownload = 0;
                byte buf[] = new byte[1024];
                while (true) {
                    int numread = is.read(buf);
                    // End of stream. With a known length, completion is normally caught by the
                    // equality check further down. If the stream ends short of apkLength, no
                    // DOWN_OVER is sent and nothing is installed.
                    if (numread == -1) {
                        if (apkLength < 0) {
                            // 长度未知时，读到流末尾即下载完成
                            mHandler.sendEmptyMessage(DOWN_OVER);
                        }
                        break;
                    }
                    apkCurrentDownload += numread;
                    // Percent of bytes so far: 512,000 of 2,048,000 gives 0.25 * 100 = 25. The
                    // float cast prevents integer division from giving 0 until the very end.
                    progress = (int) (((float) apkCurrentDownload / apkLength) * 100);
                    // At most one message is sent per 1 KB read. The handler reads the shared
                    // fields when it runs, so it may show a later value than the one current at
                    // send time.
                    mHandler.sendEmptyMessage(DOWN_UPDATE);

                    // The chunk is written before the completion check, so the file is whole by
                    // the time DOWN_OVER reaches installApk.
                    fos.write(buf, 0, numread);
                    if (apkCurrentDownload == apkLength) {
                        // 下载完成，调用package installer
                        mHandler.sendEmptyMessage(DOWN_OVER);
                        break;
                    }
                    // Checked after each chunk. When set, the partial file is deleted and the loop
                    // ends without DOWN_OVER.
                    if (interceptFlag) {
                        ApkFile.delete();
                        break;
                    }
                }
                fos.close();
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
                // The toast is posted so that it is shown from the handler's thread, not from the
                // worker.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mContext, "下载失败", Toast.LENGTH_SHORT).show();
                    }
                });
            } finally {
                // Runs on every path, including after an exception, and closes the streams whether
                // or not the try block already did.
                closeQuietly(fos);
                closeQuietly(is);
            }
        }
    };

    /**
     * Closes only non-null streams and logs instead of throwing, so a failure closing one stream
     * cannot stop the other from being closed.
     */
    private void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
