/*
 * Holds one supplier's credit limit for the shop, together with the repayment term in days and the
 * overdue rate.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.vo;

import java.math.BigDecimal;

/**
 * 类描述：供应商给店铺的授信额度
 */
public class SupplierShopLimitVo {

    private String companyName; // 供应商名称
    /**
     * BigDecimal in yuan, unlike the fen longs of the account details, so 1500 here means 1500.00
     * yuan and not 15.00.
     */
    private BigDecimal shopLimit; // 授信额度（元）
    private int accountTerm; // 还款账期（天）
    /**
     * Kept as text, so its format is whatever the source sends. It must be parsed before any
     * arithmetic.
     */
    private String overRate; // 逾期费率

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public BigDecimal getShopLimit() {
        return shopLimit;
    }

    public void setShopLimit(BigDecimal shopLimit) {
        this.shopLimit = shopLimit;
    }

    public int getAccountTerm() {
        return accountTerm;
    }

    public void setAccountTerm(int accountTerm) {
        this.accountTerm = accountTerm;
    }

    public String getOverRate() {
        return overRate;
    }

    public void setOverRate(String overRate) {
        this.overRate = overRate;
    }
}
