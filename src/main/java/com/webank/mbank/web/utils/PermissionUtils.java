/*
 * Wraps an Activity's runtime permission flow around a callback supplied by the caller. A
 * requestPermission call stores the request code, the callback and the permission list in instance
 * fields. If every permission is already held, it reports a grant at once; otherwise it asks the
 * system, showing the callback's tip first when a rationale applies. The Activity must forward its
 * onRequestPermissionsResult to the method of the same name here. That method matches the stored
 * request code and turns the result into a grant, a denial, or a prompt that can open the app's
 * settings page. State is kept per instance, so one PermissionUtils tracks one pending request,
 * and a new request replaces the stored code and callback.
 */
package com.webank.mbank.web.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.util.Log;

/**
 * Android 6.0以下系统，默认完全不造成影响
 * 6.0以上系统，  默认的 shouldTipUser()弹出提示框
 *                permissionDenyed()打印了log
 *                可以自己继承WePermissionCallback，实现这些方法，以实现自定义的提示
 */
public class PermissionUtils {
    public static final String TAG = "PermissionUtils";
    /**
     * Permissions of the latest request; askPermissions and its rationale callbacks read them
     * again.
     */
    String[] permissions;
    /**
     * Callback of the latest request; onRequestPermissionsResult uses it, so a requestPermission
     * call must have set it before any result is forwarded.
     */
    PermissionCallback callback;
    /**
     * 用于标识请求码
     */
    int requestCode;

    private String tip;
    public PermissionUtils() {
    }

    /**
     * 申请敏感权限
     * @param activity
     * @param requestCode 请求码
     * @param callback 权限回调接口
     * @param permissions 权限列表
     */
    public void requestPermission(Activity activity, int requestCode,
                                  PermissionCallback callback, String... permissions){
        // Arguments are checked before any state is stored, so a rejected call leaves the previous
        // request untouched. If every permission is already held, permissionGranted runs
        // synchronously and nothing is shown or requested.
        checkArguments(activity, callback, permissions);
        this.requestCode = requestCode;
        this.callback = callback;
        this.permissions = permissions;
        if (hasAllPermissions(activity, permissions)){
            callback.permissionGranted(permissions);
        }else {
            askPermissions(activity);
        }
    }

    /**
     * 申请敏感权限
     * @param requestCode 请求码
     * @param tip 提示语
     * @param callback 回调
     * @param permissions 权限列表
     */
    public void requestPermission(Activity activity, int requestCode, String tip,
                                  WePermissionCallback callback, String... permissions){
        checkArguments(activity, callback, permissions);
        // The default WePermissionCallback dialog needs both values: the tip becomes the dialog
        // title and the activity becomes its context. Only this overload supplies them.
        callback.setTip(tip);
        callback.setCtx(activity);
        this.tip = tip;
        this.requestCode = requestCode;
        this.callback = callback;
        this.permissions = permissions;
        if (hasAllPermissions(activity, permissions)){
            callback.permissionGranted(permissions);
        }else {
            askPermissions(activity);
        }
    }

    /**
     * 申请敏感权限
     * @param activity
     */
    private void askPermissions(final Activity activity){
        // Below API 23 nothing is requested here and no callback is invoked, so the caller hears
        // nothing back on that path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            // Example: for {CAMERA, STORAGE} with CAMERA held and STORAGE missing but flagged for
            // rationale, shouldShowRationale returns true. The user first sees the tip, and only
            // proceed() starts the system request; cancel() reports a denial with null grant
            // results.
            if (shouldShowRationale(activity, permissions)){
                callback.shouldTipUser(new PermissionRequest() {
                    @Override
                    public void cancel() {
                        Log.i(TAG, "cancel: 用户不同意权限");
                        callback.permissionDenyed(permissions, null);
                    }

                    @Override
                    public void proceed() {
                        requestSystemPermissions(activity, requestCode, permissions);
                    }
                });
            }else {
                requestSystemPermissions(activity, requestCode, permissions);
            }
        }
    }

    /**
     * 跳转到系统权限管理页面
     * @param requestCode
     */
    private void openAppSettings(Activity activity, int requestCode) {
        // The package URI opens this app's details page. It is started for result with the same
        // request code, so the return arrives in onActivityResult, not in
        // onRequestPermissionsResult.
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 申请敏感权限
     * @param activity
     * @param requestCode
     * @param permissions
     */
    private void requestSystemPermissions(Activity activity, int requestCode, String... permissions){
        // The version check is repeated because Activity.requestPermissions exists only from API
        // 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            activity.requestPermissions(permissions, requestCode);
        }
    }

    /**
     * 参数检查
     * @param ctx
     * @param callback
     * @param permissions
     */
    private void checkArguments(Activity ctx, PermissionCallback callback, String[] permissions){
        // Each failure throws IllegalArgumentException; an empty permission array is rejected
        // here, before any check runs.
        if (ctx == null){
            throw  new IllegalArgumentException("ctx cannot be null");
        }
        if (callback == null){
            throw new IllegalArgumentException("callback cannot be null.");
        }
        if (permissions == null || permissions.length == 0){
            throw new IllegalArgumentException("you must apply one permission at least");
        }
    }

    /**
     * 权限判断
     * @param activity
     * @param permission
     * @return
     */
    private boolean hasPermission(Activity activity, String permission) {
        // Checks against this process's own pid and uid, so the answer is for the calling app.
        return activity.checkPermission(permission, Process.myPid(), Process.myUid())
                == PackageManager.PERMISSION_GRANTED;

    }

    /**
     * 权限判断
     * @param activity
     * @param permissions
     * @return
     */
    private boolean hasAllPermissions(Activity activity, String[] permissions){
        // Returns true for an empty list; the loop stops at the first permission not held.
        if (permissions == null || permissions.length == 0){
            return true;
        }else if (permissions.length == 1){
            return hasPermission(activity, permissions[0]);
        }else {
            for (int i=0; i<permissions.length; i++){
                if (! hasPermission(activity, permissions[i])){
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * 权限判断
     * @param grantResults
     * @return
     */
    private boolean allGranted(int[] grantResults){
        // A null or empty result array counts as not granted, so a request that returns no results
        // never reports a grant.
        if (grantResults == null || grantResults.length == 0){
            return  false;
        }
        for (int i=0; i<grantResults.length; i++){
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED){
                return false;
            }
        }
        return true;
    }

    /**
     * 权限判断
     * @param activity
     * @param permissions
     * @return
     */
    private boolean shouldShowRationale(Activity activity, String[] permissions){
        // Returns false as soon as one permission is both missing and has no rationale flag, and
        // true otherwise, including below API 23. Held permissions are skipped, so a list whose
        // missing entries all carry the flag gives true. A missing permission without the flag has
        // either never been asked for or was denied with "don't ask again".
        if (permissions == null || permissions.length == 0){
            return false;
        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            if (permissions.length == 0){
                return  activity.shouldShowRequestPermissionRationale(permissions[0]);
            }else {
                for (int i=0; i<permissions.length; i++){
                    if (! hasPermission(activity, permissions[i])
                            && ! activity.shouldShowRequestPermissionRationale(permissions[i])){
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * 回调接口
     */
    public interface PermissionCallback {
        /**
         * 权限失败时调用
         * @param permissions 失败的权限
         * @param grantResults 失败的原因
         */
        void permissionDenyed(String[] permissions, int[] grantResults);

        /**
         * 权限成功时调用
         * @param permissions 权限
         */
        void permissionGranted(String[] permissions);

        /**
         * 你应该提示用户为什么需要这些权限
         * @param request 提示框
         */
        void shouldTipUser(PermissionRequest request);

        /**
         * 你应该主动提示用户去设置页手动设置权限
         * @param permissions
         * @return
         */
        boolean shouldToSetting(String[] permissions);
    }

    /**
     * 回调包装类，默认用提示框提示用户，只要定制tip即可
     */
    public static abstract class WePermissionCallback implements PermissionCallback{
        /**
         * Set only through setCtx; the default shouldTipUser builds its dialog from it.
         */
        private Context context;
        private String tip;
        @Override
        public  void permissionDenyed(String[] permissions, int[] grantResults){
            Log.i(TAG, "permissionDenyed");
        }

        /**
         * Returning false makes onRequestPermissionsResult show the tip dialog whose proceed opens
         * the settings page.
         */
        @Override
        public boolean shouldToSetting(String[] permissions){
            return false;
        };

        public void  setCtx(Context ctx){
            this.context = ctx;
        }
        public void setTip(String tip){
            this.tip = tip;
        }
        /**
         * The tip is the dialog title. The positive button calls proceed() and the negative button
         * calls cancel(), so the request's own implementation decides what each choice does.
         */
        @Override
        public  void shouldTipUser(final PermissionRequest request){
            new AlertDialog.Builder(context).setTitle(tip)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            request.proceed();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            request.cancel();
                        }
                    }).show();
        }
    }

    /**
     * Handed to shouldTipUser; its implementation decides what a confirmed or declined tip means,
     * either starting the system request or opening the settings page.
     */
    public interface PermissionRequest{
        void cancel();
        void proceed();
    }

    /**
     * activity请在onRequestPermissionsResult()方法中手动回调此方法
     */
    public void onRequestPermissionsResult(final Activity activity, final int requestCode, String[] permissions, int[] grantResults){
        // Results with another request code are ignored. If all are granted, permissionGranted
        // runs. If denied with no rationale left, the tip is shown again unless shouldToSetting
        // returns true; its proceed opens the settings page and its cancel does nothing. Otherwise
        // permissionDenyed gets the system's grant results. When shouldToSetting returns true, the
        // callback gets no further call here.
        if (requestCode == this.requestCode){
            if (allGranted(grantResults)){
                callback.permissionGranted(permissions);
            }else if (! shouldShowRationale(activity, permissions)){
                //权限被拒绝并且选择了，不再弹出提示
                if (! callback.shouldToSetting(permissions)){
                    callback.shouldTipUser(new PermissionRequest() {
                        @Override
                        public void cancel() {
                            //没有设置，交给外面处理
                        }

                        @Override
                        public void proceed() {
                            openAppSettings(activity, requestCode);
                        }
                    });
                }
            }else {
                //用户拒绝权限申请
                callback.permissionDenyed(permissions, grantResults);
            }
        }
    }

}
