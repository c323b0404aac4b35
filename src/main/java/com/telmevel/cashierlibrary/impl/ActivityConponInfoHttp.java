/*
 * Requests activity coupon info for an order JSON and reports the result to an IActivityCouponInfo
 * view. That view must also be a BaseActivity, because its loading indicator and mCashierHttp
 * client are used. getActivityCouponInfo shows loading, and each callback path hides it before
 * reporting success or failure.
 */
package com.telmevel.cashierlibrary.impl;

import com.telmevel.cashierlibrary.utils.OkCallback;
import com.telmevel.cashierlibrary.view.BaseActivity;
import com.telmevel.cashierlibrary.vo.ReturnVo;

/**
 * 活动信息
 */
public class ActivityConponInfoHttp {
    private BaseActivity ctx;
    private IActivityCouponInfo mIView;

    public ActivityConponInfoHttp(IActivityCouponInfo iView) {
        // The cast throws ClassCastException if the view is not a BaseActivity.
        this.ctx = (BaseActivity) iView;
        this.mIView = iView;
    }

    public void getActivityCouponInfo(String token, String sysType, String orderJson) {
        ctx.showLoading();
        // The client takes orderJson before sysType, the reverse of this method's parameter order.
        ctx.mCashierHttp.getActivityInfo(token, orderJson, sysType, new OkCallback() {

            @Override
            public void onResponse(ReturnVo rv) {
                try {
                    ctx.dismissLoading();

                    if (rv != null) {
                        if (rv.getStatus() == 200) {
                            mIView.OnActivityCouponInfoSuccess(rv);
                        } else {
                            mIView.OnActivityCouponInfoFailure("" + rv.getMsg());
                        }
                    } else {
                        mIView.OnActivityCouponInfoFailure("网络异常，请检查您的网络");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception here, including one thrown by the view's own callback, is
                    // reported as the generic network-error failure.
                    mIView.OnActivityCouponInfoFailure("网络异常，请检查您的网络");
                }
            }

            @Override
            public void onFailure(Throwable e) {
                e.printStackTrace();
                ctx.dismissLoading();
                mIView.OnActivityCouponInfoFailure("网络异常，请检查您的网络");
            }
        });
    }

}
