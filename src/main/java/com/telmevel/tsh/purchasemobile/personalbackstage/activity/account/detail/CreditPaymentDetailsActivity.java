/*
 * Shows the repayment detail of one credit account bill, named by the "billNo" intent extra.
 * onCreate sets the layout, binds the views, titles the top bar and then requests the detail
 * through AccountHttp. On status "200" the callback fills five text views from the JSON data. On
 * "403" it clears stored preferences and opens the login screen. On a transport error it shows a
 * toast, and when the network is down it also shows the empty view with a retry that repeats the
 * same request. The progressDialog inherited from BaseActivity is shown before each request and
 * dismissed in both callbacks.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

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
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ReturnVo;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 信用账户还款详情
 */
public class CreditPaymentDetailsActivity extends BaseActivity {
    @Bind(R.id.refund_topview)
    TopView refund_topview;
    @Bind(R.id.tv_repayment_money)
    TextView tv_repayment_money; //还款金额
    @Bind(R.id.tv_supplier)
    TextView tv_supplier; //供货商
    @Bind(R.id.tv_tradeTime)
    TextView tv_tradeTime; //交易时间
    @Bind(R.id.tv_billMonth)
    TextView tv_billMonth; //账单月份
    @Bind(R.id.tv_publish_money)
    TextView tv_publish_money; //利息金额
    @Bind(R.id.creditpay_emptyview)
    EmptyView creditpay_emptyview;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_payment_details);
        // mContext must be set before initView and initData, which hand it to the top bar,
        // AccountHttp and the toasts.
        mContext = this;
        // Binding has to come before initView, because initView reads refund_topview.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        refund_topview.getLeftView(mContext);
        refund_topview.getMidView().setText("信用还款详情");
    }

    private void initData() {
        // If the extra is missing, billNo is null and is passed to the request unchanged.
        String billNo = getIntent().getStringExtra("billNo");
        CreditAccountRepaymentDetail(billNo);
    }

    /**
     * 获取还款详情
     *
     * @param billNo 账单号
     */
    private void CreditAccountRepaymentDetail(final String billNo) {
        progressDialog.show();
        new AccountHttp(mContext).CreditAccountRepaymentDetail(billNo, new ReturnVoCallback() {
            @Override
            public void onResponse(ReturnVo rv) {
                progressDialog.dismiss();
                // The empty view is hidden on every response, whatever the status, so a retry view
                // left by an earlier network failure disappears once the server answers.
                creditpay_emptyview.setVisibility(View.GONE);
                // Statuses other than "200" and "403" leave the views as laid out and show no
                // message.
                if ("200".equals(rv.getStatus())) {
                    try {
                        // If the data is not a valid JSON object, the constructor throws, the
                        // catch below only logs it, and no view is filled.
                        JSONObject jsonDatas = new JSONObject(rv.getData());
                        // optLong yields 0 for a missing key. Math.abs drops the sign, so a money
                        // value of -1500 is displayed like 1500.
                        tv_repayment_money.setText("¥" + AppUtil.format(Math.abs(jsonDatas.optLong("money"))));
                        tv_supplier.setText(jsonDatas.optString("guarantorName"));
                        // tradeTime is read as a long and formatted by TimeUtils.getTime; a
                        // missing key passes 0.
                        tv_tradeTime.setText(TimeUtils.getTime(jsonDatas.optLong("tradeTime")));
                        tv_billMonth.setText(jsonDatas.optString("billMonth"));
                        tv_publish_money.setText("¥" + AppUtil.format(Math.abs(jsonDatas.optLong("interestAmount"))));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if ("403".equals(rv.getStatus())) {
                    // Preferences are cleared before login opens. This activity is not finished
                    // here, so it stays beneath the login screen.
                    SPUtils.clear(mContext);
                    MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                progressDialog.dismiss();
                // If the network reports as available, the failure is treated as a data problem:
                // the empty view stays hidden and no retry is offered.
                if (AppUtil.checkNetWorkStatus(mContext)) {
                    creditpay_emptyview.setVisibility(View.GONE);
                    MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
                } else {
                    MyToast.showToast(mContext,mContext.getString(R.string.network_anomaly));
                    creditpay_emptyview.setVisibility(View.VISIBLE);
                    // The retry runs the same method with the captured billNo, which shows the
                    // progress dialog again.
                    creditpay_emptyview.netError(new EmptyView.RetryListener() {
                        @Override
                        public void retry() {
                            CreditAccountRepaymentDetail(billNo);
                        }
                    });
                }
            }
        });
    }
}
