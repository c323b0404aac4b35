/*
 * Holds one theme page template: the theme's id, type, name, image, time window and coupon ids. It
 * also holds the category, banner and time-category lists used to build the page, plus a position
 * code. A preheat flag with its own times and a list of nested ThemeModelVo values lets one
 * template carry preheat themes. All accessors are plain reads and writes with no checks.
 */
package com.telmevel.tsh.purchasemobile.tsh.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 获取所有主题界面模板数据
 *
 */
public class ThemeModelVo implements Serializable {


	/**
	 * Fixed so that serialized instances stay readable after the class changes. Altering it makes
	 * earlier serialized data fail to load.
	 */
	private static final long serialVersionUID = 7707297825126808211L;
	private List<Long> couponIds;
	private Long themeId;
	private Integer themeType;
	private String themeName;
	private String themeImgUrl;
	/**
	 * begintime and deadtime are Long and may be null, unlike the primitive startTime and preheat
	 * times. Unboxing a null one into a long throws NullPointerException.
	 */
	private Long begintime;
	private Long deadtime;
	private List<TGoodsCategoryAppVo> categoryList;//商品主题类列表
	private List<BannerInfoAppVo> bannerList;//滚动条信息列表
	private List<TTimeCategoryAppVo> timeCategoryList;
	private String positionCode;
	/**
	 * The accessors are isPreheat and setPreheat, so bean tools see a property named preheat.
	 */
	private boolean isPreheat = false;
	/**
	 * Nested templates of the same type. Serializing this object serializes them too, and for that
	 * to work every list element must be Serializable.
	 */
	private List<ThemeModelVo> preheatThemeList;
	/**
	 * Primitive longs default to 0, so an unset time can't be told apart from a time of 0.
	 */
	private long startTime;
	private long preheatEndTime;
	private long preheatStartTime;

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

	public List<ThemeModelVo> getPreheatThemeList() {
		return preheatThemeList;
	}

	public void setPreheatThemeList(List<ThemeModelVo> preheatThemeList) {
		this.preheatThemeList = preheatThemeList;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public boolean isPreheat() {
		return isPreheat;
	}

	public void setPreheat(boolean preheat) {
		isPreheat = preheat;
	}


	public String getPositionCode() {
		return positionCode;
	}

	public void setPositionCode(String positionCode) {
		this.positionCode = positionCode;
	}


	public List<Long> getCouponIds() {
		return couponIds;
	}

	public void setCouponIds(List<Long> couponIds) {
		this.couponIds = couponIds;
	}


	public Long getThemeId() {
		return themeId;
	}

	public void setThemeId(Long themeId) {
		this.themeId = themeId;
	}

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

	public Long getBegintime() {
		return begintime;
	}

	public void setBegintime(Long begintime) {
		this.begintime = begintime;
	}

	public Long getDeadtime() {
		return deadtime;
	}

	public void setDeadtime(Long deadtime) {
		this.deadtime = deadtime;
	}

	public List<TGoodsCategoryAppVo> getCategoryList() {
		return categoryList;
	}

	public void setCategoryList(List<TGoodsCategoryAppVo> categoryList) {
		this.categoryList = categoryList;
	}

	public List<BannerInfoAppVo> getBannerList() {
		return bannerList;
	}

	public void setBannerList(List<BannerInfoAppVo> bannerList) {
		this.bannerList = bannerList;
	}

	public List<TTimeCategoryAppVo> getTimeCategoryList() {
		return timeCategoryList;
	}

	public void setTimeCategoryList(List<TTimeCategoryAppVo> timeCategoryList) {
		this.timeCategoryList = timeCategoryList;
	}


}
