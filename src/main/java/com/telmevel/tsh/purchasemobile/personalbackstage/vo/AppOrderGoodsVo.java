/*
 * Serializable holder for one ordered goods line: goods and SKU ids, image, name and subtitle, SKU
 * text, quantity, current sales price, pre-activity original price, time-limited activity theme id
 * and presale detail. It has only getters and setters and never validates or computes any value.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.vo;

import java.io.Serializable;
import java.math.BigDecimal;

public class AppOrderGoodsVo implements Serializable {
	/**
	 * An explicit UID keeps existing serialized forms readable as long as this value is unchanged.
	 */
	private static final long serialVersionUID = -7508067489148166413L;

	private Long goodsId;

	private Long skuId;

	private String goodsImg;

	private String goodsName;

	private String subTitle; //副标题

	/**
	 * The sales price and originalPrice are separate BigDecimal values; neither is derived from
	 * the other here, and either may be null.
	 */
	private BigDecimal salesPrice;

	private String skuMsg;

	/**
	 * A nullable Integer; a caller that unboxes it for arithmetic must check for null first.
	 */
	private Integer goodsNumber;

	private BigDecimal originalPrice; // 限时活动前原价(此价格做计算和优惠的)

	/**
	 * Only stored; the ranges in the comment are not checked here, and a null value is possible.
	 */
	private Long themeId; // 限时折扣活动id ,  0:无     1/2：旧限时折扣   >2：新限时折扣

	private OrderPresaleVo orderPresale; // 预售商品详情

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public String getSubTitle() {
		return subTitle;
	}

	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}

	public OrderPresaleVo getOrderPresale() {
		return orderPresale;
	}

	public void setOrderPresale(OrderPresaleVo orderPresale) {
		this.orderPresale = orderPresale;
	}

	public Long getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(Long goodsId) {
		this.goodsId = goodsId;
	}

	public BigDecimal getOriginalPrice() {
		return originalPrice;
	}

	public void setOriginalPrice(BigDecimal originalPrice) {
		this.originalPrice = originalPrice;
	}

	public Long getSkuId() {
		return skuId;
	}

	public void setSkuId(Long skuId) {
		this.skuId = skuId;
	}

	public Long getThemeId() {
		return themeId;
	}

	public void setThemeId(Long themeId) {
		this.themeId = themeId;
	}

	public String getGoodsImg() {
		return goodsImg;
	}

	public void setGoodsImg(String goodsImg) {
		this.goodsImg = goodsImg;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public BigDecimal getSalesPrice() {
		return salesPrice;
	}

	public void setSalesPrice(BigDecimal salesPrice) {
		this.salesPrice = salesPrice;
	}

	public String getSkuMsg() {
		return skuMsg;
	}

	public void setSkuMsg(String skuMsg) {
		this.skuMsg = skuMsg;
	}

	public Integer getGoodsNumber() {
		return goodsNumber;
	}

	public void setGoodsNumber(Integer goodsNumber) {
		this.goodsNumber = goodsNumber;
	}
}
