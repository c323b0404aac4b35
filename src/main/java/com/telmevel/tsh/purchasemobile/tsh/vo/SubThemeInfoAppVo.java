/*
 * Holds one second-level theme: its id, type, name and image, its preheat, begin/dead and
 * start/end times, its goods and its purchase time categories. Every member only stores or returns
 * a field; nothing here relates the times to each other or checks their order.
 */
package com.telmevel.tsh.purchasemobile.tsh.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 二级专题实体.
 */
public class SubThemeInfoAppVo implements Serializable {
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 7707297825126808211L;

	/**
	 * 预热开始时间
	 */
	private long preheatStartTime;

	/**
	 * 预热结束时间
	 */
	private long preheatEndTime;

	/**
	 * 专题ID
	 */
	private Long themeId;

	/**
	 * 专题类型
	 */
	private Integer themeType;

	/**
	 * 专题名称
	 */
	private String themeName;

	/**
	 * 专题图片路径
	 */
	private String themeImgUrl;

	/**
	 * 起始时间
	 */
	private Long beginTime;

	/**
	 * 结束时间
	 */
	private Long deadTime;
	
	/**
	 * 开始购买的时间
	 */
	private Long startTime;

	/**
	 * 结束购买的时间
	 */
	private Long endTime;

	/**
	 * 二级专题商品集合
	 */
	private List<GoodsInfoAppVo> goodsList;

    /**
     * 二级专题购物时间Vo集合
     */
    private List<TTimeCategoryAppVo> timeCategoryList;

	/**
	 * The two preheat times are primitive long, so an unset value reads as 0, while the other four
	 * times are boxed Long and read as null.
	 */
	public long getPreheatStartTime() {
		return preheatStartTime;
	}

	public void setPreheatStartTime(long preheatStartTime) {
		this.preheatStartTime = preheatStartTime;
	}

	public long getPreheatEndTime() {
		return preheatEndTime;
	}

	public void setPreheatEndTime(long preheatEndTime) {
		this.preheatEndTime = preheatEndTime;
	}

	public Long getThemeId() {
		return themeId;
	}

	public void setThemeId(Long themeId) {
		this.themeId = themeId;
	}

	/**
	 * themeType is a boxed Integer; unboxing an unset value throws NullPointerException.
	 */
	public Integer getThemeType() {
		return themeType;
	}

	public void setThemeType(Integer themeType) {
		this.themeType = themeType;
	}

	public String getThemeName() {
		return themeName;
	}

	public void setThemeName(String themeName) {
		this.themeName = themeName;
	}

	public String getThemeImgUrl() {
		return themeImgUrl;
	}

	public void setThemeImgUrl(String themeImgUrl) {
		this.themeImgUrl = themeImgUrl;
	}
	
	/**
	 * Returns null when unset, and assigning that result to a long throws NullPointerException;
	 * the same holds for the dead, start and end times.
	 */
	public Long getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(Long beginTime) {
		this.beginTime = beginTime;
	}

	public Long getDeadTime() {
		return deadTime;
	}

	public void setDeadTime(Long deadTime) {
		this.deadTime = deadTime;
	}
 
	public Long getStartTime() {
		return startTime;
	}

	public void setStartTime(Long startTime) {
		this.startTime = startTime;
	}

	public Long getEndTime() {
		return endTime;
	}

	public void setEndTime(Long endTime) {
		this.endTime = endTime;
	}

	/**
	 * Returns the stored list itself, so a caller's changes show in this object; it is null until
	 * setGoodsList is called, as is the time category list.
	 */
	public List<GoodsInfoAppVo> getGoodsList() {
		return goodsList;
	}

	public void setGoodsList(List<GoodsInfoAppVo> goodsList) {
		this.goodsList = goodsList;
	}

	public List<TTimeCategoryAppVo> getTimeCategoryList() {
		return timeCategoryList;
	}

	public void setTimeCategoryList(List<TTimeCategoryAppVo> timeCategoryList) {
		this.timeCategoryList = timeCategoryList;
	}

}
