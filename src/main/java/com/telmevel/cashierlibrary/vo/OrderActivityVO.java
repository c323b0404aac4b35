/*
 * Describes one activity applied to an order: its id, type code, name, discount amount, rule id,
 * the SKU ids it covers and, for presale, an ActivityPresaleVO. toJson serializes the scalar
 * fields and the SKU list but not the presale details.
 */
package com.telmevel.cashierlibrary.vo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单关联的活动 VO
 */
public class OrderActivityVO implements Serializable {

    private long activityId;//id
    private int activiteType;//总单tpye 活动类别 1满减 2 满赠 等 （13,14预售）
    private String activityName;//活动名称
    private BigDecimal realUsedMoney;//优惠金额

    private String remark;//备注

    /**
     * May be null, in which case toJson writes an empty skuIds array instead of leaving the key
     * out.
     */
    private List<Long> skuIds;//关联的skuid

    private long ruleId;//规则id

    /**
     * Neither toJson nor any other method here reads it, so it travels only through Java
     * serialization or the accessors.
     */
    private ActivityPresaleVO activityPresaleExt;//只有预售时候才存在


    public long getActivityId() {
        return activityId;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public int getActiviteType() {
        return activiteType;
    }

    public void setActiviteType(int activiteType) {
        this.activiteType = activiteType;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public BigDecimal getRealUsedMoney() {
        return realUsedMoney;
    }

    public void setRealUsedMoney(BigDecimal realUsedMoney) {
        this.realUsedMoney = realUsedMoney;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getRuleId() {
        return ruleId;
    }

    public void setRuleId(long ruleId) {
        this.ruleId = ruleId;
    }

    public List<Long> getSkuIds() {
        return skuIds;
    }

    public void setSkuIds(List<Long> skuIds) {
        this.skuIds = skuIds;
    }

    public ActivityPresaleVO getActivityPresaleExt() {
        return activityPresaleExt;
    }

    public void setActivityPresaleExt(ActivityPresaleVO activityPresaleExt) {
        this.activityPresaleExt = activityPresaleExt;
    }

    /**
     * Unlike the other toJson methods here, the object is created before the try. A JSONException
     * therefore keeps whatever keys were already put, and the method still returns that object
     * rather than null.
     */
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("activityId", getActivityId());
            jsonObject.put("activiteType", getActiviteType());
            jsonObject.put("activityName", getActivityName());
            jsonObject.put("realUsedMoney", getRealUsedMoney());
            jsonObject.put("remark", getRemark());
            jsonObject.put("ruleId", getRuleId());
            // SKU ids are appended in list order, so the array mirrors the list, duplicates
            // included.
            JSONArray array = new JSONArray();
            if (null != getSkuIds()) {
                for (Long skuId : getSkuIds()) {
                    array.put(skuId);
                }
            }
            jsonObject.put("skuIds", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
