/*
 * Plain data holder for one notice or news item: title, publish date, content, a picture string,
 * an id, a read flag and a channel code. NoticeAndInfoDaoUtils stores these objects through
 * greenDAO and filters and sorts them by channel and publish date.
 */
package com.telmevel.tsh.purchasemobile.tsh.message.entity;

public class NotiAndInfoBean {
    private int id;
    private int total;
    private String  noticeTitle;
    /**
     * Kept as text, so sorting by this column in NoticeAndInfoDaoUtils follows the textual order
     * of the stored strings, not parsed dates.
     */
    private String  pubDate;
    private String  noticeContent;
    private String  pictures;
    /**
     * The batch insert in NoticeAndInfoDaoUtils overwrites this with its pushType argument, and
     * the max-date queries filter on 1 and 2.
     */
    private int pubChanel;//发布渠道（就是消息类型），1公告，2资讯
    /**
     * Set to 1 for every item stored through the batch insert.
     */
    private int isRead;//是否已读
    /**
     * Parameter order differs from field order: id, isRead and pubChanel come last, so positional
     * calls must follow this order.
     */
    public NotiAndInfoBean(int total, String noticeTitle, String pubDate, String noticeContent, String pictures,int id,int isRead,int pubChanel) {
        this.total = total;
        this.noticeTitle = noticeTitle;
        this.pubDate = pubDate;
        this.noticeContent = noticeContent;
        this.pictures = pictures;
        this.id=id;
        this.isRead=isRead;
        this.pubChanel=pubChanel;
    }

    /**
     * Leaves every int at 0 and every string null until the setters fill them.
     */
    public NotiAndInfoBean() {
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    public String getPubDate() {
        return pubDate;
    }

    public void setPubDate(String pubDate) {
        this.pubDate = pubDate;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public void setNoticeContent(String noticeContent) {
        this.noticeContent = noticeContent;
    }

    public String getPictures() {
        return pictures;
    }

    public void setPictures(String pictures) {
        this.pictures = pictures;
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsRead() {
        return this.isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public int getPubChanel() {
        return this.pubChanel;
    }

    public void setPubChanel(int pubChanel) {
        this.pubChanel = pubChanel;
    }

    @Override
    public String toString() {
        // Includes the full content string, so output can be long for large notices.
        return "NotiAndInfoBean{" +
                "total=" + total +
                ", noticeTitle='" + noticeTitle + '\'' +
                ", pubDate='" + pubDate + '\'' +
                ", noticeContent='" + noticeContent + '\'' +
                ", pictures='" + pictures + '\'' +
                ", id=" + id +
                ", isRead=" + isRead +
                ", pubChanel=" + pubChanel +
                '}';
    }
}
