/*
 * Adds nothing to CouponVO except a serial version, so every coupon field and method comes from
 * the parent.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.vo;

import com.telmevel.cashierlibrary.vo.CouponVO;

/**
 * 类描述：订单可用的优惠券，与收银台订单（OrderVO.couponVOList）中的 CouponVO 是同一份数据。
 */
public class CouponVOList extends CouponVO {

    private static final long serialVersionUID = 1L;
}
