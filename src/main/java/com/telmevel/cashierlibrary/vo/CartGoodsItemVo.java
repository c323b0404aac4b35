/*
 * Describes one goods line in a cart or order: product and SKU ids, prices as strings, quantity,
 * seller and warehouse data, and the activity the line belongs to. Values are set through setters
 * and read back through getters. toJson copies most of them into an org.json JSONObject for
 * transport, and getSalesPriceStr gives a display form of the sale price. CommitResultVO reads
 * getGoodsName from these items when it builds its goods description.
 */
package com.telmevel.cashierlibrary.vo;

import com.telmevel.cashierlibrary.utils.Utils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class CartGoodsItemVo implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Ids and prices are strings, so no numeric form or scale is enforced; sellerId, themeId and
     * agentSellerId are ints instead.
     */
    private String goodsId;//商品id
    private String skuId;//规格skuid
    private String originalPrice;//原价
    private String salesPrice;//售价
    /**
     * A primitive int that stays 0 until setNumber is called; this class applies no range rule
     * against salesModelValue.
     */
    private int number;//数量
    private String skuMsg;//详细规格信息
    private String goodsName;//商品名字
    private String goodsUnit;//商品单位
    private String warehouseCode;//支持的店仓CODE
    private String goodsImg;//商品主图
    private int sellerId;//普通商品时候的 商家ID若是店铺活动 则是  明确的门店ID

    /**
     * Stored as a long and 0 when never set; toJson writes neither this field nor activityId.
     */
    private long activityType;//活动类型  普通商品 秒杀  团购 等  （0-4）
    private long activityId;//对应的活动id  团购 限时 秒杀 即是 活动ID


    private String sellerName;//商家店铺名字

    private int themeId;//商家ThemeId
    private int agentSellerId;//聚合商家ID
    /**
     * A nullable Integer: this class does not apply the default of 1 named in the note, so an
     * unset value stays null.
     */
    private Integer salesModelValue;//数量单位,用于限购商品规格时起最大值与最小值限制作用,默认为1
    /**
     * Stock is a primitive long that defaults to 0, while warehouseId is a nullable Long, so a
     * missing id and a zero stock read differently.
     */
    private long warehouseStock;//所属门店 库存
    private Long warehouseId;//所属门店 ID  热销  秒杀 库存为0时  则存大仓ID
    private Integer activeModel;//主动营销类型    0：无  1：预售
    private Integer stockType;//库存标签

    /**
     * Written by toJson as a number; if it holds NaN or an infinite value, org.json rejects it
     * with a JSONException and toJson returns null.
     */
    private Double commissionRatio;


    public long getActivityId() {
        return activityId;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public long getActivityType() {
        return activityType;
    }

    public void setActivityType(long activityType) {
        this.activityType = activityType;
    }

    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public Integer getStockType() {
        return stockType;
    }

    public void setStockType(Integer stockType) {
        this.stockType = stockType;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public long getWarehouseStock() {
        return warehouseStock;
    }

    public void setWarehouseStock(long warehouseStock) {
        this.warehouseStock = warehouseStock;
    }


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

    public int getThemeId() {
        return themeId;
    }

    public void setThemeId(int themeId) {
        this.themeId = themeId;
    }

    public int getAgentSellerId() {
        return agentSellerId;
    }

    public void setAgentSellerId(int agentSellerId) {
        this.agentSellerId = agentSellerId;
    }

    public Integer getSalesModelValue() {
        return salesModelValue;
    }

    public void setSalesModelValue(Integer salesModelValue) {
        this.salesModelValue = salesModelValue;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }


    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }


    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getSalesPrice() {
        return salesPrice;
    }

    /**
     * Passes the raw salesPrice string to Utils.formatMoney and returns that result, leaving the
     * stored value unchanged; getSalesPrice still returns the unformatted text.
     */
    public String getSalesPriceStr() {
        return Utils.formatMoney(salesPrice);
    }

    public void setSalesPrice(String salesPrice) {
        this.salesPrice = salesPrice;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getSkuMsg() {
        return skuMsg;
    }

    public void setSkuMsg(String skuMsg) {
        this.skuMsg = skuMsg;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsUnit() {
        return goodsUnit;
    }

    public void setGoodsUnit(String goodsUnit) {
        this.goodsUnit = goodsUnit;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public int getSellerId() {
        return sellerId;
    }

    public void setSellerId(int sellerId) {
        this.sellerId = sellerId;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    /**
     * Builds a JSONObject keyed by the getter names. A getter that returns null, such as an unset
     * warehouseId, leaves its key out, because JSONObject.put with a null value removes the key;
     * primitive fields always appear, even at their default of 0. activityType, activityId and
     * salesModelValue are not written.
     */
    public JSONObject toJson() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("goodsImg", getGoodsImg());
            jsonObject.put("skuId", getSkuId());
            jsonObject.put("originalPrice", getOriginalPrice());
            jsonObject.put("salesPrice", getSalesPrice());
            jsonObject.put("number", getNumber());
            jsonObject.put("skuMsg", getSkuMsg());
            jsonObject.put("goodsId", getGoodsId());
            jsonObject.put("goodsName", getGoodsName());
            jsonObject.put("goodsUnit", getGoodsUnit());
            jsonObject.put("sellerId", getSellerId());
            jsonObject.put("sellerName", getSellerName());

            jsonObject.put("themeId", getThemeId());
            jsonObject.put("agentSellerId", getAgentSellerId());

            jsonObject.put("activeModel", getActiveModel());
            jsonObject.put("commissionRatio", getCommissionRatio());

            jsonObject.put("warehouseCode", getWarehouseCode());
            jsonObject.put("warehouseStock", getWarehouseStock());
            jsonObject.put("warehouseId", getWarehouseId());

            jsonObject.put("stockType", getStockType());

        } catch (JSONException e) {
            // Any JSONException is printed and the whole result becomes null rather than a partly
            // filled object, so callers must check for null.
            e.printStackTrace();
            jsonObject = null;
        }
        return jsonObject;
    }


}
