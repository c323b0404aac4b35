/*
 * Holds one stored message as plain fields with a getter and setter for each and no other logic.
 * The twelve-argument constructor sets every field in declaration order; the empty constructor
 * leaves the defaults, 0 for the numbers and null for the strings and pushDate, to be filled by
 * setters.
 */
package com.telmevel.tsh.purchasemobile.tsh.message.entity;

/**
 * Row of the logistics/transaction message table (LogiAndTransBeanDao, no primary key).
 * messageType -1 / -2 tells which list a row belongs to; pushType 1, 2 are transaction messages,
 * 4, 5 logistics messages. extras is a JSON text (see ExtrasVo). Dates are epoch milliseconds.
 */
public class LogiAndTransBean {
    /**
     * A primitive, so an unset creation date reads as 0, not null.
     */
    private long createDate;
    private String extras;
    private int id;
    private int isRead;//是否已读
    private String message;
    private int pushType;
    private int shopId;
    private String shopName;
    private int status;
    private String title;
    /**
     * Boxed, unlike createDate, so a message can have no push date at all.
     */
    private Long pushDate;
    private int messageType;

    /**
     * Parameter order matches field order; several neighbours are plain ints (id, isRead,
     * pushType, shopId, status), so swapping two of them still compiles and silently stores wrong
     * values.
     */
    public LogiAndTransBean(long createDate, String extras, int id, int isRead, String message,
                            int pushType, int shopId, String shopName, int status, String title,
                            Long pushDate, int messageType) {
        this.createDate = createDate;
        this.extras = extras;
        this.id = id;
        this.isRead = isRead;
        this.message = message;
        this.pushType = pushType;
        this.shopId = shopId;
        this.shopName = shopName;
        this.status = status;
        this.title = title;
        this.pushDate = pushDate;
        this.messageType = messageType;
    }

    /**
     * After this constructor messageType is 0, which is neither -1 nor -2, so the row belongs to
     * no list until setMessageType is called.
     */
    public LogiAndTransBean() {
    }

    public long getCreateDate() {
        return this.createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public String getExtras() {
        return this.extras;
    }

    public void setExtras(String extras) {
        this.extras = extras;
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

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getPushType() {
        return this.pushType;
    }

    public void setPushType(int pushType) {
        this.pushType = pushType;
    }

    public int getShopId() {
        return this.shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return this.shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * May return null; assigning the result to a long unboxes it and throws NullPointerException
     * when no push date is set.
     */
    public Long getPushDate() {
        return this.pushDate;
    }

    public void setPushDate(Long pushDate) {
        this.pushDate = pushDate;
    }

    public int getMessageType() {
        return this.messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }
}
