/*
 * Holds goods data for display: name and selling points, shipping area, sale model and limits,
 * prices as preformatted strings, stock, tags and images. Most accessors pass their fields
 * through, and two methods parse JSON with fastjson. setGoodsImgUrlArr turns a JSON array string
 * into the image list. getTagList reparses the stored tag string on every call and drops tags
 * whose isShow is 0 or 2. Because tagList is stored as raw text, its setter takes a String while
 * its getter returns List<TagsVO>.
 */
package com.telmevel.tsh.purchasemobile.tsh.vo;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsInfoVo implements Serializable {
	
	private String area;//发货地址（商品所在地）
	private String fullArea;//原始中文发货地址
	private String subtitle;//卖点
	private int subtitleShow;//卖点展示类型
	private long goodsId;//商品ID
	private String goodsName;//商品名称
	private int goodsSaleModel;
	private Long buyLimitNum;
	private int deadtime;
	/**
	 * This field has no access modifier, so other classes in this package can read or replace the
	 * list directly, bypassing the accessors.
	 */
	List<GoodsServiceVo> goodsServiceVoList;
	private String service;
	private int gsType;
	private int saleVolume;
	private String unitName;
	private String jySalePrice;
	private int startBatchNum;
	private int reBateRate;
	private Long originalSupplyId;
	private String sendProvince;
	private String sendCity;
	private String sendArea;
	private Long stock;
	/**
	 * Explicitly 0, which equals the int default. buyLimitNum above is a separate boxed limit that
	 * stays null until set.
	 */
	private int limitCounts = 0;

	private String tagList;//商品tag
	/**
	 * Starts as an empty list, so getGoodsImgUrlArr returns a list even if the setter never runs.
	 * The setter then replaces it with whatever JSON.parseArray returns.
	 */
	private List<String> goodsImgUrlArr = new ArrayList<String>();//商品主图列表
	/**
	 * Both prices start as empty strings, so an unset price reads as "" rather than null.
	 */
	private String salePrice = "";//销售价
	private String actPrice = "";//活动价
	private int monSaleVolume;//月销量
	private Long supplyId; //商品供应商ID

	private String tagName;//商品角标


	public Long getBuyLimitNum() {
		return buyLimitNum;
	}

	public void setBuyLimitNum(Long buyLimitNum) {
		this.buyLimitNum = buyLimitNum;
	}

	public int getSaleVolume() {
		return saleVolume;
	}

	public void setSaleVolume(int saleVolume) {
		this.saleVolume = saleVolume;
	}

	public int getStartBatchNum() {
		return startBatchNum;
	}

	public void setStartBatchNum(int startBatchNum) {
		this.startBatchNum = startBatchNum;
	}

	public String getJySalePrice() {
		return jySalePrice;
	}

	public void setJySalePrice(String jySalePrice) {
		this.jySalePrice = jySalePrice;
	}

	public int getGsType() {
		return gsType;
	}

	public void setGsType(int gsType) {
		this.gsType = gsType;
	}

	public int getGoodsSaleModel() {
		return goodsSaleModel;
	}

	public void setGoodsSaleModel(int goodsSaleModel) {
		this.goodsSaleModel = goodsSaleModel;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getFullArea() {
		return fullArea;
	}

	public void setFullArea(String fullArea) {
		this.fullArea = fullArea;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public int getSubtitleShow() {
		return subtitleShow;
	}

	public void setSubtitleShow(int subtitleShow) {
		this.subtitleShow = subtitleShow;
	}

	/**
	 * Builds a new list on each call, so changing the result never alters the stored tagList text.
	 * A null value or exactly "[]" skips parsing and returns an empty list. Otherwise the tags are
	 * parsed, and those with isShow 0 or 2 are gathered first and removed afterwards, because
	 * removing them inside the for-each loop would throw ConcurrentModificationException. For
	 * example, three tags with isShow 1, 0 and 2 leave one tag.
	 */
	public List<TagsVO> getTagList() {
		List<TagsVO> list = new ArrayList<TagsVO>();
		if(tagList != null && !"[]".equals(tagList)){
			list = JSON.parseArray(tagList, TagsVO.class);
            List<TagsVO> delList = new ArrayList<>();
            for (TagsVO vo:list) {
			    if (vo.getIsShow() == 0 || vo.getIsShow() == 2)
			        delList.add(vo);
            }
            // removeAll matches elements with TagsVO.equals, so any element equal to one of the
            // gathered tags is also removed.
            list.removeAll(delList);
		}
		return list;
	}

	public void setTagList(String tagList) {
		this.tagList = tagList;
	}

	public List<GoodsServiceVo> getGoodsServiceVoList() {
		return goodsServiceVoList;
	}

	public void setGoodsServiceVoList(List<GoodsServiceVo> goodsServiceVoList) {
		this.goodsServiceVoList = goodsServiceVoList;
	}

	public String getUnitName() {
		return unitName;
	}

	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}

	public int getReBateRate() {
		return reBateRate;
	}

	public void setReBateRate(int reBateRate) {
		this.reBateRate = reBateRate;
	}

	public Long getOriginalSupplyId() {
		return originalSupplyId;
	}

	public void setOriginalSupplyId(Long originalSupplyId) {
		this.originalSupplyId = originalSupplyId;
	}

	public String getSendProvince() {
		return sendProvince;
	}

	public void setSendProvince(String sendProvince) {
		this.sendProvince = sendProvince;
	}

	public String getSendCity() {
		return sendCity;
	}

	public void setSendCity(String sendCity) {
		this.sendCity = sendCity;
	}

	public String getSendArea() {
		return sendArea;
	}

	public void setSendArea(String sendArea) {
		this.sendArea = sendArea;
	}

	public String getService() {
		return service;
	}

	public void setService(String service) {
		this.service = service;
	}

	public int getLimitCounts() {
		return limitCounts;
	}

	public void setLimitCounts(int limitCounts) {
		this.limitCounts = limitCounts;
	}

	public long getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(long goodsId) {
		this.goodsId = goodsId;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getGoodsName() {
		return goodsName;
	}

	/**
	 * Expects JSON array text; for example, ["a.jpg","b.jpg"] becomes a two-element list. The
	 * result replaces the default empty list outright.
	 */
	public void setGoodsImgUrlArr(String goodsImgUrlArr) {
		List<String> list = JSON.parseArray(goodsImgUrlArr, String.class);

		this.goodsImgUrlArr = list;
	}

	public List<String> getGoodsImgUrlArr() {
		return goodsImgUrlArr;
	}

	public void setSalePrice(String salePriceView) {
		salePrice = salePriceView;
	}

	public String getSalePrice() {
		return salePrice;
	}

	public void setActPrice(String actPriceView) {
		actPrice = actPriceView;
	}

	public String getActPrice() {
		return actPrice;
	}
	
	public void setMonSaleVolume(int monSaleVolume) {
		this.monSaleVolume = monSaleVolume;
	}

	public int getMonSaleVolume() {
		return monSaleVolume;
	}

	public void setSupplyId(Long supplyId){	this.supplyId = supplyId;}
	public Long getSupplyId(){return this.supplyId;}
	public void setDeadtime(int deadtime){	this.deadtime = deadtime;}
	public int getDeadtime(){return this.deadtime;}
	public void setTagName(String tagName){	this.tagName = tagName;}

	public String getTagName() {
		return tagName;
	}

	public Long getStock() {
		return stock;
	}

	public void setStock(Long stock) {
		this.stock = stock;
	}
}
