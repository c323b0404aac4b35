/*
 * Wraps a single integer shop code behind a getter and setter.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.vo;

public class ShopCodeVo {
	private int shopCode;

	public int getShopCode() {
		return shopCode;
	}

	public void setShopCode(int shopCode) {
		this.shopCode = shopCode;
	}	
	
}
