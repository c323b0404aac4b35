/*
 * Holds a tag's name and its display flag. Because equality stays object identity, removeAll drops
 * only these exact instances, not other tags with the same name.
 */
package com.telmevel.tsh.purchasemobile.tsh.vo;

/**
 * 商品标签。isShow：0 不显示，1 显示，2 角标。
 * equals 不重写：GoodsInfoVo/GoodsInfoAppVo 用 removeAll 按对象去掉隐藏标签。
 */
public class TagsVO {

    private String tagName;
    private int isShow;

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }
}
