/*
 * Handles "set_pop_type" from H5 by setting how the Browser's back button behaves. For the three
 * callback types, the flag from param is stored in WeWalletSDK first, and then the back type is
 * set.
 */
package com.webank.walletsdk.plugin;

import com.webank.mbank.web.Browser;
import com.webank.mbank.web.webview.NativeJsActionPlugin;
import com.webank.walletsdk.WeWalletSDK;

import org.json.JSONObject;

/**
 * 处理H5设置的返回按钮类型
 */

public class PopTypePlugin extends NativeJsActionPlugin {
    Browser browser;

    public PopTypePlugin(Browser browser) {
        super(browser.getWeBridge());
        this.browser = browser;
    }

    @Override
    public boolean onAction(String action, JSONObject param) {
        boolean handled = false;
        if ("set_pop_type".equals(action)) {
            handled = handleBackType(param);
        }
        return handled;
    }

    /**
     * 将软件的返回按钮设置为H5传过来的标识
     *
     * @param param H5传来的参数
     * @return 始终返回true
     */
    private boolean handleBackType(JSONObject param) {
        //目前的回退类型(close,back,hide,pay_callback_back,paySubmit_callback_back,wallet_register_callback)
        String type = param.optString("pop_type", "back");
        if (type.equals("close")) {
            browser.setBackType("close");
        } else if (type.equals("back")) {
            browser.setBackType("back");
        } else if (type.equals("hide")) {
            browser.setBackType("hidden");
        } else if (type.equals("pay_callback_back")) {
            // If hasPay is missing, the exception is caught, setPayFlag is skipped and the back
            // type is still set; the two branches below work the same way.
            try {
                String check = param.getString("hasPay");
                WeWalletSDK.getInstance().setPayFlag(check);
            } catch (Exception e) {
                e.printStackTrace();
            }
            browser.setBackType("pay_callback_back");
        } else if (type.equals("paySubmit_callback_back")) {
            try {
                String check = param.getString("hasPaySubmit");
                WeWalletSDK.getInstance().setConfirmFlag(check);
            } catch (Exception e) {
                e.printStackTrace();
            }
            browser.setBackType("paySubmit_callback_back");
        } else if (type.equals("wallet_register_callback")) {
            try {
                String check = param.getString("hasPayRegister");
                WeWalletSDK.getInstance().setPayOpenFlag(check);
            } catch (Exception e) {
                e.printStackTrace();
            }
            browser.setBackType("wallet_register_callback");
        }
        // Returns true for every pop_type, including unrecognized ones.
        return true;
    }
}
