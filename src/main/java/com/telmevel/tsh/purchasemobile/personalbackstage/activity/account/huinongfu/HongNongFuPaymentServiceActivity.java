/*
 * Displays the payment service's user agreement from a bundled HTML asset. onCreate inflates the
 * same agreement layout the other agreement screen uses, binds the views and runs initView.
 * initView titles the bar, wires its left view to finish and loads the page. A press outside the
 * window is consumed in onTouchEvent, and Back ends the activity.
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
 * 惠农付用户服务协议
 */
public class HongNongFuPaymentServiceActivity extends BaseActivity {

	@Bind(R.id.credit_service_webview)
	WebView credit_service_webview;
	@Bind(R.id.credit_service_topview)
	TopView credit_service_topview;
	private Context mContext;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_creditpayment_service);
		// Must follow setContentView, since the bound views only exist once the layout is
		// inflated.
		ButterKnife.bind(this);
		mContext = this;
		initView();
	}

	private void initView() {
		credit_service_topview.getMidView().setText("用户服务协议");
		credit_service_topview.getLeftView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		WebSettings settings =credit_service_webview.getSettings();
        // Fits the page to the screen width and allows gesture zoom without showing zoom buttons.
        settings.setLoadWithOverviewMode(true);
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(false);
        credit_service_webview.loadUrl("file:///android_asset/HuiNongFuPaymentService.html");
	}
	
    @Override
    public boolean onTouchEvent(MotionEvent event) {
    	// Only ACTION_DOWN is checked, so other touch actions always fall through to the default
    	// handler.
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
        // A press counts as outside only when it passes an edge by more than the touch slop. For
        // example, with slop 16 and a 1080-wide window, x = 1090 is inside and x = 1100 is
        // outside.
        return (x < -slop) || (y < -slop)  
                || (x > (decorView.getWidth() + slop))  
                || (y > (decorView.getHeight() + slop));  
    }  
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Back finishes the screen itself and reports the key as handled.
    	if (keyCode == KeyEvent.KEYCODE_BACK&& event.getAction() == KeyEvent.ACTION_DOWN) {
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
    }

}
