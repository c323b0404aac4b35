/*
 * Stand-in for com.webank.mbank.web.webview.PageStatus of the bank's web SDK: one loading event of
 * a page. progress is 0 when it starts, Integer.MAX_VALUE when it has finished, -1 on an error
 * (with errorCode and description), and the loading percentage in between.
 */
package com.webank.mbank.web.webview;

public class PageStatus {
    public final String url;
    public final int progress;
    public final int errorCode;
    public final String description;

    private PageStatus(String url, int progress, int errorCode, String description) {
        this.url = url;
        this.progress = progress;
        this.errorCode = errorCode;
        this.description = description;
    }

    public static PageStatus start(String url) {
        return new PageStatus(url, 0, 0, null);
    }

    public static PageStatus ing(String url, int progress) {
        return new PageStatus(url, progress, 0, null);
    }

    public static PageStatus finish(String url) {
        return new PageStatus(url, Integer.MAX_VALUE, 0, null);
    }

    public static PageStatus error(String url, int errorCode, String description) {
        return new PageStatus(url, -1, errorCode, description);
    }
}
