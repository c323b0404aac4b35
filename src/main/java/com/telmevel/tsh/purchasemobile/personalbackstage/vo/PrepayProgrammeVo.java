/*
 * Groups the PrepayEntryVo options of one recharge scheme under an id; the list starts empty and
 * addPrepayEntryVo appends to it, so a null argument throws NullPointerException from addAll.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PrepayProgrammeVo implements Serializable{
	private static final long serialVersionUID = 1L;
	public int id;
	private List<PrepayEntryVo>mList= new ArrayList<PrepayEntryVo>();
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public List<PrepayEntryVo> getmList() {
		return mList;
	}
	public void setmList(List<PrepayEntryVo> mList) {
		this.mList = mList;
	}
	
	public void addPrepayEntryVo(List<PrepayEntryVo>list){
		this.mList.addAll(list);
	}
}
