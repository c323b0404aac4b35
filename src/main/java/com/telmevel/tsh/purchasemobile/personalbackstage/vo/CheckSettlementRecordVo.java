/*
 * Holds one row of the settlement-account transaction list, with the amount as a long count of fen
 * and the time as preformatted text.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.vo;

/**
 * 类描述：结算账户交易记录（金额单位：分）
 */
public class CheckSettlementRecordVo {

    private String createTime; // 交易时间
    private String tradeType; // 交易类型
    /**
     * The order number sits between brackets inside this text. Reading it out means taking the
     * substring between the brackets.
     */
    private String tradeNote; // 交易说明，括号内为订单号
    private long tradeMoney; // 交易金额
    private String status; // 交易状态
    /**
     * Primitive int, so a row without a settlement period reads 0 days.
     */
    private int settledays; // 账期天数

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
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

    public int getSettledays() {
        return settledays;
    }

    public void setSettledays(int settledays) {
        this.settledays = settledays;
    }
}
