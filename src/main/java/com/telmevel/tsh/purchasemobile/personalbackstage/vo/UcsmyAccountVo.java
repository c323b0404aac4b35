/*
 * Holds a merchant account's master account id, account number and three balances: usable,
 * unusable and frozen. The balances are whole-number longs. Each accessor pair only stores and
 * returns its value.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.vo;

public class UcsmyAccountVo {
	private long masterAccId ;//商户主账号
	private long usableAmount;//可用金额
	private long unableAmount;//不可用金额
	private long froeznAmount;//冻结金额
	/**
	 * Kept as a String, so leading zeros and non-digit characters are kept exactly as given.
	 */
	private String uscmyAccountNo;
	private long id;//ID


	public long getMasterAccId() {
		return masterAccId;
	}
	public void setMasterAccId(long masterAccId) {
		this.masterAccId = masterAccId;
	}
	public long getUsableAmount() {
		return usableAmount;
	}
	public void setUsableAmount(long usableAmount) {
		this.usableAmount = usableAmount;
	}
	public long getUnableAmount() {
		return unableAmount;
	}
	public void setUnableAmount(long unableAmount) {
		this.unableAmount = unableAmount;
	}
	public long getFroeznAmount() {
		return froeznAmount;
	}
	public void setFroeznAmount(long froeznAmount) {
		this.froeznAmount = froeznAmount;
	}
	public String getUscmyAccountNo() {
		return uscmyAccountNo;
	}
	public void setUscmyAccountNo(String uscmyAccountNo) {
		this.uscmyAccountNo = uscmyAccountNo;
	}
	
	
	
}
