/*
 * Groups a shop's name and id with its goods so a list can show them as flat rows. Row 0 is the
 * shop name and the goods follow it. The class also holds a select-all flag.
 */
package com.telmevel.tsh.purchasemobile.tsh.caigou.vo;

import com.telmevel.tsh.purchasemobile.tsh.vo.GoodsVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShopVo implements Serializable{


    private static final long serialVersionUID = 5541475262064468247L;
    private String shopName;
    private String shopId;
    private boolean hasSelectAll;
    /**
     * Starts as an empty list so addItem works before any setter; setCategoryItem replaces this
     * reference.
     */
    private List<GoodsVO> mCategoryItem = new ArrayList<GoodsVO>();

    public ShopVo() {
    }

    public ShopVo(String shopName) {
        this.shopName = shopName;
    }

    /**
     * Example: with 3 goods, position 0 returns shopName and position 2 returns the goods at index
     * 1. Positions run from 0 to getItemCount()-1.
     */
    public Object getItem(int position) {
        return position == 0 ? shopName : mCategoryItem.get(position - 1);
    }

    /**
     * One more than the goods count because of the name header row, so an empty shop still reports
     * 1.
     */
    public int getItemCount() {
        return mCategoryItem.size() + 1;
    }

    public List<GoodsVO> getCategoryItem() {
        return mCategoryItem;
    }

    public void setCategoryItem(List<GoodsVO> categoryItem) {
        this.mCategoryItem = categoryItem;
    }

    public void setHasSelectAll(boolean hasSelectAll) {
        this.hasSelectAll = hasSelectAll;
    }

    public boolean getHasSelectAll() {
        return hasSelectAll;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void addItem(GoodsVO item) {
        mCategoryItem.add(item);
    }
}
