/*
 * Carries the data of one marketing activity: its name, status and type codes, scene and business
 * ids, creator role, usage window, scope and the money actually used. It has no behaviour beyond
 * getters and setters, and nothing here checks the values or relates one to another.
 */
package com.telmevel.tsh.purchasemobile.tsh.vo;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape; adding,
 * removing or retyping a field changes it, and older serialized copies then fail to deserialize.
 */
public class ActivityInfo implements Serializable {
    /**
     * Every int and long field defaults to 0 until set, so an unset code cannot be told apart from
     * a real 0.
     */
    private int activityUseStatus;
    private String activityName; //活动名称
    private int activitySceneId;
    private int activitySceneType;
    private int activityStatus; //活动状态
    private int activityType; //营销活动类型
    /**
     * balanceBusinessId is a long stored next to the int balanceBusinessType; the class keeps the
     * two independent and never sets either from the other.
     */
    private long balanceBusinessId;
    private int balanceBusinessType; //交易类型
    private int creatorRole; //活动角色
    private long id;
    private int marketingType;
    private int ruleType;
    private int systemType;
    /**
     * Begin and end are plain ints; the class neither compares nor converts them, and does not
     * check that begin comes before end.
     */
    private int useBeginTime;
    private int useEndTime;
    private int scopeType;
    /**
     * BigDecimal keeps the amount exact in decimal; unlike the primitive fields, it is null until
     * set.
     */
    private BigDecimal realUsedMoney;

    public int getScopeType() {
        return scopeType;
    }

    public void setScopeType(int scopeType) {
        this.scopeType = scopeType;
    }

    /**
     * Returns the stored reference; BigDecimal is immutable, so a caller cannot change this
     * object's amount through it.
     */
    public BigDecimal getRealUsedMoney() {
        return realUsedMoney;
    }

    public void setRealUsedMoney(BigDecimal realUsedMoney) {
        this.realUsedMoney = realUsedMoney;
    }

    public int getActivityUseStatus() {
        return activityUseStatus;
    }

    public void setActivityUseStatus(int activityUseStatus) {
        this.activityUseStatus = activityUseStatus;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public int getActivitySceneId() {
        return activitySceneId;
    }

    public void setActivitySceneId(int activitySceneId) {
        this.activitySceneId = activitySceneId;
    }

    public int getActivitySceneType() {
        return activitySceneType;
    }

    public void setActivitySceneType(int activitySceneType) {
        this.activitySceneType = activitySceneType;
    }

    public int getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(int activityStatus) {
        this.activityStatus = activityStatus;
    }

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public long getBalanceBusinessId() {
        return balanceBusinessId;
    }

    public void setBalanceBusinessId(long balanceBusinessId) {
        this.balanceBusinessId = balanceBusinessId;
    }

    public int getBalanceBusinessType() {
        return balanceBusinessType;
    }

    public void setBalanceBusinessType(int balanceBusinessType) {
        this.balanceBusinessType = balanceBusinessType;
    }

    public int getCreatorRole() {
        return creatorRole;
    }

    public void setCreatorRole(int creatorRole) {
        this.creatorRole = creatorRole;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getMarketingType() {
        return marketingType;
    }

    public void setMarketingType(int marketingType) {
        this.marketingType = marketingType;
    }

    public int getRuleType() {
        return ruleType;
    }

    public void setRuleType(int ruleType) {
        this.ruleType = ruleType;
    }

    public int getSystemType() {
        return systemType;
    }

    public void setSystemType(int systemType) {
        this.systemType = systemType;
    }

    public int getUseBeginTime() {
        return useBeginTime;
    }

    public void setUseBeginTime(int useBeginTime) {
        this.useBeginTime = useBeginTime;
    }

    public int getUseEndTime() {
        return useEndTime;
    }

    public void setUseEndTime(int useEndTime) {
        this.useEndTime = useEndTime;
    }

}
