/*
 * Carries a category id and its display name. The id is a primitive int, unlike the Long ids of
 * the other category beans, so an unset id reads as 0.
 */
package com.telmevel.tsh.purchasemobile.tsh.vo;

import java.io.Serializable;

/**
 * 抢购活动下的分类，名称用作 tab 标题；每个分类一页商品（categoryId）。
 */
public class ThemeCategoryAppVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private int categoryId;

    private String categoryName;

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
