/*
 * Handles two H5 completion actions. Each one closes the browser, reads a result flag from param
 * and hands it to the matching WeWalletSDK callback; other actions return false.
 */
package com.webank.walletsdk.plugin;

import android.util.Log;

import com.webank.mbank.web.Browser;
import com.webank.mbank.web.webview.NativeJsActionPlugin;
import com.webank.walletsdk.WeWalletSDK;

import org.json.JSONObject;

/**
 * 该类用于native直接从JS接收标识码，关闭页面并执行支付或提交的callback
 */

public class PayCallbackPlugin extends NativeJsActionPlugin {

    private Browser browser;

    public PayCallbackPlugin(Browser browser) {
        super(browser.getWeBridge());
        this.browser = browser;
    }

    /**
     * 执行所有回调的方法
     *
     * @param action 标识码
     * @param param  H5传到native端的相应参数
     * @return 是否已处理该action
     */
    @Override
    public boolean onAction(String action, JSONObject param) {
        boolean handled = false;
        Log.i("dev action", action);
        if (action.equals("pay_callback")) {
            //关闭页面并执行支付回调
            try {
                // The page is closed before the flag is read, so a missing key still closes the
                // page but skips the callback, because the JSONException is caught.
                browser.close();
                String check = param.getString("hasPay");
                WeWalletSDK.getInstance().execPayCallBack(check);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reported as handled even when the callback step failed.
            handled = true;
        } else if (action.equals("paySubmit_callback")) {
            try {
                browser.close();
                String check = param.getString("hasPaySubmit");
                WeWalletSDK.getInstance().execConfirmCallBack(check);
            } catch (Exception e) {
                e.printStackTrace();
            }
            handled = true;
        }
        return handled;
    }


}
