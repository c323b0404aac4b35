/*
 * Stand-in for com.webank.mbank.web.webview.NativeJsInterceptor of the bank's web SDK: decides
 * whether a page message from an http(s) page is taken (answered) before any plugin sees it.
 */
package com.webank.mbank.web.webview;

public interface NativeJsInterceptor {
    boolean isPermit(String url, String message);
}
