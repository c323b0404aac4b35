/*
 * Serializable sub-order entry of a total order, holding a numeric id, a status code and the
 * presale details, each with a plain getter and setter.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.vo;

import java.io.Serializable;

/**
 * 类描述：总单下的子订单
 */
public class orderDetailsVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private long id; // 子订单id
    private int status; // 子订单状态 1:待付款 2:支付中 3:待发货 4:部分发货 5:待收货 6:交易完成 7:交易关闭
    /**
     * Null until set; the two primitive fields default to 0, which is not among the listed status
     * codes.
     */
    private OrderPresaleVo orderPresale; // 预售订单详情

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public OrderPresaleVo getOrderPresale() {
        return orderPresale;
    }

    public void setOrderPresale(OrderPresaleVo orderPresale) {
        this.orderPresale = orderPresale;
    }
}
