/*
 * Carries the user id and member name found for a phone number, as a Serializable bean.
 */
package com.telmevel.tsh.purchasemobile.tsh.vo;

import java.io.Serializable;

/**
 * 按手机号查到的会员。
 */
public class MemberVo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A boxed Long, so it can be null when no id was set, where a primitive would read 0.
     */
    private Long userID;
    private String memberName;

    public Long getUserID() {
        return userID;
    }

    public void setUserID(Long userID) {
        this.userID = userID;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }
}
