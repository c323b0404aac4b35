/*
 * Serializable holder pairing a shop account string and a business-type code with one AreaInfo
 * object, exposed through plain getters and setters.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.vo;

import java.io.Serializable;

public class AreaInfoData implements Serializable {
	private static final long serialVersionUID = 545431021674736034L;
	String shopAccount;
	/**
	 * Package-private like its neighbours; bizType reads 0 when never set.
	 */
	int bizType;
	AreaInfo areaInfo;
	public String getShopAccount() {
		return shopAccount;
	}
	public void setShopAccount(String shopAccount) {
		this.shopAccount = shopAccount;
	}
	public int getBizType() {
		return bizType;
	}
	public void setBizType(int bizType) {
		this.bizType = bizType;
	}
	public AreaInfo getAreaInfo() {
		return areaInfo;
	}
	public void setAreaInfo(AreaInfo areaInfo) {
		this.areaInfo = areaInfo;
	}
	
	
}
