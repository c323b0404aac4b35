/*
 * Groups the cart goods of one supplier store with the store name, a selection flag, activity
 * infos, coupons and a map of original supplier ids. Equality and hashing use only supplyId, so a
 * set keeps one entry per supplier no matter what the other fields hold.
 */
package com.telmevel.tsh.purchasemobile.tsh.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CartStore implements Serializable {

    private long supplyId;
    // 存放原始供应商Id
    private Map<String, Long> originalSupplyId = new HashMap<String, Long>();
    /**
     * Each collection starts empty, and each setter replaces the reference rather than copying it,
     * so the caller's list or map is shared.
     */
    private List<CartGoods> goods = new ArrayList<CartGoods>();
    private String storeName;

    /**
     * Starts true; this flag is stored apart from the goods' own isChecked flags, and nothing here
     * keeps them in step.
     */
    private boolean isChecked = true;

    /**
     * Package-private, so classes in this package can reach the list without the getter.
     */
    List<ActivityInfos> activityInfoses = new ArrayList<ActivityInfos>();

    public List<ActivityInfos> getActivityInfoses() {
        return activityInfoses;
    }

    public void setActivityInfoses(List<ActivityInfos> activityInfoses) {
        this.activityInfoses = activityInfoses;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
    private List<CouponVo> couponVos = new ArrayList<CouponVo>();

    public List<CouponVo> getCouponVos() {
        return couponVos;
    }

    public void setCouponVos(List<CouponVo> couponVos) {
        this.couponVos = couponVos;
    }

    public long getSupplyId() {
        return supplyId;
    }

    public void setSupplyId(long supplyId) {
        this.supplyId = supplyId;
    }

    public Map<String, Long> getOriginalSupplyId() {
        return originalSupplyId;
    }

    public void setOriginalSupplyId(Map<String, Long> originalSupplyId) {
        this.originalSupplyId = originalSupplyId;
    }

    public List<CartGoods> getGoods() {
        return goods;
    }

    public void setGoods(List<CartGoods> goods) {
        this.goods = goods;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }


    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CartStore)) {
            return false;
        }
        CartStore cs = (CartStore) o;
        return cs.getSupplyId() == this.supplyId;
    }

    @Override
    public int hashCode() {
        // Uses the same folding as Long.hashCode, and agrees with equals because both use supplyId
        // alone.
        return (int) (supplyId ^ (supplyId >>> 32));
    }


}
