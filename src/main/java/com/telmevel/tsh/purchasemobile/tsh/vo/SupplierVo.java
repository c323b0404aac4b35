/*
 * Holds one supplier's listing data as a mutable bean: identifiers, display and account names,
 * main business, sales and goods counts, a hot tag, a favourite flag and a province/city/area
 * location. Every accessor reads or writes its field directly with no checks, so nulls and any int
 * value pass through unchanged.
 */
package com.telmevel.tsh.purchasemobile.tsh.vo;

public class SupplierVo {
    /**
     * The int id and the long supplierId are kept as two separate values. The class defines no
     * equals or hashCode, so two instances with the same ids are still unequal and are compared by
     * reference.
     */
    int id;
    long supplierId;
    int monthlySales;
    String hotTag;
    int goodsTotals;
    /**
     * Only this field is private. The others are package-private, so code in this package can read
     * and write them without going through the accessors.
     */
    private int isFavorite;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }

    public int getMonthlySales() {
        return monthlySales;
    }

    public void setMonthlySales(int monthlySales) {
        this.monthlySales = monthlySales;
    }

    public String getHotTag() {
        return hotTag;
    }

    public void setHotTag(String hotTag) {
        this.hotTag = hotTag;
    }

    String supplierName;
    String supplierAccount;
    String mainBusiness;//主营业务
    String province;
    String city;
    String area;

    public String getMainBusiness() {
        return mainBusiness;
    }

    public void setMainBusiness(String mainBusiness) {
        this.mainBusiness = mainBusiness;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }


    /**
     * The setters never derive showName from supplierName or the reverse, so each has to be set on
     * its own.
     */
    String showName;

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public long getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(long supplierId) {
        this.supplierId = supplierId;
    }

    public int getGoodsTotals() {
        return goodsTotals;
    }

    public void setGoodsTotals(int goodsTotals) {
        this.goodsTotals = goodsTotals;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getSupplierAccount() {
        return supplierAccount;
    }

    public void setSupplierAccount(String supplierAccount) {
        this.supplierAccount = supplierAccount;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
