/*
 * Holds one credit consumption or repayment record in a single flat object. It mixes trade fields
 * (type, amount, business number and type, trade date) with bill fields (overdraft amount, bill
 * date, bill id, guarantor, repayment date). Each accessor stores or returns its field unchanged.
 * Every date here is a primitive long, so an unset date reads as 0.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.vo;

/**
 * 类描述：消费、还款记录
 */
public class CreditPayRecordVo {

    private long cashAccId;   //现金账户

    /**
     * Int code with no mapping in this class; an unset type reads as 0.
     */
    private int creditTradeType;//交易类型

    /**
     * Whole-number long; this class does not tie its sign or meaning to creditTradeType.
     */
    private long amount;
    /**
     * String here, while CouponListVo holds businessNo as a long.
     */
    private String  businessNo;
    private String businessType;
    private long tradeDate;

    private long overdraftAount;//申请金额
    private long  billDate;//创建时间
    /**
     * String here, while CreditBillVO holds billId as a long, so matching the two needs a
     * conversion.
     */
    private String billId;

    private String guarantorName;
    private long repaymentDate;//申请还款时间

    public long getCashAccId() {
        return cashAccId;
    }

    public void setCashAccId(long cashAccId) {
        this.cashAccId = cashAccId;
    }

    public int getCreditTradeType() {
        return creditTradeType;
    }

    public void setCreditTradeType(int creditTradeType) {
        this.creditTradeType = creditTradeType;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public String getBusinessNo() {
        return businessNo;
    }

    public void setBusinessNo(String businessNo) {
        this.businessNo = businessNo;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public long getTradeDate() {
        return tradeDate;
    }

    public void setTradeDate(long tradeDate) {
        this.tradeDate = tradeDate;
    }

    public long getOverdraftAount() {
        return overdraftAount;
    }

    public void setOverdraftAount(long overdraftAount) {
        this.overdraftAount = overdraftAount;
    }

    public long getBillDate() {
        return billDate;
    }

    public void setBillDate(long billDate) {
        this.billDate = billDate;
    }

    public String getBillId() {
        return billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public String getGuarantorName() {
        return guarantorName;
    }

    public void setGuarantorName(String guarantorName) {
        this.guarantorName = guarantorName;
    }

    public long getRepaymentDate() {
        return repaymentDate;
    }

    public void setRepaymentDate(long repaymentDate) {
        this.repaymentDate = repaymentDate;
    }
}
