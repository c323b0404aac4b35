/*
 * Bundles the data shown separately at checkout: coupon data kept as one raw JSON string and a
 * list of order activities. Neither is parsed or checked here.
 */
package com.telmevel.cashierlibrary.vo;

import java.io.Serializable;
import java.util.List;

/**
 *结算中心单独列出活动和优惠券 使用VO
 */
public class CouponActivityVo implements Serializable{

    /*
    优惠券数据 直接以 json 字符串保存
     */
    private String couponMaps;

    /**
     * Entries are OrderActivityVO objects, each serializable through its own toJson.
     */
    private List<OrderActivityVO> activityDiscountList;

    public String getCouponMaps() {
        return couponMaps;
    }

    public void setCouponMaps(String couponMaps) {
        this.couponMaps = couponMaps;
    }

    public List<OrderActivityVO> getActivityDiscountList() {
        return activityDiscountList;
    }

    public void setActivityDiscountList(List<OrderActivityVO> activityDiscountList) {
        this.activityDiscountList = activityDiscountList;
    }
}
