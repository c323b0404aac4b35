/*
 * Carries one presale line of an order: the activity and SKU it belongs to, the payment method,
 * and the amounts due as full payment or as deposit and retainage. OrderVO builds these from
 * presale activity data and cart items and serializes them through toJson. Only the activity, SKU,
 * amount, payment-method and proportion fields go into that JSON.
 */
package com.telmevel.cashierlibrary.vo;

import java.io.Serializable;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class PresaleActivityVo implements Serializable{

	/**
	 * 预售活动实体，在预售活动的商品下单时使用
	 */
	private static final long serialVersionUID = 8265027852461069109L;
	
	private String activityId;
	private String skuId;
	/**
	 * Set for full-payment entries built by OrderVO, whose deposit and retainage are empty
	 * strings; deposit entries leave it unset.
	 */
	private String actualPayment;
	private String deposit;
	private String retainage;
	/**
	 * Proportions are percentage strings; OrderVO passes depositProportion and "100" to
	 * Utils.moneydiv before applying it to the unit price.
	 */
	private String depositProportion;
	private String retainageProportion;
	/**
	 * achieveEndTime, the presaleTarget fields, presaleType, payRetainageTimeout, sendTime,
	 * presaleStatus and isReached are held for callers but not written by toJson.
	 */
	private Date achieveEndTime;
	private Integer presaleTarget;
	private Integer presaleTargetType;
	private Integer presaleTargetNumber;
	private Integer presaleType;
	
	private Integer paymentMethod;
	private Integer payRetainageTimeout;
	private Integer sendTime;
	
	/**
	 * OrderVO sets 0 when it creates an entry.
	 */
	private Integer presaleStatus;
	private Boolean isReached;
	
	public String getActivityId() {
		return activityId;
	}
	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}
	public String getSkuId() {
		return skuId;
	}
	public void setSkuId(String skuId) {
		this.skuId = skuId;
	}
	public String getActualPayment() {
		return actualPayment;
	}
	public void setActualPayment(String actualPayment) {
		this.actualPayment = actualPayment;
	}
	public String getDeposit() {
		return deposit;
	}
	public void setDeposit(String deposit) {
		this.deposit = deposit;
	}
	public String getRetainage() {
		return retainage;
	}
	public void setRetainage(String retainage) {
		this.retainage = retainage;
	}
	public String getDepositProportion() {
		return depositProportion;
	}
	public void setDepositProportion(String depositProportion) {
		this.depositProportion = depositProportion;
	}
	public void setRetainageProportion(String retainageProportion) {
		this.retainageProportion = retainageProportion;
	}
	public String getRetainageProportion() {
		return retainageProportion;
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
	public Integer getPaymentMethod() {
		return paymentMethod;
	}
	public void setPaymentMethod(Integer paymentMethod) {
		this.paymentMethod = paymentMethod;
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
	public Integer getPresaleStatus() {
		return presaleStatus;
	}
	public void setPresaleStatus(Integer presaleStatus) {
		this.presaleStatus = presaleStatus;
	}
	public Boolean getIsReached() {
		return isReached;
	}
	public void setIsReached(Boolean isReached) {
		this.isReached = isReached;
	}
	
	public Integer getPresaleType() {
		return presaleType;
	}
	public void setPresaleType(Integer presaleType) {
		this.presaleType = presaleType;
	}
	
	/**
	 * On JSONException the stack trace is printed and the partly filled object is still returned,
	 * not null. org.json drops keys whose value is null, so an unset actualPayment or proportion
	 * is absent from the output, while empty deposit and retainage strings are kept.
	 */
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("activityId", getActivityId());
			json.put("skuId", getSkuId());
			json.put("actualPayment", getActualPayment());
			json.put("deposit", getDeposit());
			json.put("retainage", getRetainage());
			json.put("paymentMethod", getPaymentMethod());
			json.put("depositProportion", getDepositProportion());
			json.put("retainageProportion", getRetainageProportion());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	
}
