/*
 * Carries the settings of one presale activity: its id and name, target window, whom it targets,
 * the purchase limit, payment method, deposit and balance proportions, balance payment timeout,
 * shipping time and the pool quantity limit. Values are stored exactly as set, with no validation
 * or derivation.
 */
package com.telmevel.tsh.purchasemobile.tsh.vo;

import java.io.Serializable;
import java.util.Date;

public class ActivityPresaleVO implements Serializable {
    /**
     * The fixed serial version keeps serialized copies readable after compatible field changes;
     * change it only when old data must be rejected.
     */
    private static final long serialVersionUID = 3340060887938495977L;

    /**
     * 营销id
     */
    private Long id;
    /**
     * 活动名称
     */
    private String acivityName;
    /**
     * 活动目标开始时间
     */
    private Date achieveBeginTime;

    /**
     * 活动目标结束时间
     */
    private Date achieveEndTime;

    /**
     * 指定活动目标对象
     */
    private Integer presaleTarget;

    /**
     * 指定目标对象的类型
     */
    private Integer presaleTargetType;

    /**
     * 指定的用户id或者用户等级
     */
    private Integer presaleTargetNumber;

    /**
     * 商品限制购买次数
     */
    private Integer limitNumber;

    /**
     * 付款方式
     */
    private Integer paymentMethod;

    /**
     * 定金比例
     */
    private Double depositProportion;

    /**
     * 尾款比例
     */
    private Double retainageProportion;

    /**
     * 支付尾款超时时间
     */
    private Integer payRetainageTimeout;

    /**
     * 预计发货时间
     */
    private Integer sendTime;

    /**
     * 预售商品池对商品的限量
     */
    private int presellSalesVolum;

    /**
     * presellSalesVolum is a primitive int, so it reads 0 when never set, while every other field
     * is an object type that reads null.
     */
    public int getPresellSalesVolum() {
        return presellSalesVolum;
    }

    public void setPresellSalesVolum(int presellSalesVolum) {
        this.presellSalesVolum = presellSalesVolum;
    }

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
     * Returns the stored Date object itself; Date is mutable, so a caller that changes it also
     * changes this activity's window.
     */
    public Date getAchieveBeginTime() {
        return achieveBeginTime;
    }

    /**
     * Keeps the caller's Date reference rather than a copy, and does not check that begin comes
     * before end.
     */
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

    /**
     * Unboxing this Integer into an int throws NullPointerException when the limit was never set.
     */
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
     * Deposit and balance proportions are stored separately; the class neither derives one from
     * the other nor checks their sum.
     */
    public Double getDepositProportion() {
        return depositProportion;
    }

    public void setDepositProportion(Double depositProportion) {
        this.depositProportion = depositProportion;
    }

    public Double getRetainageProportion() {
        return retainageProportion;
    }

    public void setRetainageProportion(Double retainageProportion) {
        this.retainageProportion = retainageProportion;
    }

    /**
     * payRetainageTimeout and sendTime are plain Integers, and nothing here converts them to a
     * time unit.
     */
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
