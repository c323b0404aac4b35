/*
 * Serializable shopping-cart group for one supplier, with its goods shown as flat rows. Row 0 is
 * the shop name and each later row is a goods entry, as in ShopVo. It also holds a select-all flag
 * and the seller and supplier ids.
 */
package com.telmevel.tsh.purchasemobile.tsh.caigou.vo;

import java.io.Serializable;
import java.util.List;

public class ShoppingCartDataVo implements Serializable{
	private static final long serialVersionUID = 1L;

	private Long supplyId;
	private Long agentSellerId;
	private String shopingName;
	private Integer supplyStatus;
	private String shopingImgUrl;
	private boolean hasSelectAll;
	/**
	 * Not initialised, so getItem and getItemCount throw NullPointerException until setGoodsData
	 * has been given a list.
	 */
	List<ShoppingCartGoodsInfo> goodsData;

	/**
	 * Example: with 2 goods, position 1 returns goodsData.get(0) and position 0 returns
	 * shopingName.
	 */
	public Object getItem(int position) {
		return position == 0 ? shopingName : goodsData.get(position - 1);
	}

	/**
	 * The count includes the header row: 2 goods give 3.
	 */
	public int getItemCount() {
		return goodsData.size() + 1;
	}

	public void setHasSelectAll(boolean hasSelectAll) {
		this.hasSelectAll = hasSelectAll;
	}

	public boolean getHasSelectAll() {
		return hasSelectAll;
	}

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

	public List<ShoppingCartGoodsInfo> getGoodsData() {
		return goodsData;
	}

	public void setGoodsData(List<ShoppingCartGoodsInfo> goodsData) {
		this.goodsData = goodsData;
	}

	public Long getAgentSellerId() {
		return agentSellerId;
	}

	public void setAgentSellerId(Long agentSellerId) {
		this.agentSellerId = agentSellerId;
	}
	

}
