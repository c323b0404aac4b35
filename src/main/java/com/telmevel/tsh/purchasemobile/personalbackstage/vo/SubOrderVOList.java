/*
 * Holds the display data for one sub-order: goods count, sub-order total, store name, identifiers,
 * status, supplier id, order type, a list of goods items and a list of user coupons. Every member
 * is a plain getter/setter pair with no checks or computation, so a value reads back exactly as it
 * was last set.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.vo;

import java.io.Serializable;
import java.util.List;

public class SubOrderVOList implements Serializable {
	/**
	 * Fixed so that serialized instances stay readable after a recompile, as long as the fields
	 * stay compatible.
	 */
	private static final long serialVersionUID = 1875063263548748378L;
	private int sumGoods;
	private double sumSubMoney;
	/**
	 * Setters keep the list reference passed in, so later changes to that list show through this
	 * object. Unset, it is null.
	 */
	private List<CartGoodsItemVoList> cartGoodsItemVoList;
	private String showName;
	public String getShowName() {
		return showName;
	}

	public void setShowName(String showName) {
		this.showName = showName;
	}

	public List<CartGoodsItemVoList> getCartGoodsItemVoList() {
		return cartGoodsItemVoList;
	}

	public void setCartGoodsItemVoList(List<CartGoodsItemVoList> cartGoodsItemVoList) {
		this.cartGoodsItemVoList = cartGoodsItemVoList;
	}

	/**
	 * Declared between methods, but it is still ordinary instance state like the fields above. As
	 * an unset int it reads 0.
	 */
	private int orderType;
	public int getOrderType() {
		return orderType;
	}

	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}

	private String storeName;
	private String subOrderID;
	private String subOrderNo;
	private int subOrderStatus;
	private int supplyID;
	/**
	 * Null until setUserCoupons is called. Callers must handle null as well as empty.
	 */
	private List<UserCoupons> userCoupons;
	 
	public String getStoreName() {
		return storeName;
	}
	
	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public String getSubOrderID() {
		return subOrderID;
	}
	
	public void setSubOrderID(String subOrderID) {
		this.subOrderID = subOrderID;
	}
	
	public String getSubOrderNo() {
		return subOrderNo;
	}
	
	public void setSubOrderNo(String subOrderNo) {
		this.subOrderNo = subOrderNo;
	}
	
	public int getSubOrderStatus() {
		return subOrderStatus;
	}
	
	public void setSubOrderStatus(int subOrderStatus) {
		this.subOrderStatus = subOrderStatus;
	}
	
	public int getSumGoods() {
		return sumGoods;
	}
	
	public void setSumGoods(int sumGoods) {
		this.sumGoods = sumGoods;
	}
	
	public double getSumSubMoney() {
		return sumSubMoney;
	}
	
	public void setSumSubMoney(double sumSubMoney) {
		this.sumSubMoney = sumSubMoney;
	}
	
	public int getSupplyID() {
		return supplyID;
	}
	
	public void setSupplyID(int supplyID) {
		this.supplyID = supplyID;
	}
	
	public List<UserCoupons> getUserCoupons() {
		return userCoupons;
	}
	
	public void setUserCoupons(List<UserCoupons> userCoupons) {
		this.userCoupons = userCoupons;
	}
}
