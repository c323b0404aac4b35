/*
 * Gathers everything about one order: its identifiers, the buyer id, a batch flag, money totals
 * and freight, the receiving address as a ReceivingInfoVos, and lists of coupons, sub-orders, user
 * coupons and OrderPresaleVo presale activities. The accessors store and return the lists by
 * reference, so changes made to a list obtained from a getter show up in this object.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.vo;

import java.io.Serializable;
import java.util.List;

public class OrderVos implements Serializable{

	/**
	 * With this id fixed, Java serialization matches streams by this value rather than by a hash
	 * computed from the class layout.
	 */
	private static final long serialVersionUID = -6515513306702421288L;
	//正常订单下单时间
	private String createTime;
	//是否批量
	private boolean batch;
	private List<CouponVOList> couponVOList;
	/**
	 * The money totals here are doubles while freight is a String, so any sum that includes
	 * freight needs a parse step by the caller.
	 */
	private double deitMoney;
	private int memberId;
	private int orderId;
	private String orderNO;
	/**
	 * Nested address bean; it can produce a JSONObject of its four fields through its own toJson.
	 */
	private ReceivingInfoVos receivingInfoVO;
	private List<SubOrderVOList> subOrderVOList;
	//正常订单总价
	private double sumMoney;
	//邮费
	private String freight;
	private double sifuMoney;
	private List<UserCoupons> userCoupons;
	//下单人userID
	private int userID;
	//预售活动
	private List<OrderPresaleVo>presaleActivityList;

	public String getFreight() {
		return freight;
	}
	public void setFreight(String freight) {
		this.freight = freight;
	}
	/**
	 * Returns null until setPresaleActivityList is called, since the field has no initializer; the
	 * same holds for the other list fields.
	 */
	public List<OrderPresaleVo> getPresaleActivityList() {
		return presaleActivityList;
	}
	public void setPresaleActivityList(List<OrderPresaleVo> presaleActivityList) {
		this.presaleActivityList = presaleActivityList;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public boolean isBatch() {
		return batch;
	}
	public void setBatch(boolean batch) {
		this.batch = batch;
	}
	public List<CouponVOList> getCouponVOList() {
		return couponVOList;
	}
	public void setCouponVOList(List<CouponVOList> couponVOList) {
		this.couponVOList = couponVOList;
	}
	public double getDeitMoney() {
		return deitMoney;
	}
	public void setDeitMoney(double deitMoney) {
		this.deitMoney = deitMoney;
	}
	public int getMemberId() {
		return memberId;
	}
	public void setMemberId(int memberId) {
		this.memberId = memberId;
	}
	public int getOrderId() {
		return orderId;
	}
	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}
	public String getOrderNO() {
		return orderNO;
	}
	public void setOrderNO(String orderNO) {
		this.orderNO = orderNO;
	}
	public ReceivingInfoVos getReceivingInfoVO() {
		return receivingInfoVO;
	}
	public void setReceivingInfoVO(ReceivingInfoVos receivingInfoVO) {
		this.receivingInfoVO = receivingInfoVO;
	}
	public double getSifuMoney() {
		return sifuMoney;
	}
	public void setSifuMoney(double sifuMoney) {
		this.sifuMoney = sifuMoney;
	}
	public List<SubOrderVOList> getSubOrderVOList() {
		return subOrderVOList;
	}
	public void setSubOrderVOList(List<SubOrderVOList> subOrderVOList) {
		this.subOrderVOList = subOrderVOList;
	}
	public double getSumMoney() {
		return sumMoney;
	}
	public void setSumMoney(double sumMoney) {
		this.sumMoney = sumMoney;
	}
	public List<UserCoupons> getUserCoupons() {
		return userCoupons;
	}
	public void setUserCoupons(List<UserCoupons> userCoupons) {
		this.userCoupons = userCoupons;
	}
	public int getUserID() {
		return userID;
	}
	public void setUserID(int userID) {
		this.userID = userID;
	}
	
	
	
}
