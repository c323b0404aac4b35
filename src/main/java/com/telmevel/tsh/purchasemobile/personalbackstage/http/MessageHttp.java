package com.telmevel.tsh.purchasemobile.personalbackstage.http;

import android.content.Context;

import com.zhy.http.okhttp.callback.Callback;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests of the message centre: paged lists of notices, information, transaction and logistics
 * messages newer than a date, a notice's detail, and marking messages read. All go to the notice
 * service (MyHttpUrls.NO); each page request sends "page" (from 1), "rows" (page size) and
 * "startDate" (only messages pushed after it; empty for all), and the reply data is
 * {"total": n, "rows": [...]}.
 */
public class MessageHttp {
    /** Notices (noticeType "1") and information (noticeType "2") share one list. */
    private String getNoticePage = "noticeApi/getNoticePage";
    private String getNoticeById = "noticeApi/getNoticeById";
    private String setNoticeReaded = "noticeApi/setNoticeReaded";
    /** Transaction (messageType "-2") and logistics (messageType "-1") messages share one list. */
    private String getMessagePage = "messageApi/getMessagePage";
    private String setMessageReaded = "messageApi/setMessageReaded";

    private Context mContext;

    public MessageHttp(Context context) {
        this.mContext = context;
    }

    private Map<String, String> page(int page, int pageSize, String date) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("rows", String.valueOf(pageSize));
        params.put("startDate", date == null ? "" : date);
        return params;
    }

    /** 系统通知 */
    public void getNoticePage(int page, int pageSize, String date, Callback callback) {
        Map<String, String> params = page(page, pageSize, date);
        params.put("noticeType", "1");
        MyHttpUrls.post(MyHttpUrls.NO + getNoticePage, params, callback);
    }

    /** 活动资讯 */
    public void getInfomationPage(int page, int pageSize, String date, Callback callback) {
        Map<String, String> params = page(page, pageSize, date);
        params.put("noticeType", "2");
        MyHttpUrls.post(MyHttpUrls.NO + getNoticePage, params, callback);
    }

    /** 交易信息 */
    public void getTransactionPage(int page, int pageSize, String date, Callback callback) {
        Map<String, String> params = page(page, pageSize, date);
        params.put("messageType", "-2");
        MyHttpUrls.post(MyHttpUrls.NO + getMessagePage, params, callback);
    }

    /** 物流助手 */
    public void getLogisticsPage(int page, int pageSize, String date, Callback callback) {
        Map<String, String> params = page(page, pageSize, date);
        params.put("messageType", "-1");
        MyHttpUrls.post(MyHttpUrls.NO + getMessagePage, params, callback);
    }

    /** 通知详情 */
    public void getNoticeDetail(String noticeId, Callback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("noticeId", noticeId);
        MyHttpUrls.post(MyHttpUrls.NO + getNoticeById, params, callback);
    }

    /** Marks transaction and logistics messages read; ids are comma separated. */
    public void setLogisticsAndTransactionReaded(String ids, Callback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("ids", ids);
        MyHttpUrls.post(MyHttpUrls.NO + setMessageReaded, params, callback);
    }

    /** Marks notices and information read for a shop; ids are comma separated. */
    public void setNoticeReaded(String ids, String shopId, Callback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("ids", ids);
        params.put("shopId", shopId);
        MyHttpUrls.post(MyHttpUrls.NO + setNoticeReaded, params, callback);
    }
}
