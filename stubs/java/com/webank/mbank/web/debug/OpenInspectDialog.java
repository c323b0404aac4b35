/*
 * Stand-in for com.webank.mbank.web.debug.OpenInspectDialog of the bank's web SDK: the browser's
 * debug panel (layout webank_layout_debug) with the start and current address, the switch for
 * remote web debugging and the cache buttons. The 3-argument form is shown with show(); the
 * 4-argument form shows itself at once, with the developer switches only when full is true.
 */
package com.webank.mbank.web.debug;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.webank.mbank.web.R;
import com.webank.mbank.web.webview.WeBridgeWebView;

/**
 * Builds one AlertDialog per instance. The inspect switch calls the static
 * setWebContentsDebuggingEnabled, so it turns remote debugging on or off for every web view in the
 * app, not just this one, and does nothing before Android 4.4.
 */
public class OpenInspectDialog {
    private final AlertDialog dialog;

    public OpenInspectDialog(WeBridgeWebView webView, Activity activity, String startUri) {
        this(webView, activity, startUri, true, false);
    }

    public OpenInspectDialog(WeBridgeWebView webView, Activity activity, String startUri, boolean full) {
        this(webView, activity, startUri, full, true);
    }

    private OpenInspectDialog(final WeBridgeWebView webView, final Activity activity, String startUri,
                              boolean full, boolean showNow) {
        View view = activity.getLayoutInflater().inflate(R.layout.webank_layout_debug, null);
        ((TextView) view.findViewById(R.id.info)).setText("start: " + startUri
                + "\ncurrent: " + webView.getUrl()
                + "\nuser agent: " + webView.getSettings().getUserAgentString());
        CheckBox inspect = (CheckBox) view.findViewById(R.id.webview_open_inspect);
        inspect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    android.webkit.WebView.setWebContentsDebuggingEnabled(isChecked);
                }
            }
        });
        view.findViewById(R.id.btn_clear_cache).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.clearCache(true);
                Toast.makeText(activity, "缓存已清除", Toast.LENGTH_SHORT).show();
            }
        });
        view.findViewById(R.id.btn_change_cache_mode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebSettings settings = webView.getSettings();
                boolean noCache = settings.getCacheMode() == WebSettings.LOAD_NO_CACHE;
                settings.setCacheMode(noCache ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_NO_CACHE);
                Toast.makeText(activity, noCache ? "使用缓存" : "不使用缓存", Toast.LENGTH_SHORT).show();
            }
        });
        if (!full) {
            view.findViewById(R.id.label_webview_open_inspect).setVisibility(View.GONE);
            inspect.setVisibility(View.GONE);
            view.findViewById(R.id.btn_fore_sys).setVisibility(View.GONE);
            view.findViewById(R.id.btn_no_x5).setVisibility(View.GONE);
            view.findViewById(R.id.btn_change_cache_mode).setVisibility(View.GONE);
        }
        dialog = new AlertDialog.Builder(activity).setView(view).setPositiveButton("关闭", null).create();
        if (showNow) {
            show();
        }
    }

    public void show() {
        dialog.show();
    }
}
