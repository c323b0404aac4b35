/*
 * Three text fields for the submitted account details, each with a plain getter and setter. No
 * format is checked, so any value, null included, is kept as set.
 */
package com.telmevel.cashierlibrary.vo;

/**
 * 已提交的微众开户资料：证件号、姓名、手机号。
 */
public class WebankUserInfoVO {

    private String idNo;
    private String name;
    private String phoneNo;

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }
}
