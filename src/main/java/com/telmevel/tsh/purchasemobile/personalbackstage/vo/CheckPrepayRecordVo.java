/*
 * Holds one row of the prepaid-account transaction list. Every field is a String, amounts
 * included, and the amounts are fen counts written as text. A caller must parse them before any
 * arithmetic or display, for example "1500" to 1500 fen, shown as 15.00 yuan. The caller must also
 * handle null or non-numeric text.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.vo;

/**
 * 类描述：预付费账户交易记录（金额为以分计的数字文本）
 */
public class CheckPrepayRecordVo {

    private String prepayRecordId; // 预付费记录id（详情页按此查询）
    private String tradeNo; // 交易流水号
    private String tradeTimestr; // 交易时间
    private String tradeType; // 交易类型
    private String tradeNote; // 交易说明
    private String tradeMoney; // 交易金额
    /**
     * The bonus amount is kept apart from tradeMoney. Both are text, so adding them needs both
     * parsed first: "1000" and "200" give 1200, while plain string joining would give "1000200".
     */
    private String couponMoney; // 赠送金额
    private String status; // 交易状态

    public String getPrepayRecordId() {
        return prepayRecordId;
    }

    public void setPrepayRecordId(String prepayRecordId) {
        this.prepayRecordId = prepayRecordId;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getTradeTimestr() {
        return tradeTimestr;
    }

    public void setTradeTimestr(String tradeTimestr) {
        this.tradeTimestr = tradeTimestr;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public String getTradeNote() {
        return tradeNote;
    }

    public void setTradeNote(String tradeNote) {
        this.tradeNote = tradeNote;
    }

    public String getTradeMoney() {
        return tradeMoney;
    }

    public void setTradeMoney(String tradeMoney) {
        this.tradeMoney = tradeMoney;
    }

    public String getCouponMoney() {
        return couponMoney;
    }

    public void setCouponMoney(String couponMoney) {
        this.couponMoney = couponMoney;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
