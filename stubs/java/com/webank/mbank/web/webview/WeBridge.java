/*
 * Stand-in for com.webank.mbank.web.webview.WeBridge of the bank's web SDK: the native side of the
 * page bridge. Plugins are registered here; sendMsgToJs calls the page's notifyCallback(msg).
 */
package com.webank.mbank.web.webview;

import android.view.View;

public interface WeBridge {
    void registerPlugin(NativeJSPlugin plugin);

    void sendMsgToJs(String msg);

    View view();
}
