/*
 * A plain serializable holder. Each field has a getter and a setter that store values without
 * checks, so status starts at 0 and the strings start as null until set.
 */
package com.telmevel.cashierlibrary.vo;

import java.io.Serializable;

/**
 * 下单校验时库存或价格发生变化的商品。status 非 0 表示库存有变化，salesPrice 为最新售价。
 */
public class ChangeGoodsVo implements Serializable {

    /**
     * A fixed id keeps serialized copies readable while the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private String goodsId;
    private String skuId;
    private String salesPrice;
    /**
     * 0 unless set, which the class comment reads as stock unchanged.
     */
    private int status;
    private String imgUrl;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getSalesPrice() {
        return salesPrice;
    }

    public void setSalesPrice(String salesPrice) {
        this.salesPrice = salesPrice;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
