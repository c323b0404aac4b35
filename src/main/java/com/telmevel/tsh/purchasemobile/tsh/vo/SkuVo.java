/*
 * Holds one SKU with its tiered price table. salePriceArr is a semicolon-separated list of
 * "count:price" pairs with prices in cents, and the tier search expects the counts in rising
 * order. getSalePriceByCount picks the tier for a quantity, converts it to yuan and may replace it
 * with a matching entry from the actPrice JSON array; getTotalMoney multiplies the stored count by
 * that price, and getMinCount reads the first tier's count. salePriceArr must be set before any of
 * these three is called.
 */
package com.telmevel.tsh.purchasemobile.tsh.vo;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

public class SkuVo implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long skuId;

	private String salePrice;

	private int limitCounts = 0; //限购数量
	
	private List<String> skuProperty;

	private String actPrice;

	Map<String, Object> extendMaps; //sku扩展字段列表

	private Long themeId;

	private Long stock;

	private int reBateRate; //反利百分比
	/**
	 * 拼接的价格数组字符串
	 */
	private String salePriceArr;
	/****************反利使用*****************/
	private String skuImg;

	private int actSalesVolume;

	private long SurplusDate;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public Map<String, Object> getExtendMaps() {
		return extendMaps;
	}

	public void setExtendMaps(Map<String, Object> extendMaps) {
		this.extendMaps = extendMaps;
	}

	public int getActSalesVolume() {
		return actSalesVolume;
	}

	public void setActSalesVolume(int actSalesVolume) {
		this.actSalesVolume = actSalesVolume;
	}

	public long getSurplusDate() {
		return SurplusDate;
	}

	public void setSurplusDate(long surplusDate) {
		SurplusDate = surplusDate;
	}

	public int getLimitCounts() {
		return limitCounts;
	}

	public void setLimitCounts(int limitCounts) {
		this.limitCounts = limitCounts;
	}

	public Long getSkuId() {
		return skuId;
	}

	public void setSkuId(Long skuId) {
		this.skuId = skuId;
	}

	public String getSalePrice() {
		return salePrice;
	}

	public void setSalePrice(String salePrice) {
		this.salePrice = salePrice;
	}

	public List<String> getSkuProperty() {
		return skuProperty;
	}

	public void setSkuProperty(List<String> skuProperty) {
		this.skuProperty = skuProperty;
	}

	public String getActPrice() {
		return actPrice;
	}

	public void setActPrice(String actPrice) {
		this.actPrice = actPrice;
	}

	public Long getThemeId() {
		return themeId;
	}

	public void setThemeId(Long themeId) {
		this.themeId = themeId;
	}

	public Long getStock() {
		return stock;
	}

	public void setStock(Long stock) {
		this.stock = stock;
	}

	public String getSalePriceArr() {
		return salePriceArr;
	}

	public void setSalePriceArr(String salePriceArr) {
		this.salePriceArr = salePriceArr;
	}


	public String getSkuImg() {
		return skuImg;
	}

	public void setSkuImg(String skuImg) {
		this.skuImg = skuImg;
	}

	public int getReBateRate() {
		return reBateRate;
	}

	public void setReBateRate(int reBateRate) {
		this.reBateRate = reBateRate;
	}

	/**
	 * Returns the first tier's count, e.g. 10 for "10:800;50:700"; throws if salePriceArr is null
	 * or its first entry does not start with an integer.
	 */
	public int getMinCount() {
		String str[] = getSalePriceArr().split(";");
		return str.length > 0 ? Integer.parseInt(str[0].split(":")[0]) : 1;
	}

	/** 传入sku购物车数量 **/
	private int count = 0;

	/**
	 * 获取当前sku的总价格
	 */
	public double getTotalMoney() {
		// Example: with salePriceArr "1:1000;10:900" and count 12 the unit price is 9.0 and the
		// total 108.0; a count below the first tier's start gives price 0 and total 0.
		int count = getCount();
		double price = getSalePriceByCount(count);
		return count * price;
	}

	/**
	 * 根据购买数量获取相应的销售价
	 */
	public double getSalePriceByCount(int count) {

		double max = 0;

		boolean isB2B = true;

		// Each tier covers counts from its own start up to but not including the next tier's
		// start; the last tier covers every count at or above its start. For "1:1000;10:900",
		// count 5 falls in the first tier and count 12 in the second.
		String str[] = getSalePriceArr().split(";");

		for (int i = 0; i < str.length; i++) {
			String[] cur_pris = str[i].split(":");

			int cur_count = Integer.parseInt(cur_pris[0]);
			int next_count;

			boolean isok = true;
			if (i + 1 < str.length) {
				next_count = Integer.parseInt(str[i + 1].split(":")[0]);

				if (count >= cur_count && count < next_count) {
					isok = true;
				} else {
					isok = false;
				}
			} else {
				//判断是否为最后一个元素
				if (count >= cur_count) {
					isok = true;
				} else {
					isok = false;
				}
			}

			if (isok) {
				// The base price is converted from cents first, e.g. "900" becomes "9", so it
				// stands when actPrice is empty, has no matching entry or fails to parse.
				cur_pris[1] = formatPrice(isB2B, cur_pris[1]);
				if (!TextUtils.isEmpty(getActPrice())) {
					try {
						List<SkuActPriceVo> array = JSON.parseArray(getActPrice(), SkuActPriceVo.class);
						if (array != null && array.size() > 0) {
							for (SkuActPriceVo obj : array) {
								// An activity price replaces the base only when its batchCount
								// equals this tier's start count; the first matching entry wins.
								if (cur_count == obj.getBatchCount()) {
									cur_pris[1] = formatPrice(isB2B, "" + obj.getActPrice());
									break;
								}
							}
						}
					} catch (Exception ep) {
						// A parse failure is printed and swallowed, leaving the base price in
						// place.
						ep.printStackTrace();
					}
				}
				max = Double.parseDouble(cur_pris[1]);
				break;
			}
		}
		// Stays 0 when no tier matches, which happens when count is below the first tier's start.
		return max;
	}

	/**
	 * 格式化价格
	 * isB2B 为 true 时分转为元
	 **/
	private String formatPrice(boolean isB2B, String price) {
		// Dividing by 100 turns cents into yuan before rounding to two places: "1250" gives
		// "12.50" and "900" gives "9.00", trimmed below to "9".
		String str = "";
		if (isB2B) {
			str = format.format((Double.parseDouble(price) / 100));
		} else {
			str = format.format(Double.parseDouble(price));
		}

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

	/**
	 * Declared after formatPrice, but field initializers run during construction, so it is set
	 * before any method can use it.
	 */
	private DecimalFormat format = new DecimalFormat("0.00");

	@Override
	public String toString() {
		return "SkuVo [skuId=" + skuId + ", salePrice=" + salePrice
				+ ", skuProperty=" + skuProperty + ", actPrice=" + actPrice
				+ ", themeId=" + themeId + ", stock=" + stock
				+ ", salePriceArr=" + salePriceArr + "]";
	}

}
