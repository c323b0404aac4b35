/*
 * Holds one order card's data: shop name, status text, goods money and count as Strings, plus a
 * GoodsAdapter instance for the order's goods. It stores the adapter object itself, not a list of
 * goods, so each OrderInfoData carries its own adapter reference.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.vo;

import com.telmevel.tsh.purchasemobile.personalbackstage.adapter.GoodsAdapter;

/**
 * 订单Adapter数据
 * 
 *
 */

public class OrderInfoData {
	private String ShopName;
	private String Status;
	private GoodsAdapter goodsAdapter;
	private String GoodsMoney;
	private String GoodsSum;

	public String getShopName() {
		return ShopName;
	}

	/**
	 * Assigns without this. because the parameter differs from ShopName only in case; the same
	 * holds for setStatus.
	 */
	public void setShopName(String shopName) {
		ShopName = shopName;
	}

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}

	public GoodsAdapter getGoodsAdapter() {
		return goodsAdapter;
	}

	public void setGoodsAdapter(GoodsAdapter goodsAdapter) {
		this.goodsAdapter = goodsAdapter;
	}

	public String getGoodsMoney() {
		return GoodsMoney;
	}

	public void setGoodsMoney(String goodsMoney) {
		this.GoodsMoney = goodsMoney;
	}

	public String getGoodsSum() {
		return GoodsSum;
	}

	public void setGoodsSum(String goodsSum) {
		this.GoodsSum = goodsSum;
	}
}
