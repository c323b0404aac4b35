/*
 * Holds one prize-win record and formats it for display. getHideDrawPhone masks the phone number,
 * and two formatters render the raw millisecond time in the device's default time zone.
 */
package com.telmevel.tsh.purchasemobile.tsh.vo;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 中奖记录。drawTime 为毫秒时间戳，显示时按本地时区格式化；drawPhone 显示时隐藏中间四位。
 */
public class WinListVo {

    private String activityName;//活动名称
    private String prizeName;//奖品名称
    private String drawPhone;//中奖手机号
    private long drawTime;//中奖时间

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    public String getDrawPhone() {
        return drawPhone;
    }

    public void setDrawPhone(String drawPhone) {
        this.drawPhone = drawPhone;
    }

    /**
     * 手机号隐藏中间四位，如 13812345678 → 138****5678。不足 7 位的原样返回，null 返回 ""。
     */
    public String getHideDrawPhone() {
        if (TextUtils.isEmpty(drawPhone)) {
            return "";
        }
        // Without this check, a short number would make the last-four substring overlap the first
        // three digits: 123456 would become 123****3456.
        if (drawPhone.length() < 7) {
            return drawPhone;
        }
        // Always inserts exactly four stars, whatever length is hidden. So 12345678 gives
        // 123****5678, and a 7-character 1234567 gives 123****4567, showing every digit.
        return drawPhone.substring(0, 3) + "****" + drawPhone.substring(drawPhone.length() - 4);
    }

    public void setDrawTime(long drawTime) {
        this.drawTime = drawTime;
    }

    /**
     * Gives the raw millisecond value, since getDrawTime returns formatted text.
     */
    public Long getDrawTimeLong() {
        return drawTime;
    }

    /**
     * 中奖名单用：yyyy-MM-dd HH:mm:ss
     */
    public String getDrawTime() {
        // A new SimpleDateFormat is made on each call, so no formatter is shared between threads;
        // a drawTime of 0 formats as the epoch in the default zone, 1970-01-01 08:00:00 at UTC+8.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(drawTime));
    }

    /**
     * 我的中奖记录用：yyyy.MM.dd HH:mm
     */
    public String getDrawTime2() {
        return new SimpleDateFormat("yyyy.MM.dd HH:mm").format(new Date(drawTime));
    }
}
