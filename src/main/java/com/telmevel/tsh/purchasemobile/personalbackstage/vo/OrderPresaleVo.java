/*
 * Holds one presale-activity record attached to an order as a plain serializable bean. Every field
 * is set and read only through its own getter and setter, with no validation, conversion or
 * cross-field logic. Payment, deposit and balance-due amounts arrive as preformatted strings and
 * must already agree with each other when set. Two time fields use Date while the activity end
 * time is a raw long, and nothing here computes the four countdown strings from those times, so
 * whoever fills the bean must keep them in step.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.vo;

import java.io.Serializable;
import java.util.Date;

public class OrderPresaleVo implements Serializable{
	private int id;
	private String actualPayment; //已付
	private String retainage; //剩余尾款
	private int presaleId;
	private String presaleTarget;//目标数量
	private String deliveryDay;
	/**
	 * Separate from deposit further down: each has its own getter and setter pair, and neither
	 * value is ever copied into the other.
	 */
	private String deposite;//已付
	private Date reachedTime;//满足达标条件的最后付款时间
	private Date modifyTime;//修改时间
	
	private String presaleTypeName; //预售类型名称
	private String retainageTimeoutDay;//指定天内补尾款截止日期（可能为空）
	private int presaleType;//活动类型
	/**
	 * Kept as a long rather than a Date; its unit is whatever the caller stores, since nothing
	 * here converts it.
	 */
	private long presaleEndTime;//活动结束时间
	private int presaleStatus;//参与状态
	/**
	 * A boxed Boolean, so it reads null until set; its accessors are getRefund and setRefund, so
	 * JavaBeans introspection exposes it as the property refund rather than isRefund.
	 */
	private Boolean isRefund;//是否退订过
	private String deposit;//定金
	
	/**
	 * Display label kept alongside the numeric presaleStatus; setting one never updates the other.
	 */
	private String presaleStatusName;
	
	// 倒计时字段
	private String presaleEndTimeCountDownDay;
	/**
	 * The day and hour parts of each countdown are separate strings, so a caller needs both fields
	 * of a pair to show the full remaining time.
	 */
	private  String presaleEndTimeCountDownHour;
	private String retainageTimeoutCountDownHour;
	private  String retainageTimeoutCountDownDay;
	
	
	public String getDeposit() {
		return deposit;
	}
	public void setDeposit(String deposit) {
		this.deposit = deposit;
	}
	public Boolean getRefund() {
		return isRefund;
	}
	public void setRefund(Boolean refund) {
		isRefund = refund;
	}
	public Date getModifyTime() {
		return modifyTime;
	}
	public void setModifyTime(Date modifyTime) {
		this.modifyTime = modifyTime;
	}
	public String getPresaleStatusName() {
		return presaleStatusName;
	}
	public void setPresaleStatusName(String presaleStatusName) {
		this.presaleStatusName = presaleStatusName;
	}
	public String getPresaleTypeName() {
		return presaleTypeName;
	}
	public void setPresaleTypeName(String presaleTypeName) {
		this.presaleTypeName = presaleTypeName;
	}
	public String getRetainageTimeoutCountDownDay() {
		return retainageTimeoutCountDownDay;
	}
	public void setRetainageTimeoutCountDownDay(String retainageTimeoutCountDownDay) {
		this.retainageTimeoutCountDownDay = retainageTimeoutCountDownDay;
	}
	public String getRetainageTimeoutCountDownHour() {
		return retainageTimeoutCountDownHour;
	}
	public void setRetainageTimeoutCountDownHour(
			String retainageTimeoutCountDownHour) {
		this.retainageTimeoutCountDownHour = retainageTimeoutCountDownHour;
	}
	public String getPresaleEndTimeCountDownDay() {
		return presaleEndTimeCountDownDay;
	}
	public void setPresaleEndTimeCountDownDay(String presaleEndTimeCountDownDay) {
		this.presaleEndTimeCountDownDay = presaleEndTimeCountDownDay;
	}
	public String getPresaleEndTimeCountDownHour() {
		return presaleEndTimeCountDownHour;
	}
	public void setPresaleEndTimeCountDownHour(String presaleEndTimeCountDownHour) {
		this.presaleEndTimeCountDownHour = presaleEndTimeCountDownHour;
	}
	public Date getReachedTime() {
		return reachedTime;
	}
	public void setReachedTime(Date reachedTime) {
		this.reachedTime = reachedTime;
	}
	public String getRetainageTimeoutDay() {
		return retainageTimeoutDay;
	}
	public void setRetainageTimeoutDay(String retainageTimeoutDay) {
		this.retainageTimeoutDay = retainageTimeoutDay;
	}
	public String getActualPayment() {
		return actualPayment;
	}
	public void setActualPayment(String actualPayment) {
		this.actualPayment = actualPayment;
	}
	public String getDeliveryDay() {
		return deliveryDay;
	}
	public void setDeliveryDay(String deliveryDay) {
		this.deliveryDay = deliveryDay;
	}
	public String getDeposite() {
		return deposite;
	}
	public void setDeposite(String deposite) {
		this.deposite = deposite;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public long getPresaleEndTime() {
		return presaleEndTime;
	}
	public void setPresaleEndTime(long presaleEndTime) {
		this.presaleEndTime = presaleEndTime;
	}
	public int getPresaleId() {
		return presaleId;
	}
	public void setPresaleId(int presaleId) {
		this.presaleId = presaleId;
	}
	public int getPresaleStatus() {
		return presaleStatus;
	}
	public void setPresaleStatus(int presaleStatus) {
		this.presaleStatus = presaleStatus;
	}
	public String getPresaleTarget() {
		return presaleTarget;
	}
	public void setPresaleTarget(String presaleTarget) {
		this.presaleTarget = presaleTarget;
	}
	public int getPresaleType() {
		return presaleType;
	}
	public void setPresaleType(int presaleType) {
		this.presaleType = presaleType;
	}
	public String getRetainage() {
		return retainage;
	}
	public void setRetainage(String retainage) {
		this.retainage = retainage;
	}
	
	
}
