/*
 * Loads the user's coupons once when the screen is created and shows them in a list, or shows an
 * empty view when there are none or the request fails. getCouponList drives the flow: it shows the
 * progress dialog and calls ShopInfoHttp. Its callback fills mList, which the single CouponAdapter
 * shares, so later loads update the adapter in place. A 403 sends the user to login, other
 * statuses show the server message, and a network failure offers a retry that reruns the same
 * request.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.telmevel.cashierlibrary.vo.CouponVO;
import com.telmevel.common.net.ReturnCallback;
import com.telmevel.common.utils.SPUtils;
import com.telmevel.common.view.EmptyView;
import com.telmevel.common.view.MyListView;
import com.telmevel.common.view.MyToast;
import com.telmevel.common.view.TopView;
import com.telmevel.common.vo.ReturnVo;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.BaseActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.LoginActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.adapter.CouponAdapter;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.AppUtil;
import com.telmevel.tsh.purchasemobile.tsh.store.ShopInfoHttp;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 我的-账户-优惠券
 */
public class CouponActivity extends BaseActivity {

    @Bind(R.id.coupon_topview) TopView coupon_topview;
    @Bind(R.id.all_conpou_listview) MyListView all_conpou_listview;
    @Bind(R.id.coupon_emptyview) EmptyView coupon_emptyview;

    private CouponAdapter mAdapter;
    /**
     * mList is handed to CouponAdapter by reference, so it is cleared and refilled rather than
     * replaced; a new list object would leave the adapter showing the old one.
     */
    private List<CouponVO> mList = new ArrayList<>();

    private Context mContext;
    /**
     * Starts at 1 and nothing in this class changes it, so every successful load clears mList
     * before adding.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        mContext = this;
        ButterKnife.bind(this);

        initView();

        // Runs only from onCreate, not onResume, so returning to this screen does not refresh the
        // coupons.
        getCouponList();

    }

    private void initView() {
        coupon_topview.getLeftView(mContext);
        coupon_topview.getMidView().setText("优惠券");

    }

    /**
     * 得到优惠券列表
     */
    private void getCouponList() {
        progressDialog.show();
        new ShopInfoHttp((Activity) mContext).getCouponList("", 4, new ReturnCallback(mContext,
            "center_getCouponList") {
            @Override public void onResponse(ReturnVo rv) {
                progressDialog.dismiss();
                try {
                    if ("200".equals(rv.getStatus())) {//请求成功
                        // Empty data returns before parsing, so mList and the adapter stay as they
                        // were and the list is only hidden. Data such as "[ ]" passes this check,
                        // parses to an empty list and lands in the size-zero branch below instead.
                        if ("[]".equals(rv.getData()) || "".equals(rv.getData())) {
                            all_conpou_listview.setVisibility(View.GONE);
                            coupon_emptyview.setVisibility(View.VISIBLE);
                            return;
                        }

                        List<CouponVO> mTemp =
                            JSON.parseArray(rv.getData(), CouponVO.class);
                        if (page == 1) {//如果是第一页，就清空集合
                            mList.clear();
                        }
                        mList.addAll(mTemp);

                        if (mList.size() == 0) {
                            coupon_emptyview.setVisibility(View.VISIBLE);
                            all_conpou_listview.setVisibility(View.GONE);
                        } else {
                            coupon_emptyview.setVisibility(View.GONE);
                            all_conpou_listview.setVisibility(View.VISIBLE);
                            // The adapter is made on the first non-empty load and reused after
                            // that, with notifyDataSetChanged telling it that mList changed.
                            if (mAdapter == null) {
                               mAdapter = new CouponAdapter(mContext,mList);
                               all_conpou_listview.setAdapter(mAdapter);
                            } else {
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    } else if("403".equals(rv.getStatus())) {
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

            @Override public void onError(Call call, Exception e) {
                super.onError(call, e);
                progressDialog.dismiss();

                // When checkNetWorkStatus returns true, the failure is reported as a data problem
                // and the empty view is hidden. Otherwise the empty view is shown with a retry
                // that calls getCouponList again, which shows the dialog and, with page still 1,
                // replaces the list.
                if (AppUtil.checkNetWorkStatus(mContext)) {
                    coupon_emptyview.setVisibility(View.GONE);
                    MyToast.showToast(mContext,mContext.getString(R.string.data_anomaly));
                } else {
                    MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
                    coupon_emptyview.setVisibility(View.VISIBLE);
                    coupon_emptyview.netError(new EmptyView.RetryListener() {
                        @Override public void retry() {
                            getCouponList();
                        }
                    });
                }
            }
        });
    }

}
