/*
 * Carries a master account id and a credit-account opening status, both boxed, so either can be
 * null.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.vo;

public class CreditActivationVo {
    /**
     * 主账户id
     */
    private Long masterAccId;
    /**
     * 信用账户开通状态 也有可能是 默认值
     */
    private Integer status;

    public Long getMasterAccId() {
        return masterAccId;
    }

    public void setMasterAccId(Long masterAccId) {
        this.masterAccId = masterAccId;
    }

    /**
     * Returns the stored Integer unchanged, which is null until setStatus is called; unboxing it
     * to int without a check throws NullPointerException.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
