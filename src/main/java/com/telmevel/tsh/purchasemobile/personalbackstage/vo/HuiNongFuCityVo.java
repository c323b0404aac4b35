/*
 * Holds one bank-branch city using capitalised field names. Each setter parameter has the same
 * name as its field, so this. is what assigns the field.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.vo;

/**
 * 类描述：汇农付开户行所在城市（接口字段为大写开头）
 */
public class HuiNongFuCityVo {

    private String CityName; // 城市名称
    private int CityCode; // 城市编码

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String CityName) {
        this.CityName = CityName;
    }

    public int getCityCode() {
        return CityCode;
    }

    public void setCityCode(int CityCode) {
        this.CityCode = CityCode;
    }
}
