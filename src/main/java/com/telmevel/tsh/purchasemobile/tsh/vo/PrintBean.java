/*
 * Gathers everything printed on a receipt: store details as text, totals as numbers, and one
 * PrintGoodsBean per goods line. The totals are plain fields, not computed from goodsItem. Whoever
 * fills the bean must keep totalQuantity and totalSalePrice in step with the lines. Unlike most
 * beans here, it is not Serializable.
 */
package com.telmevel.tsh.purchasemobile.tsh.vo;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值/流量下单后打印的小票数据。
 */
public class PrintBean {

    private String serialNumber;//单号
    private String storeName;//加盟店
    /**
     * Stored as text that is already formatted, so no date parsing or time-zone handling happens
     * here.
     */
    private String date;//下单时间
    private String address;//门店地址
    private String phone;//门店电话
    private String telPhone;//消费者热线
    private String qq;//QQ咨询
    /**
     * A primitive int, so a receipt whose total was never filled shows 0.
     */
    private int totalQuantity;//合计数量
    /**
     * Set by the caller; nothing here adds up the amountPrice values of goodsItem into it.
     */
    private double totalSalePrice;//合计金额
    /**
     * Starts as an empty list so lines can be added at once. setGoodsItem stores the caller's list
     * object itself, so later changes to that list show here.
     */
    private List<PrintGoodsBean> goodsItem = new ArrayList<PrintGoodsBean>();

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTelPhone() {
        return telPhone;
    }

    public void setTelPhone(String telPhone) {
        this.telPhone = telPhone;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public int getTotalQuantity() {
        return totalQuantity;
    }

    public void setTotalQuantity(int totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public double getTotalSalePrice() {
        return totalSalePrice;
    }

    public void setTotalSalePrice(double totalSalePrice) {
        this.totalSalePrice = totalSalePrice;
    }

    public List<PrintGoodsBean> getGoodsItem() {
        return goodsItem;
    }

    public void setGoodsItem(List<PrintGoodsBean> goodsItem) {
        this.goodsItem = goodsItem;
    }
}
