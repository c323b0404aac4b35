package com.telmevel.tsh.purchasemobile.personalbackstage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.telmevel.common.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the account, order and personal screens. It gives them a loading dialog
 * (progressDialog, also behind showLoadingDialog / dismissLoadingDialog), mContext (this
 * activity), analytics of the visit and of user actions (onEvent), and a do-nothing click
 * listener, so a screen can pass itself to setOnClickListener and override onClick.
 */
public class BaseActivity extends FragmentActivity implements View.OnClickListener {
    /** This activity; screens that keep their own mContext field hide this one. */
    protected Context mContext;
    /** The screen's loading dialog; callers show it before a request and dismiss it after. */
    protected LoadingDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        progressDialog = new LoadingDialog(this);
    }

    /** Hands the app's extras on to the screens it starts, as the app's other screens do. */
    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        com.telmevel.common.base.BaseActivity.handOn(this, intent);
        super.startActivityForResult(intent, requestCode, options);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when its window goes would leak it.
        dismissLoadingDialog();
        super.onDestroy();
    }

    /** Shows the loading dialog unless it is already showing or the screen is closing. */
    public void showLoadingDialog() {
        if (!isFinishing() && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /** Closes the loading dialog if it is showing. */
    public void dismissLoadingDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /** Counts a user action (eventId) in the analytics, tagged as coming from this app. */
    public void onEvent(String eventId) {
        onEvent(eventId, null);
    }

    /** Counts a user action with its attributes (may be null) in the analytics. */
    public void onEvent(String eventId, Map<String, String> attributes) {
        Map<String, String> map = new HashMap<>();
        if (attributes != null) {
            map.putAll(attributes);
        }
        map.put("reqSource", "mobile_b2b");
        MobclickAgent.onEvent(this, eventId, map);
    }

    /** Does nothing; screens that listen to their own views override it. */
    @Override
    public void onClick(View v) {
    }
}
