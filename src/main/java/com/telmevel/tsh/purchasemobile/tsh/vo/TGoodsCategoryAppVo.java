/*
 * Groups the content of one theme category, with type choosing which of the three lists a screen
 * uses. Each list starts empty, so a category with no goods, sub-themes or banners can still be
 * iterated. The setters store the list object itself, so a later request can swap in a fully
 * loaded list.
 */
package com.telmevel.tsh.purchasemobile.tsh.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 主题下的一个分类。type：1 商品分类，2 子主题分类，3 商品（不显示分类头），4 广告图。
 * goodsList、subThemeList 由后续请求填入；bannerList 随分类一起返回。
 */
public class TGoodsCategoryAppVo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A boxed Long, so it may be null when the id is absent.
     */
    private Long categoryId;
    private String categoryName;
    /**
     * An unset type reads as 0, which is none of the listed kinds.
     */
    private int type;
    private List<GoodsInfoAppVo> goodsList = new ArrayList<GoodsInfoAppVo>();
    private List<SubThemeInfoAppVo> subThemeList = new ArrayList<SubThemeInfoAppVo>();
    private List<BannerInfoAppVo> bannerList = new ArrayList<BannerInfoAppVo>();

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<GoodsInfoAppVo> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsInfoAppVo> goodsList) {
        this.goodsList = goodsList;
    }

    public List<SubThemeInfoAppVo> getSubThemeList() {
        return subThemeList;
    }

    public void setSubThemeList(List<SubThemeInfoAppVo> subThemeList) {
        this.subThemeList = subThemeList;
    }

    public List<BannerInfoAppVo> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerInfoAppVo> bannerList) {
        this.bannerList = bannerList;
    }
}
