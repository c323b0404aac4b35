/*
 * Snapshot for the personal center page: master account id and name, cash, prepay and settle
 * balances, coupon and bound-card counts, whether a payment password exists, and the avatar URL.
 * Unlike the neighbouring beans, it does not implement Serializable.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.vo;

public class PersonalCenterVo{

	/**
	 * A boxed Long, so it can be null when no account is set, whereas the balances are primitive
	 * longs that default to 0.
	 */
	private Long masteraccId;//masterAccountId
	private String masteraccName;//masterAccountName
	private long cashBalance;//现金余额
	private long prepayBalance;
	private long settleBalance;//通兑余额
	private int couponCount;//团余余额有几种
	private int cardCount;//绑定银行卡数量
	/**
	 * Explicitly false, which equals the primitive default, so a new instance reports no payment
	 * password until setHasPayPwd(true) is called.
	 */
	private boolean hasPayPwd=false;//是否已设置交易密码
	
	private String headImgUrl;
	
	
	
	
	public String getHeadImgUrl() {
		return headImgUrl;
	}
	public void setHeadImgUrl(String headImgUrl) {
		this.headImgUrl = headImgUrl;
	}
	public Long getMasteraccId() {
		return masteraccId;
	}
	public void setMasteraccId(Long masteraccId) {
		this.masteraccId = masteraccId;
	}
	public String getMasteraccName() {
		return masteraccName;
	}
	public void setMasteraccName(String masteraccName) {
		this.masteraccName = masteraccName;
	}
	public boolean isHasPayPwd() {
		return hasPayPwd;
	}
	public void setHasPayPwd(boolean hasPayPwd) {
		this.hasPayPwd = hasPayPwd;
	}
	public  long getCashBalance() {
		return cashBalance;
	}
	public void setCashBalance(long cashBalance) {
		this.cashBalance = cashBalance;
	}
	public long getPrepayBalance() {
		return prepayBalance;
	}
	public void setPrepayBalance(long prepayBalance) {
		this.prepayBalance = prepayBalance;
	}
	public long getSettleBalance() {
		return settleBalance;
	}
	public void setSettleBalance(long settleBalance) {
		this.settleBalance = settleBalance;
	}
	public int getCouponCount() {
		return couponCount;
	}
	public void setCouponCount(int couponCount) {
		this.couponCount = couponCount;
	}
	public int getCardCount() {
		return cardCount;
	}
	public void setCardCount(int cardCount) {
		this.cardCount = cardCount;
	}
	
	
	
}
