/*
 * Describes one row of a user's transaction history: time, type, note, status, payment way and
 * record type, bank card and holder, coupon data, business and trade numbers, and a link to a
 * detail page. Amounts are held twice, as integers and as BigDecimal export copies, and no method
 * here keeps the two in agreement. paywayMap starts as an empty HashMap, so callers can add
 * entries at once without a null check.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.vo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class PaymentDetailVo implements Serializable{

	/**
	 * The creation time is preformatted text, so ordering rows by it depends on the string format
	 * the caller chose.
	 */
	private String tradeTimestr;//创建时间
	private String tradeType;//交易类型  充值|消费  |系统调账
	private String tradeNote;//交易说明
	/**
	 * A long, while couponMoney is an int, so the two have different ranges and arithmetic that
	 * mixes them widens to long.
	 */
	private long tradeMoney;//金额 
	private int couponMoney;//消费金额
	/**
	 * Export copies of tradeMoney and couponMoney; they stay null until set, even when the integer
	 * fields hold values.
	 */
	private BigDecimal  tradeMoneyExcel;
	private BigDecimal couponMoneyExcel;
	private String status;//交易状态
	private String payWay; // 付款方式  //微信  |  建行 | 支付宝
	private String payRecordType; // 交易明细类型   ONLINECZ | THIRDCARDCZ | TRANSFERSCHOOLCARD
	private String bankCard;// 银行卡   // 可能为 null
	private String cardUsername;// 银行卡持有人  
	/**
	 * getPaywayMap hands out this same map, so puts through the returned reference change this
	 * object; setPaywayMap can replace it, including with null.
	 */
	private Map<String,Long> paywayMap=new HashMap<String,Long>();//支付方式对应加上钱 
	private String couponNumber;// 礼品券Number
	/**
	 * Reads 0 when never set, since it is a primitive long.
	 */
	private long prepayRecordId;
	/**
	 * couponAmount and totalAmount are independent ints; nothing here computes either one from the
	 * other or from couponNumber.
	 */
	private int couponAmount;// couponNumber金额
	private int totalAmount;// 面值
	private String businessNo;//业务号
	private String tradeNo;//交易流水号
	private String detailUrl;// 交易 详情跳转url
	public long getPrepayRecordId() {
		return prepayRecordId;
	}
	public void setPrepayRecordId(long prepayRecordId) {
		this.prepayRecordId = prepayRecordId;
	}
	public String getTradeNo() {
		return tradeNo;
	}
	public void setTradeNo(String tradeNo) {
		this.tradeNo = tradeNo;
	}
	
	public String getTradeTimestr() {
		return tradeTimestr;
	}
	public void setTradeTimestr(String tradeTimestr) {
		this.tradeTimestr = tradeTimestr;
	}
	public String getTradeType() {
		return tradeType;
	}
	public void setTradeType(String tradeType) {
		this.tradeType = tradeType;
	}
	public String getTradeNote() {
		return tradeNote;
	}
	public void setTradeNote(String tradeNote) {
		this.tradeNote = tradeNote;
	}
	
	public long getTradeMoney() {
		return tradeMoney;
	}
	public void setTradeMoney(long tradeMoney) {
		this.tradeMoney = tradeMoney;
	}
	public int getCouponMoney() {
		return couponMoney;
	}
	public void setCouponMoney(int couponMoney) {
		this.couponMoney = couponMoney;
	}
	
	public BigDecimal getTradeMoneyExcel() {
		return tradeMoneyExcel;
	}
	public void setTradeMoneyExcel(BigDecimal tradeMoneyExcel) {
		this.tradeMoneyExcel = tradeMoneyExcel;
	}
	public BigDecimal getCouponMoneyExcel() {
		return couponMoneyExcel;
	}
	public void setCouponMoneyExcel(BigDecimal couponMoneyExcel) {
		this.couponMoneyExcel = couponMoneyExcel;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getPayWay() {
		return payWay;
	}
	public void setPayWay(String payWay) {
		this.payWay = payWay;
	}
	public String getPayRecordType() {
		return payRecordType;
	}
	public void setPayRecordType(String payRecordType) {
		this.payRecordType = payRecordType;
	}
	public String getBankCard() {
		return bankCard;
	}
	public void setBankCard(String bankCard) {
		this.bankCard = bankCard;
	}
	public String getCardUsername() {
		return cardUsername;
	}
	public void setCardUsername(String cardUsername) {
		this.cardUsername = cardUsername;
	}
	
	public Map<String, Long> getPaywayMap() {
		return paywayMap;
	}
	public void setPaywayMap(Map<String, Long> paywayMap) {
		this.paywayMap = paywayMap;
	}
	public String getCouponNumber() {
		return couponNumber;
	}
	public void setCouponNumber(String couponNumber) {
		this.couponNumber = couponNumber;
	}
	public int getCouponAmount() {
		return couponAmount;
	}
	public void setCouponAmount(int couponAmount) {
		this.couponAmount = couponAmount;
	}
	public int getTotalAmount() {
		return totalAmount;
	}
	public void setTotalAmount(int totalAmount) {
		this.totalAmount = totalAmount;
	}
	public String getBusinessNo() {
		return businessNo;
	}
	public void setBusinessNo(String businessNo) {
		this.businessNo = businessNo;
	}
	public String getDetailUrl() {
		return detailUrl;
	}
	public void setDetailUrl(String detailUrl) {
		this.detailUrl = detailUrl;
	}
	
}
