/*
 * Stand-in for com.webank.mbank.web.plugin.BrowserPlugin of the bank's web SDK: browser actions a
 * page may ask for: "close", "go_back" {step} and "set_back_type" {type, step}.
 */
package com.webank.mbank.web.plugin;

import com.webank.mbank.web.Browser;
import com.webank.mbank.web.webview.NativeJsActionPlugin;

import org.json.JSONObject;

public class BrowserPlugin extends NativeJsActionPlugin {
    private final Browser browser;

    public BrowserPlugin(Browser browser) {
        super(browser.getWeBridge());
        this.browser = browser;
    }

    @Override
    public boolean onAction(String action, JSONObject param) {
        if ("close".equals(action)) {
            browser.close();
            return true;
        } else if ("go_back".equals(action)) {
            browser.goBack(param.optInt("step", -1));
            return true;
        } else if ("set_back_type".equals(action)) {
            browser.setBackType(param.optString("type", "back"), param.optInt("step", -1));
            return true;
        }
        return false;
    }
}
