/*
 * Describes one coupon a user holds: its ids, the owning merchant user id, an order type and two
 * money amounts as doubles. The members only store and return values. The one exception is an
 * extra int overload for the yuan amount.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.vo;

import java.io.Serializable;

public class UserCoupons implements Serializable{
	/**
	 * Fixed so that serialized coupons stay compatible across recompiles while the fields are
	 * unchanged.
	 */
	private static final long serialVersionUID = -4515330587079726426L;
	private String couponId;
	private double couponMoney;
	private double couponMoneyYuan;
	private String merchantUserid;
	private int orderType;
	private String userCouponId;
	
	
	public String getCouponId() {
		return couponId;
	}
	public void setCouponId(String couponId) {
		this.couponId = couponId;
	}
	public double getCouponMoney() {
		return couponMoney;
	}
	public void setCouponMoney(double couponMoney) {
		this.couponMoney = couponMoney;
	}
	
	public double getCouponMoneyYuan() {
		return couponMoneyYuan;
	}
	public void setCouponMoneyYuan(double couponMoneyYuan) {
		this.couponMoneyYuan = couponMoneyYuan;
	}
	/**
	 * An int argument picks this overload over the double one, and the value is widened on
	 * assignment. For example, setCouponMoneyYuan(5) stores 5.0, the same result as
	 * setCouponMoneyYuan(5.0).
	 */
	public void setCouponMoneyYuan(int couponMoneyYuan) {
		this.couponMoneyYuan = couponMoneyYuan;
	}
	public String getMerchantUserid() {
		return merchantUserid;
	}
	public void setMerchantUserid(String merchantUserid) {
		this.merchantUserid = merchantUserid;
	}
	public int getOrderType() {
		return orderType;
	}
	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}
	public String getUserCouponId() {
		return userCouponId;
	}
	public void setUserCouponId(String userCouponId) {
		this.userCouponId = userCouponId;
	}
	
}
