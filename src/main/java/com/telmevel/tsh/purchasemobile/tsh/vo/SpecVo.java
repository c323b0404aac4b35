/*
 * Pairs one property, given as an IdNameVo, with the list of GoodsProperty values under it. Both
 * the constructor and the setters store the given references as is, and toString prints the two
 * fields.
 */
package com.telmevel.tsh.purchasemobile.tsh.vo;

import java.io.Serializable;
import java.util.List;

public class SpecVo implements Serializable {
	
	/**
	 * The no-argument constructor leaves both fields null.
	 */
	public SpecVo(){}
	
	public SpecVo(IdNameVo property, List<GoodsProperty> propertyList) {
		super();
		this.property = property;
		this.propertyList = propertyList;
	}
	
	private static final long serialVersionUID = 1L;

	private IdNameVo property;
	
	private List<GoodsProperty> propertyList;

	public IdNameVo getProperty() {
		return property;
	}

	public void setProperty(IdNameVo property) {
		this.property = property;
	}

	public List<GoodsProperty> getPropertyList() {
		return propertyList;
	}

	public void setPropertyList(List<GoodsProperty> propertyList) {
		this.propertyList = propertyList;
	}

	@Override
	public String toString() {
		return "SpecVo [property=" + property + ", propertyList="
				+ propertyList + "]";
	}

}
