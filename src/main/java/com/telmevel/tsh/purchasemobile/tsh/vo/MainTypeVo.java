/*
 * Describes one entry of a mixed list through the MultiItemEntity interface: getItemType returns
 * the type field, which is meant to hold one of the TYPE_ constants. Beside the type, an entry
 * carries a goods item, theme data, a theme payload and a span size, all plain stored values.
 */
package com.telmevel.tsh.purchasemobile.tsh.vo;

import com.telmevel.common.adapter.recycler.entity.MultiItemEntity;

public class MainTypeVo implements MultiItemEntity{
	/**
	 * The thirteen constants have distinct values (1 to 9, then 98 to 101), so any two of them
	 * give different item types.
	 */
	public static final int TYPE_THEME1= 1;
	public static final int TYPE_THEME2= 2;
	public static final int TYPE_THEME3= 3;
	public static final int TYPE_THEME4= 4;
	public static final int TYPE_THEME5= 5;
	public static final int TYPE_THEME6= 6;
	public static final int TYPE_THEME3_SECOND= 7;
	public static final int TYPE_GOODS_TITLE= 8;
	public static final int TYPE_GOODS= 9;
	public static final int TYPE_TOP_BANNER= 99;
	public static final int TYPE_TOP_NAV= 98;
	public static final int TYPE_SEARCH= 100;
	public static final int TYPE_TOP_SEARCH_AND_BANNER= 101;

	
	private GoodsInfoAppVo goods;
	
	private MainTypeThemeVo data;
	
	private int type;

	private int spanSize;

	private MainTypeDataVo themeData;

	public GoodsInfoAppVo getGoods() {
		return goods;
	}

	public void setGoods(GoodsInfoAppVo goods) {
		this.goods = goods;
	}

	public MainTypeThemeVo getData() {
		return data;
	}

	public void setData(MainTypeThemeVo data) {
		this.data = data;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getSpanSize() {
		return spanSize;
	}

	public void setSpanSize(int spanSize) {
		this.spanSize = spanSize;
	}


	public MainTypeDataVo getThemeData() {
		return themeData;
	}

	public void setThemeData(MainTypeDataVo themeData) {
		this.themeData = themeData;
	}

	/**
	 * Returns the same value as getType; an unset type reads as 0, which matches none of the
	 * constants.
	 */
	@Override
	public int getItemType() {
		return type;
	}
}
