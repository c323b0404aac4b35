/*
 * Serializable bundle of the fields for one return request, each exposed through a plain getter
 * and setter with no checks or derived values. Order and return-order references are text ids. The
 * money fields use three different types, so code that adds them together must convert them first.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.vo.submit;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 类描述：退单申请提交信息（退款/退货/整单退；整体转成 JSON 作为 vos 提交）
 */
public class BackOrderVo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Order ids are text here, unlike the long id in orderDetailsVo.
     */
    private String orderId; // 订单id
    private String orderNo; // 订单号
    private String orderDetailId; // 订单明细id
    private int orderType; // 订单类型
    /**
     * A boxed Integer, so an unset policy stays null; unboxing it into an int while it is null
     * throws NullPointerException.
     */
    private Integer backPolicy; // 1:仅退款 2:退货退款
    /**
     * Primitive, so 0 when never set.
     */
    private int piecesNum; // 退货数量
    /**
     * BigDecimal keeps the amount exact, e.g. 12.30 stays 12.30; the coupon amount below is a
     * double and the two freight amounts are text.
     */
    private BigDecimal actualBackAmount; // 退款金额
    /**
     * A double, 0.0 when never set.
     */
    private double couponAmount; // 优惠金额
    private String freightAmount; // 退订单运费
    /**
     * Text like the freight amount above; neither is parsed here.
     */
    private String goodsReturnFreight; // 退运费补偿金额
    private String reason; // 退单原因
    private String reasonexplain; // 退单说明
    /**
     * The two return-order fields stay null until set, while orderType and piecesNum start at 0.
     */
    private String backOrderId; // 退货单id
    private String backOrderNo; // 退货单号

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderDetailId() {
        return orderDetailId;
    }

    public void setOrderDetailId(String orderDetailId) {
        this.orderDetailId = orderDetailId;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public Integer getBackPolicy() {
        return backPolicy;
    }

    public void setBackPolicy(Integer backPolicy) {
        this.backPolicy = backPolicy;
    }

    public int getPiecesNum() {
        return piecesNum;
    }

    public void setPiecesNum(int piecesNum) {
        this.piecesNum = piecesNum;
    }

    public BigDecimal getActualBackAmount() {
        return actualBackAmount;
    }

    public void setActualBackAmount(BigDecimal actualBackAmount) {
        this.actualBackAmount = actualBackAmount;
    }

    public double getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(double couponAmount) {
        this.couponAmount = couponAmount;
    }

    public String getFreightAmount() {
        return freightAmount;
    }

    public void setFreightAmount(String freightAmount) {
        this.freightAmount = freightAmount;
    }

    public String getGoodsReturnFreight() {
        return goodsReturnFreight;
    }

    public void setGoodsReturnFreight(String goodsReturnFreight) {
        this.goodsReturnFreight = goodsReturnFreight;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getReasonexplain() {
        return reasonexplain;
    }

    public void setReasonexplain(String reasonexplain) {
        this.reasonexplain = reasonexplain;
    }

    public String getBackOrderId() {
        return backOrderId;
    }

    public void setBackOrderId(String backOrderId) {
        this.backOrderId = backOrderId;
    }

    public String getBackOrderNo() {
        return backOrderNo;
    }

    public void setBackOrderNo(String backOrderNo) {
        this.backOrderNo = backOrderNo;
    }
}
