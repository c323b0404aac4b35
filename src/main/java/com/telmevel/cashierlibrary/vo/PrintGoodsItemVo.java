/*
 * Holds one printed receipt line, with the goods name, unit price as a string, quantity, and the
 * discount and paid amounts as doubles, plus helpers that format the price and compute the line
 * total for printing.
 */
package com.telmevel.cashierlibrary.vo;

import com.telmevel.cashierlibrary.utils.Utils;

import java.io.Serializable;

/** 打印商品实体
 */
public class PrintGoodsItemVo implements Serializable {
    private static final long serialVersionUID = 2863967475406380912L;

    /** 优惠金额
     *
     */
    private double preferential_amount;

    private String salesPrice;

    private double actual_pay_amount;

    private String goods_name;

    private int totalQuantity;

    public double getPreferential_amount() {
        return preferential_amount;
    }

    public void setPreferential_amount(double preferential_amount) {
        this.preferential_amount = preferential_amount;
    }

    public String getSalesPrice() {
        return salesPrice;
    }

    public String getSalesPriceStr() {
        return Utils.formatMoney(salesPrice);
    }

    public void setSalesPrice(String salesPrice) {
        this.salesPrice = salesPrice;
    }

    public double getActual_pay_amount() {
        return actual_pay_amount;
    }

    public void setActual_pay_amount(double actual_pay_amount) {
        this.actual_pay_amount = actual_pay_amount;
    }

    /**
     * Line total as a plain double string: salesPrice "2.5" and quantity 3 give "7.5".
     * Double.valueOf throws if salesPrice is null or not numeric.
     */
    public String getSumMoneyStr() {
        return  String.valueOf(Double.valueOf(getSalesPrice()) * getTotalQuantity());
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public int getTotalQuantity() {
        return totalQuantity;
    }

    public void setTotalQuantity(int totalQuantity) {
        this.totalQuantity = totalQuantity;
    }
}
