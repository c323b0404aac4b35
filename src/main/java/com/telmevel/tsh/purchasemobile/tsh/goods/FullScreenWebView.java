/*
 * Shows a full-screen web page built from the HttpUrls.IA base and a token taken from the intent,
 * with the application cookie set for that address. Navigation is split by address: pages on the
 * same host over http or https stay in the WebView, and anything else goes to another application.
 * Page scripts can call into the activity through the object registered as android, either to
 * close it or to open a goods detail screen.
 */
package com.telmevel.tsh.purchasemobile.tsh.goods;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telmevel.common.base.BaseActivity;
import com.telmevel.common.base.BaseApplication;
import com.telmevel.common.net.HttpUrls;
import com.telmevel.tsh.purchasemobile.R;

public class FullScreenWebView extends BaseActivity {

    private WebView webView;
    private Context mContext;
  private String url="";
    @Override
    protected int setLayout() {
        return R.layout.activity_full_screen_web_view;
    }

    @Override
    protected View setLayoutView() {
        return null;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mContext = this;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // If the intent carries no token, getStringExtra returns null and the address ends with
        // the text null.
        url = HttpUrls.IA + "/government/toGovernmentPage.do?token=" +  getIntent().getStringExtra("token");
        webView = (WebView) findViewById(R.id.tb_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);

        // The cookie is written and synced before loadUrl, so the first request already carries
        // it.
        CookieSyncManager.createInstance(mContext);
        CookieManager cookieManager = CookieManager.getInstance();

        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, BaseApplication.cookie);
        CookieSyncManager.getInstance().sync();

        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, String url) {
                if (isAppPage(url)) {
                    view.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        // no application can open this address
                    }
                }
                // Returning true in every branch stops the WebView from navigating on its own.
                // Same-host pages are loaded explicitly above instead.
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient());
        //增加JavaScript接口类
        webView.addJavascriptInterface(new JsObject(), "android");
    }

    /**
     * Compares the host, ignoring case, with the host of HttpUrls.IA and requires an http or https
     * scheme. Example: an https address on the base host in upper case passes. A mailto or tel
     * address has no host and fails, so it is sent to another application.
     */
    private boolean isAppPage(String target) {
        Uri base = Uri.parse(HttpUrls.IA);
        Uri uri = Uri.parse(target);
        String scheme = uri.getScheme();
        return uri.getHost() != null && uri.getHost().equalsIgnoreCase(base.getHost())
                && ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme));
    }

    @Override
    protected void startAD() {

    }

    @Override
    protected void stopAD() {

    }
    class JsObject{
        @JavascriptInterface
        public void close(){
            finish();
        }
        @JavascriptInterface
        public void goGoods(String goodId,String info){
            Intent intent=new Intent(mContext, GoodsDetailActivity.class);
            // goodId must be a decimal integer string, or parseInt throws NumberFormatException
            // inside the script call.
            intent.putExtra("goodsId",Integer.parseInt(goodId));
            intent.putExtra("info", info);
            startActivity(intent);
        }
    }
}
