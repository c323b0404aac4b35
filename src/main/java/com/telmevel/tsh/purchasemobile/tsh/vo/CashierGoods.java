/*
 * Carries one goods line for the cashier step: ids, image, name, unit, quantity, prices, seller,
 * sku, theme, warehouse, agent seller, sales model and commission settings. Prices are doubles
 * here, whereas CartGoods holds them as strings.
 */
package com.telmevel.tsh.purchasemobile.tsh.vo;

import java.io.Serializable;

/**
 * Does not override equals or hashCode, so two instances are equal only when they are the same
 * object.
 */
public class CashierGoods implements Serializable {

	private long goodsId;//商品Id
	private String goodsImg;//商品Image
	private String goodsName;//商品名称
	private String goodsUnit;//商品单位
	private int number;//购买数量
	/**
	 * originalPrice and salesPrice are primitive doubles, so they read 0.0 when unset and carry
	 * binary floating-point rounding.
	 */
	private double originalPrice;
	private double salesPrice;//销售单价
	private long sellerId;//供货商ID
	private String sellerName;//供货商名称
	/**
	 * skuId is an int, while CartGoods keeps its sku id as a String that defaults to "0", so
	 * converting between them needs parsing.
	 */
	private int skuId;//SKU ID
	private String skuMsg; // SKU信息
    /**
     * themeId and agentSellerId are boxed Longs and stay null until set, unlike the primitive
     * goodsId and sellerId.
     */
    private Long themeId;
    private String warehouseCode;//仓库CODE
    private Long agentSellerId;//动销佣金代理Id

    private Integer salesModelValue;//销售模型业务标识

    /**
     * Stored as given; CartGoods computes values under the same names from its extendMaps, giving
     * 0.0 and null when no commission applies.
     */
    private Double commissionRatio;//动销佣金比例
    private Integer activeModel;//动销活动模式

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    /**
     * Returns null when never set; unboxing the result to an int would then throw
     * NullPointerException.
     */
    public Integer getActiveModel() {
        return activeModel;
    }

    public void setActiveModel(Integer activeModel) {
        this.activeModel = activeModel;
    }

    public Double getCommissionRatio() {
        return commissionRatio;
    }

    public void setCommissionRatio(Double commissionRatio) {
        this.commissionRatio = commissionRatio;
    }

    public Long getThemeId() {
        return themeId;
    }

    public void setThemeId(Long themeId) {
        this.themeId = themeId;
    }

    public Long getAgentSellerId() {
        return agentSellerId;
    }

    public void setAgentSellerId(Long agentSellerId) {
        this.agentSellerId = agentSellerId;
    }

    public Integer getSalesModelValue() {
        return salesModelValue;
    }

    public void setSalesModelValue(Integer salesModelValue) {
        this.salesModelValue = salesModelValue;
    }

    public void setGoodsId(long goodsId) {
		this.goodsId = goodsId;
	}

	public long getGoodsId() {
		return goodsId;
	}

	public void setGoodsImg(String goodsImg) {
		this.goodsImg = goodsImg;
	}

	public String getGoodsImg() {
		return goodsImg;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsUnit(String goodsUnit) {
		this.goodsUnit = goodsUnit;
	}

	public String getGoodsUnit() {
		return goodsUnit;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public int getNumber() {
		return number;
	}

	public void setOriginalPrice(double originalPrice) {
		this.originalPrice = originalPrice;
	}

	public double getOriginalPrice() {
		return originalPrice;
	}

	public void setSalesPrice(double salesPrice) {
		this.salesPrice = salesPrice;
	}

	public double getSalesPrice() {
		return salesPrice;
	}

	public void setSellerId(long sellerId) {
		this.sellerId = sellerId;
	}

	public long getSellerId() {
		return sellerId;
	}

	public void setSellerName(String sellerName) {
		this.sellerName = sellerName;
	}

	public String getSellerName() {
		return sellerName;
	}

	public void setSkuId(int skuId) {
		this.skuId = skuId;
	}

	public int getSkuId() {
		return skuId;
	}

	public void setSkuMsg(String skuMsg) {
		this.skuMsg = skuMsg;
	}

	public String getSkuMsg() {
		return skuMsg;
	}
}
