// Stand-in for com.tencent.smtt.sdk.ValueCallback (Tencent X5 web view SDK): the system web view's
// ValueCallback under X5's name.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
}
