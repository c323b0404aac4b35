/*
 * Stand-in for com.webank.mbank.web.webview.OpenFileListener of the bank's web SDK: the page asked
 * for a file (input type=file); fileTypes are its accepted types, or null for any.
 */
package com.webank.mbank.web.webview;

public interface OpenFileListener {
    void onOpenFile(String[] fileTypes);
}
