/*
 * Serializable pair of a supplier id and its total money as a string, with getters and setters
 * only.
 */
package com.telmevel.cashierlibrary.vo;

import java.io.Serializable;

public class ShippingMoneyVo implements Serializable {

	private String supplierId;
	private String totalMoeny;
	
	public void setSupplierId(String supplierId) {
		this.supplierId = supplierId;
	}
	
	public String getSupplierId() {
		return supplierId;
	}
	
	public void setTotalMoeny(String totalMoeny) {
		this.totalMoeny = totalMoeny;
	}
	
	public String getTotalMoeny() {
		return totalMoeny;
	}
}
