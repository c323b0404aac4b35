/*
 * Serializable value holder for one cart item sent for activity pricing: a name, a quantity, a
 * price kept as a string and a long SKU id, each with a plain getter and setter that does no
 * checks.
 */
package com.telmevel.tsh.purchasemobile.tsh.vo;

import java.io.Serializable;

/**
 * 参与活动计算的购物车商品：CartFragment1 把选中的 CartGoods 转成它发给服务端，
 * 服务端在 ActivityInfos.goodsItems 里原样带回命中活动的 sku。
 */
public class ActivityCartGoods implements Serializable {

    /**
     * Fixed so that the class id in the serialized form stays stable instead of being computed
     * from the class layout.
     */
    private static final long serialVersionUID = 1L;

    private String goodsName;//商品名
    private int number;//数量
    private String salesPrice;//售价
    private long skuId;//单品id

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getSalesPrice() {
        return salesPrice;
    }

    public void setSalesPrice(String salesPrice) {
        this.salesPrice = salesPrice;
    }

    public long getSkuId() {
        return skuId;
    }

    public void setSkuId(long skuId) {
        this.skuId = skuId;
    }
}
