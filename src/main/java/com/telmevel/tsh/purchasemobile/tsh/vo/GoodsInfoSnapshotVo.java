/*
 * Records a snapshot of one goods item and sku: prices, identifiers, brand and category data,
 * theme and tag ids, stock and sale limits, return settings, and a status code with a message.
 * Every method is a plain getter or setter, nothing is derived or checked, and no field depends on
 * another. Primitive fields read as 0, 0.0 or false when unset, while boxed ones read as null. A
 * caller that unboxes getStock, getCanCounts or getCommissionRatio on an unset snapshot therefore
 * gets a NullPointerException.
 */
package com.telmevel.tsh.purchasemobile.tsh.vo;

import java.io.Serializable;

public class GoodsInfoSnapshotVo implements Serializable {
    /**
     * Public int codes, with down as 1 and insufficient as 2, for other classes to compare
     * against. No field in this class is assigned from them.
     */
    public static final int  down=1;
    // 数量不足
    public static final int  insufficient=2;

    /**
     * With a fixed serialVersionUID, Java serialization does not derive one from the class shape.
     * Adding a field keeps older serialized snapshots readable, but changing this number makes
     * them unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * These are boxed, so null (never set) stays distinct from 0. Unboxing either getter result
     * needs a null check first.
     */
    private Integer noReason;

    private Integer qualityReturn;

    /**
     * The three prices are primitive doubles, so an unset price reads as 0.0 and cannot be told
     * apart from a real zero price.
     */
    private double originalPrice;

    private double salesPrice;

    private double supplyPrice;

    private String goodsUnit;

    private String goodsNo;

    private String imgUrl;

    private String goodsName;

    private String goodsBrandName;

    private String goodsBarCode;

    private String categoryPath;

    private Long agentId;

    /**
     * commissionRatio and goodsWeight are boxed Doubles, so unlike the prices above they read as
     * null until set.
     */
    private Double commissionRatio;

    private Long goodsId;

    private Long skuId;

    /**
     * storage and storageId are set separately, and nothing here keeps the two in step.
     */
    private String storage;
    private String storageId;

    private String categoryId;

    private Long themeCategoryId;

    private Long themeId;

    private String skuMsg;

    private String goodsValidateStr;

    private Long tagId;
    private Long tagType;
    private String goodsTagName;
    /**
     * Quantity data uses three types: stock is a Long and canCounts an Integer, both null when
     * unset, while limitCounts is an int that reads as 0 when unset.
     */
    private Long stock;

    /**
     * The accessors are isReturnable() and setReturnable(), so JavaBeans-based tools see the
     * property as returnable, not isReturnable.
     */
    private boolean isReturnable;

    private Double goodsWeight;

    private String setValues;

    // 商品限购数量
    private int limitCounts;

    // 可售库存
    private Integer canCounts;

    // 初始售卖规格
    private String initialSetValues;

    /**
     * status defaults to 0 and msg to null. The class does not tie either one to the down or
     * insufficient codes.
     */
    private int status;

    private String msg;

    public String getStorageId() {
        return storageId;
    }

    public void setStorageId(String storageId) {
        this.storageId = storageId;
    }

    public String getInitialSetValues() {
        return initialSetValues;
    }

    public void setInitialSetValues(String initialSetValues) {
        this.initialSetValues = initialSetValues;
    }

    public int getLimitCounts() {
        return limitCounts;
    }

    public void setLimitCounts(int limitCounts) {
        this.limitCounts = limitCounts;
    }

    public Integer getCanCounts() {
        return canCounts;
    }

    public void setCanCounts(Integer canCounts) {
        this.canCounts = canCounts;
    }

    public String getSetValues() {
        return setValues;
    }

    public void setSetValues(String setValues) {
        this.setValues = setValues;
    }

    public Long getStock() {
        return stock;
    }

    public void setStock(Long stock) {
        this.stock = stock;
    }

    public Long getTagId() {
        return tagId;
    }

    public void setTagId(Long tagId) {
        this.tagId = tagId;
    }

    public Long getTagType() {
        return tagType;
    }

    public void setTagType(Long tagType) {
        this.tagType = tagType;
    }

    public String getGoodsTagName() {
        return goodsTagName;
    }

    public void setGoodsTagName(String goodsTagName) {
        this.goodsTagName = goodsTagName;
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

    public double getSupplyPrice() {
        return supplyPrice;
    }

    public void setSupplyPrice(double supplyPrice) {
        this.supplyPrice = supplyPrice;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public double getSalesPrice() {
        return salesPrice;
    }

    public void setSalesPrice(double salesPrice) {
        this.salesPrice = salesPrice;
    }

    public Long getAgentId() {
        return agentId;
    }

    public void setAgentId(Long agentId) {
        this.agentId = agentId;
    }

    public Double getCommissionRatio() {
        return commissionRatio;
    }

    public void setCommissionRatio(Double commissionRatio) {
        this.commissionRatio = commissionRatio;
    }

    public String getCategoryPath() {
        return categoryPath;
    }

    public void setCategoryPath(String categoryPath) {
        this.categoryPath = categoryPath;
    }

    public String getGoodsBrandName() {
        return goodsBrandName;
    }

    public void setGoodsBrandName(String goodsBrandName) {
        this.goodsBrandName = goodsBrandName;
    }

    public String getSkuMsg() {
        return skuMsg;
    }

    public void setSkuMsg(String skuMsg) {
        this.skuMsg = skuMsg;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public Double getGoodsWeight() {
        return goodsWeight;
    }

    public void setGoodsWeight(Double goodsWeight) {
        this.goodsWeight = goodsWeight;
    }

    public String getGoodsBarCode() {
        return goodsBarCode;
    }

    public void setGoodsBarCode(String goodsBarCode) {
        this.goodsBarCode = goodsBarCode;
    }

    public String getGoodsUnit() {
        return goodsUnit;
    }

    public void setGoodsUnit(String goodsUnit) {
        this.goodsUnit = goodsUnit;
    }

    public Integer getNoReason() {
        return noReason;
    }

    public void setNoReason(Integer noReason) {
        this.noReason = noReason;
    }

    public Integer getQualityReturn() {
        return qualityReturn;
    }

    public void setQualityReturn(Integer qualityReturn) {
        this.qualityReturn = qualityReturn;
    }

    public boolean isReturnable() {
        return isReturnable;
    }

    public void setReturnable(boolean isReturnable) {
        this.isReturnable = isReturnable;
    }

    public String getStorage() {
        return storage;
    }

    public void setStorage(String storage) {
        this.storage = storage;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public Long getThemeCategoryId() {
        return themeCategoryId;
    }

    public void setThemeCategoryId(Long themeCategoryId) {
        this.themeCategoryId = themeCategoryId;
    }

    public Long getThemeId() {
        return themeId;
    }

    public void setThemeId(Long themeId) {
        this.themeId = themeId;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Integer getSalesModelValue() {
        return salesModelValue;
    }

    public void setSalesModelValue(Integer salesModelValue) {
        this.salesModelValue = salesModelValue;
    }

    /**
     * Declared after its accessors. Java resolves fields by name anywhere in the class body, so
     * the order has no effect.
     */
    private Integer salesModelValue;

    public String getGoodsValidateStr() {
        return goodsValidateStr;
    }

    public void setGoodsValidateStr(String goodsValidateStr) {
        this.goodsValidateStr = goodsValidateStr;
    }

}
