/*
 * Serializable holder for one goods record, filled through setters and read through getters with
 * no checks or derived values. The boxed fields id, skuId and originalSupplyId read null until
 * set, while goodsId, num, goodsStock, the prices and goodsStatus read zero. goodsStatus is an int
 * code and status a separate String, so the two are tested differently: one against 1 or 0, the
 * other against "1".
 */
package com.telmevel.tsh.purchasemobile.tsh.caigou.vo;

import java.io.Serializable;

/**
 * 历史采购/收藏的一件商品。goodsStatus：1 有效，0 失效；收藏商品的 status 为 "1" 表示已下架。
 * hasSelect 只在界面上使用。
 * 价格单位为元。
 */
public class ShoppingCartGoodsInfo implements Serializable {

    /**
     * A fixed serialVersionUID lets earlier serialized copies still be read while the fields stay
     * compatible; changing it makes those copies fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Boxed, so a record that was never given an id returns null here rather than 0.
     */
    private Long id;//记录id
    private long goodsId;
    private Long skuId;
    private String goodsName;
    private String goodsImgUr;
    private String skuMsg;//规格名
    private String skuMsgWord;//规格值
    private int num;
    /**
     * Neither setter checks num against goodsStock, nor against zero or negative values.
     */
    private long goodsStock;
    /**
     * Prices are doubles in yuan, so sums of them can carry binary rounding error, as 0.1 + 0.2
     * gives 0.30000000000000004.
     */
    private double currentPrice;//现价
    private double salePrice;//原价
    private String changePrice;//价格变动说明
    private int goodsStatus;
    private String status;
    private Long originalSupplyId;
    /**
     * Not transient, so the selection state is written along with the rest whenever the object is
     * serialized, for example when it is passed as Serializable in an Intent.
     */
    private boolean hasSelect;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public Long getSkuId() {
        return skuId;
    }

    public void setSkuId(Long skuId) {
        this.skuId = skuId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsImgUr() {
        return goodsImgUr;
    }

    public void setGoodsImgUr(String goodsImgUr) {
        this.goodsImgUr = goodsImgUr;
    }

    public String getSkuMsg() {
        return skuMsg;
    }

    public void setSkuMsg(String skuMsg) {
        this.skuMsg = skuMsg;
    }

    public String getSkuMsgWord() {
        return skuMsgWord;
    }

    public void setSkuMsgWord(String skuMsgWord) {
        this.skuMsgWord = skuMsgWord;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public long getGoodsStock() {
        return goodsStock;
    }

    public void setGoodsStock(long goodsStock) {
        this.goodsStock = goodsStock;
    }

    public double getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(double currentPrice) {
        this.currentPrice = currentPrice;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    public String getChangePrice() {
        return changePrice;
    }

    public void setChangePrice(String changePrice) {
        this.changePrice = changePrice;
    }

    public int getGoodsStatus() {
        return goodsStatus;
    }

    public void setGoodsStatus(int goodsStatus) {
        this.goodsStatus = goodsStatus;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Long getOriginalSupplyId() {
        return originalSupplyId;
    }

    public void setOriginalSupplyId(Long originalSupplyId) {
        this.originalSupplyId = originalSupplyId;
    }

    public boolean getHasSelect() {
        return hasSelect;
    }

    public void setHasSelect(boolean hasSelect) {
        this.hasSelect = hasSelect;
    }
}
