/*
 * Serializable holder for one order's detail: order numbers and ids, status and time left, item
 * count and amounts, receiver, buyer and supplier contacts, payment and discount data, presale
 * detail and the list of ordered goods. Amounts are stored inconsistently: shouldAmount,
 * couponAmount, actualAmount and totalBackFreight are Strings, while the coupon parts, freight and
 * areaCouponMoney are BigDecimal, so callers must format or parse each according to its type. The
 * only logic is useWebankPay, which tests capitalPayType, and toString, which prints every field.
 * Everything else is a plain getter or setter with no validation.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.vo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class AppOrderDetailVo implements Serializable {
	/**
	 * Serialized instances deserialize only while this value stays the same; changing it makes
	 * older serialized data fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	private String totalOrderNo;//父订单号
	
	private Long memberUserId;
	
	private Long supplierId;
	
	/**
	 * Status is a nullable Integer, so callers must check for null before unboxing or using it in
	 * a switch.
	 */
	private Integer status;//状态 0.已取消 1.等待买家付款 4.正在配货 5.配货完成 6.销售中 7.交易成功 10.拣货中
	private Integer surplusDay;//相差天数
	private Integer surplusHour;//相差小时
	/**
	 * Fields initialized to "" are non-null on a new object until a setter or deserialization
	 * writes null. Fields without an initializer, such as shouldAmount, start as null.
	 */
	private String statusText = "";
	private String supplierName = "";
	private String orderNo = "";
	private String createTime = "";
	private String logisticsInfo = "";
	/**
	 * A primitive, so an unset total reads as 0 rather than null.
	 */
	private int totalNumber;//商品总数
	/**
	 * Amounts kept as Strings are only stored here; no arithmetic or format check is done on them.
	 */
	private String shouldAmount;//商品总价
	private String couponAmount;//优惠金额(工厂优惠加平台优惠)
	private String actualAmount;//实付金额
	private String receiveAddress = "";
	private String receiveContact = "";
	private String receiveTel = "";
	private String buyersInfo = "";
	private String buyersAddress = "";
	private String buyersTel = "";
	private String supplierContact = "";//供应收货信息（联系人）
	private String supplierTel = "";//供应收货信息（联系方式）

	/**
	 * Stored as Integer, but getOrderType returns int by unboxing it, so getOrderType must not be
	 * called before a value has been set.
	 */
	private Integer orderType;
	/**
	 * A primitive long that defaults to 0, unlike the nullable Long ids above.
	 */
	private long memberId;//会员id
	private String cancelReason;//取消原因
	private Long agentSellerId;//业务员ID
	private String payType;//0：无，1：支付宝，2：微信，3 ： 微信刷卡
	/**
	 * Discount amounts as BigDecimal; each may be null if never set.
	 */
	private BigDecimal platCouponAmount;//平台优惠金额
	private BigDecimal supplyCouponAmount;//厂商优惠金额
	private String memberName;//会员名字
	private String memberTel;
	private String sendTime;
	private String payTime;
	private BigDecimal areaCouponMoney; // 回馈返券抵扣现金

	private Integer timeLimitDiscount; //是否限时折扣0为否，1为是
	private OrderPresaleVo orderPresale; // 预售订单详情

	private BigDecimal freight;  // 运费
	private String totalBackFreight; // 分期反返金额
	private String buyersRemark; //备注
	private Integer capitalPayType;
	private String capitalPayTypeText;
	/** 货到付款 0不是 1是*/
	private String isCod;
	/** 业务员企业支付方式 0为人工付款,1为总站付款*/
	private String salemanPayType;

	/**
	 * Prints every field, including orderId and goodsInfos, which are declared further down. Null
	 * fields print as "null", and goodsInfos is printed through List.toString, which calls
	 * toString on each OrderGoodsInfo element.
	 */
	@Override
	public String toString() {
		return "AppOrderDetailVo{" +
				"totalOrderNo='" + totalOrderNo + '\'' +
				", memberUserId=" + memberUserId +
				", supplierId=" + supplierId +
				", status=" + status +
				", surplusDay=" + surplusDay +
				", surplusHour=" + surplusHour +
				", statusText='" + statusText + '\'' +
				", supplierName='" + supplierName + '\'' +
				", orderNo='" + orderNo + '\'' +
				", createTime='" + createTime + '\'' +
				", logisticsInfo='" + logisticsInfo + '\'' +
				", totalNumber=" + totalNumber +
				", shouldAmount='" + shouldAmount + '\'' +
				", couponAmount='" + couponAmount + '\'' +
				", actualAmount='" + actualAmount + '\'' +
				", receiveAddress='" + receiveAddress + '\'' +
				", receiveContact='" + receiveContact + '\'' +
				", receiveTel='" + receiveTel + '\'' +
				", buyersInfo='" + buyersInfo + '\'' +
				", buyersAddress='" + buyersAddress + '\'' +
				", buyersTel='" + buyersTel + '\'' +
				", supplierContact='" + supplierContact + '\'' +
				", supplierTel='" + supplierTel + '\'' +
				", orderType=" + orderType +
				", memberId=" + memberId +
				", cancelReason='" + cancelReason + '\'' +
				", agentSellerId=" + agentSellerId +
				", payType='" + payType + '\'' +
				", platCouponAmount=" + platCouponAmount +
				", supplyCouponAmount=" + supplyCouponAmount +
				", memberName='" + memberName + '\'' +
				", memberTel='" + memberTel + '\'' +
				", sendTime='" + sendTime + '\'' +
				", payTime='" + payTime + '\'' +
				", areaCouponMoney=" + areaCouponMoney +
				", timeLimitDiscount=" + timeLimitDiscount +
				", orderPresale=" + orderPresale +
				", freight=" + freight +
				", totalBackFreight='" + totalBackFreight + '\'' +
				", buyersRemark='" + buyersRemark + '\'' +
				", capitalPayType=" + capitalPayType +
				", capitalPayTypeText='" + capitalPayTypeText + '\'' +
				", isCod='" + isCod + '\'' +
				", salemanPayType='" + salemanPayType + '\'' +
				", orderId=" + orderId +
				", goodsInfos=" + goodsInfos +
				'}';
	}

	/**
	 * Declared after toString; Java field order does not affect its use there.
	 */
	private Long orderId;

	public Long getOrderId() {
		return orderId;
	}

	public void setOrderId(Long orderId) {
		this.orderId = orderId;
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
	
	public String getSalemanPayType() {
		return salemanPayType;
	}

	public void setSalemanPayType(String salemanPayType) {
		this.salemanPayType = salemanPayType;
	}

	/**
	 * 是否是网商微信支付
	 */
	public boolean useWebankPay() {
		// Null-safe check: a null capitalPayType gives false, 14 gives true, and any other value
		// such as 13 gives false.
		return capitalPayType!=null && capitalPayType.intValue() == 14;
	}

	public String getBuyersRemark() {
		return buyersRemark;
	}

	public void setBuyersRemark(String buyersRemark) {
		this.buyersRemark = buyersRemark;
	}

	public BigDecimal getFreight() {
		return freight;
	}

	public void setFreight(BigDecimal freight) {
		this.freight = freight;
	}

	public String getTotalBackFreight() {
		return totalBackFreight;
	}

	public void setTotalBackFreight(String totalBackFreight) {
		this.totalBackFreight = totalBackFreight;
	}
	public OrderPresaleVo getOrderPresale() {
		return orderPresale;
	}

	public void setOrderPresale(OrderPresaleVo orderPresale) {
		this.orderPresale = orderPresale;
	}

	public Integer getTimeLimitDiscount() {
		return timeLimitDiscount;
	}

	public void setTimeLimitDiscount(Integer timeLimitDiscount) {
		this.timeLimitDiscount = timeLimitDiscount;
	}

	public String getMemberName() {
		return memberName;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public String getMemberTel() {
		return memberTel;
	}

	public void setMemberTel(String memberTel) {
		this.memberTel = memberTel;
	}

	public String getSendTime() {
		return sendTime;
	}

	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}

	public String getPayTime() {
		return payTime;
	}

	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}

	public BigDecimal getPlatCouponAmount() {
		return platCouponAmount;
	}

	public void setPlatCouponAmount(BigDecimal platCouponAmount) {
		this.platCouponAmount = platCouponAmount;
	}

	public BigDecimal getSupplyCouponAmount() {
		return supplyCouponAmount;
	}

	public void setSupplyCouponAmount(BigDecimal supplyCouponAmount) {
		this.supplyCouponAmount = supplyCouponAmount;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public Long getAgentSellerId() {
		return agentSellerId;
	}

	public void setAgentSellerId(Long agentSellerId) {
		this.agentSellerId = agentSellerId;
	}

	public String getCancelReason() {
		return cancelReason;
	}

	public void setCancelReason(String cancelReason) {
		this.cancelReason = cancelReason;
	}

	public String getTotalOrderNo() {
		return totalOrderNo;
	}

	public void setTotalOrderNo(String totalOrderNo) {
		this.totalOrderNo = totalOrderNo;
	}
	/**
	 * Leaves every field at its initializer: the listed Strings empty, object fields null and
	 * primitives zero.
	 */
	public AppOrderDetailVo() {
	}
	
	/**
	 * setGoodsInfos stores the list reference it is given, and getGoodsInfos returns that same
	 * reference, so a caller's later changes to the list show up here.
	 */
	private List<OrderGoodsInfo> goodsInfos;

	/**
	 * Overloaded with setOrderType(int): a boxed Integer argument selects this version, and a
	 * primitive argument selects the int version. Both write the same field, but only this one can
	 * store null.
	 */
	public void setOrderType(Integer orderType) {
		this.orderType = orderType;
	}
	public Long getMemberUserId() {
		return memberUserId;
	}
	public void setMemberUserId(Long memberUserId) {
		this.memberUserId = memberUserId;
	}
	public Long getSupplierId() {
		return supplierId;
	}
	public void setSupplierId(Long supplierId) {
		this.supplierId = supplierId;
	}
	
	public long getMemberId() {
		return memberId;
	}
	public void setMemberId(long memberId) {
		this.memberId = memberId;
	}
	/**
	 * Unboxes orderType; this throws NullPointerException if the field is null, for example after
	 * setOrderType((Integer) null) or deserialization without the field.
	 */
	public int getOrderType() {
		return orderType;
	}
	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}
	public Integer getStatus() {
		return status;
	}
	public void setStatus(Integer status) {
		this.status = status;
	}
	public Integer getSurplusDay() {
		return surplusDay;
	}
	public void setSurplusDay(Integer surplusDay) {
		this.surplusDay = surplusDay;
	}
	public Integer getSurplusHour() {
		return surplusHour;
	}
	public void setSurplusHour(Integer surplusHour) {
		this.surplusHour = surplusHour;
	}
	public String getStatusText() {
		return statusText;
	}
	public void setStatusText(String statusText) {
		this.statusText = statusText;
	}
	public String getSupplierName() {
		return supplierName;
	}
	public void setSupplierName(String supplierName) {
		this.supplierName = supplierName;
	}
	public String getOrderNo() {
		return orderNo;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public String getLogisticsInfo() {
		return logisticsInfo;
	}
	public void setLogisticsInfo(String logisticsInfo) {
		this.logisticsInfo = logisticsInfo;
	}
	public int getTotalNumber() {
		return totalNumber;
	}
	public void setTotalNumber(int totalNumber) {
		this.totalNumber = totalNumber;
	}
	public String getShouldAmount() {
		return shouldAmount;
	}
	public void setShouldAmount(String shouldAmount) {
		this.shouldAmount = shouldAmount;
	}
	public String getCouponAmount() {
		return couponAmount;
	}
	public void setCouponAmount(String couponAmount) {
		this.couponAmount = couponAmount;
	}
	public String getActualAmount() {
		return actualAmount;
	}
	public void setActualAmount(String actualAmount) {
		this.actualAmount = actualAmount;
	}
	public String getReceiveAddress() {
		return receiveAddress;
	}
	public void setReceiveAddress(String receiveAddress) {
		this.receiveAddress = receiveAddress;
	}
	public String getReceiveContact() {
		return receiveContact;
	}
	public void setReceiveContact(String receiveContact) {
		this.receiveContact = receiveContact;
	}
	public String getReceiveTel() {
		return receiveTel;
	}
	public void setReceiveTel(String receiveTel) {
		this.receiveTel = receiveTel;
	}
	public String getBuyersInfo() {
		return buyersInfo;
	}
	public void setBuyersInfo(String buyersInfo) {
		this.buyersInfo = buyersInfo;
	}
	public String getBuyersAddress() {
		return buyersAddress;
	}
	public void setBuyersAddress(String buyersAddress) {
		this.buyersAddress = buyersAddress;
	}
	public String getBuyersTel() {
		return buyersTel;
	}
	public void setBuyersTel(String buyersTel) {
		this.buyersTel = buyersTel;
	}
	public List<OrderGoodsInfo> getGoodsInfos() {
		return goodsInfos;
	}
	public void setGoodsInfos(List<OrderGoodsInfo> goodsInfos) {
		this.goodsInfos = goodsInfos;
	}
	public String getSupplierContact() {
		return supplierContact;
	}
	public void setSupplierContact(String supplierContact) {
		this.supplierContact = supplierContact;
	}
	public String getSupplierTel() {
		return supplierTel;
	}
	public void setSupplierTel(String supplierTel) {
		this.supplierTel = supplierTel;
	}
	public BigDecimal getAreaCouponMoney() {
		return areaCouponMoney;
	}
	public void setAreaCouponMoney(BigDecimal areaCouponMoney) {
		this.areaCouponMoney = areaCouponMoney;
	}

	/**
	 * The raw code that useWebankPay compares; capitalPayTypeText is set independently and is not
	 * derived from it.
	 */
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
