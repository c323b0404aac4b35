/*
 * Lists the user's repayment records inside a pull-to-refresh scroll view, or shows an empty view
 * when the server returns none. onCreate binds the views, sets up the title bar and the refresh
 * listener, then makes the first request. Pulling down sets page to 1 and pulling up increments
 * it, and both run the same loader. The loader shows the inherited progress dialog and calls
 * AccountHttp, and its callback rebuilds mCreditPayRecordList, which the adapter holds by
 * reference. Status 403 clears the saved preferences and opens the login screen, and a request
 * error shows a toast chosen by network state.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.creditaccount;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.telmevel.common.utils.SPUtils;
import com.telmevel.common.view.EmptyView;
import com.telmevel.common.view.MyListView;
import com.telmevel.common.view.MyToast;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.BaseActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.LoginActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.adapter.PaymentRecordAdapter;
import com.telmevel.tsh.purchasemobile.personalbackstage.callback.ReturnVoCallback;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.AccountHttp;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.AppUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.CreditPayRecordVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ReturnVo;
import com.handmark.pulltorefresh.library.MyScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class PaymentRecordActivity extends BaseActivity {
    @Bind(R.id.payment_record_topview)
    TopView payment_record_topview;
    @Bind(R.id.payment_record_listview)
    MyListView payment_record_listview;
    @Bind(R.id.payment_record_pull_scrollview)
    PullToRefreshScrollView payment_record_pull_scrollview;
    @Bind(R.id.payment_record_emptyview)
    EmptyView payment_record_emptyview;

    private Context mContext;
    /**
     * Created once and handed to the adapter, so the code clears and refills this same list
     * instead of replacing it, which keeps the adapter showing the current contents.
     */
    private List<CreditPayRecordVo> mCreditPayRecordList = new ArrayList<>();
    /**
     * Stays null until the first response with non-empty data, then is reused for every later
     * response.
     */
    PaymentRecordAdapter paymentRecordAdapter;
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_payment_record);
        ButterKnife.bind(this);
        initView();
        // Runs only after ButterKnife.bind, because the response callback writes to the bound
        // views.
        getRefundCreditBillList();
    }

    private void initView() {
        payment_record_topview.getLeftView(mContext);
        payment_record_topview.getMidView().setText("还款记录");
        // BOTH turns on pull-down and pull-up, which call onPullDownToRefresh and
        // onPullUpToRefresh below.
        payment_record_pull_scrollview.setMode(PullToRefreshBase.Mode.BOTH);
        payment_record_pull_scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<MyScrollView>() {
            //下拉刷新
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
                page = 1;
                getRefundCreditBillList();
            }

            //上拉加载
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
                page++;
                getRefundCreditBillList();
            }
        });
    }

    /**
     * 获取还款记录
     */
    private void getRefundCreditBillList() {
        // The dialog comes from BaseActivity and is dismissed in both onResponse and onError, so
        // every request closes it.
        progressDialog.show();
        new AccountHttp(mContext).getRefundCreditBillList(new ReturnVoCallback() {
            @Override
            public void onResponse(ReturnVo rv) {
                progressDialog.dismiss();
                // Ends the refresh animation whether the request came from a pull or from
                // onCreate.
                payment_record_pull_scrollview.onRefreshComplete();
                // The list is cleared only for a 200 response with non-null data, so it then holds
                // just that response's records. A 403, another status or a null response leaves
                // the current records on screen. A 200 response with "[]" still clears the list
                // and then shows the empty view.
                if (mCreditPayRecordList != null && rv != null && "200".equals(rv.getStatus())
                        && rv.getData() != null) {
                    mCreditPayRecordList.clear();
                }
                if (rv != null)
                    try {
                        if ("200".equals(rv.getStatus())) {
                            if (rv.getData() != null) {
                                // The server uses "[]" and "{}" for no records; any other string
                                // is parsed as a JSON array of records.
                                if (!"[]".equals(rv.getData()) && !"{}".equals(rv.getData())) {
                                    payment_record_emptyview.setVisibility(View.GONE);
                                    payment_record_listview.setVisibility(View.VISIBLE);
                                    // An exception thrown here or below is caught at the end and
                                    // only printed, so the list may stay cleared with nothing
                                    // added.
                                    List<CreditPayRecordVo> temp = JSON.parseArray(rv.getData(), CreditPayRecordVo.class);
                                    if (temp != null && temp.size() != 0) {
                                        mCreditPayRecordList.addAll(temp);
                                    }
                                    // The first non-empty response builds the adapter over the
                                    // shared list, and later responses only notify it of the new
                                    // contents.
                                    if (paymentRecordAdapter == null) {
                                        paymentRecordAdapter = new PaymentRecordAdapter(mContext, mCreditPayRecordList);
                                    } else {
                                        paymentRecordAdapter.notifyDataSetChanged();
                                    }
                                    payment_record_listview.setAdapter(paymentRecordAdapter);
                                } else {
                                    payment_record_listview.setVisibility(View.GONE);
                                    payment_record_emptyview.setVisibility(View.VISIBLE);
                                    payment_record_emptyview.detailEmpty("暂无交易记录哦!");
                                }
                            }
                        } else if ("403".equals(rv.getStatus())) {
                            // A 403 clears all stored preferences and opens LoginActivity, and
                            // this activity stays in the back stack.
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
                payment_record_pull_scrollview.onRefreshComplete();
                // With a network connection the failure is reported as a data problem; without one
                // it is reported as a network problem.
                if (AppUtil.checkNetWorkStatus(mContext)) {
                    MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
                } else {
                    MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
                }
            }
        });

    }
}
