/*
 * Carries a goods activity's name, display message and usage window as plain strings, each with a
 * pass-through getter and setter.
 */
package com.telmevel.tsh.purchasemobile.tsh.vo;

import java.io.Serializable;

public class GoodsActivityVo implements Serializable{

    private String activityName;
    private String showMessge;
    /**
     * The start and end are kept as text, so nothing here parses, orders or validates them.
     * Whoever writes and reads them must agree on the format.
     */
    private String useEndTime;
    private String useStartTime;

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setShowMessge(String showMessge) {
        this.showMessge = showMessge;
    }

    public String getShowMessge() {
        return showMessge;
    }

    public String getUseEndTime() {
        return useEndTime;
    }

    public void setUseEndTime(String useEndTime) {
        this.useEndTime = useEndTime;
    }

    public void setUseStartTime(String useStartTime) {
        this.useStartTime = useStartTime;
    }

    public String getUseStartTime() {
        return useStartTime;
    }
}
