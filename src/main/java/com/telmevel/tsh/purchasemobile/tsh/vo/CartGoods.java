/*
 * Represents one goods line in the shopping cart: its identity by goods id and sku id, prices held
 * as strings, quantity and limits, stock status, sku details and a map of extra values. Some
 * getters derive their result instead of returning a field. The activity model and commission
 * ratio are read from extendMaps. The original price is hidden when it is not positive, and the
 * market price is hidden when it equals the sale price. equals and hashCode both use goodsId and
 * skuid, so the class works as a key in sets and maps.
 */
package com.telmevel.tsh.purchasemobile.tsh.vo;

import android.text.TextUtils;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.Map;

public class CartGoods implements Serializable {
    private static final long serialVersionUID = -1880551494840143100L;
    /**
     * 图片URL
     */
    private String img_url = "";
    //价格上调、下调
    private String price_change;
    /**
     * Starts true, so a new line counts as selected until setChecked(false) is called.
     */
    private boolean isChecked = true;
    //可售卖数量
    private Integer canCounts;
    //商品价格
    private String salePrice = "";
    //商品id
    private String goodsId = "";
    //商品名
    private String goodsName = "";
    //数量
    private int quantity;
    //单品id
    private String skuid = "0";
    private int reBateRate;
    //商品类型
    private int buyType;
    //销售模型标识
    private Integer salesModelValue;
    //成本价
    private String originalPrice;


    // 原始供应商ID
    private Long originalSupplyId;
    // 最大购买数量
    private int maxBuyNum;
    //市场价
    private String marketPrice = "";


    // 规格名字
    private String sku_property_name;
    // 规格值名字
    private String sku_names = "";
    //商品图片
    private String goodsImg = "";

    private long maxCount;
    private SkuVo plpv;
    private String initialSetValues;
    private Long buyLimitNum;

    /**
     * This package-private map holds extra values; getActiveModel and getCommissionRatio read its
     * activityType and commission entries.
     */
    Map<String, Object> extendMaps;
    //仓库CODE
    private String warehouseCode;

    private Long agentSellerId;//动销佣金代理Id


    //库存状态
    private int status = 0;
    //商品类型
    private long goodsThemeId;
    //限购
    private int limitCounts;
    //商品生产批次合集
    private String goodsValidateStr;

    /**
     * Each instance has its own DecimalFormat with the pattern 0.00; DecimalFormat is not
     * thread-safe, so one instance should not format on several threads at once.
     */
    private DecimalFormat format = new DecimalFormat("0.00");


    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public Long getBuyLimitNum() {
        return buyLimitNum;
    }

    public void setBuyLimitNum(Long buyLimitNum) {
        this.buyLimitNum = buyLimitNum;
    }

    /**
     * Returns 1 only when extendMaps is set, the string form of its activityType entry is 5 and a
     * commission entry exists; otherwise it returns null. Comparing through toString lets both an
     * Integer 5 and a String "5" match.
     */
    public Integer getActiveModel() {
        if (extendMaps != null && "5".equals(extendMaps.get("activityType").toString())
                && extendMaps.get("commission") != null) {
            return 1;
        } else {
            return null;
        }
    }

    /**
     * Uses the same condition as getActiveModel and parses the string form of the commission
     * entry, so a commission of 0.08 gives 0.08; every other case gives 0.0. Keep the two
     * conditions alike, or a line could report model 1 with a ratio of 0. A non-numeric commission
     * makes Double.valueOf throw NumberFormatException.
     */
    public Double getCommissionRatio() {
        if (extendMaps != null && "5".equals(extendMaps.get("activityType").toString()
        )&&extendMaps.get("commission") != null) {
            return Double.valueOf(extendMaps.get("commission").toString());
        } else {
            return Double.valueOf("0");
        }
    }

    public Map<String, Object> getExtendMaps() {
        return extendMaps;
    }

    public void setExtendMaps(Map<String, Object> extendMaps) {
        this.extendMaps = extendMaps;
    }

    public String getInitialSetValues() {
        return initialSetValues;
    }

    public void setInitialSetValues(String initialSetValues) {
        this.initialSetValues = initialSetValues;
    }

    /**
     * Hides a cost that is not positive: "0" or "-1" gives null, "12.5" is returned unchanged, and
     * null or empty passes through as it is. A non-empty value that is not a number makes
     * parseDouble throw.
     */
    public String getOriginalPrice() {
        if (!TextUtils.isEmpty(originalPrice) && Double.parseDouble(originalPrice) <= 0) {
            return null;
        }
        return originalPrice;

    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public long getGoodsThemeId() {
        return goodsThemeId;
    }

    public void setGoodsThemeId(long goodsThemeId) {
        this.goodsThemeId = goodsThemeId;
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

    public String getGoodsValidateStr() {
        return goodsValidateStr;
    }

    public void setGoodsValidateStr(String goodsValidateStr) {
        this.goodsValidateStr = goodsValidateStr;
    }

    public Integer getSalesModelValue() {
        return salesModelValue;
    }

    public void setSalesModelValue(Integer salesModelValue) {
        this.salesModelValue = salesModelValue;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public int getReBateRate() {
        return reBateRate;
    }

    public void setReBateRate(int reBateRate) {
        this.reBateRate = reBateRate;
    }

    public String getPrice_change() {
        return price_change;
    }

    public void setPrice_change(String price_change) {
        this.price_change = price_change;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Long getOriginalSupplyId() {
        return originalSupplyId;
    }

    public void setOriginalSupplyId(Long originalSupplyId) {
        this.originalSupplyId = originalSupplyId;
    }

    public int getBuyType() {
        return buyType;
    }

    public void setBuyType(int buyType) {
        this.buyType = buyType;
    }

    public int getMaxBuyNum() {
        return maxBuyNum;
    }

    public void setMaxBuyNum(int maxBuyNum) {
        this.maxBuyNum = maxBuyNum;
    }

    /**
     * Compares market and sale prices as numbers, so "10" and "10.00" match. On a match it sets
     * the stored marketPrice to null, so every later call and any serialized copy also see null,
     * even if salePrice changes afterwards.
     */
    public String getMarketPrice() {
        if (!TextUtils.isEmpty(marketPrice) && !TextUtils.isEmpty(salePrice))
            if (Double.parseDouble(marketPrice) == Double.parseDouble(salePrice)) {
                marketPrice = null;
            }
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getSkuid() {
        return skuid;
    }

    public void setSkuid(String skuid) {
        this.skuid = skuid;
    }

    public String getSku_property_name() {
        return sku_property_name;
    }

    public void setSku_property_name(String sku_property_name) {
        this.sku_property_name = sku_property_name;
    }

    public String getSku_names() {
        return sku_names;
    }

    public void setSku_names(String sku_names) {
        this.sku_names = sku_names;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public long getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(long maxCount) {
        this.maxCount = maxCount;
    }

    public SkuVo getPlpv() {
        return plpv;
    }

    public void setPlpv(SkuVo plpv) {
        this.plpv = plpv;
    }

    public Long getAgentSellerId() {
        return agentSellerId;
    }

    public void setAgentSellerId(Long agentSellerId) {
        this.agentSellerId = agentSellerId;
    }

    /**
     * Formats to two decimals and drops a .00 tail: "12.5" gives 12.50, "12" gives 12.00 and then
     * 12, and "12.499" rounds to 12.50.
     */
    private String formatPrice(String price) {
        String str = format.format(Double.parseDouble(price));
        // Splits on the dot to inspect the fraction; only an exact 00 fraction is removed, so
        // 12.10 stays as it is.
        String[] price_arry = str.split("\\.");
        if (price_arry.length > 1) {
            if (price_arry[1].equals("00")) {
                str = price_arry[0];
            }
        }

        return str;
    }

    /**
     * goodsId和skuId均相等时才是相等
     */
    @Override
    public boolean equals(Object o) {
        // Also rejects null, because instanceof is false for null.
        if (!(o instanceof CartGoods)) {
            return false;
        }
        CartGoods cg = (CartGoods) o;
        // Both goodsId and skuid must match; with the default skuid "0", two lines with the same
        // goods and no sku set are equal.
        return cg.getGoodsId().equals(this.goodsId) && cg.getSkuid().equals(this.skuid);
    }

    @Override
    public int hashCode() {
        // Combines the same two fields as equals and treats null as 0, so equal lines hash alike;
        // goodsId and skuid left at their defaults give 31 * "".hashCode() + "0".hashCode() = 48.
        int result = goodsId == null ? 0 : goodsId.hashCode();
        return 31 * result + (skuid == null ? 0 : skuid.hashCode());
    }


}
