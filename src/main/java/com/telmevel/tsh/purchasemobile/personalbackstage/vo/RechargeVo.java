/*
 * Collects the inputs of one recharge request. Every field is a String, amounts and ids included,
 * so values travel as text. Any numeric or range check must happen before the values are set here,
 * because the setters store whatever they are given.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.vo;

/**
 * 类描述：充值请求信息（由 AccountHttp 逐项放入请求参数；passWord 不写入日志）
 */
public class RechargeVo {

    private String orderNumber; // 充值单号
    /**
     * Text with no unit fixed by this class. Whoever fills it and whoever reads it must agree
     * whether "100" means yuan or fen.
     */
    private String payMoney; // 充值金额
    private String payType; // 支付方式
    private String rechargeArea; // 充值区域
    /**
     * A text flag rather than a boolean, so its accepted values are set by whoever reads it.
     */
    private String balance; // 是否使用第三方余额
    /**
     * The card id is text here but a Long in ComboboxVO. Moving between them takes String.valueOf
     * or Long.parseLong, and parseLong throws on null or non-numeric text.
     */
    private String cardId; // 银行卡id
    private String bankAccountName; // 持卡人
    private String bankCode; // 银行编码
    private String userid; // 用户id
    private String passWord; // 支付密码
    private String remarks; // 备注

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getRechargeArea() {
        return rechargeArea;
    }

    public void setRechargeArea(String rechargeArea) {
        this.rechargeArea = rechargeArea;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getBankAccountName() {
        return bankAccountName;
    }

    public void setBankAccountName(String bankAccountName) {
        this.bankAccountName = bankAccountName;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
