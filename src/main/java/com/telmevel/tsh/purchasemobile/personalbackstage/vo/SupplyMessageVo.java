/*
 * Holds one supplier's id and display name. The id is a primitive long, so an unset value reads 0
 * rather than null.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.vo;

/**
 * 类描述：商家（供应商）展示信息
 */
public class SupplyMessageVo {

    private long id; // 商家id
    private String showName; // 商家展示名称

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }
}
