/*
 * Pairs a goods spec list with its sku option list, both plain pass-through fields. toString
 * prints each list through that list's own toString, and serialVersionUID is fixed at 1.
 */
package com.telmevel.tsh.purchasemobile.tsh.vo;

import java.io.Serializable;
import java.util.List;

public class GoodsSkuSpecVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<SpecVo> spectList; // 规格列表
	private List<SkuVo> skuList; // 规格可选项列表

	public List<SpecVo> getSpectList() {
		return spectList;
	}

	public void setSpectList(List<SpecVo> spectList) {
		this.spectList = spectList;
	}

	public List<SkuVo> getSkuList() {
		return skuList;
	}

	public void setSkuList(List<SkuVo> skuList) {
		this.skuList = skuList;
	}

	@Override
	public String toString() {
		return "GoodsSkuSpecVo [spectList=" + spectList + ", skuList=" + skuList + "]";
	}

}
