package com.telmevel.common.base;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.telmevel.common.utils.SPUtils;
import com.telmevel.common.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import butterknife.ButterKnife;

/**
 * Base of the app's screens. onCreate sets the content from setLayout() (a layout id) or, when that
 * is 0, from setLayoutView(), binds the @Bind fields, then calls initViews. While the screen is in
 * front its adverts run (startAD / stopAD) and the visit is counted; when it is destroyed the
 * loading dialog is closed and its unfinished requests (tagged with it by BaseHttp) are cancelled.
 */
public abstract class BaseActivity extends FragmentActivity {
    /** This activity, for the subclasses' listeners and requests. */
    protected Activity context;
    private LoadingDialog mLoadingDialog;

    /** The layout of the screen, or 0 to use setLayoutView(). */
    protected abstract int setLayout();

    /** The content view, used only when setLayout() returns 0. */
    protected abstract View setLayoutView();

    /** Fills the views once the content is set and bound. */
    protected abstract void initViews(Bundle savedInstanceState);

    /** Starts the screen's advert slideshows; called when it comes to the front. */
    protected abstract void startAD();

    /** Stops them; called when the screen leaves the front. */
    protected abstract void stopAD();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        int layout = setLayout();
        if (layout != 0) {
            setContentView(layout);
        } else {
            View view = setLayoutView();
            if (view != null) {
                setContentView(view);
            }
        }
        ButterKnife.bind(this);
        initViews(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        startAD();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        stopAD();
    }

    @Override
    protected void onDestroy() {
        dismissLoading();
        OkHttpUtils.getInstance().cancelTag(this);
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    /**
     * The extras a screen hands on to the app's screens it starts (the screens read them from their
     * own intent, e.g. the checkout needs the token and the system type): the system type ("1" =
     * B2B purchase), the request source and the session token. Each is taken from this screen's
     * intent, else the app's default; an extra the new intent already holds stays as it is.
     */
    private static final String[] HANDED_ON = {"sysType", "reqSource", "token"};

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        handOn(this, intent);
        super.startActivityForResult(intent, requestCode, options);
    }

    /** Puts the HANDED_ON extras that intent lacks into it, when it starts one of the app's screens. */
    public static void handOn(Activity from, Intent intent) {
        ComponentName target = intent == null ? null : intent.getComponent();
        if (target != null && from.getPackageName().equals(target.getPackageName())) {
            for (String key : HANDED_ON) {
                if (!intent.hasExtra(key)) {
                    String value = from.getIntent() == null ? null : from.getIntent().getStringExtra(key);
                    intent.putExtra(key, value != null ? value : defaultExtra(from, key));
                }
            }
        }
    }

    private static String defaultExtra(Activity from, String key) {
        if ("sysType".equals(key)) {
            return "1";
        }
        if ("reqSource".equals(key)) {
            return "mobile_b2b";
        }
        return (String) SPUtils.get(from, "token", "");
    }

    /** Shows the loading dialog unless it is already showing. */
    public void showLoading() {
        if (isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    /** Closes the loading dialog if it is showing. */
    public void dismissLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /** Counts a user action in the analytics, tagged as coming from this app. */
    public void onEvent(String eventId) {
        onEvent(eventId, new HashMap<String, String>());
    }

    /** Counts a user action with its attributes in the analytics. */
    public void onEvent(String eventId, Map<String, String> attributes) {
        Map<String, String> map = new HashMap<>();
        if (attributes != null) {
            map.putAll(attributes);
        }
        map.put("reqSource", "mobile_b2b");
        MobclickAgent.onEvent(this, eventId, map);
    }
}
