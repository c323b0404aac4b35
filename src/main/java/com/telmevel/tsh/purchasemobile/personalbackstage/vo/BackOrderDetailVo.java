/*
 * Serializable value object for one return order together with the order line it returns: return
 * identifiers, policy and status, amounts, reasons, seller return contact, buyer contact,
 * timestamps, and the original order's ids, prices and status. Each accessor only stores or
 * returns its field. No setter validates or derives another field, so the caller must keep status
 * codes, their text values and the several amount fields consistent. Amounts arrive as double,
 * long, String and BigDecimal, so arithmetic across them needs explicit conversion.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.vo;

import java.io.Serializable;
import java.math.BigDecimal;

public class BackOrderDetailVo  implements Serializable {
    /**
     * Fixed stream identifier; changing it breaks deserialization of instances written under the
     * old value.
     */
    private static final long serialVersionUID = 545451021674736034L;

    //退单
    private Long backOrderId;

    //退单No
    private String backOrderNo;

    //退货政策
    private String backPolicy;

    //退货状态
    private int  backStatus;

    //退货状态值
    private String backStatusValue;

    //件数
    private Integer piecesNum;

    //应退金额(优惠后的价格)
    private double  shouldBackAmount;

    //实退金额(实际支付的款项)
    private double actualBackAmount;

    //运费
    private String freight;

    //原因
    private String reason;

    /**
     * Free-text explanation beside reason; like every String field here it stays null until set.
     */
    private String reasonExplain;

    //拒绝原因说明
    private String refuseExplain;

    //拒绝原因
    private String refuseReason;
    
   //差异记录原因
    private String arbitrationStatus;
    //发起退货订单时提示退货金额
    private String freightAmount;
    //退部分总金额+运费
    private BigDecimal goodsReturnFreight;
    //店仓名称
    private String sellerName;
    
	/**
     * 创建时间
     */
    private long createTime;

    /**
     * 更新时间
     */
    private long updateTime;

    /**
     * A third timestamp with its own accessors, separate from createTime and updateTime; as a
     * primitive it reads 0 when unset.
     */
    private long time;
    /** 退货明细信息*/
    private Long 	orderDetailId;
    /**
     * Boxed ids, so null means not set, unlike the primitive long amounts.
     */
    private Long 	goodsId;
    private Long 	skuId;
    // 购买者电话
    private String buyersTel;
    // 购买者姓名
    private  String  buyersName;

    // 商家退货联系人
    private String  sellerBackContact;
    // 商家退货电话
    private String  sellerBackTel;

    // 商家退货地址
    private String  sellerBackAddress;
    // 订单号
    private String orderNo;
    /**
     * Boxed id of the original order, paired with orderNo above; null until set.
     */
    private Long 	orderId;

    /**
     * Primitive order type code, 0 when unset.
     */
    private int orderType;
    // 原价
    private long originalPrice;
    // 渠道优惠金额
    private long preferentialAmount;
    // 实付金额
    private long actualPayAmount;

    /**
     * Numeric status with its display text in orderStatusValue; the two setters are independent,
     * so updating one leaves the other unchanged.
     */
    private int  orderStatus;
    private String orderStatusValue;

    /**
     * Primitive count, 0 when unset; imgUrl and skuMsg below are plain strings for the returned
     * item.
     */
    private int orderNumber;
    private String imgUrl;
    private String skuMsg;
    
    
    
    
	/**
	 * goodsReturnFreight is the only BigDecimal amount here; the getter returns the stored
	 * reference, or null if it was never set.
	 */
	public BigDecimal getGoodsReturnFreight() {
		return goodsReturnFreight;
	}

	public void setGoodsReturnFreight(BigDecimal goodsReturnFreight) {
		this.goodsReturnFreight = goodsReturnFreight;
	}

	public String getFreightAmount() {
		return freightAmount;
	}

	public void setFreightAmount(String freightAmount) {
		this.freightAmount = freightAmount;
	}

	/**
	 * Reads applyCount, which is declared further down; the order of field declarations does not
	 * matter to methods in Java.
	 */
	public int getApplyCount() {
		return applyCount;
	}

	public void setApplyCount(int applyCount) {
		this.applyCount = applyCount;
	}

	public String getArbitrationStatus() {
		return arbitrationStatus;
	}

	public void setArbitrationStatus(String arbitrationStatus) {
		this.arbitrationStatus = arbitrationStatus;
	}
	/**
	 * Primitive, so it reads 0 when no count was set.
	 */
	private int applyCount;
	public String getSellerName() {
		return sellerName;
	}

	public void setSellerName(String sellerName) {
		this.sellerName = sellerName;
	}

	public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    /**
     * Overloaded with setCreateTime(Long): a primitive long argument binds here, and a Long
     * argument binds to the boxed overload.
     */
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public Long getOrderDetailId() {
        return orderDetailId;
    }

    public void setOrderDetailId(Long orderDetailId) {
        this.orderDetailId = orderDetailId;
    }

    public Long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(Long goodsId) {
        this.goodsId = goodsId;
    }

    public Long getSkuId() {
        return skuId;
    }

    public void setSkuId(Long skuId) {
        this.skuId = skuId;
    }

    public String getBackOrderNo() {
		return backOrderNo;
	}

	public void setBackOrderNo(String backOrderNo) {
		this.backOrderNo = backOrderNo;
	}

	public Long getBackOrderId() {
        return backOrderId;
    }

    public void setBackOrderId(Long backOrderId) {
        this.backOrderId = backOrderId;
    }

    public String getBackPolicy() {
        return backPolicy;
    }

    public void setBackPolicy(String backPolicy) {
        this.backPolicy = backPolicy;
    }

    public int getBackStatus() {
        return backStatus;
    }

    public void setBackStatus(int backStatus) {
        this.backStatus = backStatus;
    }

    public String getBackStatusValue() {
        return backStatusValue;
    }

    public void setBackStatusValue(String backStatusValue) {
        this.backStatusValue = backStatusValue;
    }

    /**
     * piecesNum is boxed, so this may return null, whereas the other counts here are primitives
     * that default to 0.
     */
    public Integer getPiecesNum() {
        return piecesNum;
    }

    public void setPiecesNum(Integer piecesNum) {
        this.piecesNum = piecesNum;
    }

    /**
     * shouldBackAmount and actualBackAmount are doubles, so decimal values may carry binary
     * rounding error.
     */
    public double getShouldBackAmount() {
        return shouldBackAmount;
    }

    public void setShouldBackAmount(double shouldBackAmount) {
        this.shouldBackAmount = shouldBackAmount;
    }

    public double getActualBackAmount() {
        return actualBackAmount;
    }

    public void setActualBackAmount(double actualBackAmount) {
        this.actualBackAmount = actualBackAmount;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getReasonExplain() {
        return reasonExplain;
    }

    public void setReasonExplain(String reasonExplain) {
        this.reasonExplain = reasonExplain;
    }

    public String getRefuseExplain() {
        return refuseExplain;
    }

    public void setRefuseExplain(String refuseExplain) {
        this.refuseExplain = refuseExplain;
    }

    public String getRefuseReason() {
        return refuseReason;
    }

    public void setRefuseReason(String refuseReason) {
        this.refuseReason = refuseReason;
    }

    /**
     * Boxes the primitive createTime, so this never returns null; an unset value comes back as 0.
     */
    public Long getCreateTime() {
        return createTime;
    }

    /**
     * Unboxes into the primitive field, so passing null throws NullPointerException.
     */
    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getBuyersName() {
        return buyersName;
    }

    public void setBuyersName(String buyersName) {
        this.buyersName = buyersName;
    }

    public String getBuyersTel() {
        return buyersTel;
    }

    public void setBuyersTel(String buyersTel) {
        this.buyersTel = buyersTel;
    }

    public String getSellerBackAddress() {
        return sellerBackAddress;
    }

    public void setSellerBackAddress(String sellerBackAddress) {
        this.sellerBackAddress = sellerBackAddress;
    }

    public String getSellerBackContact() {
        return sellerBackContact;
    }

    public void setSellerBackContact(String sellerBackContact) {
        this.sellerBackContact = sellerBackContact;
    }

    public String getSellerBackTel() {
        return sellerBackTel;
    }

    public void setSellerBackTel(String sellerBackTel) {
        this.sellerBackTel = sellerBackTel;
    }

    /**
     * The three price fields are long values; preferentialAmount and actualPayAmount are stored as
     * given, not computed from originalPrice.
     */
    public long getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(long originalPrice) {
        this.originalPrice = originalPrice;
    }

    public long getPreferentialAmount() {
        return preferentialAmount;
    }

    public void setPreferentialAmount(long preferentialAmount) {
        this.preferentialAmount = preferentialAmount;
    }

    public long getActualPayAmount() {
        return actualPayAmount;
    }

    public void setActualPayAmount(long actualPayAmount) {
        this.actualPayAmount = actualPayAmount;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderStatusValue() {
        return orderStatusValue;
    }

    public void setOrderStatusValue(String orderStatusValue) {
        this.orderStatusValue = orderStatusValue;
    }

    public int getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(int orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getSkuMsg() {
        return skuMsg;
    }

    public void setSkuMsg(String skuMsg) {
        this.skuMsg = skuMsg;
    }
    
}
