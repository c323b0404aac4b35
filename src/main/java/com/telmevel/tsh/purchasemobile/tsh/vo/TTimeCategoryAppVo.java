/*
 * Holds one time slot of a timed theme as raw millisecond values; no comparison or countdown
 * happens here.
 */
package com.telmevel.tsh.purchasemobile.tsh.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 限时主题的一个时间段。startTime、endTime、curr（服务端当前时间）都是毫秒时间戳；
 * goodsList 为该时段的商品，可由后续请求填入。
 */
public class TTimeCategoryAppVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private long categoryId;
    private long startTime;
    private long endTime;
    /**
     * Lets slot times be compared against the server clock; it is a snapshot taken when the slot
     * was sent and does not advance by itself.
     */
    private long curr;
    /**
     * Unlike the list fields of TGoodsCategoryAppVo, this list starts null, so code that reads it
     * before the goods request fills it must check for null.
     */
    private List<GoodsInfoAppVo> goodsList;

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getCurr() {
        return curr;
    }

    public void setCurr(long curr) {
        this.curr = curr;
    }

    public List<GoodsInfoAppVo> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsInfoAppVo> goodsList) {
        this.goodsList = goodsList;
    }
}
