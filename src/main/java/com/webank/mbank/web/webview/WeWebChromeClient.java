/*
 * Chrome client that feeds web view events to a WePage. A JavaScript prompt is offered first to
 * the page's interceptor check and then to its plugins, and falls back to default handling only
 * when neither claims it. Progress changes become PageStatus updates. File chooser requests, from
 * the older openFileChooser forms and from onShowFileChooser, store their callback and pass the
 * accepted types to the OpenFileListener. They then wait for deliverFileResult to return the
 * picked file.
 */
package com.webank.mbank.web.webview;

import android.annotation.TargetApi;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class WeWebChromeClient extends WebChromeClient {

    /**
     * The page that decides on prompts and receives status; the constructor sets it.
     */
    private WePage page;

    public WeWebChromeClient(WePage webView) {
        this.page = webView;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
                              JsPromptResult result) {

        WeBridgeLogger.d("WeWebChromeClient", "onJsPrompt url:"+url+",message="+message);
        boolean flag = false;
        //检查是否拦截
        flag = page.onIntercept(url, message);
        // When the interceptor or a plugin claims the message, confirm() closes the prompt with no
        // value and true tells the web view it was handled.
        if(flag) {
            result.confirm();
        } else {
            //检查plugin是否有处理
            flag = page.onPlugin(message);
            if(flag) {
                result.confirm();
            }else {
                // Only messages that nobody claimed get the default prompt behaviour.
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }
        }
        return flag;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Every progress value is wrapped as an in-progress status; the page maps 0 to a page
        // start.
        page.onPageStatusChanged(PageStatus.ing(view.getUrl(), newProgress));
    }

    @TargetApi(8)
    @Override
    public boolean onConsoleMessage(ConsoleMessage cm) {
        // Messages with null text are not logged; the super result is returned either way.
        if(cm.message() != null) {
            WeBridgeLogger.d("WeWebChromeClient", String.format("Console: %s: Line %d : %s", cm.sourceId(),
                    cm.lineNumber(), cm.message()));
        }
        return super.onConsoleMessage(cm);
    }

    //file open
    private ValueCallback<Uri> fileCallback;
    /**
     * Only one chooser request per kind is held; a new request overwrites the stored callback, and
     * deliverFileResult clears it after use.
     */
    private ValueCallback<Uri[]> fileCallbackArray;
    private OpenFileListener fileListener;

    /**
     * Older single-file form with no type hint, so the listener gets null types.
     */
    public void openFileChooser(final ValueCallback<Uri> uploadMsg) {
        fileCallback = uploadMsg;
        notifyOpenFile(null);
    }

    public void openFileChooser(final ValueCallback uploadMsg, final String acceptType) {
        fileCallback = uploadMsg;
        notifyOpenFile(splitAcceptTypes(acceptType));
    }
    @Override
    public void openFileChooser(final ValueCallback<Uri> uploadMsg, final String acceptType, final String capture) {
        fileCallback = uploadMsg;
        notifyOpenFile(splitAcceptTypes(acceptType));
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // When the result is delivered, this array callback is used in preference to the single
        // one.
        fileCallbackArray = filePathCallback;
        String[] types = fileChooserParams.getAcceptTypes();
        // An empty list or a blank first entry is passed on as null, the same as the older forms
        // with no type.
        if(types == null || types.length == 0 || TextUtils.isEmpty(types[0])) { //没有指定类型时按null处理
            types = null;
        }
        notifyOpenFile(types);
        // Returning true tells the web view that this client will answer through the stored
        // callback.
        return true;
    }

    private String[] splitAcceptTypes(String type) {
        return TextUtils.isEmpty(type)? null : type.split(",");
    }

    protected void setOpenFileListener(OpenFileListener listener) {
        this.fileListener = listener;
    }

    private void notifyOpenFile(String[] types) {
        // With no listener nothing is opened, and the stored callback waits until
        // deliverFileResult runs.
        if(fileListener != null) {
            fileListener.onOpenFile(types);
        }
    }

    protected void deliverFileResult(Uri r) {
        Log.d("WeWebChromeClient", "onFileChooseFinish: "+r);
        if(fileCallbackArray != null) {
            // A null Uri is delivered as null rather than as an empty array; a real Uri goes to
            // the array form as a one-element array.
            fileCallbackArray.onReceiveValue(r == null? null : new Uri[]{r});
            // Clearing after delivery means each callback is answered once; a later delivery with
            // nothing pending does nothing.
            fileCallbackArray = null;
        }else if(fileCallback != null) {
            fileCallback.onReceiveValue(r);
            fileCallback = null;
        }
    }
}
