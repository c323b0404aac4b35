/*
 * Shows a local HTML agreement in a WebView with an agree checkbox and a submit button. The view
 * fields are filled by ButterKnife.bind inside onCreate, after setContentView, because every later
 * step uses them. Ticking the box enables the button, and pressing the button sends updateNet. The
 * reply either returns to the caller, sends the user to login, or shows a message. Back presses
 * and touch-downs outside the window are swallowed, so agreeing is the way off this screen.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telmevel.common.view.MyToast;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.BaseActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.callback.ReturnVoCallback;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.PersonalHttp;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ReturnVo;

import okhttp3.Call;

public class ServiceAgreementActivity extends BaseActivity {
    @Bind(R.id.service_agreement_topview)
    TopView service_agreement_topview;// title
    /** 协议数据 */
    @Bind(R.id.service_webview)
    WebView service_webview;// 协议数据
    /** 是否同意 */
    @Bind(R.id.service_agreement_ck)
    CheckBox service_agreement_ck;// 是否同意
    /** 同意提交数据 */
    @Bind(R.id.service_agreement_btn)
    Button service_agreement_btn;// 同意提交数据

    /**
     * Holds this activity itself, so the anonymous callbacks can reach a Context for toasts,
     * strings and intents.
     */
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_service_agreement_backstager);
        ButterKnife.bind(this);
        initView();
        WebSettings mWebSettings = service_webview.getSettings();

        /**
         * 设置WebView是否以概览模式加载页面，即缩小内容以适应屏幕宽度。
         * setLoadWithOverviewMode
         */
        mWebSettings.setLoadWithOverviewMode(true);

        /*
         * 设置WebView是否应该缩放使用其内置的缩放机制。
         * setBuiltInZoomControls
         */
        mWebSettings.setSupportZoom(true);
        // Zoom is declared supported but the built-in controls are off, so the WebView's own zoom
        // mechanism is not offered.
        mWebSettings.setBuiltInZoomControls(false);
        service_webview.loadUrl("file:///android_asset/TaoShiHuiPlatformServicesAgreement.html");

        // The button's enabled state tracks the box from the first toggle on; before that it keeps
        // the state set in the layout.
        service_agreement_ck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (service_agreement_ck.isChecked()) {
                    service_agreement_btn.setEnabled(true);
                } else {
                    service_agreement_btn.setEnabled(false);
                }
            }
        });
        service_agreement_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEvent("Tbstage_ServiceAgreement_agreementBtn");
                updateNet();
            }
        });
    }

    /**
     * Submits through PersonalHttp and branches on the status string in the returned ReturnVo.
     */
    public void updateNet() {
        new PersonalHttp(mContext).updateNet(new ReturnVoCallback() {
            @Override
            public void onResponse(ReturnVo returnVo) {
                try {
                    if ("200".equals(returnVo.getStatus())) {
                        Intent i = new Intent();
                        // Hands result code 20 with an empty Intent back to whichever activity
                        // started this one for a result, then closes.
                        setResult(20, i);
                        finish();
                    } else if ("403".equals(returnVo.getStatus())) {
                        MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
                        Intent it = new Intent(mContext, LoginActivity.class);
                        startActivity(it);
                    } else {
                        MyToast.showToast(mContext, returnVo.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Call call, Exception e) {
                MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
            }
        });
    }

    private void initView() {
        service_agreement_topview.getMidView().setText("服务协议");
        service_agreement_topview.getLeftView().setVisibility(View.GONE);
    }

    /**
     * The empty body without a super call means the back key never closes this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consuming an outside ACTION_DOWN keeps it from the base Activity handling, which can
        // close a window on an outside touch.
        if (event.getAction() == MotionEvent.ACTION_DOWN && isOutOfBounds(this, event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Coordinates are window-relative, and a slop margin widens the bounds. For example, with slop
     * 16 and a decor width of 1080, x=1090 is inside and x=1100 is outside because it exceeds
     * 1096.
     */
    private boolean isOutOfBounds(Activity context, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = context.getWindow().getDecorView();
        return (x < -slop) || (y < -slop)
                || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }
}
