/*
 * Base screen for the cashier pages: it locks the activity to portrait, creates a CashierHttp per
 * instance and keeps lazily created loading, pay-state and pay-egg dialogs. Each show method
 * creates its dialog if missing and shows it only when it is not already showing. onDestroy
 * dismisses any dialog still showing before the activity goes away.
 */
package com.telmevel.cashierlibrary.view;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.telmevel.cashierlibrary.dialog.PayEggDialog;
import com.telmevel.cashierlibrary.dialog.PayStateDialog;
import com.telmevel.cashierlibrary.utils.CashierHttp;
import com.telmevel.common.view.LoadingDialog;

public class BaseActivity extends Activity {
    /**
     * Static, so one value is shared by every activity; WebankHttp.getToken reads it first and
     * falls back when it is null or empty.
     */
    public static String TOKEN;
    private LoadingDialog mLoadingDialog;
    private PayStateDialog mPayStateDialog;
    /**
     * Not created in onCreate, only on the first showPayEggView, so it may still be null in
     * onDestroy.
     */
    private PayEggDialog mPayEggDialog;
    public CashierHttp mCashierHttp;

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null == mLoadingDialog)
            mLoadingDialog = new LoadingDialog(this);
        if (null == mPayStateDialog)
            mPayStateDialog = new PayStateDialog(this);
        // A new CashierHttp is made on every onCreate, so a recreated activity gets a fresh
        // instance.
        mCashierHttp = new CashierHttp();
        // 强制为竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps a showing dialog from outliving its activity's
        // window.
        dismissLoading();
        if (null != mPayStateDialog && mPayStateDialog.isShowing())
            mPayStateDialog.dismiss();
        if (null != mPayEggDialog && mPayEggDialog.isShowing())
            mPayEggDialog.dismiss();
        super.onDestroy();
    }

    public void showLoading() {
        if (null == mLoadingDialog)
            mLoadingDialog = new LoadingDialog(this);
        if(!mLoadingDialog.isShowing())
            mLoadingDialog.show();
    }

    public void dismissLoading() {
        if (null != mLoadingDialog && mLoadingDialog.isShowing())
            mLoadingDialog.dismiss();
    }

    public void showPaySuccess() {
        if (null == mPayStateDialog)
            mPayStateDialog = new PayStateDialog(this);
        // One PayStateDialog serves success, notice, paying and failed, so while any of them
        // shows, the others are ignored; showPayFailed after showPaying does nothing until it is
        // dismissed.
        if(!mPayStateDialog.isShowing())
            mPayStateDialog.showPaySuccess();
    }


    public void showNoticeSend() {
        if (null == mPayStateDialog)
            mPayStateDialog = new PayStateDialog(this);
        if(!mPayStateDialog.isShowing())
            mPayStateDialog.showNoticeSend();
    }

    public void showPaying() {
        if (null == mPayStateDialog)
            mPayStateDialog = new PayStateDialog(this);
        if(!mPayStateDialog.isShowing())
            mPayStateDialog.showPaying();
    }

    public void showPayFailed(String message) {
        if (null == mPayStateDialog)
            mPayStateDialog = new PayStateDialog(this);
        if(!mPayStateDialog.isShowing())
            mPayStateDialog.showPayFailed(message);
    }



    public void showPayEggView() {
        if (null == mPayEggDialog)
            mPayEggDialog = new PayEggDialog(this);
        if(!mPayEggDialog.isShowing())
            mPayEggDialog.showPayEggSuccess();
    }

}
