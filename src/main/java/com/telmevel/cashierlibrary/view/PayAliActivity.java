/*
 * onCreate sets up the title bar and the WebView, then picks how to load aliurl. The WebViewClient
 * keeps http and https links in this view and sends any other scheme to openOutside. The back key
 * first steps back through the WebView's history, and onDestroy detaches and destroys the WebView.
 */
package com.telmevel.cashierlibrary.view;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.telmevel.cashierlibrary.R;
import com.telmevel.cashierlibrary.utils.Utils;

/**
 * Opens the Alipay payment page that the pay request returned (extra "aliurl"): either an
 * address, or the page itself as HTML. Links to other apps (alipays:// and the like) are handed to
 * the system.
 */
public class PayAliActivity extends BaseActivity {
	private TextView tv_back, tv_title;
	private WebView mWebView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_ali);
		tv_back = (TextView) findViewById(R.id.top_leftbutton);
		tv_title = (TextView) findViewById(R.id.top_titletext);
		tv_title.setText("支付宝支付");
		tv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mWebView = (WebView) findViewById(R.id.wv_ali);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setDomStorageEnabled(true);
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true for every link means the WebView never loads one by itself. An
				// http or https link is loaded again in this view, and anything else goes outside.
				if (url.startsWith("http://") || url.startsWith("https://")) {
					view.loadUrl(url);
				} else {
					openOutside(url);
				}
				return true;
			}
		});

		String aliurl = getIntent().getStringExtra("aliurl");
		// A missing or empty extra shows a toast and closes the screen. The else branches are
		// skipped, so nothing is loaded.
		if (TextUtils.isEmpty(aliurl)) {
			Utils.showToast(this, "支付信息获取失败，请稍后重试");
			finish();
		} else if (aliurl.startsWith("http://") || aliurl.startsWith("https://")) {
			mWebView.loadUrl(aliurl);
		} else {
			// The text is loaded as HTML data with a null base URL.
			mWebView.loadDataWithBaseURL(null, aliurl, "text/html", "utf-8", null);
		}
	}

	private void openOutside(String url) {
		try {
			// ACTION_VIEW with the raw link opens whatever installed app handles its scheme.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (ActivityNotFoundException e) {
			// Reached when no installed app handles the link's scheme.
			Utils.showToast(this, "未安装支付宝客户端");
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key while the WebView has history, so the activity
		// closes only once that history is used up.
		if (keyCode == KeyEvent.KEYCODE_BACK && mWebView != null && mWebView.canGoBack()) {
			mWebView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		if (mWebView != null) {
			((ViewGroup) mWebView.getParent()).removeView(mWebView);
			mWebView.destroy();
			// Set to null after destroy, so the null checks here and in onKeyDown skip the
			// destroyed view.
			mWebView = null;
		}
		super.onDestroy();
	}
}
