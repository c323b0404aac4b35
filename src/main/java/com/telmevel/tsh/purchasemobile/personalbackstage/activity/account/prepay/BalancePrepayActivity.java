/*
 * Shows the user's prepaid account balance and links to recharging and to the prepaid trade
 * history. onCreate inflates the layout, binds the views through the generated binder, and sets
 * the title and click handlers. onResume then fetches the account each time the screen becomes
 * visible, so the balance is reloaded on returning from another screen such as the recharge page.
 * The fetch fills in the balance, sends the user to login on status 403, or, when offline, shows
 * an empty view whose retry repeats the fetch.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.prepay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.telmevel.common.utils.AnimationUtils;
import com.telmevel.common.utils.SPUtils;
import com.telmevel.common.view.EmptyView;
import com.telmevel.common.view.MyToast;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.BaseActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.cash.RechargeActvity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.LoginActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.callback.ReturnVoCallback;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.AccountHttp;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.AppUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.PrepayAccountVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ReturnVo;

import okhttp3.Call;

/**
 * 预付费余额页面
 */
public class BalancePrepayActivity extends BaseActivity {

    @Bind(R.id.prepayment_topview)
    TopView prepayment_topview;

    @Bind(R.id.tv_cash_money)
    TextView tv_cash_money;//账户余额

    @Bind(R.id.tv_prepay_chongzhi)
    TextView tv_prepay_chongzhi;//充值

    @Bind(R.id.tv_check_record)
    TextView tv_check_record;//查询交易记录

    @Bind(R.id.balanceprepay_emptyview)
    EmptyView balanceprepay_emptyview;

    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_prepay);
        mContext = this;
        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout, and must come before initView and initEvent, which use the bound fields.
        ButterKnife.bind(this);

        initView();
        initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getPrepayAccount();
    }

    private void initView() {
        prepayment_topview.getLeftView(mContext);
        prepayment_topview.getMidView().setText("预付费账户");
    }

    private void initEvent() {
        // Both buttons send their clicks to this activity's onClick, which tells them apart by
        // reference.
        tv_prepay_chongzhi.setOnClickListener(this);
        tv_check_record.setOnClickListener(this);

        AnimationUtils.addTouchDrak(tv_prepay_chongzhi);
    }

    @Override
    public void onClick(View v) {
        if (v == tv_check_record) {
            //查询交易记录
            startActivity(new Intent(mContext, CheckPrepayRecordActivity.class));
        } else if (v == tv_prepay_chongzhi) {
            //预付费 充值
            onEvent("prepay_chongzhi");
            Intent in = new Intent(mContext, RechargeActvity.class);
            // RechargeActvity reads the "recharge" extra, and this screen always passes "2".
            in.putExtra("recharge", "2");
            startActivity(in);
        }
    }

    /**
     * 获取用户预付费账户信息
     */
    private void getPrepayAccount() {
        // The progress dialog is dismissed first in both onResponse and onError, so every
        // completed request closes it.
        progressDialog.show();
        new AccountHttp(mContext).getPrepayAccount(new ReturnVoCallback() {
            @Override
            public void onResponse(ReturnVo rv) {
                progressDialog.dismiss();
                try {
                    if ("200".equals(rv.getStatus())) {
                        balanceprepay_emptyview.setVisibility(View.GONE);
                        // The payload is parsed with fastjson into PrepayAccountVo; any parse or
                        // formatting exception is caught below and only printed, which leaves the
                        // previous balance text on screen.
                        PrepayAccountVo prepay = JSON.parseObject(rv.getData(), PrepayAccountVo.class);

                        //账户余额
                        tv_cash_money.setText("￥" + AppUtil.formatMoney(prepay.getTotalAmount()));
                    } else if ("403".equals(rv.getStatus())) {
                        MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
                        // Stored preferences are cleared before the login screen opens, and this
                        // activity is not finished.
                        SPUtils.clear(mContext);
                        startActivity(new Intent(mContext, LoginActivity.class));
                    } else {
                        // Any other status shows the server's message and leaves the balance as it
                        // was.
                        MyToast.showToast(mContext, rv.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                progressDialog.dismiss();
                // When a connection is present, the failure is handled as bad data: only a toast
                // appears and the empty view stays hidden.
                if (AppUtil.checkNetWorkStatus(mContext)) {
                    //有网
                    balanceprepay_emptyview.setVisibility(View.GONE);
                    MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
                } else {
                    //没网
                    MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
                    balanceprepay_emptyview.setVisibility(View.VISIBLE);
                    // When offline, the empty view shows its network-error state; its retry calls
                    // getPrepayAccount again, which reopens the progress dialog and repeats the
                    // whole request.
                    balanceprepay_emptyview.netError(new EmptyView.RetryListener() {
                        @Override
                        public void retry() {
                            getPrepayAccount();
                        }
                    });
                }
            }
        });
    }
}
