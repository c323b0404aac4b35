/*
 * Success and failure callback pairs for order creation, order splitting and shipping money, each
 * success carrying the raw ReturnVo, plus OnGoodsStateChange with a message.
 */
package com.telmevel.cashierlibrary.impl;

import com.telmevel.cashierlibrary.vo.ReturnVo;

public interface ISplitOrGreateOrder{
	
	public void OnGreateOrderSuccess(ReturnVo vo);
	public void OnGreateOrderFailure(String msg);
	
	public void OnSplitOrderSuccess(ReturnVo vo);
	public void OnSplitOrderFailure(String msg);
	
	public void OnShippingMoneySuccess(ReturnVo vo);
	public void OnShippingMoneyFailure(String msg);
	
	
	public void OnGoodsStateChange(String msg);//状态改变剔除订单详情
}
