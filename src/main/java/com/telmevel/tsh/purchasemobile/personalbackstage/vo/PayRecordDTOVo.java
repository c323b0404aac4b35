/*
 * Carries the inputs of one payment or recharge request as strings: business number, payment
 * password, record type, payment way, account type, amounts, gift-detail id, coupon amount,
 * remarks, bound card and master or proxy account ids. Every field starts initialized, so a getter
 * returns a non-null string unless a setter was given null. Amounts stay as text for the caller to
 * parse.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.vo;

import java.io.Serializable;

public class PayRecordDTOVo implements Serializable{
	/**
	 * With this id fixed, serialized instances are matched by this value rather than by a computed
	 * class hash.
	 */
	private static final long serialVersionUID = 2130915908118781167L;
	
	private String businessNumber = "";            // 业务流水号（复合主键）
    private String passWord = "";                  // 主账户的支付密码
    private String payRecordType = "";             // 交付记录流水类型（枚举）
    private String payWay = "";                    // 支付方式（见枚举PayWayEnum）
    /**
     * The only field with a non-empty default, so a request that never calls setAccountType still
     * carries this preset value.
     */
    private String accountType = "2";               // 子账户账户类别（枚举）
    private String balance = "";                                // 充值金额（现金账户充值）
    private String giveDetailId = "";                           // 赠送详情ID（分账时使用，UD赠送明细表的ID）
    /**
     * Amounts such as balance, payMoney and couponMoney are plain strings, so nothing here checks
     * that they are numeric or positive.
     */
    private String payMoney = "";                               // 支付金额(边际变动成本)
    private String couponMoney = ""; 
	private String remarks = "";
	/**
	 * The card fields stay empty strings unless a setter changes them.
	 */
	private String bindCardId = ""; // 绑定的银行卡Id
	private String bankAccountName = "";  // 银行卡名称
	private String masterAccountId ="";             // 主账户ID
	/**
	 * Kept separate from masterAccountId; the two are set independently and nothing here relates
	 * them.
	 */
	private String proxyMasterAccountId ="";	    // 列表中的代理账户ID
	
	public String getBusinessNumber() {
		return businessNumber;
	}
	public void setBusinessNumber(String businessNumber) {
		this.businessNumber = businessNumber;
	}
	public String getPassWord() {
		return passWord;
	}
	public void setPassWord(String passWord) {
		this.passWord = passWord;
	}
	public String getPayRecordType() {
		return payRecordType;
	}
	public void setPayRecordType(String payRecordType) {
		this.payRecordType = payRecordType;
	}
	
	public String getPayWay() {
		return payWay;
	}
	public void setPayWay(String payWay) {
		this.payWay = payWay;
	}
	public String getAccountType() {
		return accountType;
	}
	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}
	public String getBalance() {
		return balance;
	}
	public void setBalance(String balance) {
		this.balance = balance;
	}
	public String getGiveDetailId() {
		return giveDetailId;
	}
	public void setGiveDetailId(String giveDetailId) {
		this.giveDetailId = giveDetailId;
	}
	public String getPayMoney() {
		return payMoney;
	}
	public void setPayMoney(String payMoney) {
		this.payMoney = payMoney;
	}
	public String getCouponMoney() {
		return couponMoney;
	}
	public void setCouponMoney(String couponMoney) {
		this.couponMoney = couponMoney;
	}
	public String getRemarks() {
		return remarks;
	}
	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}
	public String getBindCardId() {
		return bindCardId;
	}
	public void setBindCardId(String bindCardId) {
		this.bindCardId = bindCardId;
	}
	public String getBankAccountName() {
		return bankAccountName;
	}
	public void setBankAccountName(String bankAccountName) {
		this.bankAccountName = bankAccountName;
	}
	public String getMasterAccountId() {
		return masterAccountId;
	}
	public void setMasterAccountId(String masterAccountId) {
		this.masterAccountId = masterAccountId;
	}
	public String getProxyMasterAccountId() {
		return proxyMasterAccountId;
	}
	public void setProxyMasterAccountId(String proxyMasterAccountId) {
		this.proxyMasterAccountId = proxyMasterAccountId;
	}
    
	
}
