/*
 * Declares what a hosted page exposes: a browser callback setter, its bridge web view, a
 * file-choose listener and a page-status listener setter.
 */
package com.webank.mbank.web;

import com.webank.mbank.web.webview.PageStatusListener;
import com.webank.mbank.web.webview.WeBridgeWebView;

public interface WePage {

     void setBrowserCallback(BrowserCallback callback);

     WeBridgeWebView getWebView();

     WeFileChooseListener getFileChooseListener();

     void setPageStatusListener(PageStatusListener pageStatusListener);
}
