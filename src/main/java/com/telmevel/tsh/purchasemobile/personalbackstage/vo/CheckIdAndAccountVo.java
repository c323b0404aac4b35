/*
 * Carries two int flags, IdCardIsExist and CardNumberIsExist, with plain accessors; both read 0
 * when never set.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.vo;

public class CheckIdAndAccountVo {
	/**
	 * The capitalised field names let the setters assign without this.
	 */
	private int IdCardIsExist;
	private int CardNumberIsExist;
	public int getIdCardIsExist() {
		return IdCardIsExist;
	}
	public void setIdCardIsExist(int idCardIsExist) {
		IdCardIsExist = idCardIsExist;
	}
	public int getCardNumberIsExist() {
		return CardNumberIsExist;
	}
	public void setCardNumberIsExist(int cardNumberIsExist) {
		CardNumberIsExist = cardNumberIsExist;
	}
	
}
