/*
 * Holds the detail of one transfer: trade number, time, type, transferred amount, bonus amount,
 * status and pay channel. Amounts are longs in fen.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.vo;

/**
 * 类描述：转账详情（金额单位：分，时间为毫秒时间戳）
 */
public class TransferDetailVo {

    private String tradeNo; // 交易流水号
    /**
     * Epoch milliseconds as a primitive long, so an unset time reads 0.
     */
    private long tradeTime; // 交易时间
    private String payType; // 交易类型
    /**
     * The field and its accessors are spelled payMoeny, unlike payMoney in the other detail types.
     * Code written against the payMoney names will not find this value.
     */
    private long payMoeny; // 转账金额
    /**
     * The bonus is kept apart from payMoeny, in the same fen unit: 10000 and 500 mean 100.00 yuan
     * transferred and 5.00 yuan given.
     */
    private long proxyPayMoney; // 赠送金额
    private String status; // 交易状态
    private String payCompany; // 支付方式

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public long getTradeTime() {
        return tradeTime;
    }

    public void setTradeTime(long tradeTime) {
        this.tradeTime = tradeTime;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public long getPayMoeny() {
        return payMoeny;
    }

    public void setPayMoeny(long payMoeny) {
        this.payMoeny = payMoeny;
    }

    public long getProxyPayMoney() {
        return proxyPayMoney;
    }

    public void setProxyPayMoney(long proxyPayMoney) {
        this.proxyPayMoney = proxyPayMoney;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPayCompany() {
        return payCompany;
    }

    public void setPayCompany(String payCompany) {
        this.payCompany = payCompany;
    }
}
