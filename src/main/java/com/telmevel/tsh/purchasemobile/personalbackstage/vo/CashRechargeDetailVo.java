/*
 * Holds the detail of one cash-account recharge: trade number, time, type, amount, status, card
 * data, pay way, a per-way amount map and remarks. Amounts are whole longs in fen, so 12345 shows
 * as 123.45 yuan after dividing by 100. The trade time is in epoch milliseconds. Every field is a
 * plain property with no conversion, so formatting belongs to callers.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.vo;

import java.util.Map;

/**
 * 类描述：现金账户充值详情（金额单位：分，时间为毫秒时间戳）
 */
public class CashRechargeDetailVo {

    private String tradeNo; // 交易流水号
    /**
     * Primitive long, so a missing time reads 0. As milliseconds, 0 is the epoch start and not an
     * empty value.
     */
    private long tradeTime; // 交易时间
    private String payType; // 交易类型
    private long payMoney; // 充值金额
    private String status; // 交易状态
    private String bankCardNumber; // 银行卡号
    private String bankAccountName; // 持卡人
    private String payWay; // 付款方式
    /**
     * Keys are pay-way labels and values are amounts in payMoney's unit. The map stays null until
     * it is set, and the getter returns the stored map itself, so changes made through it show up
     * in this object.
     */
    private Map<String, Long> paywayMap; // 支付方式对应的金额
    private String remarks; // 备注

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

    public long getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(long payMoney) {
        this.payMoney = payMoney;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public void setBankCardNumber(String bankCardNumber) {
        this.bankCardNumber = bankCardNumber;
    }

    public String getBankAccountName() {
        return bankAccountName;
    }

    public void setBankAccountName(String bankAccountName) {
        this.bankAccountName = bankAccountName;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public Map<String, Long> getPaywayMap() {
        return paywayMap;
    }

    public void setPaywayMap(Map<String, Long> paywayMap) {
        this.paywayMap = paywayMap;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
