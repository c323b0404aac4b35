/*
 * Serializable pairing of one activity's details with two lists: the activity's SKU items and the
 * cart goods filed under it. Both lists start empty, so the getters return a list rather than null
 * until a setter stores null. The setters keep the given list itself, so changes made to it later
 * show here.
 */
package com.telmevel.tsh.purchasemobile.tsh.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 一个营销活动及其商品：activityInfo、goodsItems 来自服务端（getOrderActivityFavorable），
 * cartGoodses 是购物车里归入该活动的商品（由 CartFragment1 从 CartStore.goods 移入）。
 * 随 CartStore 一起序列化保存。
 */
public class ActivityInfos implements Serializable {

    private static final long serialVersionUID = 1L;

    private ActivityInfo activityInfo;
    private List<ActivityCartGoods> goodsItems = new ArrayList<ActivityCartGoods>();
    private List<CartGoods> cartGoodses = new ArrayList<CartGoods>();

    public ActivityInfo getActivityInfo() {
        return activityInfo;
    }

    public void setActivityInfo(ActivityInfo activityInfo) {
        this.activityInfo = activityInfo;
    }

    public List<ActivityCartGoods> getGoodsItems() {
        return goodsItems;
    }

    public void setGoodsItems(List<ActivityCartGoods> goodsItems) {
        this.goodsItems = goodsItems;
    }

    public List<CartGoods> getCartGoodses() {
        return cartGoodses;
    }

    public void setCartGoodses(List<CartGoods> cartGoodses) {
        this.cartGoodses = cartGoodses;
    }
}
