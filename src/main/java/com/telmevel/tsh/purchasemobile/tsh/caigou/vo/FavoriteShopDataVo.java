/*
 * Serializable record of one supplier shop: contact details, status, image, totals and a list of
 * its goods. Equality and hash code look only at supplyId. Two records for the same supplier
 * therefore count as one in sets, maps and in List.contains or remove, even when their other
 * fields differ.
 */
package com.telmevel.tsh.purchasemobile.tsh.caigou.vo;

import java.io.Serializable;
import java.util.List;

public class FavoriteShopDataVo implements Serializable{
	private static final long serialVersionUID = 1L;

	private Long supplyId;
	private String shopingName;
	private String supplierNo;
	private String contact;
	private String telPhone;
	private String address;
	private Integer supplyStatus;
	private String shopingImgUrl;
	private Integer goodsTotals;
	private Long goodsSaleVolume;
	/**
	 * Package-private, unlike the other fields; the setter stores the given list reference as it
	 * is.
	 */
	List<ShoppingCartGoodsInfo> goodsData;

	public Long getSupplyId() {
		return supplyId;
	}

	public void setSupplyId(Long supplyId) {
		this.supplyId = supplyId;
	}

	public String getShopingName() {
		return shopingName;
	}

	public void setShopingName(String shopingName) {
		this.shopingName = shopingName;
	}

	public String getSupplierNo() {
		return supplierNo;
	}

	public void setSupplierNo(String supplierNo) {
		this.supplierNo = supplierNo;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getTelPhone() {
		return telPhone;
	}

	public void setTelPhone(String telPhone) {
		this.telPhone = telPhone;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public Integer getSupplyStatus() {
		return supplyStatus;
	}

	public void setSupplyStatus(Integer supplyStatus) {
		this.supplyStatus = supplyStatus;
	}

	public String getShopingImgUrl() {
		return shopingImgUrl;
	}

	public void setShopingImgUrl(String shopingImgUrl) {
		this.shopingImgUrl = shopingImgUrl;
	}

	public Integer getGoodsTotals() {
		return goodsTotals;
	}

	public void setGoodsTotals(Integer goodsTotals) {
		this.goodsTotals = goodsTotals;
	}

	public Long getGoodsSaleVolume() {
		return goodsSaleVolume;
	}

	public void setGoodsSaleVolume(Long goodsSaleVolume) {
		this.goodsSaleVolume = goodsSaleVolume;
	}

	public List<ShoppingCartGoodsInfo> getGoodsData() {
		return goodsData;
	}

	public void setGoodsData(List<ShoppingCartGoodsInfo> goodsData) {
		this.goodsData = goodsData;
	}
	
	/**
	 * Example: two records with supplyId 7 but different shop names are equal; a record with
	 * supplyId 7 is not equal to one with 8 or with null.
	 */
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof FavoriteShopDataVo)) {
			return false;
		}
		FavoriteShopDataVo info = (FavoriteShopDataVo) o;
		// Two Long values are compared with equals, not ==, because == checks object identity.
		// Both ids null counts as equal.
		return this.supplyId == null ? info.getSupplyId() == null : this.supplyId.equals(info.getSupplyId());
	}

	@Override
	public int hashCode() {
		// Follows equals: every record with a null supplyId hashes to 0, and equal ids give equal
		// hashes.
		return supplyId == null ? 0 : supplyId.hashCode();
	}

}
