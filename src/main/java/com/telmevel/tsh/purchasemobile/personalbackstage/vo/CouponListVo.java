/*
 * Carries one coupon row for a list view as plain fields, filled and read only through getters and
 * setters that store and return values unchanged, with no checks. Status is held three ways at
 * once: couponStatus as a String, status as an int and textStatus as display text. Nothing here
 * keeps them in step, so whoever fills one must fill the others. Times and money are primitive
 * longs, so a field that is never set reads as 0, not null.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.vo;

/**
 * 优惠券列表对象
 *
 */
public class CouponListVo {
    /**
     * String status kept apart from the int status field below; neither is derived from the other,
     * so compare this one as text.
     */
    private String couponStatus;
    /**
     * The codes are Strings, so test with "0".equals(useTimeType), not with a numeric compare; a
     * null here matches neither code.
     */
    private String useTimeType;    //使用时间类型 0:固定时间 1:经过时间
    /**
     * Primitive long, so an unset start time reads as 0; this class does not fix the unit of the
     * value.
     */
    private long useBeginTime;  //起始时间
    /**
     * Row id, separate from couponId and userCouponId; the three are distinct fields, and any of
     * them left unset is 0.
     */
    private long id;
    private long masteraccId;
    private long userId;    //用户ID
    private String couponName;  //优惠券名称
    private long couponId;      //优惠券ID
    private String orderNo;       //订单号
    private long usedTime;      //优惠券使用时间
    private String couponNo;    //优惠券编号
    /**
     * Whole-number long, so no fractional part is held; any scaling for display happens outside
     * this class.
     */
    private long money;       //优惠券面值
    private long useEndTime;    //优惠券过期时间
    /**
     * Primitive int defaulting to 0, which is also one of the listed codes, so an object whose
     * status was never set reads the same as code 0.
     */
    private int status;         //优惠券状态   0:已失效 1:未失效  2:已用完
    private String textStatus;  //优惠券状态文字  未领取 未失效 已失效 已用完
    private String useScope;    //使用范围
    private long userCouponId;
    /**
     * Codes held as text, as with useSystem below; compare with equals on the String.
     */
    private String useCase;     //全品类:0    限品类:1     限品牌:2
    private String author;      //作者
    private String useSystem;   //使用系统  0:通用  1:固信通  2:通商汇
    /**
     * Held as a String, not a number, so any arithmetic on it needs parsing first.
     */
    private String receivedDays;//领取天数
    private long createlong;  //领取时间
    private long merchantUserId;  //店铺ID
    /**
     * A long here, while CreditPayRecordVo keeps its businessNo as a String, so values moved
     * between the two need converting.
     */
    private long businessNo;  //店铺号
    private String couponType;   //优惠券类型1：通用代金券 2：消费兑换券 3：客户专享代金券 4：店铺专享代金券 5：开通店铺送代金券 6：首次订单大于99.99减X元券 7：首次绑定固信通现金账户送X元券
    /**
     * Int codes, unlike couponType above, which holds its codes as a String; an unset value reads
     * as 0, the first listed code.
     */
    private int couponGetWay; //优惠券获取方式 0：通过前台领取 1指定用户发放

    public String getCouponStatus() {
        return couponStatus;
    }

    public void setCouponStatus(String couponStatus) {
        this.couponStatus = couponStatus;
    }

    public String getUseTimeType() {
        return useTimeType;
    }

    public void setUseTimeType(String useTimeType) {
        this.useTimeType = useTimeType;
    }

    public String getReceivedDays() {
        return receivedDays;
    }

    public void setReceivedDays(String receivedDays) {
        this.receivedDays = receivedDays;
    }

    public long getUseBeginTime() {
        return useBeginTime;
    }

    public void setUseBeginTime(long useBeginTime) {
        this.useBeginTime = useBeginTime;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getMasteraccId() {
        return masteraccId;
    }

    public void setMasteraccId(long masteraccId) {
        this.masteraccId = masteraccId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public long getCouponId() {
        return couponId;
    }

    public void setCouponId(long couponId) {
        this.couponId = couponId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public long getUsedTime() {
        return usedTime;
    }

    public void setUsedTime(long usedTime) {
        this.usedTime = usedTime;
    }

    public String getCouponNo() {
        return couponNo;
    }

    public void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }

    public long getMoney() {
        return money;
    }

    public void setMoney(long money) {
        this.money = money;
    }

    public long getUseEndTime() {
        return useEndTime;
    }

    public void setUseEndTime(long useEndTime) {
        this.useEndTime = useEndTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTextStatus() {
        return textStatus;
    }

    public void setTextStatus(String textStatus) {
        this.textStatus = textStatus;
    }

    public String getUseScope() {
        return useScope;
    }

    public void setUseScope(String useScope) {
        this.useScope = useScope;
    }

    public String getUseCase() {
        return useCase;
    }

    public void setUseCase(String useCase) {
        this.useCase = useCase;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getUseSystem() {
        return useSystem;
    }

    public void setUseSystem(String useSystem) {
        this.useSystem = useSystem;
    }

    public long getCreatelong() {
        return createlong;
    }

    public void setCreatelong(long createlong) {
        this.createlong = createlong;
    }

    public long getMerchantUserId() {
        return merchantUserId;
    }

    public void setMerchantUserId(long merchantUserId) {
        this.merchantUserId = merchantUserId;
    }

    public long getBusinessNo() {
        return businessNo;
    }

    public void setBusinessNo(long businessNo) {
        this.businessNo = businessNo;
    }

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public int getCouponGetWay() {
        return couponGetWay;
    }

    public void setCouponGetWay(int couponGetWay) {
        this.couponGetWay = couponGetWay;
    }

    public long getUserCouponId() {
        return userCouponId;
    }

    public void setUserCouponId(long userCouponId) {
        this.userCouponId = userCouponId;
    }
}
