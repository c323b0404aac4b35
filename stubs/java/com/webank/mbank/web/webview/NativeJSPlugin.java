/*
 * Stand-in for com.webank.mbank.web.webview.NativeJSPlugin of the bank's web SDK: a native handler
 * for messages the page sends with prompt(); returns true when it handled the message.
 */
package com.webank.mbank.web.webview;

public interface NativeJSPlugin {
    boolean getMessageFromJS(String message);
}
