/*
 * Shows one withdrawal record fetched from the server by id. onCreate reads cashTradeId and type
 * from the launching Intent, binds the views and sets the title bar. It then uses type to pick one
 * of two requests, and both handle their result the same way. The progress dialog inherited from
 * BaseActivity is shown before the call and dismissed in either callback. Status "200" fills six
 * text fields, "403" clears stored preferences and opens LoginActivity, and any other status shows
 * the server message. A failed call either reports a data error or shows the empty view, whose
 * retry repeats the same request.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.HuiNongFuWithdrawalsDetailVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ReturnVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.WithdrawalsDetailVo;

import okhttp3.Call;

public class TiXianDetailActivity extends BaseActivity {


    @Bind(R.id.tixian_detail_topview)
    TopView tixian_detail_topview;
    @Bind(R.id.tv_tixian_detail_order_code)
    TextView tv_tixian_detail_order_code;
    @Bind(R.id.tv_tixian_detail_time)
    TextView tv_tixian_detail_time;
    @Bind(R.id.tv_tixian_detail_type_money)
    TextView tv_tixian_detail_type_money;
    @Bind(R.id.tv_tixian_detail_stutas)
    TextView tv_tixian_detail_stutas;
    @Bind(R.id.tv_tixian_detail_bankNumber)
    TextView tv_tixian_detail_bankNumber;
    @Bind(R.id.tv_tixian_detail_account_name)
    TextView tv_tixian_detail_account_name;
    @Bind(R.id.tixiande_emptyview)
    EmptyView tixiande_emptyview;

    /**
     * Set to the activity itself in onCreate and passed as context to the HTTP helper, the toasts,
     * SPUtils and the login Intent.
     */
    private Context mContext;
    /**
     * Id of the record to show, taken from the launching Intent under the key "cashTradeId" and
     * sent unchanged with whichever request runs.
     */
    private String cashTradeId;
    /**
     * Chooses the request: "1" for getCashWithdrawTradeDetail, "2" for
     * getUcsmyFetchRecordDetailById; null or any other value sends none, so the text fields keep
     * what the layout gives them.
     */
    String type;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tixian_detail);
        mContext = this;
        // Has to follow setContentView, because the views are found in the layout it inflates, and
        // precede initView and the requests, which use the bound fields.
        ButterKnife.bind(this);
        cashTradeId = getIntent().getStringExtra("cashTradeId");
        type = getIntent().getStringExtra("type");
        initView();
        // Calling equals on the literal keeps a missing "type" extra from throwing.
        if ("1".equals(type)) {
            getCashWithdrawTradeDetail();
        } else if ("2".equals(type)) {
            getUcsmyFetchRecordDetailById();
        }

    }

    private void initView() {
        tixian_detail_topview.getLeftView(mContext);
        tixian_detail_topview.getMidView().setText("提现详情");
    }


    /**
     * 绘农福提现详情
     */
    private void getUcsmyFetchRecordDetailById() {

        // The dialog stays up until one of the two callbacks below dismisses it.
        progressDialog.show();
        AccountHttp accountHttp = new AccountHttp(mContext);
        accountHttp.getUcsmyFetchRecordDetailById(cashTradeId, new ReturnVoCallback() {
            @Override
            public void onResponse(ReturnVo rv) {
                try {
                    // Clears the retry view a previous network failure may have left visible,
                    // before the answer is shown.
                    tixiande_emptyview.setVisibility(View.GONE);
                    progressDialog.dismiss();

                    // The server status is compared as a string, so it must be exactly "200" to
                    // take this branch.
                    if ("200".equals(rv.getStatus())) {
                        HuiNongFuWithdrawalsDetailVo withdrawals = JSON.parseObject(rv.getData(),
                                HuiNongFuWithdrawalsDetailVo.class);

                        tv_tixian_detail_order_code.setText(withdrawals.getTradeNo());
                        // The trade time arrives as a string and is parsed to a long for
                        // TimeUtils.getTime; a null or non-numeric value throws, the catch below
                        // takes it, and the amount, status, card and name fields after it are not
                        // set.
                        tv_tixian_detail_time.setText(TimeUtils.getTime(Long.parseLong(withdrawals.getTradeTime())));
                        // The amount goes through AppUtil.formatMoney and gets a leading yuan
                        // sign.
                        tv_tixian_detail_type_money.setText("￥" + AppUtil.formatMoney(withdrawals.getPayMoney()));
                        tv_tixian_detail_stutas.setText(withdrawals.getStatus());
                        tv_tixian_detail_bankNumber.setText(withdrawals.getBankCardNo());
                        tv_tixian_detail_account_name.setText(withdrawals.getUserName());

                    } else if ("403".equals(rv.getStatus())) {
                        // A 403 answer clears the stored preferences and opens LoginActivity; this
                        // screen is not finished, so it stays beneath the login screen.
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
                // When AppUtil.checkNetWorkStatus returns true the failure is reported as a data
                // error and the retry view stays hidden; otherwise a network error toast is shown
                // together with the retry view.
                if (AppUtil.checkNetWorkStatus(mContext)) {
                    tixiande_emptyview.setVisibility(View.GONE);
                    MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
                } else {
                    MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
                    tixiande_emptyview.setVisibility(View.VISIBLE);
                    tixiande_emptyview.netError(new EmptyView.RetryListener() {
                        @Override
                        public void retry() {
                            // Retry sends the same request again, showing the dialog once more;
                            // the next answer hides the retry view.
                            getUcsmyFetchRecordDetailById();
                        }
                    });
                }
            }
        });
    }

    /**
     * 提现详情
     */
    private void getCashWithdrawTradeDetail() {
        // Same flow as getUcsmyFetchRecordDetailById, differing only in endpoint and result type:
        // WithdrawalsDetailVo supplies tradeMoney, bankCardNumber and bancAccountName where the
        // other uses payMoney, bankCardNo and userName.
        progressDialog.show();
        AccountHttp accountHttp = new AccountHttp(mContext);
        accountHttp.getCashWithdrawTradeDetail(cashTradeId, new ReturnVoCallback() {
            @Override
            public void onResponse(ReturnVo rv) {
                try {
                    tixiande_emptyview.setVisibility(View.GONE);
                    progressDialog.dismiss();

                    if ("200".equals(rv.getStatus())) {
                        WithdrawalsDetailVo withdrawals = JSON.parseObject(rv.getData(), WithdrawalsDetailVo.class);

                        tv_tixian_detail_order_code.setText(withdrawals.getTradeNo());
                        // Same parsing as in the other method: a non-numeric or null trade time
                        // stops the remaining fields from being set.
                        tv_tixian_detail_time.setText(TimeUtils.getTime(Long.parseLong(withdrawals.getTradeTime())));
                        tv_tixian_detail_type_money.setText("￥" + AppUtil.formatMoney(withdrawals.getTradeMoney()));
                        tv_tixian_detail_stutas.setText(withdrawals.getStatus());
                        tv_tixian_detail_bankNumber.setText(withdrawals.getBankCardNumber());
                        tv_tixian_detail_account_name.setText(withdrawals.getBancAccountName());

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
                    tixiande_emptyview.setVisibility(View.GONE);
                    MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
                } else {
                    MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
                    tixiande_emptyview.setVisibility(View.VISIBLE);
                    tixiande_emptyview.netError(new EmptyView.RetryListener() {
                        @Override
                        public void retry() {
                            // Reruns this request rather than the other one, so a retry keeps the
                            // type chosen in onCreate.
                            getCashWithdrawTradeDetail();
                        }
                    });
                }
            }
        });
    }


}
