/*
 * Holds a cashier order being placed, with money kept as decimal strings, and turns it into JSON
 * request bodies. Its contents are buyer and member data, delivery info, per-supplier sub-orders,
 * coupons and activity discounts. Presale entries are derived rather than typed in:
 * setPresaleActivityList() checks every cart item of every sub-order against the activity list and
 * stores one PresaleActivityVo per SKU match. The deposit and retainage totals sum that stored
 * list, so it has to be built first. toJson() assembles the order body from member info, receiving
 * info, activities, presale entries, one chosen coupon and all sub-orders, while
 * getShippingMoneyJson() flattens the cart items into a separate fastjson array.
 */
package com.telmevel.cashierlibrary.vo;

import com.telmevel.cashierlibrary.utils.Utils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderVO implements Serializable{

	/**
	 * 订单
	 */
	private static final long serialVersionUID = 889309942607603410L;

	/**
	 * totalCouponMoney, freight and sifuMoney start at "0" rather than null; totalCouponMoney is
	 * not written by toJson.
	 */
	private String totalCouponMoney = "0";        //券金额
    private String freight = "0";                 //运费
    private String orderId;                       //订单ID
    /**
     * userID, userName and mobile are not written by toJson, which takes those values from
     * memberInfoVo instead.
     */
    private String userID;                  //用户ID
    private String userName;  				//用户名
    private String mobile;				//下单手机号
    private boolean batch;               //是否压单处理 true是，false否
    private String sumMoney;             //订单金额
    private String deitMoney;            //惠减金额
    private String sifuMoney = "0";               //饲付

    private String ssid;                  //服务端session_id
    private String ip;                    //用户IP地址
    private String orderNO;

    private ReceivingInfoVO receivingInfoVO;     //收货信息
    private List<SubOrderVO> subOrderVOList;     //供货商的多个子订单
    private List<CouponVO> couponVOList;         //优惠券列表
    private List<UseCoupons> userCoupons;			//优惠券
    
    /**
     * When set, its user id, member id, name and mobile number fill the buyer keys of toJson; when
     * null those keys are left out.
     */
    private MemberInfoVo memberInfoVo;
    
    /**
     * 订单享受的活动优惠列表
     */
    private List<OrderActivityVO> activityDiscountList;
    /*
     * 订单包含的预售活动信息
     */
    private List<PresaleActivityVo> presaleActivityList;
    
    /**
     * Index into couponVOList of the single coupon toJson sends; a negative value sends an empty
     * coupon array, and the default picks the first coupon.
     */
    private int	usedTshConPonVoIndex = 0;

    public int getUsedTshConPonVoIndex() {
		return usedTshConPonVoIndex;
	}

	public void setUsedTshConPonVoIndex(int usedTshConPonVoIndex) {
		this.usedTshConPonVoIndex = usedTshConPonVoIndex;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setOrderNO(String orderNO) {
		this.orderNO = orderNO;
	}

	public String getOrderNO() {
		return orderNO;
	}

	public String getTotalCouponMoney() {
		return totalCouponMoney;
	}

	public void setTotalCouponMoney(String totalCouponMoney) {
		this.totalCouponMoney = totalCouponMoney;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getUserID() {
		return this.userID;
	}
	
	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserName() {
		return this.userName;
	}
	


	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public boolean isBatch() {
		return batch;
	}
	public void setBatch(boolean batch){
		this.batch = batch;
	}


	public void setSumMoney(String sumMoney) {
		this.sumMoney = sumMoney;
	}

	public String getSumMoney() {
		return this.sumMoney;
	}
	
	public void setDeitMoney(String deitMoney) {
		this.deitMoney = deitMoney;
	}

	public String getDeitMoney() {
		return this.deitMoney;
	}

	public void setSifuMoney(String sifuMoney) {
		this.sifuMoney = sifuMoney;
	}
	
	public String getSifuMoney() {
		return this.sifuMoney;
	}
	public String getFreight() {
		return freight;
	}

	public void setFreight(String freight) {
		this.freight = freight;
	}

	public void setReceivingInfoVO(ReceivingInfoVO receivingInfoVO){
		 this.receivingInfoVO = receivingInfoVO;
	 }
	 public ReceivingInfoVO getReceivingInfoVO(){
		return receivingInfoVO;
	 }
	 public void setSubOrderVOList(List<SubOrderVO> subOrderVOList){
		  this.subOrderVOList = subOrderVOList;
	 }
	 
	 public String getIp() {
		return ip;
	 }
	public void setIp(String ip) {
		this.ip = ip;
	}
	 
	public String getSsid() {
		return ssid;
	}
	public void setSsid(String ssid) {
		this.ssid = ssid;
	}
	public List<SubOrderVO> getSubOrderVOList(){
		return subOrderVOList;
	}
	public void setCouponVOList(List<CouponVO> couponVOList){
		this.couponVOList = couponVOList;
	}
	public List<CouponVO> getCouponVOList(){
		return couponVOList;
	}
  	public List<UseCoupons> getUserCoupons() {
		return userCoupons;
	}

	public void setUserCoupons(List<UseCoupons> userCoupons) {
		this.userCoupons = userCoupons;
	}
	
	public MemberInfoVo getMemberInfoVo() {
		return memberInfoVo;
	}

	public void setMemberInfoVo(MemberInfoVo mMemberInfoVo) {
		this.memberInfoVo = mMemberInfoVo;
	}
	
	public List<OrderActivityVO> getActivityDiscountList() {
		return activityDiscountList;
	}

	public void setActivityDiscountList(List<OrderActivityVO> activityDiscountList) {
		this.activityDiscountList = activityDiscountList;
	}
	public List<PresaleActivityVo> getPresaleActivityList() {
		return presaleActivityList;
	}

	public void setPresaleActivityList(List<PresaleActivityVo> presaleActivityList) {
		this.presaleActivityList = presaleActivityList;
	}
	/**
	 * Rebuilds presaleActivityList from scratch and replaces any list set earlier; with no
	 * activity discounts the result is an empty list, not null. Example: three cart items across
	 * two sub-orders and one presale activity listing two of those SKUs give two entries.
	 */
	public void setPresaleActivityList(){
		ArrayList<PresaleActivityVo> list = new ArrayList<PresaleActivityVo>();
		if(getActivityDiscountList() != null && getActivityDiscountList().size() > 0){
			for (SubOrderVO sov : getSubOrderVOList()) {
				for (CartGoodsItemVo cgiv : sov.getCartGoodsItemVoList()) {
					matchingSkuId(list, cgiv);
				}
			}
		}
		
		setPresaleActivityList(list);
	}
	/** 为sku匹配预售活动的商品生成预售活动实体并加入列表
	 */
	private void matchingSkuId(ArrayList<PresaleActivityVo> list, CartGoodsItemVo cgiv) {
		// Activities without presale data are skipped. SKU ids are compared as text, so Long 1001
		// matches a cart skuId of "1001"; an item listed by two presale activities yields two
		// entries.
		for (OrderActivityVO oav : getActivityDiscountList()) {
			if(oav.getActivityPresaleExt() != null){
				for (Long l : oav.getSkuIds()) {
					if(String.valueOf(l).equals(cgiv.getSkuId()))
						list.add(getPresaleActivityVo(oav.getActivityPresaleExt(), l, cgiv.getSalesPrice() , cgiv.getNumber()));
				}
			}
		}
	}
	/*
	 * 根据预售活动信息生成 预售活动实体
	 */
	private PresaleActivityVo getPresaleActivityVo(ActivityPresaleVO apv,Long l,String salesPrice,int num){
		PresaleActivityVo pav = new PresaleActivityVo();
		pav.setActivityId(String.valueOf(apv.getId()));
		pav.setSkuId(String.valueOf(l));
		pav.setPaymentMethod(apv.getPaymentMethod());
		pav.setPresaleStatus(0);                        //预售活动未完成
		
		// Full payment stores the line amount of salesPrice and num in actualPayment and sets
		// deposit and retainage to empty strings; any other method leaves actualPayment unset.
		if(pav.getPaymentMethod() == 1){                                //1为全款
			pav.setActualPayment(Utils.moneyMul(salesPrice,String.valueOf(num)));
			pav.setDeposit("");
			pav.setRetainage("");
		}else{                                           //其他为定金
			pav.setDepositProportion(apv.getDepositProportion());
			// The per-unit deposit comes from salesPrice and depositProportion over "100" and is
			// formatted before being multiplied by num, so the total deposit is built from the
			// formatted unit value, not from the line total.
			String deposit = Utils.formatMoney(Utils.moneyMul(salesPrice, Utils.moneydiv(apv.getDepositProportion(), "100")));
			String depositSum = Utils.moneyMul(deposit, String.valueOf(num));
			pav.setDeposit(Utils.formatMoney(depositSum));                            //定金
			String sum = Utils.moneyMul(salesPrice, String.valueOf(num));
			pav.setRetainageProportion(apv.getRetainageProportion());
			// Retainage is the full line amount minus the stored deposit string.
			pav.setRetainage(Utils.moneySub(sum, pav.getDeposit()));                    //尾款
		}
		return pav;
	}
	
	/** 获取预售活动产生的 定金金额
	 */
	public String getPresaleDepositSumMoney() {
		// Folds each entry's deposit into "0.00" with Utils.moneyAdd2; reads presaleActivityList
		// as stored, so it must first be built by setPresaleActivityList() or set by a caller.
		String sumMoney = "0.00";
		for (PresaleActivityVo pav : getPresaleActivityList()) {
			sumMoney = Utils.moneyAdd2(sumMoney, pav.getDeposit());
		}
		return Utils.formatMoney(sumMoney);
	}
	
	/**
	 * Same walk as the deposit total, over each entry's retainage.
	 */
	public String getPresaleRetainageSumMoney() {
		String sumMoney = "0.00";
		for (PresaleActivityVo pav : getPresaleActivityList()) {
			sumMoney = Utils.moneyAdd2(sumMoney, pav.getRetainage());
		}
		return Utils.formatMoney(sumMoney);
	}

	/**
	 * Adds realUsedMoney of every activity except types 1 and 5 and those without realUsedMoney.
	 * Returns "0" when the list is null or empty.
	 */
	public String getActivitySumMoney() {
		// Example: activities of type 2 with 3.50, type 5 with 10 and type 3 with null give
		// "3.50"; the scale of the string follows the BigDecimal inputs.
		BigDecimal sum = new BigDecimal("0");
		if(getActivityDiscountList() != null)
		for (OrderActivityVO vo : getActivityDiscountList()) {
			if(vo.getActiviteType() != 1 && vo.getActiviteType() != 5 && vo.getRealUsedMoney() != null)
			sum = sum.add(vo.getRealUsedMoney());
		}
		return sum.toString();
	}
	
	/**
	 * Any JSONException prints the stack trace and makes the result null. orderSource is always 1,
	 * and org.json drops keys whose value is null.
	 */
	public JSONObject toJson() {
		JSONObject json;
		 try {
			 json = new JSONObject();
			 json.put("orderId",getOrderId());
			 json.put("orderNO",getOrderNO());
			 json.put("orderSource", 1);
			 json.put("freight", getFreight());
			 // userName and memberName both take the member name, and mobile and memberTel both
			 // take the mobile number.
			 if(getMemberInfoVo() != null){
				 json.put("userID", getMemberInfoVo().getUserId());
				 json.put("memberId", getMemberInfoVo().getId());
				 json.put("userName", getMemberInfoVo().getMemberName());
				 json.put("mobile", getMemberInfoVo().getMobileNumber());
				 json.put("memberName", getMemberInfoVo().getMemberName());
				 json.put("memberTel", getMemberInfoVo().getMobileNumber());
			 }
			 json.put("batch", isBatch());
			 json.put("sumMoney", getSumMoney());
			 json.put("deitMoney", getDeitMoney());
			 json.put("sifuMoney", getSifuMoney());
			 json.put("ssid", getSsid());
			 json.put("ip", getIp());
			 // Requires receivingInfoVO to be set.
			 json.put("receivingInfoVO", getReceivingInfoVO().toJson());
             // The same activities go under two keys; each key gets its own JSONArray from a
             // separate getActivityJson call.
             json.put("activityDiscountList",getActivityJson());
             json.put("orderActivityList", getActivityJson());
			 json.put("presaleActivityList", getPresaleActivityListJson());
			 // couponVOList is omitted when there are no coupons; otherwise it holds only the
			 // coupon at usedTshConPonVoIndex, or is empty when that index is negative.
			 if(getCouponVOList() != null && getCouponVOList().size() != 0){
				 if (getUsedTshConPonVoIndex() >=0) {
					 JSONArray array = new JSONArray();
					 CouponVO mCouponVO = getCouponVOList().get(getUsedTshConPonVoIndex());
					 array.put(mCouponVO.toJson());
					 json.put("couponVOList",array);
				}else {
					json.put("couponVOList",new JSONArray());
				}
			 }
			 // The subOrderVOList key is left out when the list is null or empty.
			 if(getSubOrderVOList() != null && getSubOrderVOList().size() != 0){
				 JSONArray array = new JSONArray();
				 for (SubOrderVO vo : getSubOrderVOList()) {
					array.put(vo.toJson());
				 }
				 json.put("subOrderVOList", array);
			 }
		} catch (JSONException e) {
			e.printStackTrace();
			 json = null;
		}
		 return json;
	}
	
	/**
	 * A null list gives an empty array.
	 */
	private JSONArray getPresaleActivityListJson() throws JSONException {
		JSONArray json = new JSONArray();
		if(getPresaleActivityList() != null){
			for (PresaleActivityVo vo : getPresaleActivityList()) {
				json.put(vo.toJson());
			}
		}
		return json;
	}
  
	/**
	 * 获取所有使用的优惠券
	 */
	public ArrayList<UseCoupons> getAllUseCouponList(){
		// Order-level coupons come first, then each sub-order's coupons in list order; duplicates
		// are kept. The list is new, so adding to it leaves the order's lists unchanged.
		ArrayList<UseCoupons> array = new ArrayList<>();
		if(getUserCoupons() != null && getUserCoupons().size() != 0){
			for (UseCoupons uc : getUserCoupons()) {
				array.add(uc);
			}
		}
		if(getSubOrderVOList() != null && getSubOrderVOList().size() != 0){
			for (SubOrderVO vo : getSubOrderVOList()) {
				if(vo.getUserCoupons() != null && vo.getUserCoupons().size() != 0){
					for (UseCoupons uc : vo.getUserCoupons()) {
						array.add(uc);
					}
				}
					
			}
		}
		return array;
	}
	/**
	 * A null activity list gives an empty array.
	 */
	private JSONArray getActivityJson(){
		JSONArray json = new JSONArray();
		if(getActivityDiscountList() != null){
			for (OrderActivityVO vo : getActivityDiscountList()) {
				json.put(vo.toJson());
			}
		}
		return json;
	}
	
	/**
	 * Uses fastjson rather than org.json and emits one flat entry per cart item, repeating the
	 * sub-order's supplierId on each; subOrderVOList must be non-null. Example: sub-orders with 2
	 * and 1 items give a three-element array string.
	 */
	public String getShippingMoneyJson() {
		com.alibaba.fastjson.JSONArray array = new com.alibaba.fastjson.JSONArray();
		for (SubOrderVO supply : getSubOrderVOList()) {
			for (CartGoodsItemVo goods : supply.getCartGoodsItemVoList()) {
				com.alibaba.fastjson.JSONObject json = new com.alibaba.fastjson.JSONObject();
				json.put("supplierId", supply.getSupplyID());
				json.put("goodsId", goods.getGoodsId());
				json.put("skuId", goods.getSkuId());
				json.put("number",goods.getNumber() );
				json.put("saleType", goods.getSalesModelValue());
				array.add(json);
			}
		}
		return array.toJSONString();
	}
}
