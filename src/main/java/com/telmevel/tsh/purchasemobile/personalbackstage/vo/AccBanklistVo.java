/*
 * Holds one bank card linked to the account as plain fields with getters and setters. Being
 * Serializable, it can be passed between screens in an Intent or a Bundle.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.vo;

import java.io.Serializable;

/**
 * 类描述：账户绑定的银行卡（绑卡时整体转成 JSON 作为 accBanklist 提交）
 */
public class AccBanklistVo implements Serializable {

    /**
     * Fixed at 1, so serialized copies stay readable after compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * A Long, so unlike isMain it can be null when no id is present.
     */
    private Long id;
    private String bankName; // 银行名称
    private String bankCode; // 银行编码
    private String bankLogo; // 银行LOGO
    /**
     * Kept as text, so leading zeros survive and card numbers longer than a long can hold still
     * fit.
     */
    private String bankCardNumber; // 银行卡号
    private String bankUserName; // 持卡人姓名
    /**
     * A primitive int, so a missing value leaves 0, which does not mark the main card.
     */
    private int isMain; // 1:主卡
    /**
     * Held as a String although its codes are digits, so comparisons must be made against text
     * such as "1".
     */
    private String type; // 0:汇农付和统联支付都已绑定 1:统联支付 2:汇农付

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankLogo() {
        return bankLogo;
    }

    public void setBankLogo(String bankLogo) {
        this.bankLogo = bankLogo;
    }

    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public void setBankCardNumber(String bankCardNumber) {
        this.bankCardNumber = bankCardNumber;
    }

    public String getBankUserName() {
        return bankUserName;
    }

    public void setBankUserName(String bankUserName) {
        this.bankUserName = bankUserName;
    }

    public int getIsMain() {
        return isMain;
    }

    public void setIsMain(int isMain) {
        this.isMain = isMain;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
