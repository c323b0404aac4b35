/*
 * Serializable pair of a logistics company id and name, both Strings, read and written through
 * plain accessors.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.vo;

import java.io.Serializable;

public class LogisticsCompanyVo implements Serializable {
    /**
     * An explicit serialVersionUID keeps the stream version check fixed when fields change.
     */
    private static final long serialVersionUID = 4165630084019213550L;
    private String logisticsid;
    private String logisticsName;

    public String getLogisticsid() {
        return logisticsid;
    }

    public void setLogisticsid(String logisticsid) {
        this.logisticsid = logisticsid;
    }

    public String getLogisticsName() {
        return logisticsName;
    }

    public void setLogisticsName(String logisticsName) {
        this.logisticsName = logisticsName;
    }
}
