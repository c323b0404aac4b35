/*
 * Describes one recharge gift option inside a PrepayProgrammeVo: a check flag plus recharge and
 * gift amount types, gift amount, cap and rate, coupon id and count, and the ids of the gift
 * detail and gift scheme. Field and accessor names keep their underscores, so JavaBeans-based
 * mappers see properties such as max_give_stat_type rather than camel-case names.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.vo;

import java.io.Serializable;

public class PrepayEntryVo implements Serializable{
	/**
	 * With this id fixed, serialized forms are matched by this value rather than by a hash
	 * computed from the class.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Selection flag, false by default; it is declared before the other fields but does not depend
	 * on them.
	 */
	private boolean check;
	public boolean isCheck() {
		return check;
	}
	public void setCheck(boolean check) {
		this.check = check;
	}
	private int max_give_stat_type;//赠送金额类型
	private int coupon_money;//核定类型金额
	/**
	 * The only fractional amount; the other money fields are ints, so any arithmetic that combines
	 * them with this one yields a double.
	 */
	private double give_money;//赠送金额
	private int max_give_money;//赠送金额上限
	private int coupon_id;//团余券ID
	private int give_rate;//赠送比例
	private int pay_stat_type;//充值金额类型
	private int give_detail_id;//赠送明细的ID
	private int give_scheme_id;//赠送方案的ID
	private int coupon_count;//团余券数量
	private int full_money;//非核定类型金额
	
	public int getMax_give_stat_type() {
		return max_give_stat_type;
	}
	public void setMax_give_stat_type(int max_give_stat_type) {
		this.max_give_stat_type = max_give_stat_type;
	}
	public int getCoupon_money() {
		return coupon_money;
	}
	public void setCoupon_money(int coupon_money) {
		this.coupon_money = coupon_money;
	}
	public double getGive_money() {
		return give_money;
	}
	public void setGive_money(double give_money) {
		this.give_money = give_money;
	}
	public int getMax_give_money() {
		return max_give_money;
	}
	public void setMax_give_money(int max_give_money) {
		this.max_give_money = max_give_money;
	}
	public int getCoupon_id() {
		return coupon_id;
	}
	public void setCoupon_id(int coupon_id) {
		this.coupon_id = coupon_id;
	}
	public int getGive_rate() {
		return give_rate;
	}
	public void setGive_rate(int give_rate) {
		this.give_rate = give_rate;
	}
	public int getPay_stat_type() {
		return pay_stat_type;
	}
	public void setPay_stat_type(int pay_stat_type) {
		this.pay_stat_type = pay_stat_type;
	}
	public int getGive_detail_id() {
		return give_detail_id;
	}
	public void setGive_detail_id(int give_detail_id) {
		this.give_detail_id = give_detail_id;
	}
	public int getGive_scheme_id() {
		return give_scheme_id;
	}
	public void setGive_scheme_id(int give_scheme_id) {
		this.give_scheme_id = give_scheme_id;
	}
	public int getCoupon_count() {
		return coupon_count;
	}
	public void setCoupon_count(int coupon_count) {
		this.coupon_count = coupon_count;
	}
	public int getFull_money() {
		return full_money;
	}
	public void setFull_money(int full_money) {
		this.full_money = full_money;
	}
	
	
}
