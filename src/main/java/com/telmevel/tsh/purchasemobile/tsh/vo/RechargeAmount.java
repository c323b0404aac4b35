/*
 * Holds recharge data for one goods item: operator type text, name, image URL, a list of amounts
 * and a den list, plus a FlowType with three int arrays. Both lists start empty, so their getters
 * return non-null lists unless a setter is given null. Everything else is stored and returned
 * unchanged.
 */
package com.telmevel.tsh.purchasemobile.tsh.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RechargeAmount implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private String operatorsType;
	
	private FlowType goodsMap;
	
	private String goodsName;
	
	private String goodsUrl;
	
	private List<Integer> rechargeAmountList = new ArrayList<Integer>();
	
	/**
	 * FlowType is an inner, non-static class, so creating one needs an enclosing RechargeAmount
	 * instance. Its getters return the stored arrays themselves, so a caller writing into one
	 * changes the data held here.
	 */
	public class FlowType implements Serializable{
		private static final long serialVersionUID = 1L;
		private int[] yd;
		private int[] lt;
		private int[] dx;
		public int[] getYd() {
			return yd;
		}
		public void setYd(int[] yd) {
			this.yd = yd;
		}
		public int[] getLt() {
			return lt;
		}
		public void setLt(int[] lt) {
			this.lt = lt;
		}
		public int[] getDx() {
			return dx;
		}
		public void setDx(int[] dx) {
			this.dx = dx;
		}
	}
	
	private List<Integer> den = new ArrayList<Integer>();
	
	public List<Integer> getDen() {
		return den;
	}

	public void setDen(List<Integer> den) {
		this.den = den;
	}

	public String getOperatorsType() {
		return operatorsType;
	}

	public void setOperatorsType(String operatorsType) {
		this.operatorsType = operatorsType;
	}

	public FlowType getGoodsMap() {
		return goodsMap;
	}

	public void setGoodsMap(FlowType goodsMap) {
		this.goodsMap = goodsMap;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getGoodsUrl() {
		return goodsUrl;
	}

	public void setGoodsUrl(String goodsUrl) {
		this.goodsUrl = goodsUrl;
	}

	public List<Integer> getRechargeAmountList() {
		return rechargeAmountList;
	}

	public void setRechargeAmountList(List<Integer> rechargeAmountList) {
		this.rechargeAmountList = rechargeAmountList;
	}
	
}
