/*
 * Holds the six string values that BankParam reads from a Bundle; each starts as null and is set
 * without any checks.
 */
package com.webank.walletsdk.bankparam;

/**
 * 银行参数JavaBean类
 */

public class BankParamInfo {
    private String userId;//用户标识
    private String signature;//签名
    private String nonce; //签名随机码
    private String appId;//应用标识
    /**
     * sequenceId and orderId are optional: BankParam checks only the other four fields and leaves
     * these two out of the start URL when they are null or empty.
     */
    private String sequenceId;//流水号
    private String orderId;//订单号

    public String getAppId(){
        return appId;
    }

    public void setAppId(String appId){
        this.appId = appId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getNonce() {
        return nonce;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public String getSequenceId() {
        return sequenceId;
    }

    public void setSequenceId(String sequenceId) {
        this.sequenceId = sequenceId;
    }

    public String getOrderId(){
        return orderId;
    }

    public void setOrderId(String orderId){
        this.orderId = orderId;
    }

}
