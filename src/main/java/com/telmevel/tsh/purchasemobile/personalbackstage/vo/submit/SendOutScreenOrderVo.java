/*
 * Serializable bundle for shipping goods back, holding the return order's id, the order type, a
 * contact phone, a remark and a nested logistics object, each behind a plain getter and setter.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.vo.submit;

import java.io.Serializable;

/**
 * 类描述：退货发货提交信息（整体转成 JSON 作为 itemListJson 提交）
 */
public class SendOutScreenOrderVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id; // 退货单id
    /**
     * Primitive, so 0 when never set; the other fields stay null.
     */
    private int orderType; // 订单类型
    private String tel; // 联系电话
    private String remark; // 留言
    /**
     * The setter stores the given object itself, so later changes to that object show up here.
     */
    private DeliveryOrderVo deliveryOrderVo; // 物流信息

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public DeliveryOrderVo getDeliveryOrderVo() {
        return deliveryOrderVo;
    }

    public void setDeliveryOrderVo(DeliveryOrderVo deliveryOrderVo) {
        this.deliveryOrderVo = deliveryOrderVo;
    }
}
