/*
 * Stand-in for com.webank.mbank.web.plugin.WeConfigPlugin of the bank's web SDK: answers the
 * page's "get_native_info" with the device and web view facts the browser collected, sent back as
 * {"action":"native_info","param":{...}}.
 */
package com.webank.mbank.web.plugin;

import com.webank.mbank.web.Browser;
import com.webank.mbank.web.webview.NativeJsActionPlugin;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class WeConfigPlugin extends NativeJsActionPlugin {
    private final Browser browser;

    public WeConfigPlugin(Browser browser) {
        super(browser.getWeBridge());
        this.browser = browser;
    }

    @Override
    public boolean onAction(String action, JSONObject param) {
        if (!"get_native_info".equals(action)) {
            return false;
        }
        JSONObject info = new JSONObject();
        JSONObject reply = new JSONObject();
        try {
            for (Map.Entry<String, Object> e : browser.getNativeInfo().entrySet()) {
                info.put(e.getKey(), e.getValue());
            }
            reply.put("action", "native_info");
            reply.put("param", info);
        } catch (JSONException e) {
            return false;
        }
        sendToJs(reply.toString());
        return true;
    }
}
