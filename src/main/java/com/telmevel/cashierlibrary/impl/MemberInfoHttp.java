/*
 * Fetches member info for a user id, parses the response data into a MemberInfoVo with fastjson,
 * and hands it to an IMemberInfo view that must also be a BaseActivity. getMemberInfo shows
 * loading, and each callback hides it before reporting success or an error message.
 */
package com.telmevel.cashierlibrary.impl;

import com.alibaba.fastjson.JSON;
import com.telmevel.cashierlibrary.utils.OkCallback;
import com.telmevel.cashierlibrary.view.BaseActivity;
import com.telmevel.cashierlibrary.vo.MemberInfoVo;
import com.telmevel.cashierlibrary.vo.ReturnVo;

/**
 * 会员信息
 */
public class MemberInfoHttp {
	private BaseActivity ctx;
	private IMemberInfo mIView;

	public MemberInfoHttp(IMemberInfo iView) {
		this.ctx = (BaseActivity) iView;
		this.mIView = iView;
	}

	public void getMemberInfo(String userId) {
		ctx.showLoading();
		ctx.mCashierHttp.getMemberInfo(userId, new OkCallback() {

			@Override
			public void onResponse(ReturnVo rv) {
				try {
					ctx.dismissLoading();

					if (rv != null) {
						if (rv.getStatus() == 200) {
							// If parsing throws, the catch below reports it as the network-error
							// failure.
							MemberInfoVo memberInfoVo = JSON.parseObject(rv.getData(), MemberInfoVo.class);
							mIView.OnMemberInfo(memberInfoVo);
						} else {
							mIView.OnMemberInfoFailure("" + rv.getMsg());
						}
					} else {
						mIView.OnMemberInfoFailure("网络异常，请检查您的网络");
					}
				} catch (Exception e) {
					e.printStackTrace();
					mIView.OnMemberInfoFailure("网络异常，请检查您的网络");
				}
			}

			@Override
			public void onFailure(Throwable e) {
				e.printStackTrace();
				ctx.dismissLoading();
				mIView.OnMemberInfoFailure("网络异常，请检查您的网络");
			}
		});
	}
}
