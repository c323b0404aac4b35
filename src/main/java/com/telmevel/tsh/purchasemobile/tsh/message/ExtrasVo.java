/*
 * Holds the extra details carried by an order push message, such as the order and refund numbers,
 * the carrier name, the waybill number, one goods image and the ids. LogisticsAdapter builds it
 * from the message's extras JSON through fastjson, which fills fields through the setters. Keys
 * missing from the JSON leave their defaults: null for the strings and for the Long amount, and 0
 * for the int ids.
 */
package com.telmevel.tsh.purchasemobile.tsh.message;

import java.io.Serializable;

/**
 * 消息附加信息（pushType 4：已发货，5：已签收）
 *
 */
public class ExtrasVo  implements Serializable{
    /** 实退金额 */
    private Long actualBackAmount;
    /** 物流单号 */
    private String logisticNo;
    /** 物流名称 */
    private String logisticType;
    /** 订单号 */
    private String orderNo;
    /** 退款单号 */
    private String backOrderNo;
    /**  图片(商品的单张图片) */
    private String img ;
    /**
     *订单自己的id
     */
    private int orderId;
    /**
     * 订单总表的id
     */
    private int totalOrderId;

    /**
     * Not included in toString, unlike every other field.
     */
    private int goodsId;

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public int getTotalOrderId() {
        return totalOrderId;
    }
    public void setTotalOrderId(int totalOrderId) {
        this.totalOrderId = totalOrderId;
    }
    /**
     * Renders string fields in single quotes, so a null string prints as 'null' and an empty one
     * as ''.
     */
    @Override
    public String toString() {
        return "ExtrasVo{" +
                "actualBackAmount=" + actualBackAmount +
                ", logisticNo='" + logisticNo + '\'' +
                ", logisticType='" + logisticType + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", backOrderNo='" + backOrderNo + '\'' +
                ", img='" + img + '\'' +
                ", orderId=" + orderId +
                ", totalOrderId=" + totalOrderId +
                '}';
    }
    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    /**
     * Boxed Long, so callers must allow null when the JSON has no refund amount, unlike the int
     * ids, which read 0.
     */
    public Long getActualBackAmount() {
        return actualBackAmount;
    }

    public void setActualBackAmount(Long actualBackAmount) {
        this.actualBackAmount = actualBackAmount;
    }

    public String getLogisticNo() {
        return logisticNo;
    }

    public void setLogisticNo(String logisticNo) {
        this.logisticNo = logisticNo;
    }

    public String getLogisticType() {
        return logisticType;
    }

    public void setLogisticType(String logisticType) {
        this.logisticType = logisticType;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getBackOrderNo() {
        return backOrderNo;
    }

    public void setBackOrderNo(String backOrderNo) {
        this.backOrderNo = backOrderNo;
    }

    public int getGoodsId() {
        return goodsId;
    }

}
