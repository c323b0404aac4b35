/*
 * Holds the detail of one HuiNongFu withdrawal: trade number, time, amount, status and card data.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.vo;

/**
 * 类描述：汇农付提现详情（金额单位：分，tradeTime 为毫秒时间戳文本）
 */
public class HuiNongFuWithdrawalsDetailVo {

    private String tradeNo; // 交易流水号
    /**
     * Unlike the recharge details, the time here is text. It must be parsed to a long, for example
     * "1500000000000", before use as a date, and null or non-numeric text fails that parse.
     */
    private String tradeTime; // 交易时间
    /**
     * Long count of fen, so 10050 is 100.50 yuan.
     */
    private long payMoney; // 提现金额
    private String status; // 交易状态
    private String bankCardNo; // 银行卡号
    private String userName; // 持卡人

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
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
}
