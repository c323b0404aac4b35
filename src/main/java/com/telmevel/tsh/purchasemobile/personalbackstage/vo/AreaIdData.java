/*
 * Serializable holder for a business-type code, a cid string and a message, each with a plain
 * getter and setter.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.vo;

import java.io.Serializable;

public class AreaIdData implements Serializable {
	private static final long serialVersionUID = 545431221674736034L;
	/**
	 * The fields have no access modifiers, so classes in the same package can read them directly.
	 */
	int bizType;
	String  cid;
	String msg;
public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
public int getBizType() {
		return bizType;
	}
	public void setBizType(int bizType) {
		this.bizType = bizType;
	}
	public String getCid() {
		return cid;
	}
	public void setCid(String cid) {
		this.cid = cid;
	}
	
}
