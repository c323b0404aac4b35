/*
 * Shows one notice or news item as HTML. onCreate binds the views, then initView titles the top
 * bar from the "type" extra and builds a WebView inside rootview, then initData asks MessageHttp
 * for the notice named by the "noticeId" extra and loads its content into that WebView. onResume
 * and onPause pass on to the WebView, the back key first steps back through its history, and
 * onDestroy empties, detaches and destroys it, then sets the field to null, which tells a late
 * network reply to stop.
 */
package com.telmevel.tsh.purchasemobile.tsh.message;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.telmevel.common.net.ReturnCallback;
import com.telmevel.common.view.TopView;
import com.telmevel.common.vo.ReturnVo;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.BaseActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.MessageHttp;
import com.telmevel.tsh.purchasemobile.tsh.message.entity.NotiAndInfoBean;

import okhttp3.Call;

/**
 * app资讯详情页面
 *
 */
public class InfoAndNoticeDetailActivity extends BaseActivity {


    private ImageView leftView;
    @Bind(R.id.message_detail_topview)
    TopView messageDetailTopview;
    @Bind(R.id.rootview)
    LinearLayout rootview;
    /**
     * Built in code in initView rather than bound; null before initView and after onDestroy.
     */
    WebView wvDetail;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_and_notice_detail);
        // Must run before initView, which reads messageDetailTopview and rootview at once.
        ButterKnife.bind(this);

        // initView comes first so that wvDetail exists when the notice reply arrives.
        initView();
        initData();
    }

    private void initData() {
        String id = getIntent().getStringExtra("noticeId");
        new MessageHttp(this).getNoticeDetail(id,new ReturnCallback(mContext,"getNoticeById") {
            @Override
            public void onResponse(ReturnVo rv) {
                // The reply can arrive after onDestroy has set wvDetail to null; drawing into it
                // then is skipped.
                if (wvDetail == null) {
                    return;
                }

                NotiAndInfoBean noticeVo = JSONObject.parseObject(rv.getData(),NotiAndInfoBean.class);
                // The notice content is an HTML string loaded with no base URL, so it is shown as
                // given, not fetched from a page address.
                wvDetail.loadDataWithBaseURL(null, noticeVo.getNoticeContent(), "text/html" , "utf-8", null);

            }
            @Override
            public void onError(Call call, Exception e) {
                // Only the ReturnCallback default handling runs; the WebView stays empty.
                super.onError(call, e);
            }
        });
    }

    private void initView() {
        // Missing extra reads as 0; any type other than 1 or 2 leaves the title text set in the
        // layout.
        int type = getIntent().getIntExtra("type",0);
        if(1 == type){
            messageDetailTopview.getMidView().setText("系统公告");
        }else if(2 == type){
            messageDetailTopview.getMidView().setText("活动资讯");
        }

        // The top bar's back arrow closes the page at once, unlike the hardware back key, which
        // first walks the WebView history.
        leftView = messageDetailTopview.getLeftView(mContext);
        leftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Made with the application context and sized to fill rootview, whose 40-pixel padding on
        // each side frames the page.
        wvDetail = new WebView(getApplicationContext());
        wvDetail.setLayoutParams(params2);
        rootview.setPadding(40,40,40,40);
        rootview.addView(wvDetail);
        WebSettings webSettings = wvDetail.getSettings();
        webSettings.setJavaScriptEnabled(true);//设置能够执行JS脚本
        webSettings.setUseWideViewPort(true);// 设置这个属性，使html界面自适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);// 不支持缩放
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//优先使用缓存
        webSettings.setAllowFileAccess(true);//设置可以访问文件
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//设置js可以直接打开窗口，如window.open()
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");//设置编码格式
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        WebViewClient mWebViewClient = new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        };
        wvDetail.setWebViewClient(mWebViewClient);
        wvDetail.setWebChromeClient(new WebChromeClient() {

            @Override
            // 接收网页的标题
            public void onReceivedTitle(WebView view, String title) {
                System.out.println("标题在这里");
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress < 100) {
                    String progress = newProgress + "%";

                } else if (newProgress == 100) {
                    String progress = newProgress + "%";
                }

            }
        });


        wvDetail.setWebViewClient(new WebViewClient() {

            @Override
            // 开始加载网页时要做的工作
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                System.out.println("开始加载了");

            }

            @Override
            public void onPageFinished(WebView view, String url) {

            }

        });


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // If the WebView has history, one back press returns one page and is consumed; with no
        // history it closes the activity as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && wvDetail.canGoBack()) {
            wvDetail.goBack(); // goBack()表示返回WebView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onResume() {
        super.onResume();
        wvDetail.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        wvDetail.onPause();
    }

    @Override
    protected void onDestroy() {
        if (wvDetail != null) {
            // Blanks the page and history, then removes the WebView from rootview before destroy,
            // since it is still attached; nulling the field makes a pending reply return early.
            wvDetail.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            wvDetail.clearHistory();

            ((ViewGroup) wvDetail.getParent()).removeView(wvDetail);
            wvDetail.destroy();
            wvDetail = null;
        }
        // The base class runs only after the WebView is gone.
        super.onDestroy();
    }
}
