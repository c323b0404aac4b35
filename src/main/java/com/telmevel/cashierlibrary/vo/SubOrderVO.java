/*
 * Holds one sub-order: its goods, the store coupons on offer, the coupons used, and the index of
 * the chosen coupon. toJson builds a JSONObject from the getters and hands each goods item, the
 * chosen coupon and each used coupon to that class's own toJson. The index starts at 0, so the
 * first store coupon is sent unless setUsedConPonVoIndex changes it.
 */
package com.telmevel.cashierlibrary.vo;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一个供应商的子订单：商品、买家留言、运费、可用店铺券（couponVOList）及已用券（userCoupons）。
 */
public class SubOrderVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String subOrderNo;//子订单号
    private String supplyID;//供应商id
    private String storeName;//店铺名
    private String buyersRemark;//买家留言
    /**
     * Starts as "0", so a sub-order whose freight is never set still writes "0".
     */
    private String freight = "0";//运费
    /**
     * The three lists stay null until set, and toJson handles null the same as empty.
     */
    private List<CartGoodsItemVo> cartGoodsItemVoList;
    private List<CouponVO> couponVOList;//可用店铺券
    private List<UseCoupons> userCoupons;//已使用的券

    /**
     * Index into couponVOList of the store coupon toJson sends, like OrderVO's
     * usedTshConPonVoIndex. A negative value means no coupon is chosen.
     */
    private int usedConPonVoIndex = 0;

    public String getSubOrderNo() {
        return subOrderNo;
    }

    public void setSubOrderNo(String subOrderNo) {
        this.subOrderNo = subOrderNo;
    }

    public String getSupplyID() {
        return supplyID;
    }

    public void setSupplyID(String supplyID) {
        this.supplyID = supplyID;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getBuyersRemark() {
        return buyersRemark;
    }

    public void setBuyersRemark(String buyersRemark) {
        this.buyersRemark = buyersRemark;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public List<CartGoodsItemVo> getCartGoodsItemVoList() {
        return cartGoodsItemVoList;
    }

    public void setCartGoodsItemVoList(List<CartGoodsItemVo> cartGoodsItemVoList) {
        this.cartGoodsItemVoList = cartGoodsItemVoList;
    }

    public List<CouponVO> getCouponVOList() {
        return couponVOList;
    }

    public void setCouponVOList(List<CouponVO> couponVOList) {
        this.couponVOList = couponVOList;
    }

    public List<UseCoupons> getUserCoupons() {
        return userCoupons;
    }

    public void setUserCoupons(List<UseCoupons> userCoupons) {
        this.userCoupons = userCoupons;
    }

    public int getUsedConPonVoIndex() {
        return usedConPonVoIndex;
    }

    /**
     * Stored without a check against couponVOList. toJson relies on a non-negative value being
     * below that list's size.
     */
    public void setUsedConPonVoIndex(int usedConPonVoIndex) {
        this.usedConPonVoIndex = usedConPonVoIndex;
    }

    /**
     * Same rules as OrderVO.toJson: with no store coupons the couponVOList key is left out,
     * otherwise it holds only the chosen coupon, or is empty when the index is negative. The
     * cartGoodsItemVoList key is always written (empty for no goods); userCoupons only when present.
     */
    public JSONObject toJson() throws JSONException {
        // org.json drops a key whose put value is null, so any null text field is left out of the
        // result.
        JSONObject json = new JSONObject();
        json.put("subOrderNo", getSubOrderNo());
        json.put("supplyID", getSupplyID());
        json.put("storeName", getStoreName());
        json.put("buyersRemark", getBuyersRemark());
        json.put("freight", getFreight());
        // Each item builds its own object, and the list's order is kept.
        JSONArray goods = new JSONArray();
        if (getCartGoodsItemVoList() != null) {
            for (CartGoodsItemVo item : getCartGoodsItemVoList()) {
                goods.put(item.toJson());
            }
        }
        json.put("cartGoodsItemVoList", goods);
        // For example, with 3 coupons and index 1 the array holds only the second coupon, and with
        // index -1 it is []. A non-negative index must be below the size, or get throws.
        if (getCouponVOList() != null && getCouponVOList().size() != 0) {
            JSONArray coupons = new JSONArray();
            if (getUsedConPonVoIndex() >= 0) {
                coupons.put(getCouponVOList().get(getUsedConPonVoIndex()).toJson());
            }
            json.put("couponVOList", coupons);
        }
        // Every used coupon is copied in order. The key is left out when the list is null or
        // empty.
        if (getUserCoupons() != null && getUserCoupons().size() != 0) {
            JSONArray used = new JSONArray();
            for (UseCoupons uc : getUserCoupons()) {
                used.put(uc.toJson());
            }
            json.put("userCoupons", used);
        }
        return json;
    }
}
