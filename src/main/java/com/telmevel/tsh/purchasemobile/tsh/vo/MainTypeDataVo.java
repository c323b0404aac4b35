/*
 * Holds only the type of one home-page fitment entry; an unset type reads as 0.
 */
package com.telmevel.tsh.purchasemobile.tsh.vo;

/**
 * 首页装修（专场）数据的一项，由 getFitmentInfo 返回的 content 解析而来。
 */
public class MainTypeDataVo {

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
