/*
 * Carries a message, a business type and a shop id through getters and setters. The fields have no
 * access modifier, so code in the same package can also read and write them directly.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.vo;

public class SumbitRegisterVo {
	
	private static final long serialVersionUID = 6168562792529165480L;
	
	String msg;
	int bizType;
	long shopId;
	
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}

	public int getBizType() {
		return bizType;
	}
	public long getShopId() {
		return shopId;
	}
	public void setShopId(long shopId) {
		this.shopId = shopId;
	}
	public void setBizType(int bizType) {
		this.bizType  = bizType;
	}

}
