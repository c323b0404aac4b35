/*
 * Holds one order in the order list: its id and number, type, creation time, status text, paid
 * amount, item count and goods. Being Serializable, it can be passed whole. That works only if the
 * list and each OrderGoodsInfo element are serializable as well; otherwise writing it fails with
 * NotSerializableException.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.vo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 类描述：订单列表中的一个订单
 */
public class SubOrderVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private long orderId; // 订单id
    private String orderNo; // 订单号
    private int orderType; // 订单类型
    private String createTime; // 下单时间
    /**
     * The status arrives as ready-made text, so this object holds no status code to branch on.
     */
    private String statusText; // 订单状态文字
    /**
     * BigDecimal keeps exact decimals, so 0.10 plus 0.20 gives 0.30. Compare amounts with
     * compareTo, because equals also compares scale and treats 1.0 and 1.00 as different.
     */
    private BigDecimal actualAmount; // 实付金额
    /**
     * Stored separately from goodsInfos and not derived from it here, so the two can disagree.
     */
    private int totalNumber; // 商品总数
    /**
     * Null until it is set. The getter hands out this same list, so changes callers make to it
     * show up here.
     */
    private List<OrderGoodsInfo> goodsInfos; // 订单商品

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public BigDecimal getActualAmount() {
        return actualAmount;
    }

    public void setActualAmount(BigDecimal actualAmount) {
        this.actualAmount = actualAmount;
    }

    public int getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(int totalNumber) {
        this.totalNumber = totalNumber;
    }

    public List<OrderGoodsInfo> getGoodsInfos() {
        return goodsInfos;
    }

    public void setGoodsInfos(List<OrderGoodsInfo> goodsInfos) {
        this.goodsInfos = goodsInfos;
    }
}
