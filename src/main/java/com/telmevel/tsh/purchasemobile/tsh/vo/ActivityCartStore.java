/*
 * Holds one store's group of activity cart goods: a supply id, a store name and the goods list.
 * Equality and hashing use only the supply id, so two instances with different names or goods
 * still count as the same entry in a set or map.
 */
package com.telmevel.tsh.purchasemobile.tsh.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ActivityCartStore implements Serializable {

    private long supplyID;

    /**
     * Starts as an empty list, and the setter replaces the reference rather than copying it, so
     * the caller's list is shared.
     */
    private List<ActivityCartGoods> cartGoodsItemVoList = new ArrayList<>();

    private String storeName;

    public long getSupplyID() {
        return supplyID;
    }

    public void setSupplyID(long supplyId) {
        this.supplyID = supplyId;
    }

    public List<ActivityCartGoods> getCartGoodsItemVoList() {
        return cartGoodsItemVoList;
    }

    public void setCartGoodsItemVoList(List<ActivityCartGoods> cartGoodsItemVoList) {
        this.cartGoodsItemVoList = cartGoodsItemVoList;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }


    @Override
    public boolean equals(Object object) {
        if (!(object instanceof ActivityCartStore)) {
            return false;
        }
        ActivityCartStore cs = (ActivityCartStore) object;
        return cs.getSupplyID() == this.supplyID;
    }

    @Override
    public int hashCode() {
        // Folds the high 32 bits into the low ones, which gives the same result as Long.hashCode;
        // a supplyID of 5 gives 5.
        return (int) (supplyID ^ (supplyID >>> 32));
    }
}
