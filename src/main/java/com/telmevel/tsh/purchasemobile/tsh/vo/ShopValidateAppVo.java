/*
 * Holds one cart line's purchase-check data: activity, theme, goods and SKU ids, goods name and
 * SKU text, the cart count, a limit and the count still allowed. Apart from getCanCounts, which
 * clamps the allowed count, every accessor stores or returns its field as is.
 */
package com.telmevel.tsh.purchasemobile.tsh.vo;

import java.io.Serializable;

public class ShopValidateAppVo implements Serializable {
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 7707297825126808211L;

	/**
	 * The ids and both counts are boxed and read as null when unset, while limitCounts is a
	 * primitive int that defaults to 0.
	 */
	private Long activityId; 
	/**
	 * 限购数量
	 */
	private int limitCounts;
	private Long themeId;
	/**
     * 商品id
     */
    private Long goodsId;
    /**
     * skuId
     */
    private Long skuId;
    /**
     * 商品名称
     */
    private String goodsName;
    /**
     * sku描述
     */
    private String skuMsg;
    /**
     * 购物车商品数量
     */
    private Integer counts;
    /**
     * 可购买数量
     */
    private Integer canCounts;
    
	public Long getActivityId() {
		return activityId;
	}
	public void setActivityId(Long activityId) {
		this.activityId = activityId;
	}
	public int getLimitCounts() {
		return limitCounts;
	}
	public void setLimitCounts(int limitCounts) {
		this.limitCounts = limitCounts;
	}
	public Long getThemeId() {
		return themeId;
	}
	public void setThemeId(Long themeId) {
		this.themeId = themeId;
	}
	public Long getGoodsId() {
		return goodsId;
	}
	public void setGoodsId(Long goodsId) {
		this.goodsId = goodsId;
	}
	public Long getSkuId() {
		return skuId;
	}
	public void setSkuId(Long skuId) {
		this.skuId = skuId;
	}
	public String getGoodsName() {
		return goodsName;
	}
	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}
	public String getSkuMsg() {
		return skuMsg;
	}
	public void setSkuMsg(String skuMsg) {
		this.skuMsg = skuMsg;
	}
	public Integer getCounts() {
		return counts;
	}
	public void setCounts(Integer counts) {
		this.counts = counts;
	}
	/**
	 * Clamps a negative allowed count to 0 and passes null through: -3 returns 0, 5 returns 5 and
	 * null returns null, so callers that unbox the result must still handle null.
	 */
	public Integer getCanCounts() {
		if (canCounts!=null && canCounts < 0) {
			return 0;
		}
		return canCounts;
	}
	public void setCanCounts(Integer canCounts) {
		this.canCounts = canCounts;
	}


}
