/*
 * Carries a shop's operating state. The int status is 0 when it is never set, which is not the
 * normal value 1, so an unfilled object reads as not normal.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.vo;

import java.io.Serializable;

/**
 * 类描述：店铺经营状态（1:正常，其他为冻结等状态，frozeNote 为冻结原因）
 */
public class BusinessVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private int status; // 店铺状态 1:正常
    private String frozeNote; // 冻结原因

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getFrozeNote() {
        return frozeNote;
    }

    public void setFrozeNote(String frozeNote) {
        this.frozeNote = frozeNote;
    }
}
