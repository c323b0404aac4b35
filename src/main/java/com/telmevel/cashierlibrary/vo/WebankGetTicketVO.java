/*
 * Five text values with a getter and setter each. Nothing here fills, checks or combines them, so
 * each stays null until set.
 */
package com.telmevel.cashierlibrary.vo;

/**
 * 打开微众钱包所需的票据：appId、userId、nonce、sign 及交易记录页地址。
 */
public class WebankGetTicketVO {

    private String appId;
    private String userId;
    private String nonce;
    /**
     * Kept as given; this class neither computes nor verifies it against the other fields.
     */
    private String sign;
    private String transRecordUrl;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNonce() {
        return nonce;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getTransRecordUrl() {
        return transRecordUrl;
    }

    public void setTransRecordUrl(String transRecordUrl) {
        this.transRecordUrl = transRecordUrl;
    }
}
