/*
 * Holds one area's id and name together with the province, city and district it lies in, as plain
 * Serializable fields with getters and setters.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.vo;

import java.io.Serializable;

/**
 * 类描述：县域（运营中心）区域信息
 */
public class AreaInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A Long, so it can be null when no id is present.
     */
    private Long id; // 区域id
    /**
     * Stored apart from province, city and area; this class never combines them into one text.
     */
    private String areaName; // 县域名称
    private String province; // 省
    private String city; // 市
    private String area; // 区/县

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }
}
