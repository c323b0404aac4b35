/*
 * Holds the text parts of a goods detail view: parameter rows as string maps, processed image
 * content, purchase notes and after-sales notes, each with a plain getter and setter.
 */
package com.telmevel.tsh.purchasemobile.tsh.vo;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class GoodsInfoDetailsVo implements Serializable {
	//商品参数
	private List<Map<String, String>> propertyList;

	//商品介绍(富文本中的图片处理后得到的)
	private String goodsImgList;
	
	//商品购买须知
	private String goodsNH;

	//商品售后注意事项
	private String caveats;

	/**
	 * Stores the caller's list as is, so later changes to that list or its maps show through
	 * getPropertyList.
	 */
	public void setPropertyList(List<Map<String, String>> propertyList) {
		this.propertyList = propertyList;
	}

	public List<Map<String, String>> getPropertyList() {
		return propertyList;
	}

	public void setGoodsImgList(String goodsImgList) {
		this.goodsImgList = goodsImgList;
	}

	public String getGoodsImgList() {
		return goodsImgList;
	}

	public void setGoodsNH(String goodsNH) {
		this.goodsNH = goodsNH;
	}

	public String getGoodsNH() {
		return goodsNH;
	}

	public void setCaveats(String caveats) {
		this.caveats = caveats;
	}

	public String getCaveats() {
		return caveats;
	}
	
}
