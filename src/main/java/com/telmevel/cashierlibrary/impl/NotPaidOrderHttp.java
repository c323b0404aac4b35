/*
 * Loads the not-yet-paid orders for a given order id and passes the raw response to an
 * INotPaidOrder view. That view must also be a BaseActivity that provides the loading indicator
 * and mCashierHttp client. getNotPaidOrderList shows loading, and the callbacks hide it before
 * reporting.
 */
package com.telmevel.cashierlibrary.impl;

import com.telmevel.cashierlibrary.utils.OkCallback;
import com.telmevel.cashierlibrary.view.BaseActivity;
import com.telmevel.cashierlibrary.vo.ReturnVo;

/**
 * 刚提交未支付订单
 */
public class NotPaidOrderHttp {
	private BaseActivity ctx;
	private INotPaidOrder mIView;

	public NotPaidOrderHttp(INotPaidOrder iView) {
		this.ctx = (BaseActivity) iView;
		this.mIView = iView;
	}

	public void getNotPaidOrderList(String token, String orderId, String sysType) {
		ctx.showLoading();
		ctx.mCashierHttp.getNotPaidOrderList(token, orderId, sysType, new OkCallback() {

			@Override
			public void onResponse(ReturnVo rv) {
				try {
					ctx.dismissLoading();

					if (rv != null) {
						if (rv.getStatus() == 200) {
							mIView.OnNotPaidOrder(rv);
						} else {
							// Server errors get a fixed failure label as a prefix; null or failed
							// responses get the generic network-error text instead.
							mIView.OnNotPaidOrderFailure("获取未支付订单失败：" + rv.getMsg());
						}
					} else {
						mIView.OnNotPaidOrderFailure("网络异常，请检查您的网络");
					}
				} catch (Exception e) {
					e.printStackTrace();
					mIView.OnNotPaidOrderFailure("网络异常，请检查您的网络");
				}
			}

			@Override
			public void onFailure(Throwable e) {
				e.printStackTrace();
				ctx.dismissLoading();
				mIView.OnNotPaidOrderFailure("网络异常，请检查您的网络");
			}
		});
	}
}
