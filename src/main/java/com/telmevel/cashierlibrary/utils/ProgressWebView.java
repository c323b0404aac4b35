package com.telmevel.cashierlibrary.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.telmevel.cashierlibrary.impl.IPayOrder;

/**
 * WebView with a thin loading bar along its top edge. Pages open inside the view, and a page of
 * the main frame that fails to load is reported to the host as onFailurePay("error"), which shows
 * the retry page.
 */
public class ProgressWebView extends WebView {

    private final ProgressBar progressBar;
    private final IPayOrder host;

    public ProgressWebView(Context context, IPayOrder host) {
        super(context);
        this.host = host;
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        int height = (int) (3 * context.getResources().getDisplayMetrics().density);
        progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(
                AbsoluteLayout.LayoutParams.MATCH_PARENT, height, 0, 0));
        addView(progressBar);
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                super.onProgressChanged(view, newProgress);
            }
        });
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Before API 23 this is the only error callback, and it is called for the main
                // frame only.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    reportError();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && request.isForMainFrame()) {
                    reportError();
                }
            }
        });
    }

    private void reportError() {
        progressBar.setVisibility(View.GONE);
        if (host != null) {
            host.onFailurePay("error");
        }
    }
}
