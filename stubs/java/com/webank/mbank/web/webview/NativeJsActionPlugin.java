/*
 * Stand-in for com.webank.mbank.web.webview.NativeJsActionPlugin of the bank's web SDK: a plugin
 * for page messages of the form {"action":"...","param":{...}}. The action and its param object
 * (empty when absent) go to onAction; messages that are not such JSON are left to other plugins.
 * sendToJs answers the page through the bridge.
 */
package com.webank.mbank.web.webview;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class NativeJsActionPlugin implements NativeJSPlugin {
    private final WeBridge bridge;

    public NativeJsActionPlugin(WeBridge bridge) {
        this.bridge = bridge;
    }

    public abstract boolean onAction(String action, JSONObject param);

    @Override
    public boolean getMessageFromJS(String message) {
        if (message == null) {
            return false;
        }
        JSONObject json;
        try {
            json = new JSONObject(message);
        } catch (JSONException e) {
            return false;
        }
        String action = json.optString("action", null);
        if (action == null) {
            return false;
        }
        JSONObject param = json.optJSONObject("param");
        return onAction(action, param == null ? new JSONObject() : param);
    }

    protected void sendToJs(String msg) {
        if (bridge != null) {
            bridge.sendMsgToJs(msg);
        }
    }

    protected WeBridge getBridge() {
        return bridge;
    }
}
