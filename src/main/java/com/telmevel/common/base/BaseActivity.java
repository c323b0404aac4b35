package com.telmevel.common.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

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
