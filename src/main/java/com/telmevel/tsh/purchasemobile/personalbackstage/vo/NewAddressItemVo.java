/*
 * Holds one region at any address level as an id and a name. One type serves every level, so the
 * level comes from context and not from the object.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.vo;

/**
 * 类描述：地区（省/市/区/乡镇/村）列表项
 */
public class NewAddressItemVo {

    private String id; // 地区id
    private String name; // 地区名称

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
