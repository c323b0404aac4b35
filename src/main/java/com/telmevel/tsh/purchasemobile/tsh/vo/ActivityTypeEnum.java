/*
 * Maps each activity kind to a numeric type code from 1 to 8, together with a Chinese description.
 */
package com.telmevel.tsh.purchasemobile.tsh.vo;

public enum ActivityTypeEnum {

    ACTIVITYINFO_ONLINE(1, "线上优惠券"),
    ACTIVITYINFO_LINE(2, "线下优惠券"),
    DRAW_ACTIVITY_SPECIAL(3, "抽奖活动专用"),
    ACTIVITY_TYPE_FULLREDUCE(4, "满减"),
    ACTIVITY_TYPE_LIMIT(5, "限时折扣"),
    ACTIVITY_TYPE_DISCOUNT(6, "满折"),
    ACTIVITY_TYPE_COUPONREDUCE(7, "满赠券"),
    ACTIVITY_TYPE_PRESALE(8, "预售");


    private Integer type;
    //对type的描述
    private String describe;

    private ActivityTypeEnum(Integer type, String describe) {
        this.type = type;
        this.describe = describe;
    }

    public Integer getType() {
        return type;
    }

    /**
     * Enum constants are shared singletons, so this setter changes the code that every user of the
     * constant sees for the rest of the process.
     */
    public void setType(Integer type) {
        this.type = type;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }


}
