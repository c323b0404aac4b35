/*
 * Stand-in for com.webank.mbank.web.webview.WePage of the bank's web SDK: what the web view's
 * clients report to the page object: prompt() messages (interceptor first, then plugins) and the
 * loading state.
 */
package com.webank.mbank.web.webview;

public interface WePage {
    boolean onIntercept(String url, String message);

    boolean onPlugin(String message);

    void onPageStatusChanged(PageStatus status);
}
