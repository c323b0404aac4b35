/*
 * A web view that acts as the native end of a JavaScript prompt bridge. WeWebChromeClient passes
 * each prompt to onIntercept, which lets the optional NativeJsInterceptor judge http and https
 * pages. If that does not claim it, the prompt goes to onPlugin, which offers the message to
 * registered plugins, newest first. Native code answers by calling notifyCallback in the page
 * through sendMsgToJs. The view also relays file chooser results and turns PageStatus values into
 * calls on the page-status listener, which like the chrome client must be set before the events
 * that use it arrive.
 */
package com.webank.mbank.web.webview;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WeBridgeWebView extends WeWebView implements WeBridge, WePage {
    private NativeJsInterceptor interceptor;
    /**
     * Kept in registration order without duplicates; onPlugin walks it from the end.
     */
    private List<NativeJSPlugin> plugins = new ArrayList<>();
    private PageStatusListener pageStatusListener;

    public WeBridgeWebView(Context context) {
        super(context);
    }

    public WeBridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWeWebViewClient(WeWebViewClient client) {
        // The reference is kept in the inherited field as well as installed on the view, so this
        // view can reach the client later.
        this.weWebViewClient = client;
        setWebViewClient(client);
    }

    public void setWeWebChromeClient(WeWebChromeClient client) {
        // Storing it is required because setFileChoseListener and onFileChooseFinish go through
        // this client.
        this.weWebChromeClient = client;
        setWebChromeClient(client);
    }

    public void setNativeJsInterceptor(NativeJsInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    public void setPageStatusListener(PageStatusListener pageStatusListener) {
        this.pageStatusListener = pageStatusListener;
    }

    @Override
    public void registerPlugin(NativeJSPlugin plugin) {
        // Null plugins are dropped, and contains() uses equals, so registering an equal plugin
        // twice keeps one entry.
        if (plugin == null) {
            return;
        }
        if (!plugins.contains(plugin)) {
            plugins.add(plugin);
        }
    }

    @Override
    public View view() {
        return this;
    }


    @Override
    public void sendMsgToJs(String msg) {
        // msg is inserted unquoted, so it must already be a JavaScript expression; for example,
        // {"code":0} loads javascript:notifyCallback({"code":0}).
        loadUrl("javascript:notifyCallback(" + msg + ")");
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
    }

    @Override
    public boolean onIntercept(String url, String message) {
        // Only http and https pages are checked, and only when an interceptor is set; everything
        // else returns false so the prompt goes on to the plugins.
        if (url.startsWith("https://") || url.startsWith("http://")) {
            if (interceptor != null) {
                return interceptor.isPermit(url, message);
            }
        }
        return false;
    }

    @Override
    public boolean onPlugin(String message) {
        if (plugins.size() > 0) {
            //后注册的插件优先处理
            for (int i = plugins.size() - 1; i >= 0; i--) {
                if (plugins.get(i) == null) {
                    continue;
                }
                // The first plugin whose getMessageFromJS returns true consumes the message. For
                // example, with [A, B] both able to handle it, B gets it and A is never asked.
                if (plugins.get(i).getMessageFromJS(message)) {
                    WeBridgeLogger.d("WeBridgeWebView", "Plugin " + (plugins.get(i).getClass().getSimpleName()) + " has process this action.");
                    return true;
                }
            }
        }
        return false;
    }

    public void setFileChoseListener(OpenFileListener listener) {
        // Does nothing if the chrome client is not yet set, so setWeWebChromeClient must be called
        // first.
        if(weWebChromeClient != null) {
            weWebChromeClient.setOpenFileListener(listener);
        }
    }

    public void onFileChooseFinish(Uri uri) {
        // Needs the chrome client already set, as it is used without a check.
        weWebChromeClient.deliverFileResult(uri);
    }

    @Override
    public void onPageStatusChanged(PageStatus status) {
        // progress carries the event kind: 0 is start, Integer.MAX_VALUE is finish, -1 is error,
        // and anything else is plain progress. A progress of 0 passed on by onProgressChanged is
        // therefore reported as a page start. The listener is used without a check, so it must be
        // set before loading.
        if(status.progress == 0) {
            pageStatusListener.onPageStart(status.url);
        }else if(status.progress == Integer.MAX_VALUE) {
            pageStatusListener.onPageFinish(status.url);
        }else if(status.progress == -1) {
            pageStatusListener.onReceivedError(status.errorCode, status.description, status.url);
        }else {
            pageStatusListener.onProcessChanged(status.progress);
        }

    }
}
