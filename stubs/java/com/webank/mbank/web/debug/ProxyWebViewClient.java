/*
 * Stand-in for com.webank.mbank.web.debug.ProxyWebViewClient of the bank's web SDK: the page
 * client used in debug mode; it behaves like WeWebViewClient and logs every address the page opens.
 */
package com.webank.mbank.web.debug;

import android.webkit.WebView;

import com.webank.mbank.web.webview.WeBridgeLogger;
import com.webank.mbank.web.webview.WeBridgeWebView;
import com.webank.mbank.web.webview.WeWebViewClient;

public class ProxyWebViewClient extends WeWebViewClient {
    private final boolean debug;

    public ProxyWebViewClient(WeBridgeWebView webView, boolean debug) {
        super(webView);
        this.debug = debug;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (debug) {
            WeBridgeLogger.d("ProxyWebViewClient", "load: " + url);
        }
        return super.shouldOverrideUrlLoading(view, url);
    }
}
