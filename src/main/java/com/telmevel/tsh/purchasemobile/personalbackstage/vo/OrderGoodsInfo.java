/*
 * Describes one goods line of an order: detail id, name, SKU text, image, quantity, prices,
 * after-sale status and numbers, shop commission, service tags and payment flags. Accessors store
 * and return fields unchanged, and toString prints all eighteen fields for logging. Prices come in
 * two forms, unitPrice as a String and originalPrice and shopCommission as BigDecimal, and this
 * class does not convert between them.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.vo;

import java.math.BigDecimal;
import java.util.List;

public class OrderGoodsInfo {
    private Long orderDetailId; //订单详情Id
    private String goodsName; //商品名称
    private String skuMsg;    //商品规格信息
    private String goodsImg;  //图片地址
    /**
     * Boxed Integer, so it is null until set; multiplying it by a price without a null check
     * throws NullPointerException.
     */
    private Integer number;   //购买数量
    private String unitPrice; //商品单价

    /**
     * Boxed and separate from the int status below: an unset backStatus is null, while an unset
     * status is 0, which matches code 0 in that list.
     */
    private Integer backStatus; //售后状态

    private int status; //订单商品状态 0：下单未支付 1：订单取消 2：未发货  3：物流运输中
    //4：换货  5: 订单完成 6: 6.12 客服已经处理  7：确认收货状态 8线下支付后期态
    //10: 已驳回退货申请 拒绝退货 11:已驳回换货申请 拒绝换货 12:已驳回退款申请 拒绝退款 ENUM
    private String backOrderNo;   //售后订单Id
    private Long goodsId;       //商品Id
    //分润信息
    private BigDecimal shopCommission  ; //店铺分润
    private  List<String> goodsServers;//商品服务
    private BigDecimal originalPrice ;// 原始价格

    private Long skuId ;
    /**
     * Boxed Long, so null and 0 are different values here.
     */
    private Long themeId ; //是否为主题商品
    private List<String> backOrderNos; //用户子订单号
    private String isCod; //是否为货到付款  0 否 1是

    /**
     * Reads salemanPayType, which is declared further down after toString; Java allows a method to
     * use a field declared later in the class.
     */
    public String getSalemanPayType() {
        return salemanPayType;
    }

    /**
     * Built by string concatenation, so BigDecimal values print through their toString and null
     * references print as null. String fields are single-quoted, for example goodsName='null'.
     * Fields added later must be added here by hand.
     */
    @Override
    public String toString() {
        return "OrderGoodsInfo{" +
                "orderDetailId=" + orderDetailId +
                ", goodsName='" + goodsName + '\'' +
                ", skuMsg='" + skuMsg + '\'' +
                ", goodsImg='" + goodsImg + '\'' +
                ", number=" + number +
                ", unitPrice='" + unitPrice + '\'' +
                ", backStatus=" + backStatus +
                ", status=" + status +
                ", backOrderNo='" + backOrderNo + '\'' +
                ", goodsId=" + goodsId +
                ", shopCommission=" + shopCommission +
                ", goodsServers=" + goodsServers +
                ", originalPrice=" + originalPrice +
                ", skuId=" + skuId +
                ", themeId=" + themeId +
                ", backOrderNos=" + backOrderNos +
                ", isCod='" + isCod + '\'' +
                ", salemanPayType='" + salemanPayType + '\'' +
                '}';
    }

    public void setSalemanPayType(String salemanPayType) {
        this.salemanPayType = salemanPayType;
    }

    private String salemanPayType ; //业务员支付类型  0: 到付 1： 刷卡

    public List<String> getBackOrderNos() {
        return backOrderNos;
    }

    public void setBackOrderNos(List<String> backOrderNos) {
        this.backOrderNos = backOrderNos;
    }

    public BigDecimal getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(BigDecimal originalPrice) {
        this.originalPrice = originalPrice;
    }

    public Long getSkuId() {
        return skuId;
    }

    public void setSkuId(Long skuId) {
        this.skuId = skuId;
    }

    public Long getThemeId() {
        return themeId;
    }

    public void setThemeId(Long themeId) {
        this.themeId = themeId;
    }

    public BigDecimal getShopCommission() {
        return shopCommission;
    }

    public void setShopCommission(BigDecimal shopCommission) {
        this.shopCommission = shopCommission;
    }

    public Long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(Long goodsId) {
        this.goodsId = goodsId;
    }

    public Long getOrderDetailId() {
        return orderDetailId;
    }

    public void setOrderDetailId(Long orderDetailId) {
        this.orderDetailId = orderDetailId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getSkuMsg() {
        return skuMsg;
    }

    public void setSkuMsg(String skuMsg) {
        this.skuMsg = skuMsg;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public Integer getNumber() {
        return number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public Integer getBackStatus() {
        return backStatus;
    }

    public void setBackStatus(Integer backStatus) {
        this.backStatus = backStatus;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getBackOrderNo() {
        return backOrderNo;
    }

    public void setBackOrderNo(String backOrderNo) {
        this.backOrderNo = backOrderNo;
    }

    public List<String> getGoodsServers() {
        return goodsServers;
    }

    public void setGoodsServers(List<String> goodsServers) {
        this.goodsServers = goodsServers;
    }

    public String getIsCod() {
        return isCod;
    }

    public void setIsCod(String isCod) {
        this.isCod = isCod;
    }
}
