/*
 * Holds one bank-branch province. Unlike HuiNongFuCityVo, its code is text rather than an int, so
 * province and city codes cannot be compared without converting one of them.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.vo;

/**
 * 类描述：汇农付开户行所在省份（接口字段为大写开头）
 */
public class Province {

    private String ProvinceName; // 省份名称
    private String ProvinceCode; // 省份编码

    public String getProvinceName() {
        return ProvinceName;
    }

    public void setProvinceName(String ProvinceName) {
        this.ProvinceName = ProvinceName;
    }

    public String getProvinceCode() {
        return ProvinceCode;
    }

    public void setProvinceCode(String ProvinceCode) {
        this.ProvinceCode = ProvinceCode;
    }
}
