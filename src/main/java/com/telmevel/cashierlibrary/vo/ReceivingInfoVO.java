/*
 * Holds the receiving details of an order, namely contact, phone, address and shop name, and
 * serializes them for OrderVO's toJson under the receivingInfoVO key.
 */
package com.telmevel.cashierlibrary.vo;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ReceivingInfoVO implements Serializable{

	/**
	 * 收货信息vo
	 */
	
	private static final long serialVersionUID = -5673361221868611635L;

	private String buyersContact; 		//联系人        
	private String buyersTel;    		//手机号      
	private String buyersAddress;       //收货地址
	private String shopName;				//门店名
	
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
	
	/**
	 * Returns null rather than a partial object when a put throws JSONException, and OrderVO's
	 * receivingInfoVO key is then dropped. Null fields are left out of the object.
	 */
	public JSONObject toJson() {
		JSONObject object;
		try {
			object = new JSONObject();
			object.put("shopName", getShopName());
			object.put("buyersContact", getBuyersContact());
			object.put("buyersTel", getBuyersTel());
			object.put("buyersAddress", getBuyersAddress());
			
			return object;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
	
}
