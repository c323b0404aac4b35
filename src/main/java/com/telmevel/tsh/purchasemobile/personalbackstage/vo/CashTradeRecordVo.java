/*
 * Serializable record of one cash trade: record id, trade number, time, type, amount, business
 * number, settlement detail id, state and note. Every field except settleDetailId is a String, so
 * time and money values are held as already formatted text, and nothing here parses or formats
 * them.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.vo;

import java.io.Serializable;

public class CashTradeRecordVo implements Serializable {

	/**
	 * Fixed stream identifier; changing it breaks deserialization of previously written instances.
	 */
	private static final long serialVersionUID = 1930229216843440093L;
	private String cashTradeRecordId;
	private String cashTradeNo;
	private String tradeTime;
	private String cashTradeType;
	/**
	 * Money kept as text; callers must parse it before any arithmetic.
	 */
	private String tradeMoney;
	private String businessNo;
	/**
	 * The only primitive field, so an unset settlement detail id reads 0 rather than null.
	 */
	private long settleDetailId;
	private String tradeState;
	private String tradeNote;
	public long getSettleDetailId() {
		return settleDetailId;
	}
	public void setSettleDetailId(long settleDetailId) {
		this.settleDetailId = settleDetailId;
	}
	public String getBusinessNo() {
		return businessNo;
	}
	public void setBusinessNo(String businessNo) {
		this.businessNo = businessNo;
	}
	public String getCashTradeRecordId() {
		return cashTradeRecordId;
	}
	public void setCashTradeRecordId(String cashTradeRecordId) {
		this.cashTradeRecordId = cashTradeRecordId;
	}
	public String getCashTradeNo() {
		return cashTradeNo;
	}
	public void setCashTradeNo(String cashTradeNo) {
		this.cashTradeNo = cashTradeNo;
	}
	public String getTradeTime() {
		return tradeTime;
	}
	public void setTradeTime(String tradeTime) {
		this.tradeTime = tradeTime;
	}
	public String getCashTradeType() {
		return cashTradeType;
	}
	public void setCashTradeType(String cashTradeType) {
		this.cashTradeType = cashTradeType;
	}
	public String getTradeMoney() {
		return tradeMoney;
	}
	public void setTradeMoney(String tradeMoney) {
		this.tradeMoney = tradeMoney;
	}
	public String getTradeState() {
		return tradeState;
	}
	public void setTradeState(String tradeState) {
		this.tradeState = tradeState;
	}
	public String getTradeNote() {
		return tradeNote;
	}
	public void setTradeNote(String tradeNote) {
		this.tradeNote = tradeNote;
	}
	
	
}
