/*
 * Bundles a goods id, sku id and quantity for one goods request. It is built either with the
 * three-argument constructor or with the empty one followed by setters.
 */
package com.telmevel.tsh.purchasemobile.tsh.vo;

import java.io.Serializable;

public class GoodsInfoParamVo implements Serializable{

    /**
     * All three are boxed Longs, so the no-argument constructor leaves them null, and toString
     * then prints "null" for each.
     */
    private Long goodsId; // 商品id

    private Long skuId; // 规格id

    private Long number; // 数量

    public Long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(Long goodsId) {
        this.goodsId = goodsId;
    }

    public Long getSkuId() {
        return skuId;
    }

    public void setSkuId(Long skuId) {
        this.skuId = skuId;
    }

    public Long getNumber() {
        return number;
    }

    public void setNumber(Long number) {
        this.number = number;
    }

    /**
     * The arguments are goodsId, skuId and number, in that order. All three are Long, so swapped
     * arguments still compile.
     */
    public GoodsInfoParamVo(Long goodsId, Long skuId, Long number) {
        super();
        this.goodsId = goodsId;
        this.skuId = skuId;
        this.number = number;
    }

    public GoodsInfoParamVo() {
        super();
    }

    @Override
    public String toString() {
        return "GoodsInfoParamVo [goodsId=" + goodsId + ", skuId=" + skuId + ", number=" + number + "]";
    }

}
