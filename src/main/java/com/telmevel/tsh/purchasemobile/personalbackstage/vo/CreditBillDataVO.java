/*
 * Groups a bill month label with the list of CreditBillVO entries for that month; the setter keeps
 * the list reference it is given and the getter returns that same list.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.vo;

import java.util.List;

/**
 * 类描述：信用账单 数据
 */
public class CreditBillDataVO {


    /**
     * Package-private free-form String; this class does not parse or check its format.
     */
    String billMonth;

    List<CreditBillVO> creditBillVOs;

    public String getBillMonth() {
        return billMonth;
    }

    public void setBillMonth(String billMonth) {
        this.billMonth = billMonth;
    }

    public List<CreditBillVO> getCreditBillVOs() {
        return creditBillVOs;
    }

    public void setCreditBillVOs(List<CreditBillVO> creditBillVOs) {
        this.creditBillVOs = creditBillVOs;
    }
}
