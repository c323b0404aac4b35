/*
 * Describes one supplier store as the app shows it: contact details, a location split into
 * province, city and area, counts kept as display text, and a favorite flag. It is Serializable,
 * so a whole store can be put into an Intent. No field is checked, so nulls and empty strings are
 * stored as given.
 */
package com.telmevel.tsh.purchasemobile.tsh.vo;

import java.io.Serializable;

/**
 * 供应商（店铺）信息。isFavorite：1 已收藏，0 未收藏。goodsTotals、goodsSaleVolume 以文本显示。
 */
public class ShopInfoAppVo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A primitive long, so an unset id reads as 0.
     */
    private long supplyId;
    private String supplyName;
    private String contact;
    private String tel;
    /**
     * Province, city and area are separate strings; joining them for display is left to callers.
     */
    private String province;
    private String city;
    private String area;
    /**
     * Text rather than a number, so the value is shown as received, and any arithmetic must parse
     * it first.
     */
    private String goodsTotals;
    private String goodsSaleVolume;
    /**
     * An unset field reads as 0, the not-favorited state; any other value is stored unchecked.
     */
    private int isFavorite;

    public long getSupplyId() {
        return supplyId;
    }

    public void setSupplyId(long supplyId) {
        this.supplyId = supplyId;
    }

    public String getSupplyName() {
        return supplyName;
    }

    public void setSupplyName(String supplyName) {
        this.supplyName = supplyName;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getGoodsTotals() {
        return goodsTotals;
    }

    public void setGoodsTotals(String goodsTotals) {
        this.goodsTotals = goodsTotals;
    }

    public String getGoodsSaleVolume() {
        return goodsSaleVolume;
    }

    public void setGoodsSaleVolume(String goodsSaleVolume) {
        this.goodsSaleVolume = goodsSaleVolume;
    }

    public int getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }
}
