// Stand-in for com.tencent.smtt.export.external.interfaces.JsPromptResult (Tencent X5 web view
// SDK): the answer to a page's prompt() dialog.
package com.tencent.smtt.export.external.interfaces;

public interface JsPromptResult {
    void confirm();

    void confirm(String result);

    void cancel();
}
