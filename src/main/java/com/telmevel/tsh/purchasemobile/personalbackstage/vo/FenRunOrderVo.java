/*
 * Serializable row for an order used in profit-share calculation. It is built either empty and
 * then filled by setters, or in one step through the five-argument constructor. In the empty form,
 * String fields start as empty strings and numbers as 0.0. The full constructor and the setters
 * store whatever is passed, including null.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.vo;

import java.io.Serializable;

/**
 * 计算分润的订单的信息，包括：<br>
 * 交易单号，交易时间，订单价格
 * 
 *
 */
public class FenRunOrderVo implements Serializable {
    /**
     * Declared explicitly, so the stream version check does not change when fields are added or
     * removed.
     */
    private static final long serialVersionUID = 1L;
    private String billNo = "";
    private String tradeDate = "";
    /**
     * Prices and profit are doubles, so a sum such as 0.1 + 0.2 gives 0.30000000000000004; round
     * before showing or comparing.
     */
    private double orderPrice;
    private String settleStatus = "";
    private double profitMoney;

    public FenRunOrderVo(){}

    public FenRunOrderVo(String billNo, String tradeDate, double orderPrice, String settleStatus, double profitMoney) {
        this.billNo = billNo;
        this.tradeDate = tradeDate;
        this.orderPrice = orderPrice;
        this.settleStatus = settleStatus;
        this.profitMoney = profitMoney;
    }

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public String getTradeDate() {
        return tradeDate;
    }

    public void setTradeDate(String tradeDate) {
        this.tradeDate = tradeDate;
    }

    public void setOrderPrice(double orderPrice) {
        this.orderPrice = orderPrice;
    }

    public double getOrderPrice() {
        return orderPrice;
    }

    public String getSettleStatus() {
        return settleStatus;
    }

    public void setSettleStatus(String settleStatus) {
        this.settleStatus = settleStatus;
    }

    public double getProfitMoney() {
        return profitMoney;
    }

    public void setProfitMoney(double profitMoney) {
        this.profitMoney = profitMoney;
    }
}
