/*
 * Callback pair through which ActivityConponInfoHttp reports coupon activity results or an error
 * message.
 */
package com.telmevel.cashierlibrary.impl;

import com.telmevel.cashierlibrary.vo.ReturnVo;

/**
 * 优惠活动返回接口
 */
public interface IActivityCouponInfo {

    void OnActivityCouponInfoSuccess(ReturnVo rv);

    void OnActivityCouponInfoFailure(String msg);

}
