/*
 * Top of the total-order detail tree. The receiver fields sit at this level, then supplierList
 * leads to AppSupplierVo, then AppOrderVo, then AppOrderGoodsVo. The goods of the whole order are
 * reached by walking these nested lists.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 类描述：总单详情（收货信息与按商家分组的订单）
 */
public class AppTotalOrderDetailVo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Kept as text, so leading zeros and any letters in the number survive.
     */
    private String totalOrderNo; // 总单号
    private String receiveContact; // 收货人
    /**
     * Kept as text, so leading zeros and signs such as + survive.
     */
    private String receiveTel; // 收货电话
    private String receiveAddress; // 收货地址
    /**
     * Stays null if never set. Serializing this object also serializes the nested lists, so every
     * element type in them must be Serializable too.
     */
    private List<AppSupplierVo> supplierList; // 商家列表

    public String getTotalOrderNo() {
        return totalOrderNo;
    }

    public void setTotalOrderNo(String totalOrderNo) {
        this.totalOrderNo = totalOrderNo;
    }

    public String getReceiveContact() {
        return receiveContact;
    }

    public void setReceiveContact(String receiveContact) {
        this.receiveContact = receiveContact;
    }

    public String getReceiveTel() {
        return receiveTel;
    }

    public void setReceiveTel(String receiveTel) {
        this.receiveTel = receiveTel;
    }

    public String getReceiveAddress() {
        return receiveAddress;
    }

    public void setReceiveAddress(String receiveAddress) {
        this.receiveAddress = receiveAddress;
    }

    public List<AppSupplierVo> getSupplierList() {
        return supplierList;
    }

    public void setSupplierList(List<AppSupplierVo> supplierList) {
        this.supplierList = supplierList;
    }
}
