/*
 * Bridges a screen implementing ISplitOrGreateOrder to the shared CashierHttp client for three
 * cart requests: splitting goods, creating an order and pricing shipping. Each method shows the
 * activity's loading indicator and sends the request. In both the response and failure callbacks
 * it dismisses the indicator before reporting to the view. A null ReturnVo, or any exception
 * raised while handling a response, is reported through the matching failure callback with a
 * generic network-error message.
 */
package com.telmevel.cashierlibrary.impl;

import com.telmevel.cashierlibrary.utils.OkCallback;
import com.telmevel.cashierlibrary.view.BaseActivity;
import com.telmevel.cashierlibrary.vo.ReturnVo;

public class SplitOrGreateOrderHttp {
    private BaseActivity ctx;
    private ISplitOrGreateOrder mIView;

    public SplitOrGreateOrderHttp(ISplitOrGreateOrder iView) {
        // The view must also be a BaseActivity, since the cast throws ClassCastException
        // otherwise; the activity supplies both the loading indicator and mCashierHttp.
        this.ctx = (BaseActivity) iView;
        this.mIView = iView;
    }

    /**
     * 商品拆单
     */
    public void commintBuyService(String token, String memberId, String memberUserId, String sysType, String cartGoodsList) {
        ctx.showLoading();
        ctx.mCashierHttp.commintBuyService(token, memberId, memberUserId, cartGoodsList, sysType, new OkCallback() {
            @Override
            public void onResponse(ReturnVo rv) {
                try {
                    ctx.dismissLoading();
                    // Any non-null result counts as a split success without checking its status,
                    // so the view must inspect the returned ReturnVo itself.
                    if (rv != null) {
                        mIView.OnSplitOrderSuccess(rv);
                    } else {
                        mIView.OnSplitOrderFailure("网络异常，请检查您的网络");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mIView.OnSplitOrderFailure("网络异常，请检查您的网络");
                }
            }

            @Override
            public void onFailure(Throwable e) {
                e.printStackTrace();
                ctx.dismissLoading();
                mIView.OnSplitOrderFailure("网络异常，请检查您的网络");
            }
        });
    }

    /**
     * 生成订单
     */
    public void greateOrderService(String token, String orderVoJson) {
        ctx.showLoading();
        ctx.mCashierHttp.greateOrderService(token, orderVoJson, new OkCallback() {
            @Override
            public void onResponse(ReturnVo rv) {
                try {
                    ctx.dismissLoading();
                    if (rv != null) {
                        // Status 200 is success, and 201 means the goods' state changed and passes
                        // the response data on. Any other status shows the server message after a
                        // failure prefix.
                        if (rv.getStatus() == 200) {
                            mIView.OnGreateOrderSuccess(rv);
                        } else if (rv.getStatus() == 201) {//商品状态改变
                            mIView.OnGoodsStateChange(rv.getData());
                        } else {
                            mIView.OnGreateOrderFailure("生成订单失败：" + rv.getMsg());
                        }
                    } else {
                        mIView.OnGreateOrderFailure("网络异常，请检查您的网络");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mIView.OnGreateOrderFailure("网络异常，请检查您的网络");
                }

            }

            @Override
            public void onFailure(Throwable e) {
                e.printStackTrace();
                ctx.dismissLoading();
                mIView.OnGreateOrderFailure("网络异常，请检查您的网络");
            }
        });
    }

    /**
     * 运费
     */
    public void findShippingMoney(String token, String goodsParam, String sysType) {
        ctx.showLoading();
        ctx.mCashierHttp.findShippingMoney(token, goodsParam, sysType, new OkCallback() {
            @Override
            public void onResponse(ReturnVo rv) {
                try {
                    ctx.dismissLoading();
                    if (rv != null) {
                        if (rv.getStatus() == 200) {
                            mIView.OnShippingMoneySuccess(rv);
                        } else {
                            // Concatenating with an empty string turns a null message into the
                            // text "null" rather than passing null to the view.
                            mIView.OnShippingMoneyFailure(rv.getMsg() + "");
                        }
                    } else {
                        mIView.OnShippingMoneyFailure("网络异常，请检查您的网络");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mIView.OnShippingMoneyFailure("网络异常，请检查您的网络");
                }
            }

            @Override
            public void onFailure(Throwable e) {
                e.printStackTrace();
                ctx.dismissLoading();
                mIView.OnShippingMoneyFailure("网络异常，请检查您的网络");
            }
        });
    }


}
