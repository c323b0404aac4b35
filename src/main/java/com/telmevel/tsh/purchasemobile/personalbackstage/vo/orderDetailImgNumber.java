/*
 * Serializable pair of a goods image and a quantity, plus the quantity's unit, each with a plain
 * getter and setter.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.vo;

import java.io.Serializable;

/**
 * 类描述：总单中的商品图片与数量
 */
public class orderDetailImgNumber implements Serializable {

    private static final long serialVersionUID = 1L;

    private String img; // 商品图片
    /**
     * Primitive, so it reads 0 when never set; the unit text is kept separately.
     */
    private int number; // 数量
    private String unit; // 单位

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
