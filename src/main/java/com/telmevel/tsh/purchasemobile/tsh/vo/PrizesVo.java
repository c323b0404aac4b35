/*
 * Holds one prize entry: id, creator, name, image, description, creation time, places, grade and
 * type. getPrizeGradeStr is the only member with logic, turning the numeric grade into a Chinese
 * label; every other member stores or returns a field unchanged.
 */
package com.telmevel.tsh.purchasemobile.tsh.vo;

import java.io.Serializable;

public class PrizesVo implements Serializable {

	private String id;

	private String creatorId;
	
	private String prizeName;
	
	private long createTime;

	private int places;					
	private String prizeProfile;		
	private String prizeImgUrl;		
	
	private int prizeGrade;
	private int prizeType;				

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCreatorId() {
		return creatorId;
	}

	public void setCreatorId(String creatorId) {
		this.creatorId = creatorId;
	}

	public String getPrizeName() {
		return prizeName;
	}

	public void setPrizeName(String prizeName) {
		this.prizeName = prizeName;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public String getPrizeImgUrl() {
		return prizeImgUrl;
	}

	public void setPrizeImgUrl(String prizeImgUrl) {
		this.prizeImgUrl = prizeImgUrl;
	}

	public String getPrizeProfile() {
		return prizeProfile;
	}

	public void setPrizeProfile(String prizeProfile) {
		this.prizeProfile = prizeProfile;
	}

	public int getPlaces() {
		return places;
	}

	public void setPlaces(int places) {
		this.places = places;
	}

	public int getPrizeGrade() {
		return prizeGrade;
	}

	public void setPrizeGrade(int prizeGrade) {
		this.prizeGrade = prizeGrade;
	}

	public int getPrizeType() {
		return prizeType;
	}

	public void setPrizeType(int prizeType) {
		this.prizeType = prizeType;
	}

	/**
	 * 获取奖等名字
	 * 特等奖,一等奖，二等奖，三等奖，四等奖，五等奖，幸运奖,谢谢参与
	 */
	public String getPrizeGradeStr(){
		// Starting from the 谢谢参与 label means any grade outside 1 to 8, including the default 0,
		// falls back to it.
		String str = "谢谢参与";
		// Grades count up from the special prize: 1 is 特等奖, 2 is 一等奖, and so on to 7 for 幸运奖, so
		// prizeGrade 4 yields 三等奖. Case 8 gives the same text as the default.
		switch (prizeGrade) {
			case 1:
				str = "特等奖";
				break;
			case 2:
				str = "一等奖";
				break;
			case 3:
				str = "二等奖";
				break;
			case 4:
				str = "三等奖";
				break;
			case 5:
				str = "四等奖";
				break;
			case 6:
				str = "五等奖";
				break;
			case 7:
				str = "幸运奖";
				break;
			case 8:
				str = "谢谢参与";
				break;
		}
		return str;
	}
}
