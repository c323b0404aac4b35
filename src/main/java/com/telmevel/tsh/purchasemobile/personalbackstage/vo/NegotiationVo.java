/*
 * Holds one message in a refund negotiation thread: who wrote it, what it says and when.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.vo;

/**
 * 类描述：退单协商记录
 */
public class NegotiationVo {

    private String businessName; // 留言方
    private String content; // 协商内容
    /**
     * Milliseconds are kept as text. Sorting this field as strings orders it correctly only while
     * every value has the same number of digits.
     */
    private String createTime; // 时间（毫秒时间戳）

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
