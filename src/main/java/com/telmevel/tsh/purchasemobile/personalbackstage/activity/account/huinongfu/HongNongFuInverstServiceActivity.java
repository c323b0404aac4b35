/*
 * Shows a fixed agreement page bundled with the app. onCreate inflates the shared agreement
 * layout, binds the title bar and web view, then calls initView. initView sets the title, makes
 * the left title-bar view close the screen and loads a local HTML asset into the web view.
 * onTouchEvent and isOutOfBounds swallow a press that lands outside the window, and the Back key
 * simply finishes the activity.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.huinongfu;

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
 * 投融资平台收益权转让服务协议
 */
public class HongNongFuInverstServiceActivity extends BaseActivity {

	@Bind(R.id.credit_service_webview)
	WebView credit_service_webview;
	@Bind(R.id.credit_service_topview)
	TopView credit_service_topview;
	private Context mContext;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_creditpayment_service);
		// Binding has to come after setContentView because the views are looked up in the inflated
		// layout, and initView relies on both fields being set by then.
		ButterKnife.bind(this);
		mContext = this;
		initView();
	}

	private void initView() {
		credit_service_topview.getMidView().setText("投融资平台收益权转让服务协议");
		credit_service_topview.getLeftView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		WebSettings settings =credit_service_webview.getSettings();
        // Overview mode fits the page to the screen width. Pinch zoom stays on while the on-screen
        // zoom buttons are hidden.
        settings.setLoadWithOverviewMode(true);
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(false);
        credit_service_webview.loadUrl("file:///android_asset/HuiNongFuInverst.html");
	}
	
    @Override
    public boolean onTouchEvent(MotionEvent event) {
    	// Only the initial press is tested, and moves and releases go straight to the default
    	// handling.
    	if (event.getAction() == MotionEvent.ACTION_DOWN) {  
    	    if (isOutOfBounds(this, event)) {  
    	        return true;  
    	    }  
    	}
    	return super.onTouchEvent(event);  
    }  
    private boolean isOutOfBounds(Activity context, MotionEvent event) {  
        final int x = (int) event.getX();  
        final int y = (int) event.getY();  
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();  
        final View decorView = context.getWindow().getDecorView();  
        // The slop widens the window's edges by a few pixels. With a slop of 16, a press at x =
        // -10 still counts as inside, while one at x = -20 is outside and gets consumed.
        return (x < -slop) || (y < -slop)  
                || (x > (decorView.getWidth() + slop))  
                || (y > (decorView.getHeight() + slop));  
    }  
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Back closes the screen directly, and every other key keeps the default handling.
    	if (keyCode == KeyEvent.KEYCODE_BACK&& event.getAction() == KeyEvent.ACTION_DOWN) {
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
    }

}
