/*
 * Describes one coupon: rule id, type strings, usage window, amount, usage limit and scope, status
 * codes, a message and whether the user already has it. It only holds values; no method derives or
 * checks anything.
 */
package com.telmevel.tsh.purchasemobile.tsh.vo;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape, and changing
 * the fields breaks reading older serialized copies.
 */
public class CouponVo implements Serializable {
    /**
     * 活动ID ruleID
     */
    private int ruleID;
    /**
     * 优惠券类型
     */
    private String type;
    /**
     * 开始时间
     */
    private String useBeginTime;
    /**
     * 结束时间
     */
    private String useEndTime;
    /**
     * 满减金额
     */
    private BigDecimal money;
    /**
     * 使用限制
     */
    private String useLinmit;
    /**
     * 券的提示信息
     */
    private String message;
    /**
     * 优惠劵的类型
     */
    private String couponType;

    private int useStatus;//使用状态

    private int couponStatus;//优惠券状态
    //使用范围
    private String useScope;

    private String receivedDays;

    private String useTimeType;//使用时间类型


    /**
     * Starts false, so a coupon counts as not held until setHave(true) is called; the is and set
     * pair follows JavaBean boolean naming, so bean-based tools see a property named have.
     */
    private boolean isHave = false;

    /**
     * scopeType is a boxed Integer and reads null when unset, unlike the primitive int status
     * codes, which read 0.
     */
    private Integer scopeType;//使用范围
    /**
     * Holds the applicable goods ids as a single String; the class does not split or parse it.
     */
    private String scopeIds;//适用商品id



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

    public int getUseStatus() {
        return useStatus;
    }

    public void setUseStatus(int useStatus) {
        this.useStatus = useStatus;
    }

    public Integer getScopeType() {
        return scopeType;
    }

    public void setScopeType(Integer scopeType) {
        this.scopeType = scopeType;
    }

    public String getScopeIds() {
        return scopeIds;
    }

    public void setScopeIds(String scopeIds) {
        this.scopeIds = scopeIds;
    }

    public boolean isHave() {
        return isHave;
    }

    public void setHave(boolean have) {
        isHave = have;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Begin and end times are kept as Strings, and nothing here parses or compares them.
     */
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

    /**
     * Returns the stored BigDecimal; it is immutable, so a caller cannot change this coupon's
     * amount through it.
     */
    public BigDecimal getMoney() {
        return money;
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

    public int getRuleID() {
        return ruleID;
    }

    public void setRuleID(int ruleID) {
        this.ruleID = ruleID;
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
}
