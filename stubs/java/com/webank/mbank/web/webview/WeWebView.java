/*
 * Stand-in for com.webank.mbank.web.webview.WeWebView of the bank's web SDK: the SDK's web view,
 * here the system web view (through the X5 stand-in) with JavaScript and DOM storage on. When it is
 * also the page object (WeBridgeWebView), it installs the SDK's page and chrome clients so that
 * loading events and prompt() messages reach it.
 */
package com.webank.mbank.web.webview;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.smtt.sdk.WebView;

public class WeWebView extends WebView {
    protected WeWebViewClient weWebViewClient;
    protected WeWebChromeClient weWebChromeClient;

    public WeWebView(Context context) {
        super(context);
        init();
    }

    public WeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        if (this instanceof WePage) {
            WePage page = (WePage) this;
            weWebViewClient = new WeWebViewClient(page);
            setWebViewClient(weWebViewClient);
            weWebChromeClient = new WeWebChromeClient(page);
            setWebChromeClient(weWebChromeClient);
        }
    }

    /** Lets desktop developer tools inspect the pages of this app. */
    public void openDebug() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            android.webkit.WebView.setWebContentsDebuggingEnabled(true);
        }
    }

    /** No text selection or context menu on a long press. */
    public void disableLongClick() {
        setLongClickable(false);
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    /** Appends tail to the user agent the pages see. */
    public void setUserAgentTail(String tail) {
        String ua = getSettings().getUserAgentString();
        if (ua == null || !ua.endsWith(tail)) {
            getSettings().setUserAgentString((ua == null ? "" : ua + " ") + tail);
        }
    }
}
