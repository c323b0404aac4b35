/*
 * Callbacks for NotPaidOrderHttp: the raw response on success, or an error message.
 */
package com.telmevel.cashierlibrary.impl;

import com.telmevel.cashierlibrary.vo.ReturnVo;

/**
 *未支付订单获取回调
 */
public interface INotPaidOrder {
	
	public void OnNotPaidOrder(ReturnVo rv);
	
	public void OnNotPaidOrderFailure(String msg);

}
