/*
 * Carries two int filters for the trade-flow query, trade state and trade type, through plain
 * getters and setters; either one reads 0 until it is set.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.vo;

/**
 * 类描述：汇农付交易流水查询条件（整体转成 JSON 作为 queryDto 提交）
 */
public class UcsmyTradeQueryDTO {

    private int tradeState; // 交易状态
    private int tradeType; // 交易类型

    public int getTradeState() {
        return tradeState;
    }

    public void setTradeState(int tradeState) {
        this.tradeState = tradeState;
    }

    public int getTradeType() {
        return tradeType;
    }

    public void setTradeType(int tradeType) {
        this.tradeType = tradeType;
    }
}
