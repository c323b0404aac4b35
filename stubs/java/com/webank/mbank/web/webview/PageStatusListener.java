/*
 * Stand-in for com.webank.mbank.web.webview.PageStatusListener of the bank's web SDK: the loading
 * events of the browser's page.
 */
package com.webank.mbank.web.webview;

public interface PageStatusListener {
    void onPageStart(String url);

    void onPageFinish(String url);

    void onProcessChanged(int newProcess);

    void onReceivedError(int type, String msg, String url);
}
