/*
 * Carries one activity theme for the app: its id, name, type, image, remark, owning organisation,
 * discount rate as text, several time values, its goods and its categories. Instances are equal
 * when their themeIds are equal, so collections of them can be deduplicated by theme.
 */
package com.telmevel.tsh.purchasemobile.tsh.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ThemeInfoAppVo implements Serializable{
	
	//活动id
	private Long themeId;
	//活动开始时间
	private long begintime;
	//活动结束时间
	private long deadtime;
	private String discountRate;
	//活动名称
	private String themeName;
	//活动类型
	private int themeType;
	
	/**
	 * These accessors serve startTime, preheatStartTime and preheatEndTime, which are declared
	 * further down. Nothing here orders those times against begintime and deadtime.
	 */
	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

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

	private long startTime;
	private long preheatEndTime;
	private long preheatStartTime;
	private String themeImgUrl;
	//活动说明
	private String activityRemark;
	//所属组织id
	private int organizeId;
	//商品
	private List<GoodsInfoAppVo> goodsList = new ArrayList<>();
	/**
	 * Unlike goodsList, this starts as null.
	 */
	private List<ThemeCategoryAppVo> categoryList;

	public Long getThemeId() {
		return themeId;
	}
	
	public String getActivityRemark() {
		return activityRemark;
	}

	public void setActivityRemark(String activityRemark) {
		this.activityRemark = activityRemark;
	}

	public int getOrganizeId() {
		return organizeId;
	}

	public void setOrganizeId(int organizeId) {
		this.organizeId = organizeId;
	}

	public List<GoodsInfoAppVo> getGoodsList() {
		return goodsList;
	}

	/**
	 * Stores the caller's list itself, so later changes to that list show up here.
	 */
	public void setGoodsList(List<GoodsInfoAppVo> goodsList) {
		this.goodsList = goodsList;
	}

	public void setThemeId(Long themeId) {
		this.themeId = themeId;
	}

	public int getThemeType() {
		return themeType;
	}

	public void setThemeType(int themeType) {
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

	public long getBegintime() {
		return begintime;
	}

	public void setBegintime(long begintime) {
		this.begintime = begintime;
	}

	public long getDeadtime() {
		return deadtime;
	}

	public void setDeadtime(long deadtime) {
		this.deadtime = deadtime;
	}

	public String getDiscountRate() {
		return discountRate;
	}

	public void setDiscountRate(String discountRate) {
		this.discountRate = discountRate;
	}

	public List<ThemeCategoryAppVo> getCategoryList() {
		return categoryList;
	}

	public void setCategoryList(List<ThemeCategoryAppVo> categoryList) {
		this.categoryList = categoryList;
	}

	/**
	 * Compares by themeId alone and ignores every other field. A null argument or one that is not
	 * a ThemeInfoAppVo gives false, and two instances that both lack a themeId count as equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof ThemeInfoAppVo)) {
			return false;
		}
		ThemeInfoAppVo  themeInfoAppVo = (ThemeInfoAppVo) o;
		
		if(Objects.equals(themeId, themeInfoAppVo.getThemeId())) {
			return true;
		}else {
			return false;
		}
	}

	/**
	 * Matches equals: a null themeId hashes to 0, otherwise the hash of the Long is used. Changing
	 * themeId while the object sits in a HashSet or as a HashMap key leaves it under the old hash,
	 * where lookups miss it.
	 */
	@Override
	public int hashCode() {
		return themeId == null ? 0 : themeId.hashCode();
	}
}
