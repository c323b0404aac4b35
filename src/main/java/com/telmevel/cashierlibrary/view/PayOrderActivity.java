/*
 * Hosts a web checkout page in a WebView for the order passed in the intent, building its URL from
 * a base address, the inherited TOKEN and the order number. Page script calls the "ACashier"
 * bridge to open account, recharge and forgot-password screens in the host app by class name, or
 * to close this screen after payment. ProgressWebView gets this activity as its IPayOrder. Its
 * callbacks route the loading indicator through a Handler, swap in a retry page on "error", and
 * close the screen one second after payment.
 */
package com.telmevel.cashierlibrary.view;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telmevel.cashierlibrary.R;
import com.telmevel.cashierlibrary.impl.IPayOrder;
import com.telmevel.cashierlibrary.utils.ProgressWebView;
import com.telmevel.cashierlibrary.utils.Utils;
import com.telmevel.cashierlibrary.vo.CommitResultVO;
import com.telmevel.cashierlibrary.vo.ReturnVo;
import com.telmevel.common.net.HttpUrls;

public class PayOrderActivity extends BaseActivity implements IPayOrder {
	private TextView tv_back, tv_title;
	private CommitResultVO mComitResultVo;
	private WebView mWebView;
	private LinearLayout rootview;

	/**
	 * 创建处理事件的Handler
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Code 100 shows the loading indicator and 200 hides it. The Handler is created with
			// the activity on the main thread, so these messages reach the views there whatever
			// thread sends them.
			switch (msg.what) {
			case 100:
				showLoading();
				break;
			case 200:
				dismissLoading();
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_order);
		mComitResultVo = (CommitResultVO) getIntent().getSerializableExtra(
				"commitresultvo");
		initTopView();
		initWebView();
	}

	private void initTopView() {
		rootview = (LinearLayout) findViewById(R.id.rootview);
		tv_back = (TextView) findViewById(R.id.top_leftbutton);
		tv_title = (TextView) findViewById(R.id.top_titletext);
		tv_title.setText("收银台");
		tv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PayOrderActivity.this.finish();
			}
		});
	}

	private void initWebView() {
		// The WebView is built with the application context and this activity, then replaces
		// everything inside rootview.
		mWebView = new ProgressWebView(getApplicationContext(), this);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		mWebView.setLayoutParams(params);
		rootview.removeAllViews();
		rootview.addView(mWebView);
		mWebView.getSettings().setJavaScriptEnabled(true);
		// Page script reaches PayJavaScriptInterface as the ACashier object; only its
		// @JavascriptInterface methods are callable.
		mWebView.addJavascriptInterface(
				new PayJavaScriptInterface(), "ACashier");
		mWebView.loadUrl(getUrl());
	}

	private String getUrl() {
		// With order number A1 the result is the base address, the cashier page path, token=TOKEN
		// and &bizOrderNo=A1. A missing order gives about:blank plus a toast.
		String url = HttpUrls.ACC
				+ "views/cashier/cashier.html?reqSource=mobile_b2b&orderSource=4&token=";
		if (mComitResultVo == null) {
			url = "about:blank";
			Utils.showToast(this, "订单数据获取失败，请稍后重试");
		} else {
			url += TOKEN + "&bizOrderNo=" + mComitResultVo.getOrderNO();
		}
		return url;
	}

	/**
	 * Replaces the WebView with the failure layout; tapping it puts the same WebView back and
	 * reloads the checkout URL.
	 */
	private void showErrorPage() {
		View view = LayoutInflater.from(this).inflate(
				R.layout.activity_pay_faile, null);
		LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll_faile);
		ll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mWebView != null) {
					rootview.removeAllViews();
					rootview.addView(mWebView);
					mWebView.loadUrl(getUrl());
				}
			}
		});
		rootview.removeAllViews();
		rootview.addView(view);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The page is blanked, history and cache cleared and the view detached from rootview
		// before destroy(), which comes last.
		if (mWebView != null) {
			mWebView.loadUrl("about:blank");
			mWebView.clearHistory();
			mWebView.clearCache(true);
			mWebView.removeAllViews();
			mWebView.getSettings().setJavaScriptEnabled(false);
			rootview.removeView(mWebView);
			mWebView.destroy();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back moves through the page history first and only leaves the activity when there is
		// none.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
			mWebView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void showPayLoading() {
		handler.sendEmptyMessage(100);
	}

	@Override
	public void closePayLoading() {
		handler.sendEmptyMessage(200);
	}

	@Override
	public void onFailurePay(String msg) {
		// Only a message exactly equal to "error" swaps in the retry page; other messages become a
		// toast.
		if (msg.equals("error")) {
			showErrorPage();
		} else {
			Utils.showToast(this, msg);
		}
	}

	@Override
	public void onSuccessPay(ReturnVo rv) {
		delayedFinish();
	}

	@Override
	public void onPaying() {
		delayedFinish();
	}

	private void delayedFinish() {
		// finish() runs 1000 ms later on the handler's main thread, even when the call comes from
		// the JavaScript bridge.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				PayOrderActivity.this.finish();
			}
		}, 1000);
	}

	// 忘记支付密码
	private void goForgetPwdActivity() {
		// The target is an explicit class name inside this app's package, given the TOKEN.
		// startActivity throws ActivityNotFoundException if that class is not registered.
		Intent intentYF = new Intent(Intent.ACTION_VIEW);
		intentYF.addCategory(Intent.CATEGORY_DEFAULT);
		ComponentName cn = new ComponentName(getPackageName(),
				"com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.password.pay.ForgetPayPassWordPhoneActivity");
		intentYF.setComponent(cn);
		intentYF.putExtra("token", TOKEN);
		startActivity(intentYF);
	}

	// 资金账户
	private void goHNFAccountActivity() {
		Intent intentYF = new Intent(Intent.ACTION_VIEW);
		intentYF.addCategory(Intent.CATEGORY_DEFAULT);
		ComponentName cn = new ComponentName(getPackageName(),
				"com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.huinongfu.HuiNongFuAddBankCardActivity");
		intentYF.setComponent(cn);
		intentYF.putExtra("token", TOKEN);
		intentYF.putExtra("type", "1");
		intentYF.putExtra("flag", "1");
		startActivity(intentYF);
	}

	// 充值
	private void goHNFRechargeActivity() {
		Intent intentYF = new Intent(Intent.ACTION_VIEW);
		intentYF.addCategory(Intent.CATEGORY_DEFAULT);
		ComponentName cn = new ComponentName(getPackageName(),
				"com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.huinongfu.HuiNongfuRechargeActivity");
		intentYF.setComponent(cn);
		intentYF.putExtra("token", TOKEN);
		intentYF.putExtra("flag", "1");
		startActivity(intentYF);
	}

	/**
	 * WebView calls these methods on its own background thread. They only build intents or post
	 * through the handler.
	 */
	private class PayJavaScriptInterface {
		@JavascriptInterface
		public void openHNFAccount() {
			goHNFAccountActivity();
		}

		@JavascriptInterface
		public void openHNFRecharge() {
			goHNFRechargeActivity();
		}

		@JavascriptInterface
		public void forgetPayPwd() {
			goForgetPwdActivity();
		}

		@JavascriptInterface
		public void paySuccess() {
			delayedFinish();
		}
	}
}
