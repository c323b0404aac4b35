/*
 * Serializable value object for one total order: its id and number, creation time, image list,
 * package and goods counts, actual amount, integer status and type codes, two nested detail lists,
 * and payment fields. Every accessor stores or returns the field reference directly, with no
 * copying, validation or cross-field logic. The only derived value is useWebankPay, which tests
 * capitalPayType. toString concatenates the fields for logging.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.vo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * 类描述：总单实体
 */
public class AppTotalOrderVo implements Serializable {

    /**
     * Fixed stream identifier; changing it makes instances serialized under the old value fail to
     * deserialize.
     */
    private static final long serialVersionUID = 7063144936703166318L;

    private Long id;

    private String totalOrderNo;

    private Date createTime;

    private List<String> goodsImgList;

    /**
     * Primitive count, so an unset value reads 0 and cannot be told apart from a real zero; the
     * same holds for goodsNumber, totalStatus and orderType.
     */
    private int packageNumber;

    private int goodsNumber;

    /**
     * Null until set; as a BigDecimal it keeps exact decimal digits.
     */
    private BigDecimal actualAmount;

    private int totalStatus; // 订单状态

    private int orderType; // 订单类型

    private List<orderDetailsVo> orderDetails;
    /**
     * Read and written only through its own getter and setter; toString does not include it.
     */
    private List<orderDetailImgNumber> orderDetailImgNumber;

    /**
     * Boxed so it can be null, which useWebankPay checks before comparing; capitalPayTypeText is a
     * separate string that no setter derives from this code.
     */
    private Integer capitalPayType;
    private String  capitalPayTypeText;

    private String isCod;
    private String salemanPayType;

    /**
     * Lists the fields in declaration order except orderDetailImgNumber; nested lists print
     * through their elements' own toString, and null fields print as the text null.
     */
    @Override
    public String toString() {
        return "AppTotalOrderVo{" +
                "id=" + id +
                ", totalOrderNo='" + totalOrderNo + '\'' +
                ", createTime=" + createTime +
                ", goodsImgList=" + goodsImgList +
                ", packageNumber=" + packageNumber +
                ", goodsNumber=" + goodsNumber +
                ", actualAmount=" + actualAmount +
                ", totalStatus=" + totalStatus +
                ", orderType=" + orderType +
                ", orderDetails=" + orderDetails +
                ", capitalPayType=" + capitalPayType +
                ", capitalPayTypeText='" + capitalPayTypeText + '\'' +
                ", isCod='" + isCod + '\'' +
                ", salemanPayType='" + salemanPayType + '\'' +
                '}';
    }

    /**
     * Static accessor for the serialization constant; it reads no instance state.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public List<orderDetailImgNumber> getOrderDetailImgNumber() {
        return orderDetailImgNumber;
    }

    public void setOrderDetailImgNumber(List<orderDetailImgNumber> orderDetailImgNumber) {
        this.orderDetailImgNumber = orderDetailImgNumber;
    }

    public String getSalemanPayType() {
        return salemanPayType;
    }

    public void setSalemanPayType(String salemanPayType) {
        this.salemanPayType = salemanPayType;
    }

    /**
     * The null test must come first, because comparing a null Integer with the int 14 unboxes it
     * and throws NullPointerException. Examples: null gives false, 14 gives true, 13 gives false.
     */
    public boolean useWebankPay(){
        return (capitalPayType != null  && capitalPayType == 14);
    }

    public int getTotalStatus() {
        return totalStatus;
    }

    public void setTotalStatus(int totalStatus) {
        this.totalStatus = totalStatus;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }



    public List<orderDetailsVo> getOrderDetails() {
        return orderDetails;
    }

    public void setOrderDetails(List<orderDetailsVo> orderDetails) {
        this.orderDetails = orderDetails;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTotalOrderNo() {
        return totalOrderNo;
    }

    public void setTotalOrderNo(String totalOrderNo) {
        this.totalOrderNo = totalOrderNo;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public List<String> getGoodsImgList() {
        return goodsImgList;
    }

    public void setGoodsImgList(List<String> goodsImgList) {
        this.goodsImgList = goodsImgList;
    }

    public int getPackageNumber() {
        return packageNumber;
    }

    public void setPackageNumber(int packageNumber) {
        this.packageNumber = packageNumber;
    }

    public int getGoodsNumber() {
        return goodsNumber;
    }

    public void setGoodsNumber(int goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    public BigDecimal getActualAmount() {
        return actualAmount;
    }

    public void setActualAmount(BigDecimal actualAmount) {
        this.actualAmount = actualAmount;
    }

    public Integer getCapitalPayType() {
        return capitalPayType;
    }

    public String getCapitalPayTypeText() {
        return capitalPayTypeText;
    }

    public void setCapitalPayType(Integer capitalPayType) {
        this.capitalPayType = capitalPayType;
    }

    public void setCapitalPayTypeText(String capitalPayTypeText) {
        this.capitalPayTypeText = capitalPayTypeText;
    }

    public String getIsCod() {
        return isCod;
    }

    public void setIsCod(String isCod) {
        this.isCod = isCod;
    }
}
