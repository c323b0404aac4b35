/*
 * Describes one goods line on a printed receipt. amountPrice is its own field and is not derived,
 * so a line of 3 at 10.00 needs amountPrice set to 30.00 by whoever builds it.
 */
package com.telmevel.tsh.purchasemobile.tsh.vo;

/**
 * 小票上的一行商品。
 */
public class PrintGoodsBean {

    private String goodsName;//品名
    private String goodsNo;//商品编号
    /**
     * The unit price and the amount are plain doubles, with no currency or rounding rule of their
     * own.
     */
    private double salePrice;//售价
    private int quantity;//数量
    private double amountPrice;//金额

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public double getAmountPrice() {
        return amountPrice;
    }

    public void setAmountPrice(double amountPrice) {
        this.amountPrice = amountPrice;
    }
}
