/*
 * Describes one cell of a multi-type list. getItemType, required by MultiItemEntity, reports which
 * of the four kinds the cell is, and the matching payload field carries its content. spanSize
 * gives the number of grid cells the item covers. Selection state, a category id and an image are
 * carried alongside.
 */
package com.telmevel.tsh.purchasemobile.tsh.vo;

import com.telmevel.common.adapter.recycler.entity.MultiItemEntity;

public class ThemeTypeVo implements MultiItemEntity {

    /**
     * Item type codes run from 1 to 4. The itemType field defaults to 0, which matches none of
     * them until setItemType is called.
     */
    public static final int SUBTHEME =1;
    public static final int CATEGORY_NAME =2;
    public static final int GOODS =3;
    public static final int BANNER =4;
    //主题类型
    private int itemType;//取值见上方常量
    //占用的格子数
    private int spanSize;
    //子主题
    private SubThemeInfoAppVo subTheme;
    //商品分类名称
    private String categoryName;
    //商品详细信息
    private GoodsInfoAppVo goods;
    /**
     * Only the payload that matches itemType is expected to be set. Nothing ties the two together,
     * so set the type and its payload together.
     */
    private BannerInfoAppVo bannerInfoAppVo;
    //是否选中
    private boolean isSelected;
    //分类的id
    private long categoryId;
    //子主题图片
    private String themeImg;

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public String getThemeImg() {
        return themeImg;
    }

    public void setThemeImg(String themeImg) {
        this.themeImg = themeImg;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public GoodsInfoAppVo getGoods() {
        return goods;
    }

    public void setGoods(GoodsInfoAppVo goods) {
        this.goods = goods;
    }

    /**
     * Accepts any int without checking it against the constants above.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }


    public SubThemeInfoAppVo getSubTheme() {
        return subTheme;
    }

    public void setSubTheme(SubThemeInfoAppVo subTheme) {
        this.subTheme = subTheme;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public BannerInfoAppVo getBannerInfoAppVo() {
        return bannerInfoAppVo;
    }

    public void setBannerInfoAppVo(BannerInfoAppVo bannerInfoAppVo) {
        this.bannerInfoAppVo = bannerInfoAppVo;
    }
}
