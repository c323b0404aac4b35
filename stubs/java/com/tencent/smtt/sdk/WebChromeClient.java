// Stand-in for com.tencent.smtt.sdk.WebChromeClient (Tencent X5 web view SDK): the chrome-client
// callbacks the app overrides, called by the stand-in WebView from the system web view's
// WebChromeClient. The defaults do what the system's do.
package com.tencent.smtt.sdk;

import android.net.Uri;

import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;

public class WebChromeClient {

    /** Returns true when the prompt was answered here; false shows the default dialog. */
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
                              JsPromptResult result) {
        return false;
    }

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return false;
    }

    /** File chooser of older systems; by default no file is chosen. */
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String captureType) {
        uploadFile.onReceiveValue(null);
    }

    /** Returns true when the chooser is handled here and the callback will be answered. */
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        return false;
    }

    public static abstract class FileChooserParams {
        public abstract String[] getAcceptTypes();
    }
}
