/*
 * Holds one trade-flow entry as seven String fields with plain getters and setters. Nothing is
 * parsed or checked, so time, amount and state keep whatever text was set, and any field that is
 * never set stays null.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.vo;

/**
 * 类描述：汇农付交易流水记录
 */
public class UcsmyTradeRecordVO {

    private String id; // 交易记录id（详情页按此查询）
    private String tradeNo; // 交易流水号
    private String tradeTime; // 交易时间
    /**
     * Text here, while UcsmyTradeQueryDTO filters on trade type as an int.
     */
    private String tradeType; // 交易类型
    private String tradeNote; // 交易说明
    /**
     * Text in yuan, whereas WithdrawalsDetailVo keeps a long in fen; no conversion between the two
     * happens in this class.
     */
    private String tradeMoney; // 交易金额（元）
    private String tradeState; // 交易状态

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getTradeState() {
        return tradeState;
    }

    public void setTradeState(String tradeState) {
        this.tradeState = tradeState;
    }
}
