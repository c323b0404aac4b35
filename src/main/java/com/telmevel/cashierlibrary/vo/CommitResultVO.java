/*
 * Holds the response to an order submission: ids, total amount, payment type, supplier and coupon
 * lists, and an order tree. toJson flattens the scalar fields and converts each supplier and
 * coupon through that element's own toJson. getWXGoodsBody walks the order tree from OrderVO
 * through SubOrderVO to CartGoodsItemVo and joins the goods names into one text.
 */
package com.telmevel.cashierlibrary.vo;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交订单结果
 *
 */
public class CommitResultVO implements Serializable {

    /**
     * Fixed version id for Java serialization; changing it makes previously serialized instances
     * fail to deserialize.
     */
    private static final long serialVersionUID = -3467280176850655491L;

    private String orderId;//订单ID
    private String orderNO;//订单编号
    private String money;//支付总金额

    //新结构订单
    private OrderVO orderVo;


    private int paymentType;//支付方式

    private List<SupplierInfos> supplierInfos;//供应商信息列表

    private boolean hasCoupons; //是否抛出优惠券
    private List<UseCoupons> userCoupons; //抛出的优惠券信息


    public boolean isHasCoupons() {
        return hasCoupons;
    }

    public void setHasCoupons(boolean hasCoupons) {
        this.hasCoupons = hasCoupons;
    }

    public List<SupplierInfos> getSupplierInfos() {
        return supplierInfos;
    }

    public void setSupplierInfos(List<SupplierInfos> supplierInfos) {
        this.supplierInfos = supplierInfos;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNO() {
        return orderNO;
    }

    public void setOrderNO(String orderNO) {
        this.orderNO = orderNO;
    }


    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public List<UseCoupons> getUserCoupons() {
        return userCoupons;
    }

    public void setUserCoupons(List<UseCoupons> userCoupons) {
        this.userCoupons = userCoupons;
    }

    public OrderVO getOrderVo() {
        return orderVo;
    }

    public void setOrderVo(OrderVO orderVo) {
        this.orderVo = orderVo;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }


    /**
     * hasCoupons and orderVo are not written. Both lists always appear as arrays: a null or empty
     * list gives [], and otherwise each element's toJson result is appended in list order.
     */
    public JSONObject toJson() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("orderId", getOrderId());
            jsonObject.put("orderNO", getOrderNO());
            jsonObject.put("money", getMoney());
            jsonObject.put("paymentType", getPaymentType());
            if (getSupplierInfos() == null || getSupplierInfos().size() == 0) {
                jsonObject.put("supplierInfos", new JSONArray());
            } else {
                JSONArray jsonArray = new JSONArray();
                for (SupplierInfos supplier : getSupplierInfos()) {
                    jsonArray.put(supplier.toJson());
                }
                jsonObject.put("supplierInfos", jsonArray);
            }

            if (getUserCoupons() == null || getUserCoupons().size() == 0) {
                jsonObject.put("userCoupons", new JSONArray());
            } else {
                JSONArray jsonArray = new JSONArray();
                for (UseCoupons coupon : getUserCoupons()) {
                    jsonArray.put(coupon.toJson());
                }
                jsonObject.put("userCoupons", jsonArray);
            }
        } catch (JSONException e) {
            // A JSONException discards everything built so far, and the method returns null.
            e.printStackTrace();
            jsonObject = null;
        }
        return jsonObject;
    }


    /**
     * Appends each goods name followed by a comma, sub-order by sub-order, then drops the final
     * comma, so names "Tea" and "Rice" give "Tea,Rice". A null orderVo or no items gives an empty
     * string, and a null name is appended as the text null.
     */
    public String getWXGoodsBody() {
        StringBuilder stringBuilder = new StringBuilder();
        if (getOrderVo() != null) {
            for (SubOrderVO subOrderVO : getOrderVo().getSubOrderVOList()) {
                for (CartGoodsItemVo cartGoodsItemVo : subOrderVO.getCartGoodsItemVoList()) {
                    stringBuilder.append(cartGoodsItemVo.getGoodsName()).append(",");
                }
            }
        }
        // Trims only when something was appended, so an empty builder is never indexed at -1.
        if (stringBuilder.length() > 0) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        return stringBuilder.toString();
    }
}
