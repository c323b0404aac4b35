/*
 * Host hooks fired on browser entry, exit and first home-page load.
 */
package com.webank.mbank.web;

import com.webank.mbank.web.webview.WeWebView;

public interface BrowserCallback {
    void onEnter(Browser browser);

    void onExit(Browser browser);

    void onHomeLoadFinish(WeWebView webView);
}
