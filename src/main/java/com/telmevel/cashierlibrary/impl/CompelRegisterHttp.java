/*
 * Asks the server whether member registration is compulsory and reports the answer to an
 * ICompelRegister view. That view must also be a BaseActivity whose loading indicator and
 * mCashierHttp client are used. isCompelRegister shows loading, and each callback hides it before
 * reporting.
 */
package com.telmevel.cashierlibrary.impl;

import com.telmevel.cashierlibrary.utils.OkCallback;
import com.telmevel.cashierlibrary.view.BaseActivity;
import com.telmevel.cashierlibrary.vo.ReturnVo;

/**
 * 是否强制会员注册
 */
public class CompelRegisterHttp {
    private BaseActivity ctx;
    private ICompelRegister mIView;

    public CompelRegisterHttp(ICompelRegister iView) {
        this.ctx = (BaseActivity) iView;
        this.mIView = iView;
    }

    public void isCompelRegister(String token, String sysType) {
        ctx.showLoading();
        ctx.mCashierHttp.isCompelRegister(token, sysType, new OkCallback() {

            @Override
            public void onResponse(ReturnVo rv) {
                boolean isOk = false;
                try {
                    ctx.dismissLoading();

                    if (rv != null) {
                        if (rv.getStatus() == 200) {
                            // A 200 status always goes to OnCompelRegister, and the code only
                            // picks the flag. Example: code 1 or 3 gives true, while code 2 or 0
                            // gives false.
                            int code = rv.getCode();
                            if (code == 1 || code == 3) {
                                isOk = true;
                            } else {
                                isOk = false;
                            }

                            mIView.OnCompelRegister(isOk);
                        } else {
                            // Concatenating with an empty string turns a null message into the
                            // text "null".
                            mIView.OnNotCompelRegister("" + rv.getMsg());
                        }
                    } else {
                        mIView.OnNotCompelRegister("网络异常，请检查您的网络");
                    }
                } catch (Exception e) {
                    // Any exception here, including one thrown by the view's own callback, is
                    // reported as the network-error failure.
                    e.printStackTrace();
                    mIView.OnNotCompelRegister("网络异常，请检查您的网络");
                }
            }

            @Override
            public void onFailure(Throwable e) {
                e.printStackTrace();
                ctx.dismissLoading();
                mIView.OnNotCompelRegister("网络异常，请检查您的网络");
            }
        });
    }
}
