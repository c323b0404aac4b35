/*
 * Holds reminder data: an int theme id plus two text fields, remindTel and advancedMin, each
 * stored and returned unchanged.
 */
package com.telmevel.tsh.purchasemobile.tsh.vo;

import java.io.Serializable;

/**
 * 类描述 提醒
 */
public class RemindVo implements Serializable {

	/**
	 * themeId is a primitive int, so an unset value reads as 0.
	 */
	private int   themeId;				
	
	private String remindTel;
	
	private String advancedMin;			
	
	public int getThemeId() {
		return themeId;
	}

	public void setThemeId(int themeId) {
		this.themeId = themeId;
	}

	public String getRemindTel() {
		return remindTel;
	}

	public void setRemindTel(String remindTel) {
		this.remindTel = remindTel;
	}

	public String getAdvancedMin() {
		return advancedMin;
	}

	public void setAdvancedMin(String advancedMin) {
		this.advancedMin = advancedMin;
	}
	
	
}
