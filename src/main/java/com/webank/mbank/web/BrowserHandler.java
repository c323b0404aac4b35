/*
 * Static bridge between native code and the page shown in a registered BrowserActivity. register
 * stores the activity and marks the bridge available, unregister clears both, and each public
 * request first checks that flag and returns ERROR_SDK_UNAVAILABLE while it is off. Events reach
 * the page as a JsAction, loaded as a javascript:notifyCallback(...) URL into the activity's
 * WebView, but only after isHomePageFinish reports true. An exit request first offers the page the
 * app_require_sdk_exit event and closes natively, with an optional blocking dialog, when the page
 * is not ready; closeBrowser skips the page and closes at once.
 */
package com.webank.mbank.web;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * sdk接口实现类
 */
public class BrowserHandler {
    public final static int OK = 0;

    /**
     * 当前h5还未初始化
     */
    public final static int ERROR_H5_UNAVAILABLE = 1;
    public final static int ERROR_ACTION_NULL = -2;
    public static final int ERROR_SDK_UNAVAILABLE = -1;//sdk不可用
    /**
     * Shared by all static methods; it holds the activity only between register and unregister.
     */
    static BrowserActivity browserActivity;//页面上下文
    /**
     * Checked by every public request; register and unregister always set this and browserActivity
     * together.
     */
    private static boolean sdkAvailable = false;//sdk是否可用
    /**
     * 清空上下文
     */
    public static void unregister() {
        sdkAvailable = false;
        browserActivity = null;
    }

    /**
     * 设置sdk可用 并设置sdk的上下文
     *
     * @param activity 页面上下文
     */
    public static void register(BrowserActivity activity) {
        browserActivity = activity;
        sdkAvailable = true;
    }

    /**
     * sdk 请求退出当前sdk  提示信息是由sdk控制的
     * @param msg 提示信息
     */
    private static void exitWithPrompt(String msg){
        // A null or empty msg closes at once; otherwise the close waits for the single button,
        // because the dialog cannot be cancelled.
        if (TextUtils.isEmpty(msg)){//提示信息为空 直接退出
            browserActivity.close();
        }else{//否则显示对话框
            new AlertDialog.Builder(browserActivity)
                    .setTitle(msg)
                    .setCancelable(false)
                    .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Reads the static field again at click time, since unregister may
                            // have cleared it while the dialog was open.
                            if (browserActivity !=null)
                                browserActivity.close();
                        }
                    }).create().show();
        }
    }

    /**
     * 通知h5
     * @param jsAction h5回调接口参数
     * @return 结果
     */
    private static int notifyH5(JsAction jsAction) {
        // A missing or empty action name is refused before the page is touched, giving -2.
        if (jsAction == null || TextUtils.isEmpty(jsAction.getAction())) {
            WeWebLogger.w("BrowserHandler", "jsAction is null.");
            return ERROR_ACTION_NULL;
        }
        // The JSON from JsAction.toString becomes the single argument of the page's
        // notifyCallback; before the home page finishes nothing is sent and 1 is returned so
        // callers can fall back.
        if (browserActivity.isHomePageFinish()) {
            browserActivity.getWebView().loadUrl("javascript:notifyCallback(" + jsAction.toString() + ")");
        } else {
            return ERROR_H5_UNAVAILABLE;
        }
        return OK;
    }

    public static int closeBrowser(String msg){
        return requireBrowserExit(true, msg);
    }

    /**
     * sdk 请求退出
     * @param msg 提示信息
     * @return
     */
    public static int requireBrowserExit(String msg){
        return requireBrowserExit(false, msg);
    }

    public static int requireBrowserExit(boolean force, String msg) {
        if (isSdkUnavailable("exit")) {
            return ERROR_SDK_UNAVAILABLE;
        }

        if (force){//强制执行
            exitWithPrompt(msg);
            return OK;
        }

        // If the page received the event, it handles the exit and OK comes back; only
        // ERROR_H5_UNAVAILABLE leads to the native close below, and any other result is passed
        // back unchanged.
        int result = notifyH5(new JsAction.Builder().action("app_require_sdk_exit").addParam("msg", msg).build());
        if (result == ERROR_H5_UNAVAILABLE){//h5还未初始化完毕 则执行本地操作
            exitWithPrompt(msg);
            return OK;
        }
        return result;
    }

    /**
     *  sdk通知h5某一个事件
     * @param jsAction 额外参数
     * @return
     */
    public static int requireNotifyH5(JsAction jsAction) {
        // The action name only feeds the warning log; a null jsAction still goes on to notifyH5,
        // which reports it as ERROR_ACTION_NULL.
        if (isSdkUnavailable(jsAction !=null ? jsAction.getAction(): "UnKnown"))
            return ERROR_SDK_UNAVAILABLE;

        return notifyH5(jsAction);
    }

    /**
     * sdk是否可用
     * @param action 具体操作  只是用来打印参数
     * @return 是否可用
     */
    private static boolean isSdkUnavailable(String action){
        if (!sdkAvailable){
            WeWebLogger.w("BrowserHandler","sdk is not current available;action=" + action);
            return true;
        }
        return false;
    }
}
