/*
 * Describes one draw rule and how many draws remain under it, as a Serializable bean that stores
 * its values without checks.
 */
package com.telmevel.tsh.purchasemobile.tsh.vo;

import java.io.Serializable;

/**
 * 抽奖规则（砸蛋等级）：ruleType 0 为登录赠送，counts 为剩余抽奖次数。
 */
public class DrawRuleVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String ruleId;//规则id
    private String ruleName;//规则名称
    /**
     * An unset field reads as 0, and 0 is the login-gift type, so an unset rule and the login gift
     * look the same.
     */
    private int ruleType;//规则类型
    /**
     * Not clamped, so a zero or negative count is stored as given.
     */
    private int counts;//剩余次数

    public String getRuleId() {
        return ruleId;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public String getRuleName() {
        return ruleName;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    public int getRuleType() {
        return ruleType;
    }

    public void setRuleType(int ruleType) {
        this.ruleType = ruleType;
    }

    public int getCounts() {
        return counts;
    }

    public void setCounts(int counts) {
        this.counts = counts;
    }
}
