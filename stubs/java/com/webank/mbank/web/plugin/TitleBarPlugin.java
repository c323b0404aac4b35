/*
 * Stand-in for com.webank.mbank.web.plugin.TitleBarPlugin of the bank's web SDK: title bar actions
 * a page may ask for: "set_title" {title}, "set_title_bar_color" {color, statusColor} with colours
 * as "#rrggbb", and "show_back_text" {visible, text}.
 */
package com.webank.mbank.web.plugin;

import android.app.Activity;
import android.graphics.Color;

import com.webank.mbank.web.Browser;
import com.webank.mbank.web.webview.NativeJsActionPlugin;

import org.json.JSONObject;

public class TitleBarPlugin extends NativeJsActionPlugin {
    private final Browser browser;

    /** activity is the browser screen itself, the same object as browser. */
    public TitleBarPlugin(Activity activity, Browser browser) {
        super(browser.getWeBridge());
        this.browser = browser;
    }

    @Override
    public boolean onAction(String action, JSONObject param) {
        if ("set_title".equals(action)) {
            browser.setTitle(param.optString("title", ""));
            return true;
        } else if ("set_title_bar_color".equals(action)) {
            try {
                int color = Color.parseColor(param.getString("color"));
                int status = param.has("statusColor") ? Color.parseColor(param.getString("statusColor")) : color;
                browser.setTitleBarBg(color, status);
            } catch (Exception e) {
                return false;
            }
            return true;
        } else if ("show_back_text".equals(action)) {
            browser.showBackText(param.optBoolean("visible", true), param.optString("text", ""), false);
            return true;
        }
        return false;
    }
}
