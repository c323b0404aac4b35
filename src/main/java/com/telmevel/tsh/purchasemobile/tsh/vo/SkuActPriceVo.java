/*
 * Holds one tier of a stepped activity price as plain values; since the price is a long count of
 * cents, 1990 stands for 19.90 and no rounding is involved.
 */
package com.telmevel.tsh.purchasemobile.tsh.vo;

/**
 * 阶梯活动价的一档：batchCount 为起批数量，actPrice 为该档活动价（分）。
 */
public class SkuActPriceVo {

    private int batchCount;
    private long actPrice;

    public int getBatchCount() {
        return batchCount;
    }

    public void setBatchCount(int batchCount) {
        this.batchCount = batchCount;
    }

    public long getActPrice() {
        return actPrice;
    }

    public void setActPrice(long actPrice) {
        this.actPrice = actPrice;
    }
}
