/*
 * Models one bound bank card with generic option field names. Anyone filling or reading card data
 * must use the fields the class comment assigns, not the ones the names suggest.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.vo;

/**
 * 类描述：下拉选项（汇农付已绑定银行卡）：text 为卡号，tempName 为银行名称，tempStr 为持卡人
 */
public class ComboboxVO {

    /**
     * A boxed Long, so unlike the int ids elsewhere it can be null. Unboxing it into a long throws
     * NullPointerException when it is null.
     */
    private Long id; // 银行卡id
    private String text; // 银行卡号
    private String tempName; // 银行名称
    private String tempStr; // 持卡人姓名
    private String bankLogo; // 银行LOGO

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTempName() {
        return tempName;
    }

    public void setTempName(String tempName) {
        this.tempName = tempName;
    }

    public String getTempStr() {
        return tempStr;
    }

    public void setTempStr(String tempStr) {
        this.tempStr = tempStr;
    }

    public String getBankLogo() {
        return bankLogo;
    }

    public void setBankLogo(String bankLogo) {
        this.bankLogo = bankLogo;
    }
}
