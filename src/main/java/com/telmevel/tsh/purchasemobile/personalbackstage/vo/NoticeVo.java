/*
 * Holds one shop notice with its title, content, publish-time text and a read flag.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.vo;

/**
 * 类描述：店铺公告
 */
public class NoticeVo {

    private Long id; // 公告id
    private String noticeTitle; // 标题
    private String noticeContent; // 内容
    private String pubDate; // 发布时间 yyyy-MM-dd HH:mm:ss
    /**
     * The flag runs opposite to what the name suggests: 1 means unread and 0 means read. An unset
     * int is 0, so an object built without this field reads as already read.
     */
    private int isRead; // 1:未读 0:已读

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public void setNoticeContent(String noticeContent) {
        this.noticeContent = noticeContent;
    }

    public String getPubDate() {
        return pubDate;
    }

    public void setPubDate(String pubDate) {
        this.pubDate = pubDate;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }
}
