/*
 * Holds the detail of one recharge made through the HuiNongFu channel. It has the same fields as
 * CashRechargeDetailVo except that the card number, holder and remark are named bankCardNo,
 * userName and remark. Data of one type therefore cannot be copied into the other by matching
 * names alone. Amounts are longs in fen, so 5000 is 50.00 yuan.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.vo;

import java.util.Map;

/**
 * 类描述：汇农付充值详情（金额单位：分，时间为毫秒时间戳）
 */
public class HuiNongFuCashRechargeDetailVo {

    private String tradeNo; // 交易流水号
    /**
     * Epoch milliseconds as a primitive long, so an unset time reads 0.
     */
    private long tradeTime; // 交易时间
    private String payType; // 交易类型
    private long payMoney; // 充值金额
    private String status; // 交易状态
    private String bankCardNo; // 银行卡号
    private String userName; // 持卡人
    private String payWay; // 付款方式
    /**
     * Values are in the same fen unit as payMoney. The map is null until it is set, and the getter
     * returns the stored map itself rather than a copy.
     */
    private Map<String, Long> paywayMap; // 支付方式对应的金额
    private String remark; // 备注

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

    public String getBankCardNo() {
        return bankCardNo;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
