/*
 * Holds one coupon used on an order in plain fields filled by the setters. toJson copies all six
 * fields into a JSONObject whose keys are exactly the field names, so the names here and the JSON
 * keys must change together.
 */
package com.telmevel.cashierlibrary.vo;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 已下单订单（或子订单）使用的优惠券。金额为文本，couponMoneyYuan 以元计。
 */
public class UseCoupons implements Serializable {

    /**
     * Java serialization checks this id when reading a stored object back, so changing it makes
     * copies serialized earlier unreadable.
     */
    private static final long serialVersionUID = 1L;

    private String couponId;
    private String userCouponId;
    /**
     * Kept as text, exactly as set; nothing here parses it or relates it to couponMoneyYuan.
     */
    private String couponMoney;
    private String couponMoneyYuan;
    private String merchantUserid;
    private int orderType;

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getUserCouponId() {
        return userCouponId;
    }

    public void setUserCouponId(String userCouponId) {
        this.userCouponId = userCouponId;
    }

    public String getCouponMoney() {
        return couponMoney;
    }

    public void setCouponMoney(String couponMoney) {
        this.couponMoney = couponMoney;
    }

    public String getCouponMoneyYuan() {
        return couponMoneyYuan;
    }

    public void setCouponMoneyYuan(String couponMoneyYuan) {
        this.couponMoneyYuan = couponMoneyYuan;
    }

    public String getMerchantUserid() {
        return merchantUserid;
    }

    public void setMerchantUserid(String merchantUserid) {
        this.merchantUserid = merchantUserid;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    /**
     * Returns null if a put fails. Null fields are left out, as org.json does.
     */
    public JSONObject toJson() {
        JSONObject jsonObject = null;
        // Building inside the try means a JSONException from any put ends with null being
        // returned, never a half-filled object.
        try {
            jsonObject = new JSONObject();
            jsonObject.put("couponId", getCouponId());
            jsonObject.put("userCouponId", getUserCouponId());
            jsonObject.put("couponMoney", getCouponMoney());
            jsonObject.put("couponMoneyYuan", getCouponMoneyYuan());
            jsonObject.put("merchantUserid", getMerchantUserid());
            // The int overload of put has no null case, so orderType is always written, as 0 when
            // it was never set.
            jsonObject.put("orderType", getOrderType());
        } catch (JSONException e) {
            e.printStackTrace();
            // Drops the partly filled object, so a caller must treat null as failure rather than
            // read missing keys.
            jsonObject = null;
        }
        return jsonObject;
    }
}
