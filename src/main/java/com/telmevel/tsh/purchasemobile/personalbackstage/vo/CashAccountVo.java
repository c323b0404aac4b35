/*
 * Serializable holder for cash account figures: a bank count, unusable and usable amounts, and two
 * account ids, each with a plain getter and setter.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.vo;

import java.io.Serializable;

public class CashAccountVo implements Serializable{
	private static final long serialVersionUID = -5162605178696467466L;
	private int bankNumber;
	/**
	 * This is an int while usableAmount is a long, so this amount is limited to the int range of
	 * about 2.1 billion.
	 */
	private int unableTotalAmount;
	/**
	 * Account ids are primitive ints and read 0 when never set.
	 */
	private int cashAccid;
	private long usableAmount;
	private int masteraccId;
	public int getBankNumber() {
		return bankNumber;
	}
	public void setBankNumber(int bankNumber) {
		this.bankNumber = bankNumber;
	}
	public int getCashAccid() {
		return cashAccid;
	}
	public void setCashAccid(int cashAccid) {
		this.cashAccid = cashAccid;
	}
	public int getMasteraccId() {
		return masteraccId;
	}
	public void setMasteraccId(int masteraccId) {
		this.masteraccId = masteraccId;
	}
	public int getUnableTotalAmount() {
		return unableTotalAmount;
	}
	public void setUnableTotalAmount(int unableTotalAmount) {
		this.unableTotalAmount = unableTotalAmount;
	}
	public long getUsableAmount() {
		return usableAmount;
	}
	public void setUsableAmount(long usableAmount) {
		this.usableAmount = usableAmount;
	}
	
	
}
