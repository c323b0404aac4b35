/*
 * Holds one credit bill entry (ids, a guarantor name, an amount and a bill date), each stored and
 * returned by plain accessors.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.vo;

import java.util.Date;

/**
 * 类描述：信用账单 list
 */
public class CreditBillVO {

    /**
     * A long here, while CreditPayRecordVo keeps billId as a String.
     */
    private long billId;

    private String  guarantorName;

    /**
     * Whole-number long, so an unset amount reads as 0.
     */
    private long overdraftAount;//申请金额

    /**
     * A java.util.Date, while CreditPayRecordVo holds billDate as a long; the getter returns this
     * same Date object, so mutating it through the getter changes the bill.
     */
    private Date  billDate;//创建时间

    private long cashAccId;//现金账户id

    public long getBillId() {
        return billId;
    }

    public void setBillId(long billId) {
        this.billId = billId;
    }

    public String getGuarantorName() {
        return guarantorName;
    }

    public void setGuarantorName(String guarantorName) {
        this.guarantorName = guarantorName;
    }

    public long getOverdraftAount() {
        return overdraftAount;
    }

    public void setOverdraftAount(long overdraftAount) {
        this.overdraftAount = overdraftAount;
    }

    public Date getBillDate() {
        return billDate;
    }

    public void setBillDate(Date billDate) {
        this.billDate = billDate;
    }

    public long getCashAccId() {
        return cashAccId;
    }

    public void setCashAccId(long cashAccId) {
        this.cashAccId = cashAccId;
    }
}
