/*
 * Shows the detail of one recharge record, fetched from one of two backends chosen by the
 * launching intent. onCreate reads the record id and a type flag, binds the views and calls one of
 * two request methods. Each method sends the id through AccountHttp and, in its callback, parses
 * the data JSON into its own value object and fills the same set of views. Both share one response
 * scheme: status 200 fills the screen, 403 clears stored preferences and opens the login screen,
 * and any other status shows the server message. On a transport error, each either shows a toast
 * alone or also shows an empty view whose retry repeats the same request.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.telmevel.common.utils.SPUtils;
import com.telmevel.common.view.EmptyView;
import com.telmevel.common.view.MyToast;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.BaseActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.LoginActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.callback.ReturnVoCallback;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.AccountHttp;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.AppUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.TimeUtils;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.CashRechargeDetailVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.HuiNongFuCashRechargeDetailVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ReturnVo;

import java.util.Map;

import okhttp3.Call;

/**
 * 充值详情
 */

public class RechargeDetailActivity extends BaseActivity {

    @Bind(R.id.cash_order_detail_topview)
    TopView cash_order_detail_topview;

    @Bind(R.id.tv_cash_racharge_order_number)
    TextView tv_cash_racharge_order_number;

    @Bind(R.id.tv_cash_recharge_detail_time)
    TextView tv_cash_recharge_detail_time;

    @Bind(R.id.tv_cash_recharge_detail_type)
    TextView tv_cash_recharge_detail_type;

    @Bind(R.id.tv_cash_racharge_detail_chongzhi_money)
    TextView tv_cash_racharge_detail_chongzhi_money;

    @Bind(R.id.tv_cash_recharge_detail_remarks)
    TextView tv_cash_recharge_detail_remarks;

    @Bind(R.id.tv_cash_recharge_detail_status)
    TextView tv_cash_recharge_detail_status;

    @Bind(R.id.tv_cash_recharge_detail_method)
    TextView tv_cash_recharge_detail_method;

    @Bind(R.id.tv_cash_recharge_detail_bankCard)
    TextView tv_cash_recharge_detail_bankCard;

    @Bind(R.id.tv_cash_recharge_detail_Cardholder_name)
    TextView tv_cash_recharge_detail_Cardholder_name;

    /**
     * A container for the bank row, not a text view. It becomes visible only when the record's pay
     * way equals the 通联通 literal, and nothing here hides it again.
     */
    @Bind(R.id.tv_cash_recharge_detail_bank)
    LinearLayout tv_cash_recharge_detail_bank;

    /**
     * Stays hidden except after a transport error in the branch where checkNetWorkStatus returns
     * false; there it offers a retry.
     */
    @Bind(R.id.rechargedetail_emptyview)
    EmptyView rechargedetail_emptyview;

    private Context mContext;

    /**
     * Record id from the cashTradeId extra, passed unchanged to both requests; it is null if the
     * extra is absent.
     */
    private String cashTradeId;

    /**
     * Picks the backend: "1" requests the cash account detail and "2" the other recharge detail.
     * Null or any other value sends no request, leaving the screen with only its title.
     */
    String type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up every required
        // view in it and fails if one is missing.
        setContentView(R.layout.activity_cash_order_detail);
        mContext = this;
        ButterKnife.bind(this);
        Intent intent = getIntent();
        cashTradeId = intent.getStringExtra("cashTradeId");
        type = getIntent().getStringExtra("type");
        initView();
        if ("1".equals(type)) {

            getCashChargeTraderDetail();
        } else if ("2".equals(type)) {
            getUcsmyRechargeRecordDetailById();
        }
    }

    /**
     * Sets up the top bar's left view and the screen title; it needs the bound top view, so it
     * must run after ButterKnife.bind.
     */
    private void initView() {
        cash_order_detail_topview.getLeftView(mContext);
        cash_order_detail_topview.getMidView().setText("充值详情");
    }

    //查询汇农富的充值详情
    private void getUcsmyRechargeRecordDetailById() {
        // The inherited progress dialog is shown here and dismissed in both callbacks, so each
        // request must end in onResponse or onError to clear it.
        progressDialog.show();
        AccountHttp accountHttp = new AccountHttp(mContext);
        accountHttp.getUcsmyRechargeRecordDetailById(cashTradeId, new ReturnVoCallback() {
            @Override
            public void onResponse(ReturnVo rv) {
                try {
                    // Any response hides the empty view, including error statuses, so a retry
                    // after a failure clears it once the server answers.
                    rechargedetail_emptyview.setVisibility(View.GONE);
                    progressDialog.dismiss();
                    if ("200".equals(rv.getStatus())) {
                        // Unlike the cash path, each string below that may be null is replaced by
                        // an empty string before it is displayed.
                        HuiNongFuCashRechargeDetailVo cashVo = JSON.parseObject(rv.getData(), HuiNongFuCashRechargeDetailVo.class);
                        tv_cash_racharge_order_number.setText(cashVo.getTradeNo());
                        tv_cash_recharge_detail_time.setText(TimeUtils.getTime(cashVo.getTradeTime()));
                        tv_cash_recharge_detail_type.setText(cashVo.getPayType() == null ? "" : cashVo.getPayType());
                        tv_cash_racharge_detail_chongzhi_money.setText("￥" + AppUtil.formatMoney(cashVo.getPayMoney()));
                        tv_cash_recharge_detail_status.setText(cashVo.getStatus() == null ? "" : cashVo.getStatus());
                        tv_cash_recharge_detail_bankCard.setText(cashVo.getBankCardNo() == null ? "" : cashVo.getBankCardNo());
                        tv_cash_recharge_detail_Cardholder_name.setText(cashVo.getUserName() == null ? "" : cashVo.getUserName());

                        // Only this exact pay-way text reveals the bank row; a null pay way leaves
                        // the row hidden.
                        if ("通联通".equals(cashVo.getPayWay())) {
                            tv_cash_recharge_detail_bank.setVisibility(View.VISIBLE);
                        }

                        Map<String, Long> paywayMap = cashVo.getPaywayMap();
                        String paymap = "";
                        for (Map.Entry<String, Long> entry : paywayMap.entrySet()) {
                            paymap += entry.getKey() +
                                    "<font color='#ff6363'>" +
                                    "￥" +
                                    AppUtil.formatMoney(entry.getValue())
                                    + " " +
                                    "</font>" +
                                    ";";
                        }
                        tv_cash_recharge_detail_method.setText(cashVo.getPayWay());
                        tv_cash_recharge_detail_remarks.setText(cashVo.getRemark());
                    } else if ("403".equals(rv.getStatus())) {
                        // A 403 wipes the stored preferences through SPUtils.clear before showing
                        // the account message and opening the login screen.
                        SPUtils.clear(mContext);
                        MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
                        startActivity(new Intent(mContext, LoginActivity.class));
                    } else {
                        MyToast.showToast(mContext, rv.getMsg());
                    }
                } catch (Exception e) {
                    // Any exception while parsing or filling the views, such as a null paywayMap,
                    // is printed and swallowed. Views already set keep their values, and the
                    // progress dialog has already been dismissed.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                progressDialog.dismiss();
                // When checkNetWorkStatus returns true, the failure is reported as a data anomaly
                // and the empty view stays hidden. Otherwise a network anomaly toast appears and
                // the empty view offers a retry.
                if (AppUtil.checkNetWorkStatus(mContext)) {
                    rechargedetail_emptyview.setVisibility(View.GONE);
                    MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
                } else {
                    MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
                    rechargedetail_emptyview.setVisibility(View.VISIBLE);
                    rechargedetail_emptyview.netError(new EmptyView.RetryListener() {

                        @Override
                        public void retry() {
                            // Retry reruns the whole request, showing the progress dialog again;
                            // each later failure installs a fresh listener.
                            getUcsmyRechargeRecordDetailById();
                        }
                    });
                }
            }
        });
    }

    //查询现金账户的充值详情
    private void getCashChargeTraderDetail() {
        // Follows the same flow as the other request, but calls getCashChargeTradeDetail and
        // parses CashRechargeDetailVo. Its getters differ (getBankCardNumber, getBankAccountName,
        // getRemarks), and their values are set with no empty-string replacement.
        progressDialog.show();
        AccountHttp accountHttp = new AccountHttp(mContext);
        accountHttp.getCashChargeTradeDetail(cashTradeId, new ReturnVoCallback() {
            @Override
            public void onResponse(ReturnVo rv) {
                try {
                    rechargedetail_emptyview.setVisibility(View.GONE);
                    progressDialog.dismiss();
                    if ("200".equals(rv.getStatus())) {
                        CashRechargeDetailVo cashVo = JSON.parseObject(rv.getData(), CashRechargeDetailVo.class);
                        tv_cash_racharge_order_number.setText(cashVo.getTradeNo());
                        tv_cash_recharge_detail_time.setText(TimeUtils.getTime(cashVo.getTradeTime()));
                        tv_cash_recharge_detail_type.setText(cashVo.getPayType());
                        tv_cash_racharge_detail_chongzhi_money.setText("￥" + AppUtil.formatMoney(cashVo.getPayMoney()));
                        tv_cash_recharge_detail_status.setText(cashVo.getStatus());
                        tv_cash_recharge_detail_bankCard.setText(cashVo.getBankCardNumber());
                        tv_cash_recharge_detail_Cardholder_name.setText(cashVo.getBankAccountName());

                        if ("通联通".equals(cashVo.getPayWay())) {
                            tv_cash_recharge_detail_bank.setVisibility(View.VISIBLE);
                        }

                        Map<String, Long> paywayMap = cashVo.getPaywayMap();
                        String paymap = "";
                        // Builds one HTML string over all entries. With entries A→100 and B→250,
                        // the result is A, a colored font tag around ￥ plus formatMoney(100) and a
                        // space, a semicolon, and then the same for B. Entry order follows the
                        // map's iteration, and an empty map leaves the text empty.
                        for (Map.Entry<String, Long> entry : paywayMap.entrySet()) {
                            paymap += entry.getKey() +
                                    "<font color='#ff6600'>" +
                                    "￥" +
                                    AppUtil.formatMoney(entry.getValue())
                                    + " " +
                                    "</font>" +
                                    ";";
                        }
                        // Html.fromHtml turns the font tags into colored spans, so only the
                        // amounts appear colored in the method view while the keys stay plain.
                        tv_cash_recharge_detail_method.setText(Html.fromHtml(paymap));
                        tv_cash_recharge_detail_remarks.setText(cashVo.getRemarks());
                    } else if ("403".equals(rv.getStatus())) {
                        SPUtils.clear(mContext);
                        MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
                        startActivity(new Intent(mContext, LoginActivity.class));
                    } else {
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
                if (AppUtil.checkNetWorkStatus(mContext)) {
                    rechargedetail_emptyview.setVisibility(View.GONE);
                    MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
                } else {
                    MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
                    rechargedetail_emptyview.setVisibility(View.VISIBLE);
                    rechargedetail_emptyview.netError(new EmptyView.RetryListener() {

                        @Override
                        public void retry() {
                            // Retry reruns this cash-account request rather than the other one, so
                            // it stays on the backend chosen in onCreate.
                            getCashChargeTraderDetail();
                        }
                    });
                }
            }
        });
    }
}
