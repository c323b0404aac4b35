/*
 * Carries the settings of one presale activity as a plain serializable bean: its name, the window
 * in which it must be reached, what it targets, a purchase limit, the payment method and the
 * deposit and balance split. Every field is a nullable wrapper or reference with a matching getter
 * and setter. No method validates, converts or links the values, so any rule between fields, such
 * as deposit shares applying only to the deposit payment method, is up to whoever fills the
 * object.
 */
package com.telmevel.cashierlibrary.vo;

import java.io.Serializable;
import java.util.Date;

/**
 * Reached from OrderActivityVO through its activityPresaleExt field. It has no toJson of its own,
 * so that class's JSON output carries none of these values.
 */
public class ActivityPresaleVO implements Serializable {

    private Long id;

    /**
     * 预售活动的名称
     */
    private String acivityName;

    /**
     * 活动达成的开始时间
     */
    private Date achieveBeginTime;

    /**
     * 活动达成的结束时间
     */
    private Date achieveEndTime;

    /**
     * 预购的对象 1：商品  2：品牌  3：分类
     */
    private Integer presaleTarget;

    /**
     * 预售的对象 1：SKUID  2：品牌 ID  3：三级分类ID
     */
    private Integer presaleTargetType;

    /**
     * 预售对象数量
     */
    private Integer presaleTargetNumber;

    /**
     * 购买限制 1.不限制
     * 限购则是从   次数  个数 中戴定
     */
    private Integer limitNumber;

    /**
     * 支付方式 1.无 2.立减 3.定金
     */
    private Integer paymentMethod;

    /**
     * 当支付方式是定金的时候   此处不为null
     * 定金的比例[0,100]
     */
    private String depositProportion;


    /**
     * 当支付方式是定金的时候   此处不为null
     * 尾款的比例
     */
    private String retainageProportion;

    /**
     * 支付尾款的超时时间
     */
    private Integer payRetainageTimeout;


    /**
     * 支付尾款短信产生时间
     */

    private Integer sendTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAcivityName() {
        return acivityName;
    }

    public void setAcivityName(String acivityName) {
        this.acivityName = acivityName;
    }

    /**
     * Returns the stored Date reference itself, so changing the returned object changes this
     * bean's begin time; the same holds for the end time and for dates handed to the setters.
     */
    public Date getAchieveBeginTime() {
        return achieveBeginTime;
    }

    public void setAchieveBeginTime(Date achieveBeginTime) {
        this.achieveBeginTime = achieveBeginTime;
    }

    public Date getAchieveEndTime() {
        return achieveEndTime;
    }

    public void setAchieveEndTime(Date achieveEndTime) {
        this.achieveEndTime = achieveEndTime;
    }

    public Integer getPresaleTarget() {
        return presaleTarget;
    }

    public void setPresaleTarget(Integer presaleTarget) {
        this.presaleTarget = presaleTarget;
    }

    /**
     * presaleTarget and presaleTargetType both use the codes 1 to 3 in their notes, but nothing
     * here checks that the two agree or stay in that range.
     */
    public Integer getPresaleTargetType() {
        return presaleTargetType;
    }

    public void setPresaleTargetType(Integer presaleTargetType) {
        this.presaleTargetType = presaleTargetType;
    }

    public Integer getPresaleTargetNumber() {
        return presaleTargetNumber;
    }

    public void setPresaleTargetNumber(Integer presaleTargetNumber) {
        this.presaleTargetNumber = presaleTargetNumber;
    }

    public Integer getLimitNumber() {
        return limitNumber;
    }

    public void setLimitNumber(Integer limitNumber) {
        this.limitNumber = limitNumber;
    }

    public Integer getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(Integer paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    /**
     * The share is kept as text, for example "30", and is never parsed here, so callers convert
     * and range-check it themselves.
     */
    public String getDepositProportion() {
        return depositProportion;
    }

    public void setDepositProportion(String depositProportion) {
        this.depositProportion = depositProportion;
    }

    public String getRetainageProportion() {
        return retainageProportion;
    }

    public void setRetainageProportion(String retainageProportion) {
        this.retainageProportion = retainageProportion;
    }

    public Integer getPayRetainageTimeout() {
        return payRetainageTimeout;
    }

    public void setPayRetainageTimeout(Integer payRetainageTimeout) {
        this.payRetainageTimeout = payRetainageTimeout;
    }

    public Integer getSendTime() {
        return sendTime;
    }

    public void setSendTime(Integer sendTime) {
        this.sendTime = sendTime;
    }
}
