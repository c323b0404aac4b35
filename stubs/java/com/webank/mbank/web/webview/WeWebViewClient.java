/*
 * Stand-in for com.webank.mbank.web.webview.WeWebViewClient of the bank's web SDK: keeps http(s)
 * links inside the web view, hands other schemes to the system, and reports the page's start,
 * finish and main-frame errors to the page object.
 */
package com.webank.mbank.web.webview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WeWebViewClient extends WebViewClient {
    protected final WePage page;

    public WeWebViewClient(WePage page) {
        this.page = page;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("javascript:")) {
            return false;
        }
        try {
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            WeBridgeLogger.d("WeWebViewClient", "no app for " + url);
        }
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        page.onPageStatusChanged(PageStatus.start(url));
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        page.onPageStatusChanged(PageStatus.finish(url));
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Before API 23 this is the only error callback, and only for the main frame.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            page.onPageStatusChanged(PageStatus.error(failingUrl, errorCode, description));
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && request.isForMainFrame()) {
            page.onPageStatusChanged(PageStatus.error(request.getUrl().toString(), error.getErrorCode(),
                    String.valueOf(error.getDescription())));
        }
    }
}
