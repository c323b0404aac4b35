/*
 * Shows a fixed recharge page inside a WebView beneath a top bar titled for phone-bill top-up,
 * keeping every followed link in that same WebView. The top bar's left view and the back key both
 * step back through the WebView history first, leaving the screen only when no earlier page
 * remains.
 */
package com.telmevel.tsh.purchasemobile.tsh.main;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.telmevel.common.base.BaseActivity;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;

public class RechargeActivity extends BaseActivity {

    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.tv_recharge)
    TopView tvRecharge;

    @Override
    protected int setLayout() {
        return R.layout.activity_recharge;
    }

    @Override
    protected View setLayoutView() {
        return null;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The page address is fixed; nothing from the intent or stored data is added to it.
        String url = "https://mpos.quanminfu.com/QmfWeb/";
        webView.loadUrl(url);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        // Loading the URL in the same view and returning true keeps navigation inside this WebView
        // instead of passing links to another app.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        tvRecharge.getMidView().setText("话费充值");
        tvRecharge.getLeftView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap pops one history entry; the activity finishes only when there is no
                // page to go back to.
                if (webView.canGoBack()){
                    webView.goBack();
                }else{
                    RechargeActivity.this.finish();
                }
            }
        });
    }

    @Override
    protected void startAD() {

    }

    @Override
    protected void stopAD() {

    }

    //设置返回键动作
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Other keys, and back when the WebView has no history, fall through to the superclass
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
