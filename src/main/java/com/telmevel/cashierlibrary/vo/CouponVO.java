/*
 * Describes one coupon: validity times as strings, a BigDecimal amount, a lower use limit, type
 * codes, status and the owning merchant. Setters fill it, getMoneyStr produces a display amount
 * through Utils.formatMoney, and toJson copies most fields into a JSONObject under keys equal to
 * the getter names.
 */
package com.telmevel.cashierlibrary.vo;

import com.telmevel.cashierlibrary.utils.Utils;

import java.io.Serializable;
import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 优惠劵VO
 */
public class CouponVO implements Serializable {

    /**
     * Fixed version id for Java serialization, kept so that stored or transferred instances stay
     * readable.
     */
    private static final long serialVersionUID = 8191329601017759971L;

    private String useBeginTime; //开始使用时间
    private String useEndTime; //结束时间
    /**
     * The only BigDecimal field, so it keeps the exact decimal scale it was given; for example,
     * 5.50 stays 5.50 rather than 5.5.
     */
    private BigDecimal money; //优惠券金额
    private String useLinmit; //使用下限
    private String couponType; //优惠券类型 
    /**
     * Stored as an int with no check against the three codes in the note; any other value passes
     * through the setter and toJson unchanged.
     */
    private int couponMoneyType;//优惠券类型字段 0满减1折扣2固定金额  必填  
    private int id; //优惠券id
    private String useScope; //使用范围 
    private int couponStatus; //优惠券状态

    private String recordID; //记录的id

    /**
     * The merchant id is text while merchantUserType is an int code, so matching this id against
     * numeric ids needs a conversion by the caller.
     */
    private String merchantUserid;//优惠券所属商家或者门店的 id  即是大仓的id
    private int merchantUserType;//优惠券所属商家或者门店的 类别  2 「大仓/保留字段」  3商家   4门店（区别于正常门店）  5彻底舍弃 用作新X改版后预入驻

    private String receivedDays;//可领天数:页面领取优惠券时使用的天数

    private String useTimeType;

    public String getUseTimeType() {
        return useTimeType;
    }

    public void setUseTimeType(String useTimeType) {
        this.useTimeType = useTimeType;
    }

    public String getReceivedDays() {
        return receivedDays;
    }

    public void setReceivedDays(String receivedDays) {
        this.receivedDays = receivedDays;
    }

    public String getMerchantUserid() {
        return merchantUserid;
    }

    public void setMerchantUserid(String merchantUserid) {
        this.merchantUserid = merchantUserid;
    }

    public void setCouponMoneyType(int couponMoneyType) {
        this.couponMoneyType = couponMoneyType;
    }

    public int getCouponMoneyType() {
        return couponMoneyType;
    }

    public String getRecordID() {
        return recordID;
    }

    public void setRecordID(String recordID) {
        this.recordID = recordID;
    }

    public String getUseBeginTime() {
        return useBeginTime;
    }

    public void setUseBeginTime(String useBeginTime) {
        this.useBeginTime = useBeginTime;
    }

    public String getUseEndTime() {
        return useEndTime;
    }

    public void setUseEndTime(String useEndTime) {
        this.useEndTime = useEndTime;
    }

    public BigDecimal getMoney() {
        return money;
    }

    /**
     * Requires money to be set, because toString is called on it directly; the decimal text, such
     * as "10.00", is then passed to Utils.formatMoney.
     */
    public String getMoneyStr() {
        return Utils.formatMoney(money.toString());
    }

    public void setMoney(BigDecimal money) {
        this.money = money;
    }

    public String getUseLinmit() {
        return useLinmit;
    }

    public void setUseLinmit(String useLinmit) {
        this.useLinmit = useLinmit;
    }

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUseScope() {
        return useScope;
    }

    public void setUseScope(String useScope) {
        this.useScope = useScope;
    }

    public int getCouponStatus() {
        return couponStatus;
    }

    public void setCouponStatus(int couponStatus) {
        this.couponStatus = couponStatus;
    }


    public int getMerchantUserType() {
        return merchantUserType;
    }

    public void setMerchantUserType(int merchantUserType) {
        this.merchantUserType = merchantUserType;
    }

    /**
     * money goes in as a BigDecimal number, not a string. A null string field such as recordID
     * leaves its key out, and int fields always appear. receivedDays and useTimeType are not
     * written.
     */
    public JSONObject toJson() {

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("useBeginTime", getUseBeginTime());
            jsonObject.put("useEndTime", getUseEndTime());
            jsonObject.put("money", getMoney());
            jsonObject.put("useLinmit", getUseLinmit());
            jsonObject.put("couponType", getCouponType());
            jsonObject.put("couponMoneyType", getCouponMoneyType());
            jsonObject.put("id", getId());
            jsonObject.put("recordID", getRecordID());
            jsonObject.put("useScope", getUseScope());
            jsonObject.put("couponStatus", getCouponStatus());
            jsonObject.put("merchantUserid", getMerchantUserid());
            jsonObject.put("merchantUserType", getMerchantUserType());
        } catch (JSONException e) {

            // On a JSONException the partly built object is discarded and null is returned.
            e.printStackTrace();
            jsonObject = null;
        }

        return jsonObject;
    }
}
