/*
 * Runs an order payment as a chain of asynchronous requests reported through IPayOrder. payOrder
 * stores the CommitResultVO and batch flag and may check the account balance first; pay then
 * submits the order. In non-batch mode a successful submit leads to queryPayState, which reports
 * final success or still-paying and fills a PrintVo with receiving info; getMemberInfo then adds
 * member details to it. Pay state changes are also broadcast under the PAY_STATE action with the
 * order number. The callbacks read mCommitResultVO and batch from the fields, so payOrder must run
 * first.
 */
package com.telmevel.cashierlibrary.impl;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.telmevel.cashierlibrary.utils.OkCallback;
import com.telmevel.cashierlibrary.utils.Utils;
import com.telmevel.cashierlibrary.view.BaseActivity;
import com.telmevel.cashierlibrary.vo.CommitResultVO;
import com.telmevel.cashierlibrary.vo.MemberInfoVo;
import com.telmevel.cashierlibrary.vo.PrintVo;
import com.telmevel.cashierlibrary.vo.ReceivingInfoVO;
import com.telmevel.cashierlibrary.vo.ReturnVo;

/**
 * 提交订单实现类
 */
public class PayOrderHttp {
    /**
     * Broadcast action used by sendPayBroadcast; receivers get the extras "state" and "orderNo".
     */
    public static final String PAY_STATE = "tsh.pay.state";

    public static final String ORDER_SUBMIT = "order_submit";
    public static final String GREATE_ORDER_STATE = "tsh.greate.order.state";
    private BaseActivity ctx;
    private IPayOrder mIView;
    /**
     * Set by payOrder and read by later callbacks when they fire rather than when they were
     * created, so a new payOrder call before earlier callbacks return changes what those callbacks
     * see.
     */
    private CommitResultVO mCommitResultVO;
    private boolean batch;

    public PayOrderHttp(IPayOrder iView) {
        this.ctx = (BaseActivity) iView;
        this.mIView = iView;
    }

    /**
     * Lets the view differ from the activity; the one-argument constructor instead requires the
     * view itself to be a BaseActivity.
     */
    public PayOrderHttp(BaseActivity baseActivity, IPayOrder iView) {
        this.ctx = baseActivity;
        this.mIView = iView;
    }

    public void payOrder(CommitResultVO comm, String payPws, int payType, boolean batch) {
        this.batch = batch;
        mCommitResultVO = comm;

        // A null CommitResultVO makes the call do nothing, with no callback. Example: payType 1
        // with batch false checks the balance first; payType 1 with batch true, or any other type,
        // pays at once.
        if (mCommitResultVO != null) {
            if (1 == payType && !batch) {
                isEnoughMoney(payPws, payType);
            } else {
                pay(payPws, payType);
            }
        }
    }

    /**
     * 判断账户余额是否足够
     *
     * @param payPws
     * @param type
     */
    public void isEnoughMoney(final String payPws, final int type) {
        mIView.showPayLoading();
        // Public, but depends on mCommitResultVO having been set by payOrder; loading is shown
        // through the view, not through ctx.showLoading.
        ctx.mCashierHttp.isEnoughMoney(BaseActivity.TOKEN, mCommitResultVO.getMoney(), new OkCallback() {

            @Override
            public void onResponse(ReturnVo rv) {
                try {
                    mIView.closePayLoading();
                    if (rv != null) {
                        if (rv.getStatus() == 200) {
                            // parseBoolean is true only for the text "true" in any letter case;
                            // "false", null or any other data leads to the insufficient-balance
                            // message.
                            boolean ok = Boolean.parseBoolean(rv.getData());
                            if (ok) {
                                pay(payPws, type);
                            } else {
                                mIView.onFailurePay("账户金额不足，请充值");
                            }
                        } else {
                            mIView.onFailurePay(rv.getMsg());
                        }
                    } else {
                        mIView.onFailurePay("网络异常，请检查您的网络");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mIView.onFailurePay("网络异常，请检查您的网络");
                }
            }

            @Override
            public void onFailure(Throwable e) {
                e.printStackTrace();
                mIView.closePayLoading();
                mIView.onFailurePay("网络异常，请检查您的网络");
            }
        });
    }

    /**
     * State 2 is sent after a 200 submit, 3 after a non-200 submit, and 1 when the status query
     * reports status 3; nothing is broadcast for a null response or a request failure.
     */
    private void sendPayBroadcast(String orderNo, int state) {
        Intent intent = new Intent(PAY_STATE);
        intent.putExtra("state", state);
        intent.putExtra("orderNo", orderNo);
        ctx.sendBroadcast(intent);
    }

    private void pay(final String payPws, final int payType) {
        mIView.showPayLoading();
        // In batch mode the ids and phone stay "0" and member is never dereferenced; otherwise
        // member must be non-null.
        final MemberInfoVo member = mCommitResultVO.getOrderVo().getMemberInfoVo();

        String userId = "0";
        String memberId = "0";
        String phone = "0";
        if (!batch) {
            userId = member.getUserId();
            memberId = member.getId();
            phone = member.getMobileNumber();
        }

        ctx.mCashierHttp.payOrder(BaseActivity.TOKEN, mCommitResultVO.toJson().toString(), userId, memberId, phone, payPws, payType, new OkCallback() {

            @Override
            public void onResponse(ReturnVo rv) {
                try {
                    mIView.closePayLoading();
                    if (rv != null) {
                        if (rv.getStatus() == 200) {
                            sendPayBroadcast(mCommitResultVO.getOrderNO(), 2);

                            // Batch payments report success straight from the submit response;
                            // single payments wait for queryPayState, which shows loading again
                            // after it was closed above.
                            if (!batch) {
                                queryPayState(mCommitResultVO.getOrderNO(), payType, member.getUserId());
                            } else {
                                mIView.onSuccessPay(rv);
                            }
                        } else {
                            sendPayBroadcast(mCommitResultVO.getOrderNO(), 3);
                            mIView.onFailurePay(rv.getMsg());
                        }
                    } else {
                        mIView.onFailurePay("网络异常，请检查您的网络");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mIView.onFailurePay("网络异常，请检查您的网络");
                }
            }

            @Override
            public void onFailure(Throwable e) {
                e.printStackTrace();
                mIView.closePayLoading();
                mIView.onFailurePay("网络异常，请检查您的网络");
            }
        });
    }

    /**
     * 查询支付状态
     */
    private void queryPayState(final String orderNo, final int payType, final String userId) {
        mIView.showPayLoading();
        PayStateHttp payHttp = new PayStateHttp(BaseActivity.TOKEN, orderNo);
        payHttp.query(new PayStateHttp.PayStateListener() {
            @Override
            public void onPrinter(PrintVo vo) {
                mIView.closePayLoading();
                // A null PrintVo reports still-paying, shows a toast and stops there; no receiving
                // or member data is filled in.
                if (vo == null) {
                    mIView.onPaying();
                    Utils.showToast(ctx, "获取打印数据失败，请稍后重试");
                } else {
                    // Only PrintVo status 3 counts as paid: the view gets a newly built ReturnVo
                    // with status 200 before state 1 is broadcast. Any other status reports
                    // still-paying.
                    if (vo.getStatus() == 3) {
                        ReturnVo rv = new ReturnVo();
                        rv.setStatus(200);
                        rv.setMsg("支付成功");
                        mIView.onSuccessPay(rv);
                        sendPayBroadcast(orderNo, 1);
                    } else {
                        mIView.onPaying();
                    }

                    // Both paid and still-paying results go on to fill the PrintVo, using
                    // mCommitResultVO as it stands when this callback fires.
                    ReceivingInfoVO revo = mCommitResultVO.getOrderVo().getReceivingInfoVO();
                    vo.setOrderNO(orderNo);
                    vo.setShopName(revo.getShopName());
                    vo.setAddress(revo.getBuyersAddress());
                    vo.setPhone(revo.getBuyersTel());

                    getMemberInfo(vo, payType, userId);
                }
            }
        });
    }

    /**
     * 会员信息
     */
    private void getMemberInfo(final PrintVo mPrintVo, final int payType, String userId) {
        // Fills mPrintVo in place; this method never calls the view, and errors only show toasts.
        ctx.mCashierHttp.getMemberInfo(userId, new OkCallback() {

            @Override
            public void onResponse(ReturnVo rv) {
                try {
                    if (rv != null) {
                        if (rv.getStatus() == 200) {
                            MemberInfoVo memberInfoVo = JSON.parseObject(rv.getData(), MemberInfoVo.class);
                            mPrintVo.setUserName(memberInfoVo.getMemberName());
                            mPrintVo.setUserPhone(memberInfoVo.getMobileNumber());
                            mPrintVo.setVipCard(memberInfoVo.getVipCard());
                            mPrintVo.setPayWay(payType);

                            // Card id and balance are filled only when getVipCard returns 1; other
                            // values leave those fields untouched.
                            if (memberInfoVo.getVipCard() == 1) {// VIP卡会员
                                mPrintVo.setCardID(memberInfoVo.getCardID());
                                mPrintVo.setCardBalance(memberInfoVo.getBalance());
                            }
                        } else {
                            Utils.showToast(ctx, rv.getMsg());
                        }
                    } else {
                        Utils.showNetWorkFaileToast(ctx);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Utils.showNetWorkFaileToast(ctx);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                e.printStackTrace();
                Utils.showNetWorkFaileToast(ctx);
            }
        });
    }
}
