/*
 * Models one selectable spec value. The two-argument constructor fills only id and val, leaving
 * img null and both indices at 0 until the screen sets them.
 */
package com.telmevel.tsh.purchasemobile.tsh.vo;

import java.io.Serializable;

/**
 * 规格值：id 与 SkuVo.skuProperty 中的 id 对应，val 为显示值，img 为该规格值的图片。
 * parentIndex/currentIndex 只在界面上使用：所在规格组的下标与组内下标。
 */
public class GoodsProperty implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String val;
    private String img;
    /**
     * Defaults to 0, the same as the first group, so an unset index cannot be told apart from a
     * real first position.
     */
    private int parentIndex;
    private int currentIndex;

    /**
     * Leaves every field at its default: null strings and 0 indices.
     */
    public GoodsProperty() {
    }

    public GoodsProperty(String id, String val) {
        this.id = id;
        this.val = val;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getParentIndex() {
        return parentIndex;
    }

    public void setParentIndex(int parentIndex) {
        this.parentIndex = parentIndex;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    @Override
    public String toString() {
        // Prints only id and val, so two values that differ only in img or in their indices print
        // the same.
        return "GoodsProperty [id=" + id + ", val=" + val + "]";
    }
}
