/*
 * Handles the "unionChannel" action. Category "0" runs the wallet callback with param "info" and
 * then closes the browser, "1" only stores info, and "2" runs the callback while leaving the page
 * open.
 */
package com.webank.walletsdk.plugin;

import com.webank.mbank.web.Browser;
import com.webank.mbank.web.webview.NativeJsActionPlugin;
import com.webank.walletsdk.WeWalletSDK;

import org.json.JSONObject;

/**
 * 处理H5发来的unionChannel事件，根据category执行钱包回调或保存回调信息
 */
public class UnionChannelPlugin extends NativeJsActionPlugin {

    private Browser browser;

    public UnionChannelPlugin(Browser browser) {
        super(browser.getWeBridge());
        this.browser = browser;
    }

    /**
     * 处理H5传过来的信息
     *
     * @param action H5定义的向native发送的标识
     * @param param  存有交易信息等的JSONObject
     * @return 是否已处理该action
     */
    @Override
    public boolean onAction(String action, JSONObject param) {
        boolean handled = false;
        if ("unionChannel".equals(action)) {
            // A missing category is treated as "0", which closes the page.
            String category = param.optString("category", "0");
            // This is null when info is absent or is not an object, and it is passed on unchanged.
            JSONObject info = param.optJSONObject("info");
            //执行了用户传进来的callback
            if ("0".equals(category)) {
                WeWalletSDK.getInstance().execWalletCallBack(info);
                //关闭当前的Browser
                browser.close();
            }else if ("1".equals(category)){
                //保存回调信息
                WeWalletSDK.getInstance().setAppCallbackInfo(info);
            }else if ("2".equals(category)){
                //执行回调但不关闭Browser
                WeWalletSDK.getInstance().execWalletCallBack(info);
            }
            // Other category values do nothing but still count as handled.
            handled = true;
        }
        return handled;
    }

}
