/*
 * Shows one transfer record fetched by id. onCreate reads cashTradeId from the launching Intent,
 * binds the views, sets the title bar and sends getCashTransferRecordDetail once. The callback
 * dismisses the inherited progress dialog and then acts on the status. "200" fills seven text
 * fields, "403" clears stored preferences and opens LoginActivity, and any other status shows the
 * server message. A failed call reports a data error or, depending on AppUtil.checkNetWorkStatus,
 * shows the empty view, whose retry repeats the request.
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
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ReturnVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.TransferDetailVo;

import okhttp3.Call;

public class TransferAccountsDetailActivity extends BaseActivity {
    @Bind(R.id.transfer_detail_topview)
    TopView transfer_detail_topview;
    @Bind(R.id.transfer_detail_order_code)
    TextView transfer_detail_order_code;
    @Bind(R.id.transfer_detail_time)
    TextView transfer_detail_time;
    @Bind(R.id.transfer_detail_type)
    TextView transfer_detail_type;
    @Bind(R.id.transfer_detail_chongzhi_money)
    TextView transfer_detail_chongzhi_money;
    @Bind(R.id.transfer_detail_zengsong_money)
    TextView transfer_detail_zengsong_money;
    @Bind(R.id.transfer_detail_status)
    TextView transfer_detail_status;
    @Bind(R.id.transfer_detail_method)
    TextView transfer_detail_method;
    @Bind(R.id.transfer_emptyview)
    EmptyView transfer_emptyview;

    private Context mContext;
    /**
     * Taken from the Intent extra "cashTradeId"; a missing extra leaves it null, and it is passed
     * to AccountHttp unchanged.
     */
    private String cashTradeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transferaccount_detail);
        mContext = this;
        // Must come after setContentView so the ids are found in the inflated layout, and before
        // initView, which uses transfer_detail_topview.
        ButterKnife.bind(this);
        cashTradeId = getIntent().getStringExtra("cashTradeId");
        initView();
        initEvent();
        getCashTransferRecordDetail();
    }

    private void initView() {
        transfer_detail_topview.getLeftView(mContext);
        transfer_detail_topview.getMidView().setText("转账详情");
    }

    private void initEvent() {

    }

    private void getCashTransferRecordDetail() {
        // Dismissed in both onResponse and onError, so every finished request closes it.
        progressDialog.show();
        AccountHttp accountHttp = new AccountHttp(mContext);
        accountHttp.getCashTransferRecordDetail(cashTradeId, new ReturnVoCallback() {
            @Override
            public void onResponse(ReturnVo rv) {
                // Unlike on the withdrawal screen, the empty view is hidden outside the try,
                // before the dialog is dismissed.
                transfer_emptyview.setVisibility(View.GONE);
                try {
                    progressDialog.dismiss();

                    if ("200".equals(rv.getStatus())) {
                        TransferDetailVo transfer = JSON.parseObject(rv.getData(), TransferDetailVo.class);

                        transfer_detail_order_code.setText(transfer.getTradeNo());
                        // Here the trade time is handed to TimeUtils.getTime as returned, with no
                        // string parsing.
                        transfer_detail_time.setText(TimeUtils.getTime(transfer.getTradeTime()));
                        transfer_detail_type.setText(transfer.getPayType());
                        // Both money values go through AppUtil.formatMoney and gain a leading yuan
                        // sign; the first reads getPayMoeny, the second getProxyPayMoney.
                        transfer_detail_chongzhi_money.setText("￥" + AppUtil.formatMoney(transfer.getPayMoeny()));
                        transfer_detail_zengsong_money.setText("￥" + AppUtil.formatMoney(transfer.getProxyPayMoney()));
                        transfer_detail_status.setText(transfer.getStatus());
                        transfer_detail_method.setText(transfer.getPayCompany());

                    } else if ("403".equals(rv.getStatus())) {
                        // A 403 clears stored preferences and starts LoginActivity without
                        // finishing this screen.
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
                // A true result from checkNetWorkStatus gives a data error toast with the empty
                // view hidden; false gives a network toast and shows the empty view with a retry
                // hook.
                if (AppUtil.checkNetWorkStatus(mContext)) {
                    transfer_emptyview.setVisibility(View.GONE);
                    MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
                } else {
                    MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
                    transfer_emptyview.setVisibility(View.VISIBLE);
                    transfer_emptyview.netError(new EmptyView.RetryListener() {
                        @Override
                        public void retry() {
                            // Retry reissues the same request with the same cashTradeId.
                            getCashTransferRecordDetail();
                        }
                    });
                }
            }
        });


    }
}
