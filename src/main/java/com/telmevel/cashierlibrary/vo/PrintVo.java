/*
 * Holds everything printed on a receipt: order and buyer data, payment and member-card details,
 * shop pickup contacts, creation time and the goods lines. The quantity and discount totals are
 * recomputed from printGoodsItemVos on every call, while the other amounts are stored values. The
 * Str getters format values for printing through Utils or SimpleDateFormat.
 */
package com.telmevel.cashierlibrary.vo;

import com.telmevel.cashierlibrary.utils.Utils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 打印实体
 */
public class PrintVo implements Serializable {

    private static final long serialVersionUID = 7331926984105546793L;

    private String orderNO;
    private String userName;
    private String userPhone;
    /**
     * getTotalQuantity returns a sum over the goods lines, not this field.
     */
    private int totalQuantity;
    /**
     * 商品总价格
     */
    private double totalSalePrice;
    /**
     * 优惠金额
     */
    private double deitMoney;

    /**
     * 会员信息
     */
    private int vipCard;//会员卡
    private int payWay;//支付方式
    private String cardID;//会员卡 id
    private String cardBalance;//会员卡余额
    /**
     * 饲付金额
     */
    private double sifuMoney;

    /**
     * 其他信息
     */
    private String id;
    private int status; // 订单状态

    private String shopName;
    /**
     * 提货地址
     */
    private String address;
    /**
     * 提货电话
     */
    private String phone;
    /**
     * 客服热线
     */
    private String hotline;

    /**
     * Milliseconds since the epoch, as passed to new Date in getCreateTimeStr.
     */
    private long createTime;

    private List<PrintGoodsItemVo> printGoodsItemVos;

    public String getOrderNO() {
        return orderNO;
    }

    public void setOrderNO(String orderNO) {
        this.orderNO = orderNO;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    /**
     * Sums each line's totalQuantity; a null or empty list gives 0. Example: lines of 2 and 3 give
     * 5.
     */
    public int getTotalQuantity() {
        int count = 0;
        if (getPrintGoodsItemVos() != null && getPrintGoodsItemVos().size() > 0) {
            for (PrintGoodsItemVo vo : getPrintGoodsItemVos()) {
                count += vo.getTotalQuantity();
            }
        }
        return count;
    }

    public void setTotalQuantity(int totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public double getTotalSalePrice() {
        return totalSalePrice;
    }

    public String getTotalSalePriceStr() {
        return Utils.double2decimal(totalSalePrice);
    }

    /**
     * Length of the string from getTotalSalePriceStr, so it follows whatever formatting
     * Utils.double2decimal applies.
     */
    public int getTotalSalePriceLength(){
        return getTotalSalePriceStr().length();
    }

    public void setTotalSalePrice(double totalSalePrice) {
        this.totalSalePrice = totalSalePrice;
    }

    /**
     * Resets the field to 0 and adds each line's preferential_amount, so whatever setDeitMoney
     * stored is replaced on every call; a null or empty list gives 0.0. Example: lines with 1.5
     * and 2.25 give 3.75.
     */
    public double getDeitMoney() {
        deitMoney = 0;
        if (getPrintGoodsItemVos() != null && getPrintGoodsItemVos().size() > 0) {
            for (PrintGoodsItemVo vo : getPrintGoodsItemVos()) {
                deitMoney += vo.getPreferential_amount();
            }
        }
        return deitMoney;
    }

    public String getDeitMoneyStr() {
        return Utils.double2decimal(getDeitMoney());
    }

    public void setDeitMoney(double deitMoney) {
        this.deitMoney = deitMoney;
    }

    public int getVipCard() {
        return vipCard;
    }

    public void setVipCard(int vipCard) {
        this.vipCard = vipCard;
    }

    public int getPayWay() {
        return payWay;
    }

    public void setPayWay(int payWay) {
        this.payWay = payWay;
    }

    public String getCardID() {
        return cardID;
    }

    public void setCardID(String cardID) {
        this.cardID = cardID;
    }

    public String getCardBalance() {
        return cardBalance;
    }

    /**
     * cardBalance stays a string and goes through Utils.formatMoney, while the double amounts go
     * through Utils.double2decimal.
     */
    public String getCardBalanceStr() {
        return Utils.formatMoney(cardBalance);
    }

    public void setCardBalance(String cardBalance) {
        this.cardBalance = cardBalance;
    }

    public double getSifuMoney() {
        return sifuMoney;
    }

    public String getSifuMoneyStr() {
        return Utils.double2decimal(sifuMoney);
    }

	public void setSifuMoney(double sifuMoney) {
        this.sifuMoney = sifuMoney;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setHotline(String hotline) {
        this.hotline = hotline;
    }

    public String getHotline() {
        return hotline;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getCreateTimeStr() {
        // Formats in the JVM's default time zone; a createTime of 0 prints the epoch instant in
        // that zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return  sdf.format(new Date(getCreateTime()));
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public List<PrintGoodsItemVo> getPrintGoodsItemVos() {
        return printGoodsItemVos;
    }

    public void setPrintGoodsItemVos(List<PrintGoodsItemVo> printGoodsItemVos) {
        this.printGoodsItemVos = printGoodsItemVos;
    }
}
