package com.telmevel.tsh.purchasemobile.personalbackstage.http;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.telmevel.common.utils.SPUtils;
import com.telmevel.common.view.MyToast;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.LoginActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.callback.ReturnVoCallback;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.AppUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.AccBanklistVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ReturnVo;

import java.util.List;

import okhttp3.Call;

/**
 * The two account reads many screens share: the cash account and the bound bank cards. The
 * listener gets the data of a "200" reply only; a "403" reply (lost session) clears the stored
 * data and opens the login screen, any other reply or a failed request shows a toast, and the
 * listener is then not called.
 */
public class AccountHttpUtil {

    public interface GetCashAccountListener {
        /** The cash account as JSON text (a CashAccountVo), possibly empty. */
        void getCashAccount(String json);
    }

    public interface GetBankListListener {
        /** The bound cards; null when the reply carried no data. */
        void getBankList(List<AccBanklistVo> list);
    }

    /** 获取现金账户 */
    public static void getCashAccount(final Context context, final GetCashAccountListener listener) {
        new AccountHttp(context).getCashAccount(new ReturnVoCallback() {
            @Override
            public void onResponse(ReturnVo rv) {
                if ("200".equals(rv.getStatus())) {
                    listener.getCashAccount(rv.getData());
                } else {
                    onFailedReply(context, rv);
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                onRequestError(context);
            }
        });
    }

    /** 查询绑定银行卡 */
    public static void queryBoundBankList(final Context context, final GetBankListListener listener) {
        new AccountHttp(context).queryBoundBankList(new ReturnVoCallback() {
            @Override
            public void onResponse(ReturnVo rv) {
                if ("200".equals(rv.getStatus())) {
                    List<AccBanklistVo> list = null;
                    try {
                        list = JSON.parseArray(rv.getData(), AccBanklistVo.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    listener.getBankList(list);
                } else {
                    onFailedReply(context, rv);
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                onRequestError(context);
            }
        });
    }

    private static void onFailedReply(Context context, ReturnVo rv) {
        if ("403".equals(rv.getStatus())) {
            SPUtils.clear(context);
            MyToast.showToast(context, context.getString(R.string.account_unusual));
            context.startActivity(new Intent(context, LoginActivity.class));
        } else {
            MyToast.showToast(context, rv.getMsg());
        }
    }

    /** data_anomaly when the network is up (the server failed), network_anomaly when it is down. */
    private static void onRequestError(Context context) {
        if (AppUtil.checkNetWorkStatus(context)) {
            MyToast.showToast(context, context.getString(R.string.data_anomaly));
        } else {
            MyToast.showToast(context, context.getString(R.string.network_anomaly));
        }
    }
}
