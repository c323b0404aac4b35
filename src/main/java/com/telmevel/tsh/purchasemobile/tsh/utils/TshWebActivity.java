/*
 * Shows either a web page or an HTML fragment inside the app, under a title bar. initViews reads
 * url, content, title and bannerId from the launching intent and sets up the WebView and a
 * JavaScript bridge. It then loads at once, or, when bannerId is nonzero, first fetches the
 * banner's HTML through ThemeHttp. Both paths end in loadUrl, which prefers url over content.
 */
package com.telmevel.tsh.purchasemobile.tsh.utils;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.telmevel.common.base.BaseActivity;
import com.telmevel.common.net.ReturnCallback;
import com.telmevel.common.view.TopView;
import com.telmevel.common.vo.ReturnVo;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.tsh.theme.ThemeHttp;
import com.telmevel.tsh.purchasemobile.tsh.vo.BannerInfoAppVo;

import okhttp3.Call;

public class TshWebActivity extends BaseActivity {
    @Bind(R.id.top_view)
    TopView topView;
    @Bind(R.id.tsh_webview)
    WebView webView;
    private String url, title = "外部链接", content;
    private Long bannerId;


    @Override
    protected int setLayout() {
        return R.layout.tsh_webview;
    }

    @Override
    protected View setLayoutView() {
        return null;
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        topView.getLeftView(context);


        url = getIntent().getStringExtra("url");
        content = getIntent().getStringExtra("content");
        // Overwrites the 外部链接 default of the field, so title is null whenever the intent carries
        // no title.
        title = getIntent().getStringExtra("title");
        bannerId = getIntent().getLongExtra("bannerId", 0);
        if (title != null) {
            topView.getMidView().setText(title);
        } else {
            topView.getMidView().setText("外部链接");
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // TextUtils.isEmpty is true for null or empty, so the page's own title is used
                // only when the intent gave no title. For example, with title null the bar first
                // shows 外部链接 and then switches to the page title.
                if (TextUtils.isEmpty(TshWebActivity.this.title)) {
                    topView.getMidView().setText(title);
                }
            }
        });

        class JsObject {
            @JavascriptInterface
            public void close() {
                finish();
            }
        }
        // Pages can call android.close() from JavaScript to finish this activity.
        webView.addJavascriptInterface(new JsObject(), "android");
        // getLongExtra returns 0 when bannerId is absent, so 0 means load directly.
        if (bannerId == 0) {
            loadUrl();
        } else {
            loadContent();
        }
    }

    private void loadUrl() {
        // url wins when both are set, even after a banner fetch. content is loaded as UTF-8 HTML
        // with an empty base URL.
        if (url != null) {
            webView.loadUrl(url);
        } else if (content != null) {
            webView.loadDataWithBaseURL("", content, "text/html", "utf-8", "");
        }
    }

    private void loadContent() {
        showLoading();
        new ThemeHttp(this).getBannerInfo(bannerId + "", new ReturnCallback(context, "getBannerInfo") {
            @Override
            public void onResponse(ReturnVo rv) {
                dismissLoading();
                // rv.getData() is parsed as a BannerInfoAppVo, and only its content is kept for
                // loading.
                BannerInfoAppVo vo = JSON.parseObject(rv.getData(), BannerInfoAppVo.class);
                TshWebActivity.this.content = vo.getContent();
                TshWebActivity.this.loadUrl();

            }

            @Override
            public void onError(Call call, Exception e) {
                // The loading indicator is dismissed on failure as well, and nothing is loaded
                // then.
                super.onError(call, e);
                dismissLoading();
            }
        });
    }


    @Override
    protected void startAD() {

    }

    @Override
    protected void stopAD() {

    }
}
