/*
 * Stand-in for com.webank.mbank.web.OnMoreBtnClickListener of the bank's web SDK: a tap on the
 * browser's right-hand "more" button.
 */
package com.webank.mbank.web;

import android.app.Activity;

import com.webank.mbank.web.webview.WeBridgeWebView;

public interface OnMoreBtnClickListener {
    void onMoreBtnClick(Activity activity, WeBridgeWebView webView);
}
