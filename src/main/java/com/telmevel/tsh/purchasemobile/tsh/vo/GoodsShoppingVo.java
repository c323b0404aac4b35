/*
 * Holds a goods id, sale type and shop id. All three are primitives, so an unset value reads as 0
 * and cannot be told apart from an explicit 0.
 */
package com.telmevel.tsh.purchasemobile.tsh.vo;

import java.io.Serializable;

public class GoodsShoppingVo implements Serializable{

    private long goodsId;
    private int  saleType;
    private long shopId;

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public int getSaleType() {
        return saleType;
    }

    public void setSaleType(int saleType) {
        this.saleType = saleType;
    }

    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }
}
