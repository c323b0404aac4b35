/*
 * Callbacks PayOrderHttp uses during payment: loading on and off, still-paying state, success, or
 * a failure message.
 */
package com.telmevel.cashierlibrary.impl;

import com.telmevel.cashierlibrary.vo.ReturnVo;

public interface IPayOrder{
	
	public void onPaying();
	
	public void showPayLoading();
	
	public void closePayLoading();

	public void onSuccessPay(ReturnVo rv);
	
	public void onFailurePay(String msg);
	
}
