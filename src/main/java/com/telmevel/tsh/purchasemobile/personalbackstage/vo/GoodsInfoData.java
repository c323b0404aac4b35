/*
 * Holds the text for one goods item (image, name, price, count, refund and SKU), all as Strings
 * with no parsing or checks.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.vo;

/**
 * 商品Adapter数据
 * 
 *
 */

public class GoodsInfoData {
	private String GoodsIv;
	private String GoodsName;
	/**
	 * Price and count arrive as text; convert them before doing any arithmetic, since this class
	 * never does.
	 */
	private String GoodsPrice;
	private String GoodsSum;
	private String refund;
	private String GoodsSKU;
	public String getGoodsIv() {
		return GoodsIv;
	}

	public void setGoodsIv(String goodsIv) {
		this.GoodsIv = goodsIv;
	}

	public String getGoodsName() {
		return GoodsName;
	}

	public void setGoodsName(String goodsName) {
		this.GoodsName = goodsName;
	}

	public String getGoodsPrice() {
		return GoodsPrice;
	}

	public void setGoodsPrice(String goodsPrice) {
		this.GoodsPrice = goodsPrice;
	}

	public String getGoodsSum() {
		return GoodsSum;
	}

	public void setGoodsSum(String goodsSum) {
		this.GoodsSum = goodsSum;
	}

	public String getRefund() {
		return refund;
	}

	public void setRefund(String refund) {
		this.refund = refund;
	}

	public String getGoodsSKU() {
		return GoodsSKU;
	}

	public void setGoodsSKU(String goodsSKU) {
		this.GoodsSKU = goodsSKU;
	}
}
