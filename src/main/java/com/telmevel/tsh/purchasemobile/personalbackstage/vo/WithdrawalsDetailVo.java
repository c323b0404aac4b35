/*
 * Holds one withdrawal's details with plain getters and setters; only the amount is numeric and
 * every other field is text.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.vo;

/**
 * 类描述：现金账户提现详情（金额单位：分，tradeTime 为毫秒时间戳文本）
 */
public class WithdrawalsDetailVo {

    private String tradeNo; // 交易流水号
    /**
     * Epoch milliseconds as text, so it must be parsed (for example with Long.parseLong) before it
     * can be formatted as a date.
     */
    private String tradeTime; // 交易时间
    /**
     * In fen, so 12345 means 123.45 yuan; as a primitive it reads 0 when never set.
     */
    private long tradeMoney; // 提现金额
    private String status; // 交易状态
    private String bankCardNumber; // 银行卡号
    /**
     * Name of the card holder; null until set.
     */
    private String bancAccountName; // 持卡人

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

    public long getTradeMoney() {
        return tradeMoney;
    }

    public void setTradeMoney(long tradeMoney) {
        this.tradeMoney = tradeMoney;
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

    public String getBancAccountName() {
        return bancAccountName;
    }

    public void setBancAccountName(String bancAccountName) {
        this.bancAccountName = bancAccountName;
    }
}
