/*
 * Groups the sub-orders of one seller inside a total order. AppTotalOrderDetailVo lists these, and
 * each one holds its own AppOrderVo list.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 类描述：总单详情中按商家分组的订单
 */
public class AppSupplierVo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A Long, so it can be null when the seller id is missing.
     */
    private Long sellerId; // 商家id
    private String showName; // 商家展示名称
    /**
     * Stays null if never set.
     */
    private List<AppOrderVo> appOrderList; // 该商家下的订单

    public Long getSellerId() {
        return sellerId;
    }

    public void setSellerId(Long sellerId) {
        this.sellerId = sellerId;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public List<AppOrderVo> getAppOrderList() {
        return appOrderList;
    }

    public void setAppOrderList(List<AppOrderVo> appOrderList) {
        this.appOrderList = appOrderList;
    }
}
