/*
 * Holds a buyer's shop name, contact, phone and address for an order, and toJson copies these four
 * values into a new JSONObject under keys matching the field names.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.vo;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ReceivingInfoVos implements Serializable{

	private static final long serialVersionUID = -5673361221868611635L;
	private String shopName;
	private String buyersContact;
	private String buyersTel;
	private String buyersAddress;
	public String getShopName() {
		return shopName;
	}
	public void setShopName(String shopName) {
		this.shopName = shopName;
	}
	public String getBuyersContact() {
		return buyersContact;
	}
	public void setBuyersContact(String buyersContact) {
		this.buyersContact = buyersContact;
	}
	public String getBuyersTel() {
		return buyersTel;
	}
	public void setBuyersTel(String buyersTel) {
		this.buyersTel = buyersTel;
	}
	public String getBuyersAddress() {
		return buyersAddress;
	}
	public void setBuyersAddress(String buyersAddress) {
		this.buyersAddress = buyersAddress;
	}
	//将对象转化为json格式，失败时返回null
	public JSONObject toJson() {
		// Starts null so that the catch branch can return null; a caller must check for null
		// before using the result.
		JSONObject json = null;
		try {
			json = new JSONObject();

			json.put("shopName", getShopName());
			json.put("buyersContact", getBuyersContact());
			json.put("buyersTel", getBuyersTel());
			json.put("buyersAddress", getBuyersAddress());

		} catch (JSONException e1) {
			// The exception is only printed, not rethrown, so a failure shows up only as the null
			// return.
			e1.printStackTrace();
			json = null;
		}
		return json;
	}
}
