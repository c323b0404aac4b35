/*
 * Shows the credit payment agreement by loading a bundled HTML asset into a WebView under a titled
 * top bar. onCreate must set the layout and bind the views before initView uses them. The top
 * bar's left view and the back key both finish the screen. A touch-down outside the window is
 * swallowed before the base Activity sees it.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.creditaccount;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.BaseActivity;

/**
 * 信用支付协议界面
 */
public class CreaditPaymentServiceActivity extends BaseActivity {

	@Bind(R.id.credit_service_topview)
	TopView credit_service_topview;
	@Bind(R.id.credit_service_webview) WebView credit_service_webview;
	private Context mContext;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_creditpayment_service);
		ButterKnife.bind(this);
		mContext = CreaditPaymentServiceActivity.this;
		initView();
	}

	//初始化控件
	private void initView() {
		credit_service_topview.getMidView().setText("信用支付协议");
		credit_service_topview.getLeftView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// 得到设置属性的对象
		WebSettings webSet = credit_service_webview.getSettings();
		//设置浏览器的显示页面大小
		webSet.setLoadWithOverviewMode(true);
		// 设置WebView是否支持缩放
		webSet.setSupportZoom(true);
		// 设置内置的缩放控件
		webSet.setBuiltInZoomControls(false);
		credit_service_webview.loadUrl("file:///android_asset/CreditPaymentService.html");
	}


	/**
	 * 拦截窗口范围外的按下事件
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Consuming the event stops the base Activity handling from running, and that handling can
		// finish a window marked to close on an outside touch.
		if (event.getAction() == MotionEvent.ACTION_DOWN && isOutOfBounds(this, event)) {
			return true;
		}
		return super.onTouchEvent(event);
	}

	private boolean isOutOfBounds(Activity context, MotionEvent event) {
		final int x = (int) event.getX();
		final int y = (int) event.getY();
		// The window touch slop widens the bounds on every side; with a decor width of 720 and a
		// slop of 16, x = 730 counts as inside and x = 740 as outside.
		final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
		final View decorView = context.getWindow().getDecorView();
		return (x < -slop) || (y < -slop) || (x > (decorView.getWidth() + slop))
				|| (y > (decorView.getHeight()) + slop);
	}

	/**
	 * 重写系统键事件 点击系统返回按钮
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
