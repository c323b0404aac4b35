/*
 * Holds one sub-order of a total order. It is the middle level between AppSupplierVo, which lists
 * these, and AppOrderGoodsVo, the goods inside each one.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 类描述：总单详情中某个商家下的一个子订单（包裹）
 */
public class AppOrderVo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A primitive long, so a missing id reads as 0 rather than null.
     */
    private long orderId; // 订单id
    private String orderNo; // 订单号
    private String packageName; // 包裹名称
    /**
     * An Integer that may be null; check it before comparing with an int, since unboxing null
     * throws.
     */
    private Integer status; // 1.待付款 2.支付中 3.待发货 4.部分发货 5.待收货 6.交易完成 7.交易关闭
    /**
     * Stays null if never set.
     */
    private List<AppOrderGoodsVo> appOrderGoodsList; // 订单商品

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

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public List<AppOrderGoodsVo> getAppOrderGoodsList() {
        return appOrderGoodsList;
    }

    public void setAppOrderGoodsList(List<AppOrderGoodsVo> appOrderGoodsList) {
        this.appOrderGoodsList = appOrderGoodsList;
    }
}
