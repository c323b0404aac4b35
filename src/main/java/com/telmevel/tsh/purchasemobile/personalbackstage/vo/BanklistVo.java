/*
 * Serializable holder for a bank name and a money value, both kept as strings.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.vo;

import java.io.Serializable;

/**
 * 用户绑定银行卡列表
 */
public class BanklistVo implements Serializable {

	private static final long serialVersionUID = -8633999547232999145L;
	/**
	 * The fields start with capitals, so the setters assign them without this; the lower-case
	 * parameters do not shadow them.
	 */
	private String BankName;
	private String BankMoney;
	public String getBankName() {
		return BankName;
	}
	public void setBankName(String bankName) {
		BankName = bankName;
	}
	public String getBankMoney() {
		return BankMoney;
	}
	public void setBankMoney(String bankMoney) {
		BankMoney = bankMoney;
	}
	
}
