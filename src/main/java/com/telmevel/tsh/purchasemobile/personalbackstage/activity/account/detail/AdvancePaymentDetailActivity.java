/*
 * Shows the details of one prepay trade record. onCreate inflates the layout, binds its views,
 * reads the record id from the launching Intent and sets the title, then getTraderTaile asks
 * AccountHttp for the record. On a "200" status the response callback parses the data into a
 * PaymentDetailVo and fills the text views. On "403" it clears stored preferences and opens the
 * login screen, and any other status shows the server's message in a toast. On a request error,
 * the callback either reports a data problem or, when there is no network, shows the empty view
 * with a retry that reruns the same request.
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
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.PaymentDetailVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ReturnVo;

import java.util.Map;

import okhttp3.Call;

public class AdvancePaymentDetailActivity extends BaseActivity {

    /**
     * Set to this in onCreate; the anonymous callbacks use it for toasts, string lookups and the
     * login Intent.
     */
    private Context mContext;
    /**
     * Taken from the "prepayRecordId" extra; null when the extra is missing, and passed to the
     * request unchanged on every call, including retries.
     */
    private String prepayRecordId;
    @Bind(R.id.advance_payment_detail_topview)
    TopView advance_payment_detail_topview;
    @Bind(R.id.advance_payment_detail_order_code)
    TextView advance_payment_detail_order_code;
    @Bind(R.id.advance_payment_detail_time)
    TextView advance_payment_detail_time;
    @Bind(R.id.advance_payment_detail_chongzhi_money)
    TextView advance_payment_detail_chongzhi_money;
    @Bind(R.id.advance_payment_detail_type)
    TextView advance_payment_detail_type;
    @Bind(R.id.advance_payment_detail_zengsong_type)
    TextView advance_payment_detail_zengsong_type;
    @Bind(R.id.advance_payment_detail_zengsong_money)
    TextView advance_payment_detail_zengsong_money;
    @Bind(R.id.advance_payment_detail_zengsong_money_ll)
    LinearLayout advance_payment_detail_zengsong_money_ll;
    @Bind(R.id.advance_payment_detail_zengsong_yhq_ll)
    LinearLayout advance_payment_detail_zengsong_yhq_ll;
    @Bind(R.id.advance_payment_detail_zengsong_yhq_no)
    TextView advance_payment_detail_zengsong_yhq_no;
    @Bind(R.id.advance_payment_detail_zengsong_yhq_money)
    TextView advance_payment_detail_zengsong_yhq_money;
    @Bind(R.id.advance_payment_detail_zengsong_yhq_zong_money)
    TextView advance_payment_detail_zengsong_yhq_zong_money;
    @Bind(R.id.advance_payment_detail_status)
    TextView advance_payment_detail_status;
    @Bind(R.id.advance_payment_detail_method)
    TextView advance_payment_detail_method;
    @Bind(R.id.advance_payment_detail_bankCard)
    TextView advance_payment_detail_bankCard;
    @Bind(R.id.advance_payment_detail_Cardholder_name)
    TextView advance_payment_detail_Cardholder_name;
    @Bind(R.id.tv_payment_recharge_detail_bank)
    LinearLayout tv_payment_recharge_detail_bank;
    @Bind(R.id.advance_payment_detail_tradeNote)
    TextView advance_payment_detail_tradeNote;
    @Bind(R.id.advancepay_emptyview)
    EmptyView advancepay_emptyview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, because the binder looks each id
        // up in this layout and throws if it is absent.
        setContentView(R.layout.activity_advancepayment_detail);
        mContext = this;
        ButterKnife.bind(this);
        prepayRecordId = getIntent().getStringExtra("prepayRecordId");
        // initView runs before the request so the title bar is ready while the progress dialog
        // shows.
        initView();
        getTraderTaile();
    }

    private void initView() {
        advance_payment_detail_topview.getLeftView(mContext);
        // The middle view of the top bar carries the screen title.
        advance_payment_detail_topview.getMidView().setText("预付费详情");
    }


    private void getTraderTaile() {
        // progressDialog is inherited from BaseActivity; it is shown here and dismissed in both
        // onResponse and onError.
        progressDialog.show();
        new AccountHttp(mContext).getPrepayTradeDetail(prepayRecordId, new ReturnVoCallback() {
            @Override
            public void onResponse(ReturnVo returnVo) {
                try {
                    // Hiding the empty view on any response clears the error state left by an
                    // earlier failed attempt once a retry reaches the server.
                    advancepay_emptyview.setVisibility(View.GONE);
                    progressDialog.dismiss();
                    // The status is compared as a string, so "200", "403" and anything else take
                    // three separate paths.
                    if ("200".equals(returnVo.getStatus())) {
                        advancepay_emptyview.setVisibility(View.GONE);
                        // Every step from parsing to the payment-way text runs inside the try, so
                        // an exception in any of them leaves the remaining fields unset and is
                        // only printed.
                        PaymentDetailVo detailVo = JSON.parseObject(returnVo.getData(), PaymentDetailVo.class);
                        advance_payment_detail_order_code.setText(detailVo.getTradeNo());
                        advance_payment_detail_time.setText(detailVo.getTradeTimestr());
                        advance_payment_detail_chongzhi_money.setText("￥" + AppUtil.formatMoney(detailVo.getTradeMoney()));
                        advance_payment_detail_zengsong_money.setText("￥" +AppUtil.formatMoney(detailVo.getCouponMoney()));
                        advance_payment_detail_status.setText(detailVo.getStatus());
                        advance_payment_detail_type.setText(detailVo.getPayRecordType());
                        advance_payment_detail_bankCard.setText(detailVo.getBankCard());
                        advance_payment_detail_Cardholder_name.setText(detailVo.getCardUsername());
                        // The total amount selects which row appears: a total of 5 takes the first
                        // branch and shows the coupon row, while 0 or a negative total shows the
                        // cash row. The other row is never hidden here, so its state comes from
                        // the layout.
                        if (detailVo.getTotalAmount() > 0) {
                            advance_payment_detail_zengsong_type.setText("优惠券");
                            advance_payment_detail_zengsong_yhq_ll.setVisibility(View.VISIBLE);
                        } else {
                            advance_payment_detail_zengsong_type.setText("现金权益");
                            advance_payment_detail_zengsong_money_ll.setVisibility(View.VISIBLE);
                        }
                        // The coupon number and amounts are filled in whichever branch ran, even
                        // when the coupon row stays hidden.
                        advance_payment_detail_zengsong_yhq_no.setText(detailVo.getCouponNumber());
                        advance_payment_detail_zengsong_yhq_money.setText("￥"+AppUtil.formatMoney(detailVo.getCouponAmount()));
                        advance_payment_detail_zengsong_yhq_zong_money.setText("￥"+AppUtil.formatMoney(detailVo.getTotalAmount()));
                        advance_payment_detail_tradeNote.setText(detailVo.getTradeNote());
                        // Payment ways as HTML: name followed by the highlighted amount
                        Map<String,Long> paywayMap=detailVo.getPaywayMap();
                        // Each entry is appended as its key, a "￥" amount inside a colored font
                        // tag, and a trailing ";". Entries follow the map's own iteration order,
                        // and an empty map yields an empty string.
                        String paymap="";
                        for(Map.Entry<String,Long> entry : paywayMap.entrySet()) {
                            paymap+=entry.getKey()+"<font color='#ff6363'>￥"+AppUtil.formatMoney(entry.getValue())+" </font>;";
                        }
                        // Html.fromHtml turns the font tags into colored spans, so only the
                        // amounts appear highlighted.
                        advance_payment_detail_method.setText(Html.fromHtml(paymap));
                        // The bank row is shown only when the pay way equals this exact string;
                        // this code never hides it again.
                        if("通联通".equals(detailVo.getPayWay())){
                            tv_payment_recharge_detail_bank.setVisibility(View.VISIBLE);
                        }
                    } else if ("403".equals(returnVo.getStatus())) {
                        // Stored preferences are cleared before the login screen opens; this
                        // activity is not finished, so it stays on the back stack.
                        SPUtils.clear(mContext);
                        MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
                        startActivity(new Intent(mContext, LoginActivity.class));
                    } else {
                        // Any other status shows the server-supplied message directly.
                        MyToast.showToast(mContext, returnVo.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // The superclass handler runs first, then the dialog is dismissed whether or not
                // the network is up.
                super.onError(call, e);
                progressDialog.dismiss();
                // A reachable network means the request failed for another reason, so only a
                // data-error toast is shown and the empty view stays hidden.
                if (AppUtil.checkNetWorkStatus(mContext)) {
                    advancepay_emptyview.setVisibility(View.GONE);
                    MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
                } else {
                    MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
                    // Without a network, the empty view is shown and given a retry listener.
                    advancepay_emptyview.setVisibility(View.VISIBLE);
                    advancepay_emptyview.netError(new EmptyView.RetryListener() {
                        @Override
                        public void retry() {
                            // A retry reruns the whole request, showing the progress dialog again
                            // with the same prepayRecordId.
                            getTraderTaile();
                        }
                    });
                }
            }
        });
    }

}
