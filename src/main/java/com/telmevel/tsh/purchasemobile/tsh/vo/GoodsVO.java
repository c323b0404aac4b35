/*
 * Holds the data shown for one goods item: names, images, stock, sales figures, flags and prices
 * kept as strings. The two price setters pass their input through formatPrice, which rounds to two
 * decimals and drops an all-zero fraction, so marketPrice and salePrice are stored already
 * formatted. getSpareSprice reads those two stored prices, subtracts them and formats the
 * difference, so both must be set to numeric text before it is called. The remaining members only
 * store and return values.
 */
package com.telmevel.tsh.purchasemobile.tsh.vo;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 商品视图层目标对象
 */
public class GoodsVO implements Serializable{
	private static final long serialVersionUID = 4910722495942160410L;

	private String monSaleVolume; // 本月的销量
	
	private String actPrice; // 特价(销售属性json数组)
		
	private String goodsTotals; // 销售证明
	
	private String goodsSaleVolume; // 7天之内的销量

	private List<String> headImgList; // 头图图片集合
	
	private boolean isInMuseum; // 是否收藏商品

	private boolean isCanBuy; // 是否可购买
	
	

	/**
	 * info, lable and caveats start as empty strings rather than null, so their getters never
	 * return null until a setter is given null.
	 */
	private String info = ""; // 简介

	private String productMOQ = "0"; // 最小起订量

	private String lable = ""; // 标签
	
	public String getMonSaleVolume() {
		return monSaleVolume;
	}

	public void setMonSaleVolume(String monSaleVolume) {
		this.monSaleVolume = monSaleVolume;
	}

	public String getActPrice() {
		return actPrice;
	}

	public void setActPrice(String actPrice) {
		this.actPrice = actPrice;
	}


	public String getGoodsTotals() {
		return goodsTotals;
	}

	public void setGoodsTotals(String goodsTotals) {
		this.goodsTotals = goodsTotals;
	}

	public String getGoodsSaleVolume() {
		return goodsSaleVolume;
	}

	public void setGoodsSaleVolume(String goodsSaleVolume) {
		this.goodsSaleVolume = goodsSaleVolume;
	}

	public String getLable() {
		return lable;
	}

	public void setLable(String lable) {
		this.lable = lable;
	}

	public int getProductMOQ() {
		return 0;
	}

	public void setProductMOQ(String productMOQ) {
		this.productMOQ = productMOQ;
	}

	public boolean isInMuseum() {
		return isInMuseum;
	}

	public void setInMuseum(boolean isInMuseum) {
		this.isInMuseum = isInMuseum;
	}

	public boolean isCanBuy() {
		return isCanBuy;
	}

	public void setCanBuy(boolean isCanBuy) {
		this.isCanBuy = isCanBuy;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	/** 日期类型 **/
	private int saleRange;

	public int getSaleRange() {
		return saleRange;
	}

	public void setSaleRange(int saleRange) {
		this.saleRange = saleRange;
	}

	/** 购物车购物类型 **/
	private int buyType;
	
	public int getBuyType() {
		return buyType;
	}

	public void setBuyType(int buyType) {
		this.buyType = buyType;
	}

	/** 限购数量 **/
	private int maxBuyNum;

	public int getMaxBuyNum() {
		return maxBuyNum;
	}

	public void setMaxBuyNum(int maxBuyNum) {
		this.maxBuyNum = maxBuyNum;
	}

	public String getTopicCatelogId() {
		return topicCatelogId;
	}

	public void setTopicCatelogId(String topicCatelogId) {
		this.topicCatelogId = topicCatelogId;
	}

	/** 专题类型ID **/
	private String topicCatelogId;
	
	private String caveats = ""; // 购物须知

	/**
	 * Recomputes the saving on every call as marketPrice minus salePrice, formats it and
	 * overwrites spareSprice, so a value passed to setSpareSprice lasts only until this runs.
	 * Example: market "99" and sale "79.9" give a double near 19.1, which formats to "19.10". If
	 * either price is still null, Double.parseDouble throws NullPointerException.
	 */
	public String getSpareSprice() {
		double price = Double.parseDouble(getMarketPrice()) - Double.parseDouble(getSalePrice());
		spareSprice = formatPrice(price + "");
		return spareSprice;
	}

	public void setSpareSprice(String spareSprice) {
		this.spareSprice = spareSprice;
	}

	/** 商品ID **/
	private int goodsId;

	/** 商品名称 **/
	private String goodsName;

	/** 市场价 **/
	private String marketPrice;

	/** 秒杀价 **/
	private String salePrice;

	/** 存库点库存 **/
	private int stockNumber;

	/** 商品图片 **/
	private String goodsImg;

	private String brandName; // 品牌名

	private String highLight; // 亮点描述

	/**
	 * attrs starts as an empty list, so getAttrs returns a non-null list unless setAttrs is given
	 * null; each map is one spec entry of string keys and values.
	 */
	private List<Map<String, String>> attrs = new ArrayList<Map<String, String>>(); // 规格参数

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getMarketPrice() {
		return marketPrice;
	}


	/**
	 * The input must parse as a double, or this throws NumberFormatException (NullPointerException
	 * for null); e.g. "25" is stored as "25" and "25.5" as "25.50".
	 */
	public void setMarketPrice(String marketPrice) {
		this.marketPrice = formatPrice(marketPrice);
	}
	

	public String getSalePrice() {
		return salePrice;
	}

	/**
	 * Formatted the same way as the market price, so getSpareSprice always subtracts two values
	 * already rounded to two places.
	 */
	public void setSalePrice(String salePrice) {
		this.salePrice = formatPrice(salePrice);
	}

	public int getStockNumber() {
		return stockNumber;
	}

	public void setStockNumber(int stockNumber) {
		this.stockNumber = stockNumber;
	}

	public String getGoodsImg() {
		return goodsImg;
	}

	public void setGoodsImg(String goodsImg) {
		this.goodsImg = goodsImg;
	}

	public int getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(int goodsId) {
		this.goodsId = goodsId;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public String getCaveats() {
		return caveats;
	}

	public void setCaveats(String caveats) {
		this.caveats = caveats;
	}

	public String getHighLight() {
		return highLight;
	}

	public void setHighLight(String highLight) {
		this.highLight = highLight;
	}

	public List<String> getHeadImgList() {
		return headImgList;
	}

	public void setHeadImgList(List<String> headImgList) {
		this.headImgList = headImgList;
	}

	public List<Map<String, String>> getAttrs() {
		return attrs;
	}

	public void setAttrs(List<Map<String, String>> attrs) {
		this.attrs = attrs;
	}

	/** 商品销售量 **/
	private int saleNumber;
	private String spareSprice; // 节省的价格	

	public int getSaleNumber() {
		return saleNumber;
	}

	public void setSaleNumber(int saleNumber) {
		this.saleNumber = saleNumber;
	}
	
	/**
	 * The pattern "0.00" always prints exactly two fraction digits and at least one integer digit,
	 * e.g. 0.5 as "0.50".
	 */
	private DecimalFormat format = new DecimalFormat("0.00");

	/**
	 * Rounds the parsed price to two places, splits on the dot and keeps only the integer part
	 * when the fraction is "00". Examples: "12" becomes "12.00" and then "12"; "12.5" becomes
	 * "12.50" and stays; "3.006" becomes "3.01".
	 */
	private String formatPrice(String price) {
		String str = format.format(Double.parseDouble(price));
		String[] price_arry = str.split("\\.");
		if (price_arry.length > 1) {
			if ("00".equals(price_arry[1])) {
				str = price_arry[0];
			} else if ("0".equals(price_arry[1])) {
				str = price_arry[0];
			}
		}
		return str;
	}
}
