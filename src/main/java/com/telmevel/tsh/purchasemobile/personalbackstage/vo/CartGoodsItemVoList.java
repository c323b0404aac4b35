/*
 * Describes one goods line inside a sub-order: its name, image, spec text, unit sale price and
 * quantity, all held as plain fields.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.vo;

import java.io.Serializable;

/**
 * 类描述：子订单中的商品行
 */
public class CartGoodsItemVoList implements Serializable {

    private static final long serialVersionUID = 1L;

    private String goodsName; // 商品名称
    private String goodsImg; // 商品图片
    private String skuMsg; // 规格信息
    /**
     * Stored as a double, so sums are not exact: 0.1 + 0.2 gives 0.30000000000000004. Round before
     * display or comparison.
     */
    private double salesPrice; // 销售价
    /**
     * Primitive int, so a line with no quantity reads 0 rather than null.
     */
    private int number; // 数量

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public String getSkuMsg() {
        return skuMsg;
    }

    public void setSkuMsg(String skuMsg) {
        this.skuMsg = skuMsg;
    }

    public double getSalesPrice() {
        return salesPrice;
    }

    public void setSalesPrice(double salesPrice) {
        this.salesPrice = salesPrice;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
