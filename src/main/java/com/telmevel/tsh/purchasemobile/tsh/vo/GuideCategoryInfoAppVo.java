/*
 * Builds the guide category tree from nodes that each own a list of children. Every node is
 * Serializable and holds its whole subtree, so serializing a top node carries all of its
 * descendants with it.
 */
package com.telmevel.tsh.purchasemobile.tsh.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 导购分类树节点（一级 → 二级 → 三级，children 为下一级）。一级分类整棵放进 Intent，
 * 所以可序列化。parentCategoryName 只在界面上填写。
 */
public class GuideCategoryInfoAppVo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A boxed Long, so the id can be null when it is absent.
     */
    private Long id;
    private String categoryName;
    private String parentCategoryName;
    /**
     * Starts true, so a node is visible unless something clears the flag.
     */
    private boolean show = true;
    /**
     * Starts empty rather than null, so callers can iterate a leaf without a null check;
     * setChildren can still replace it with null.
     */
    private List<GuideCategoryInfoAppVo> children = new ArrayList<GuideCategoryInfoAppVo>();

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getParentCategoryName() {
        return parentCategoryName;
    }

    public void setParentCategoryName(String parentCategoryName) {
        this.parentCategoryName = parentCategoryName;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public List<GuideCategoryInfoAppVo> getChildren() {
        return children;
    }

    public void setChildren(List<GuideCategoryInfoAppVo> children) {
        this.children = children;
    }
}
