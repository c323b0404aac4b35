/*
 * Pairs a master account id with its total prepay amount for serialization; the total is stored as
 * a long but its setter takes an int, which widens on assignment.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.vo;

import java.io.Serializable;

public class PrepayAccountVo implements Serializable {

	
	private static final long serialVersionUID = 4922533869508656512L;
	
	private int masteraccId;
	private long totalAmount;
	public int getMasteraccId() {
		return masteraccId;
	}
	public void setMasteraccId(int masteraccId) {
		this.masteraccId = masteraccId;
	}
	public long getTotalAmount() {
		return totalAmount;
	}
	public void setTotalAmount(int totalAmount) {
		this.totalAmount = totalAmount;
	}
	
	
}
