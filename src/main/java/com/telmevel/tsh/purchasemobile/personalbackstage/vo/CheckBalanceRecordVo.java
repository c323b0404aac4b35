/*
 * Plain holder for one balance-check record: business numbers, counterpart company, project and
 * account types, money in and out, trade date, settlement status, area and trade ids. Unlike most
 * classes beside it, it does not implement Serializable. Each accessor only stores or returns its
 * field, and most values are strings held as supplied.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.vo;

public class CheckBalanceRecordVo {
	private String id;
	private String businessNo;
	private String dealCompanyName;
	/**
	 * projectType is a string and projectTypeInt an int; each has its own setter and neither is
	 * derived from the other, so callers must set both to keep them in step.
	 */
	private String projectType;
	private int projectTypeInt;
	/**
	 * outMoney, intMoney and actualMoney are strings, so no arithmetic or rounding happens here.
	 */
	private String outMoney;
	private String intMoney;
	/**
	 * The trade date is text; nothing here parses or validates its format.
	 */
	private String tradeDate;
	private String settleStatus;
	/**
	 * Same pattern as the project type: the accountType text and the accountTypeInt number are set
	 * independently, and the int reads 0 when unset.
	 */
	private String accountType;
	private int accountTypeInt;
	private String actualMoney;
	private String areaId;
	private String areaName;
	private String dealBusinessNo;
	/**
	 * A String here, whereas CashTradeRecordVo stores settleDetailId as a long, so moving values
	 * between the two needs conversion.
	 */
	private String settleDetailId;
	private String fundTradeId;
	
	
	public int getAccountTypeInt() {
		return accountTypeInt;
	}
	public void setAccountTypeInt(int accountTypeInt) {
		this.accountTypeInt = accountTypeInt;
	}
	public String getFundTradeId() {
		return fundTradeId;
	}
	public void setFundTradeId(String fundTradeId) {
		this.fundTradeId = fundTradeId;
	}
	public int getProjectTypeInt() {
		return projectTypeInt;
	}
	public void setProjectTypeInt(int projectTypeInt) {
		this.projectTypeInt = projectTypeInt;
	}
	public String getSettleDetailId() {
		return settleDetailId;
	}
	public void setSettleDetailId(String settleDetailId) {
		this.settleDetailId = settleDetailId;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getBusinessNo() {
		return businessNo;
	}
	public void setBusinessNo(String businessNo) {
		this.businessNo = businessNo;
	}
	public String getDealCompanyName() {
		return dealCompanyName;
	}
	public void setDealCompanyName(String dealCompanyName) {
		this.dealCompanyName = dealCompanyName;
	}
	public String getProjectType() {
		return projectType;
	}
	public void setProjectType(String projectType) {
		this.projectType = projectType;
	}
	public String getOutMoney() {
		return outMoney;
	}
	public void setOutMoney(String outMoney) {
		this.outMoney = outMoney;
	}
	public String getIntMoney() {
		return intMoney;
	}
	public void setIntMoney(String intMoney) {
		this.intMoney = intMoney;
	}
	public String getTradeDate() {
		return tradeDate;
	}
	public void setTradeDate(String tradeDate) {
		this.tradeDate = tradeDate;
	}
	public String getSettleStatus() {
		return settleStatus;
	}
	public void setSettleStatus(String settleStatus) {
		this.settleStatus = settleStatus;
	}
	public String getAccountType() {
		return accountType;
	}
	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}
	public String getActualMoney() {
		return actualMoney;
	}
	public void setActualMoney(String actualMoney) {
		this.actualMoney = actualMoney;
	}
	public String getAreaId() {
		return areaId;
	}
	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}
	public String getAreaName() {
		return areaName;
	}
	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}
	public String getDealBusinessNo() {
		return dealBusinessNo;
	}
	public void setDealBusinessNo(String dealBusinessNo) {
		this.dealBusinessNo = dealBusinessNo;
	}
	
}
