/*
 * Shows the profit share detail of one order. The order id normally comes from the "id" extra.
 * When "isCashPay" is true and no id was given, getSettleDetailId first asks the server for the id
 * using "cashTradeId", stores it in the id field, and only then calls initData. initData requests
 * queryOrderProfit with that id, parses the data into the FenRunOrderVo held in mFenRunOrderVo,
 * and updateUI copies its values into the text views. Both requests share the progressDialog from
 * BaseActivity and the same handling of responses: "200" succeeds, "403" clears preferences and
 * opens login, and any other status toasts the server message.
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
import com.telmevel.tsh.purchasemobile.personalbackstage.util.CommonUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.FenRunOrderVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ReturnVo;

import okhttp3.Call;

/**
 * 订单分润详情
 */

public class OrderFenRuiDetailActivity extends BaseActivity{

    @Bind(R.id.advance_payment_detail_topview)
    TopView advance_payment_detail_topview;
    @Bind(R.id.advance_payment_detail_order_code)
    TextView advance_payment_detail_order_code;
    @Bind(R.id.advance_payment_detail_time)
    TextView advance_payment_detail_time;
    @Bind(R.id.advance_payment_detail_type)
    TextView advance_payment_detail_type;
    @Bind(R.id.advance_payment_detail_chongzhi_money)
    TextView advance_payment_detail_chongzhi_money; //结算状态
    @Bind(R.id.advance_payment_detail_zengsong_money)
    TextView advance_payment_detail_zengsong_money;
    @Bind(R.id.orderfenrui_emptyview)
    EmptyView orderfenrui_emptyview;
    private Context mContext;
    /**
     * A value of 0 means no id was passed, because getLongExtra below defaults to 0.
     */
    private long id ;
    private FenRunOrderVo mFenRunOrderVo;
    /**
     * Selects, together with id, whether the id has to be looked up from cashTradeId first.
     */
    private boolean isCashPay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderfengrui_detail);
        mContext = this;
        ButterKnife.bind(this);
        id = getIntent().getLongExtra("id",0);
        isCashPay = getIntent().getBooleanExtra("isCashPay",false);
        String cashTradeId = getIntent().getStringExtra("cashTradeId");
        initView();
        // For example, isCashPay true with id 0 looks up the id first, while isCashPay false with
        // id 0 queries the profit directly with id 0.
        if(isCashPay&&id==0){
            getSettleDetailId(cashTradeId);
        }else {
            initData();
        }
        initEvent();
    }

    /**
     *    获取订单id
     */
    private void getSettleDetailId(final String cashTradeId) {
        progressDialog.show();
        new AccountHttp(mContext).getSettleDetailId(cashTradeId,new ReturnVoCallback(){
            @Override
            public void onResponse(ReturnVo rv) {
                // The empty view is hidden on any response, so a retry view from an earlier
                // network failure goes away.
                orderfenrui_emptyview.setVisibility(View.GONE);
                progressDialog.dismiss();
                // A null response is ignored apart from dismissing the dialog.
                if(rv!=null){
                    try {
                        // The data must be a decimal that fits in a long. Otherwise the exception
                        // is caught below, initData never runs, and a data error message is shown.
                        if("200".equals(rv.getStatus())){
                            // The data must be a decimal that fits in a long. Otherwise the
                            // exception is caught below, initData never runs, and a data error
                            // message is shown.
                            id = Long.parseLong(rv.getData());
                            // initData shows the progress dialog again for the second request.
                            initData();
                        }else if ("403".equals(rv.getStatus())) {
                            SPUtils.clear(mContext);
                            MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
                            startActivity(new Intent(mContext, LoginActivity.class));
                        } else{
                            MyToast.showToast(mContext,rv.getMsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        MyToast.showToast(mContext,mContext.getString(R.string.data_anomaly));
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                progressDialog.dismiss();
                // When the network is reported as available, the failure is treated as a data
                // problem and no retry view is offered.
                if (AppUtil.checkNetWorkStatus(mContext)){
                    orderfenrui_emptyview.setVisibility(View.GONE);
                    MyToast.showToast(mContext,mContext.getString(R.string.data_anomaly));
                }else{
                    MyToast.showToast(mContext,mContext.getString(R.string.network_anomaly));
                    orderfenrui_emptyview.setVisibility(View.VISIBLE);
                    // The retry repeats only the id lookup; on success that lookup goes on to
                    // initData by itself.
                    orderfenrui_emptyview.netError(new EmptyView.RetryListener() {
                        @Override
                        public void retry() {
                            getSettleDetailId(cashTradeId);
                        }
                    });
                }
            }
        });
    }

    private void initData() {
        progressDialog.show();
        new AccountHttp(mContext).queryOrderProfit(id,new ReturnVoCallback(){
            @Override
            public void onResponse(ReturnVo rv) {
                progressDialog.dismiss();
                if(rv!=null){
                    try {
                        if("200".equals(rv.getStatus())){
                            // updateUI guards against a null result, so a parse that yields
                            // nothing leaves the views unchanged.
                            mFenRunOrderVo = CommonUtil.parseObject(rv.getData(),FenRunOrderVo.class);
                            updateUI();
                        }else if ("403".equals(rv.getStatus())) {
                            SPUtils.clear(mContext);
                            MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
                            startActivity(new Intent(mContext, LoginActivity.class));
                        } else{
                            MyToast.showToast(mContext,rv.getMsg());
                        }
                    } catch (Exception e) {
                        // Unlike getSettleDetailId, a parse failure here is only logged, and no
                        // toast is shown.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                progressDialog.dismiss();
                // This error path never shows the empty view, so there is no retry button; the
                // user has to reopen the screen.
                if (AppUtil.checkNetWorkStatus(mContext)){
                    MyToast.showToast(mContext,mContext.getString(R.string.data_anomaly));
                }else{
                    MyToast.showToast(mContext,mContext.getString(R.string.network_anomaly));
                }
            }
        });
    }

    private void initView() {
        advance_payment_detail_topview.getLeftView(mContext);
        advance_payment_detail_topview.getMidView().setText("订单分润详情");
    }

    private void  initEvent(){
    }

    private void updateUI(){
        // If no detail has been loaded, the views keep their layout text.
        if(mFenRunOrderVo!=null){

            advance_payment_detail_order_code.setText(mFenRunOrderVo.getBillNo());
            advance_payment_detail_time.setText(mFenRunOrderVo.getTradeDate());
            // The order price is turned into a string and passed as the format argument of
            // R.string.money, then prefixed with the currency sign.
            advance_payment_detail_type.setText("￥"+getResources().getString(R.string.money, mFenRunOrderVo.getOrderPrice()+""));
            // The settle status is shown as the text produced by string concatenation, without
            // mapping it to a label.
            advance_payment_detail_chongzhi_money.setText(mFenRunOrderVo.getSettleStatus()+"");
            // The profit amount is formatted the same way as the order price on the type line
            // above.
            advance_payment_detail_zengsong_money.setText("￥"+getResources().getString(R.string.money, mFenRunOrderVo.getProfitMoney()+""));
        }
    }
}
