/*
 * Holds one draw activity as it moves between layers: its identity and theme code, schedule times
 * kept as longs, participation limits, creator data, prize display and claiming settings, and a
 * nested DrawRuleVo. Almost every accessor passes its field through unchanged, and getThemeCode is
 * the only getter that rewrites its value. Two helpers format epoch-millisecond values as dotted
 * day text. getReceiveEndTimeStr reads the receiveEndTime field, while getActivitysTime formats
 * only the values passed to it. No call order is required, since each helper reads its inputs at
 * the moment it runs.
 */
package com.telmevel.tsh.purchasemobile.tsh.vo;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 抽卡/抽奖活动信息
 */
public class GameVo implements Serializable {

    private String id;
    private String themeCode;//活动主题代码
    private String activityName;//活动名称
    private int activityType;//活动类型

    /**
     * These are primitive longs, so an unset time reads as 0 rather than null. The formatting
     * helpers below treat such values as milliseconds since the epoch.
     */
    private long beginTime;//活动开始时间
    private long endTime;//活动结束时间
    private String activeRuleDesc;//活动规则描述

    private String maxPrizeGrade;//最高级别展示

    private long createTime;//创建时间
    private int limitUserType;//参与用户限制
    private int limitCount;//次数限制

    private int status;//活动状态
    private int creatorId;//创建者Id
    private int creatorRole;//创建者角色

    private long showTime;//活动展示时间

    /**
     * getReceiveEndTimeStr formats this field, so it must hold epoch milliseconds. A value stored
     * in seconds would format as a day within weeks of the epoch.
     */
    private long receiveEndTime;//领奖结束时间
    private int showPrizeType;//展示奖品类型
    private int receiveRole;//领取奖品权限(角色)
    private int eachPresent;//每个商家赠送彩抽卡次数

    private String showImgUrl;//活动展示图片链接

    /**
     * 抽奖规则
     */
    private DrawRuleVo mDrawRuleVo;


    public int getEachPresent() {
        return eachPresent;
    }

    public void setEachPresent(int eachPresent) {
        this.eachPresent = eachPresent;
    }

    public void setThemeCode(String themeCode) {
        this.themeCode = themeCode;
    }

    public String getThemeCode() {
        // Strips every space, not just leading and trailing ones: "A B 1" comes back as "A B1" →
        // "AB1". The setter stores the raw value, so only this getter sees the stripped form. It
        // returns null while themeCode is unset.
        return themeCode == null ? null : themeCode.replace(" ","");
    }

    public String getMaxPrizeGrade() {
        return maxPrizeGrade;
    }

    public void setMaxPrizeGrade(String maxPrizeGrade) {
        this.maxPrizeGrade = maxPrizeGrade;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getLimitCount() {
        return limitCount;
    }

    public void setLimitCount(int limitCount) {
        this.limitCount = limitCount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(int creatorId) {
        this.creatorId = creatorId;
    }

    public long getShowTime() {
        return showTime;
    }

    public void setShowTime(long showTime) {
        this.showTime = showTime;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getCreatorRole() { return creatorRole; }

    public void setCreatorRole(int creatorRole) { this.creatorRole = creatorRole; }

    public long getReceiveEndTime() {
        return receiveEndTime;
    }

    public void setReceiveEndTime(long receiveEndTime) {
        this.receiveEndTime = receiveEndTime;
    }

    public int getShowPrizeType() {
        return showPrizeType;
    }

    public void setShowPrizeType(int showPrizeType) {
        this.showPrizeType = showPrizeType;
    }

    public int getReceiveRole() {
        return receiveRole;
    }

    public void setReceiveRole(int receiveRole) {
        this.receiveRole = receiveRole;
    }

    public String getShowImgUrl() {
        return showImgUrl;
    }

    public void setShowImgUrl(String showImgUrl) {
        this.showImgUrl = showImgUrl;
    }

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public int getLimitUserType() {
        return limitUserType;
    }

    public void setLimitUserType(int limitUserType) {
        this.limitUserType = limitUserType;
    }

    public String getActiveRuleDesc() {
        return activeRuleDesc;
    }

    public void setActiveRuleDesc(String activeRuleDesc) {
        this.activeRuleDesc = activeRuleDesc;
    }

    /**
     * Formats the two arguments, not the beginTime and endTime fields, which the parameters
     * shadow. To show this activity's window, a caller must pass getBeginTime() and getEndTime().
     * Each value becomes a four-digit year, two-digit month and two-digit day joined by dots, in
     * the JVM's default time zone, and a single hyphen joins the two. A fresh SimpleDateFormat is
     * built on each call, so no formatter instance is shared between threads.
     */
    public String getActivitysTime(long beginTime, long endTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        return sdf.format(new Date(beginTime)) + "-" +sdf.format(new Date(endTime));
    }
    /**
     * Uses the same dotted day format as getActivitysTime, applied to receiveEndTime alone. An
     * unset field (0) yields the epoch day in the default time zone.
     */
    public String getReceiveEndTimeStr(){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        return sdf.format(new Date(receiveEndTime));
    }

    /**
     * The accessors drop the m prefix, so reflection-based bean tools see this property as
     * drawRuleVo.
     */
    public DrawRuleVo getDrawRuleVo() {
        return mDrawRuleVo;
    }

    public void setDrawRuleVo(DrawRuleVo mDrawRuleVo) {
        this.mDrawRuleVo = mDrawRuleVo;
    }
}
