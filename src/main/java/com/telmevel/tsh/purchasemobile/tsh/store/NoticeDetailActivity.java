/*
 * Displays one notice taken from the intent extras "noticeTitle", "noticeDate" and
 * "noticeContent", which NoticeActivity.goDetail sets. The title and date go into text views. The
 * content is rendered as HTML in a WebView with JavaScript, automatic window opening and zoom
 * controls enabled. The top bar's left view finishes the activity.
 */
package com.telmevel.tsh.purchasemobile.tsh.store;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;

import com.telmevel.common.base.BaseActivity;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;

public class NoticeDetailActivity extends BaseActivity {

    @Bind(R.id.topView)
    TopView topView;
    @Bind(R.id.wv_contant)
    WebView wv_contant;
    @Bind(R.id.notice_title_tv)
    TextView notice_title_tv;
    @Bind(R.id.notice_date_tv)
    TextView notice_date_tv;
    @Override
    protected int setLayout() {
        return R.layout.activity_notice_detail;
    }

    @Override
    protected View setLayoutView() {
        return null;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initTopView();
        inintData();
    }

    @Override
    protected void startAD() {

    }

    @Override
    protected void stopAD() {

    }

    private void inintData() {
        String noticeContent = getIntent().getStringExtra("noticeContent");
        String noticeTitle = getIntent().getStringExtra("noticeTitle");
        String noticeDate = getIntent().getStringExtra("noticeDate");
        notice_title_tv.setText(noticeTitle);
        notice_date_tv.setText(noticeDate);
        // JavaScript is enabled because the notice content is arbitrary HTML from the server
        // response and may rely on scripts.
        wv_contant.getSettings().setJavaScriptEnabled(true);
        // 允许JS自动打开窗口
        wv_contant.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        //支持缩放并开启缩放按钮
        wv_contant.getSettings().setSupportZoom(true);
        wv_contant.getSettings().setBuiltInZoomControls(true);
        // A clicked link is loaded in this same WebView, and returning true tells the WebView the
        // load was handled here.
        wv_contant.setWebViewClient( new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        wv_contant.setWebChromeClient( new WebChromeClient());
        // Renders the content string as UTF-8 HTML, with an empty base URL and an empty history
        // URL.
        wv_contant.loadDataWithBaseURL("", noticeContent, "text/html", "utf-8", "");
    }

    private void initTopView() {
        topView.getMidView().setText("公告详情");
        topView.getLeftView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
