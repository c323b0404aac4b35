/*
 * Holds one entry of the list of banks a card can be bound to, as a display name, a code and an
 * icon path, each read and written through plain accessors with no checks.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.vo;

/**
 * 类描述：可绑定的银行（全部银行列表项）
 */
public class BankInfoVo {

    private String name; // 银行名称
    private String code; // 银行编码
    private String imgUrl; // 银行图标地址（相对路径）

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
