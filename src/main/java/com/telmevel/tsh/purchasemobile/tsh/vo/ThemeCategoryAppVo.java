package com.telmevel.tsh.purchasemobile.tsh.vo;

import java.io.Serializable;

/**
 * 抢购活动下的分类，名称用作 tab 标题。
 */
public class ThemeCategoryAppVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String categoryName;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
