/*
 * Shows the user's coupons in three tabs, unused, used and expired, each titled with its count.
 * onCreate binds the views, builds the tabs with the still-empty counts, and then calls
 * getCouponList. getCouponList fetches every coupon at once, sorts them by status into three
 * bucket lists, and rebuilds the tabs with the real counts. The tab listener copies the chosen
 * bucket into mList, the one list shared with CouponAdapter, and switches between the list and the
 * empty view. Every empty-state action and the coupon-centre link open CouponCentreActivity.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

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
import com.telmevel.tsh.purchasemobile.tsh.coupon.CouponCentreActivity;
import com.telmevel.tsh.purchasemobile.tsh.store.ShopInfoHttp;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 商家优惠券列表
 */
public class NewCouponActivity extends BaseActivity {
    @Bind(R.id.coupon_new_topview)
    TopView coupon_topview;//头部
    @Bind(R.id.all_new_conpou_listview)
    MyListView all_conpou_listview;//优惠券ListView
    /**
     * The adapter is built on this list object. It is only cleared and refilled, never replaced,
     * so notifyDataSetChanged picks up the new contents.
     */
    private List<CouponVO> mList = new ArrayList<>();
    private Context mContext;
    @Bind(R.id.coupon_emptyview)
    EmptyView coupon_emptyview;//空数据页面
    private CouponAdapter mAdapter;
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.tv_goto_conpon_centre)
    TextView tv_goto_conpon_centre;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_coupon);
        mContext = this;
        // Binding must come after setContentView, which inflates the views, and before initView,
        // which uses the bound fields.
        ButterKnife.bind(this);
        initView();
        getCouponList();
    }

    /**
     * Buckets filled by getCouponList from couponStatus: 2 goes to mUnUseList, 3 or 6 goes to
     * mUseList, and 4 goes to mGuoQiUseList. A coupon with any other status lands in none of them.
     */
    List<CouponVO> mUseList = new ArrayList<>();
    List<CouponVO> mUnUseList = new ArrayList<>();
    List<CouponVO> mGuoQiUseList = new ArrayList<>();
    /**
     * Titles in tab order. Index 0 is unused, 1 is used and 2 is expired, which matches
     * tab.getPosition() in the listener and the buckets above.
     */
    private final String[] mTitles =
            {"未使用", "使用记录", "已过期"};
    private void initView() {
        coupon_topview.getLeftView(mContext);
        coupon_topview.getMidView().setText("优惠券");
        // The buckets are still empty here, so every tab reads like "未使用(0)" until a successful
        // fetch rebuilds the tabs.
        tabLayout.addTab(tabLayout.newTab().setText(mTitles[0] + "(" + mUnUseList.size() + ")"));
        tabLayout.addTab(tabLayout.newTab().setText(mTitles[1] + "(" + mUseList.size() + ")"));
        tabLayout.addTab(tabLayout.newTab().setText(mTitles[2] + "(" + mGuoQiUseList.size() + ")"));
        tv_goto_conpon_centre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, CouponCentreActivity.class));
            }
        });
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 1 is the used-coupon tab. The coupon-centre link is hidden on this tab
                // whether or not the bucket has entries.
                if (tab.getPosition() == 1) {
                    mList.clear();
                    tv_goto_conpon_centre.setVisibility(View.GONE);
                    mList.addAll(mUseList);
                    // With an empty bucket the list is hidden and the empty view is shown. The
                    // empty view's action opens the coupon centre rather than retrying the fetch.
                    if (mList.size() == 0) {
                        all_conpou_listview.setVisibility(View.GONE);
                        coupon_emptyview.setVisibility(View.VISIBLE);
                        tv_goto_conpon_centre.setVisibility(View.GONE);
                        coupon_emptyview.couponListEmpty(new EmptyView.RetryListener() {
                            @Override
                            public void retry() {
                                startActivity(new Intent(mContext, CouponCentreActivity.class));
                            }
                        });
                    } else {
                        all_conpou_listview.setVisibility(View.VISIBLE);
                        coupon_emptyview.setVisibility(View.GONE);

                        // mAdapter stays null until a fetch returns at least one coupon. Until
                        // then, switching tabs only changes visibility.
                        if (mAdapter != null)
                            mAdapter.notifyDataSetChanged();
                    }
                } else if (tab.getPosition() == 2) {
                    tv_goto_conpon_centre.setVisibility(View.GONE);
                    mList.clear();
                    mList.addAll(mGuoQiUseList);
                    if (mList.size() == 0) {
                        all_conpou_listview.setVisibility(View.GONE);
                        coupon_emptyview.setVisibility(View.VISIBLE);
                        coupon_emptyview.couponListEmpty(new EmptyView.RetryListener() {
                            @Override
                            public void retry() {
                                startActivity(new Intent(mContext, CouponCentreActivity.class));
                            }
                        });
                    } else {
                        all_conpou_listview.setVisibility(View.VISIBLE);
                        coupon_emptyview.setVisibility(View.GONE);
                        if (mAdapter != null)
                            mAdapter.notifyDataSetChanged();
                    }

                } else if (tab.getPosition() == 0) {
                    mList.clear();
                    mList.addAll(mUnUseList);
                    if (mList.size() == 0) {
                        all_conpou_listview.setVisibility(View.GONE);
                        coupon_emptyview.setVisibility(View.VISIBLE);
                        tv_goto_conpon_centre.setVisibility(View.GONE);
                        coupon_emptyview.couponListEmpty(new EmptyView.RetryListener() {
                            @Override
                            public void retry() {
                                startActivity(new Intent(mContext, CouponCentreActivity.class));
                            }
                        });
                    } else {
                        all_conpou_listview.setVisibility(View.VISIBLE);
                        coupon_emptyview.setVisibility(View.GONE);
                        tv_goto_conpon_centre.setVisibility(View.VISIBLE);
                        if (mAdapter != null)
                            mAdapter.notifyDataSetChanged();
                    }

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * 获取优惠券列表
     */
    private void getCouponList() {
        // Both callbacks dismiss this dialog before anything else, so it closes on success, server
        // error and network failure alike. The network-error retry calls this method again.
        progressDialog.show();
        ShopInfoHttp shopInfoHttp = new ShopInfoHttp((Activity) mContext);
        // The empty string and 4 go unchanged to ShopInfoHttp.getCouponList. The callback receives
        // the parsed ReturnVo in onResponse, or the failed call in onError.
        shopInfoHttp.getCouponList("", 4, new ReturnCallback(mContext, "center_getCouponList") {
            @Override
            public void onResponse(ReturnVo returnVo) {
                progressDialog.dismiss();
                try {
                    // The status is compared as a string. "200" fills the screen, "403" sends the
                    // user to login, and any other status shows the server's message.
                    if ("200".equals(returnVo.getStatus())) {
                        List<CouponVO> mTemp = JSON.parseArray(returnVo.getData(), CouponVO.class);
                        // A null or empty array means there are no coupons at all. The list is
                        // hidden, the empty view is shown, and the tabs keep their initial (0)
                        // titles.
                        if (mTemp == null || mTemp.size() == 0) {
                            coupon_emptyview.setVisibility(View.VISIBLE);
                            all_conpou_listview.setVisibility(View.GONE);
                            coupon_emptyview.couponListEmpty(new EmptyView.RetryListener() {
                                @Override
                                public void retry() {
                                    startActivity(new Intent(mContext, CouponCentreActivity.class));
                                }
                            });
                        } else {
                            coupon_emptyview.setVisibility(View.GONE);
                            all_conpou_listview.setVisibility(View.VISIBLE);

                            // Tabs are removed and added again because their titles carry the
                            // counts. For example, statuses [2, 2, 3, 4, 5] give 未使用(2), 使用记录(1)
                            // and 已过期(1); the status-5 coupon is counted nowhere.
                            tabLayout.removeAllTabs();
                            for (int i = 0; i < mTemp.size(); i++) {
                                if (mTemp.get(i).getCouponStatus() == 2) {
                                    mUnUseList.add(mTemp.get(i));
                                } else if (mTemp.get(i).getCouponStatus() == 4) {
                                    mGuoQiUseList.add(mTemp.get(i));
                                } else if (mTemp.get(i).getCouponStatus() == 3 ||
                                        mTemp.get(i).getCouponStatus() == 6) {
                                    mUseList.add(mTemp.get(i));
                                }
                            }
                            tabLayout.addTab(tabLayout.newTab().setText(mTitles[0] + "(" + mUnUseList.size() + ")"));
                            tabLayout.addTab(tabLayout.newTab().setText(mTitles[1] + "(" + mUseList.size() + ")"));
                            tabLayout.addTab(tabLayout.newTab().setText(mTitles[2] + "(" + mGuoQiUseList.size() + ")"));

                            // After the rebuild the unused bucket is displayed, matching the first
                            // tab.
                            mList.clear();
                            mList.addAll(mUnUseList);
                            // The adapter is created once on mList and attached to the list view.
                            // Later fetches only notify it.
                            if (mAdapter == null) {
                                mAdapter = new CouponAdapter(mContext, mList);
                                all_conpou_listview.setAdapter(mAdapter);
                            } else {
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    } else if ("403".equals(returnVo.getStatus())) {
                        // On 403 the stored preferences are cleared and LoginActivity is started.
                        // This activity is not finished, so it stays on the back stack.
                        SPUtils.clear(mContext);
                        MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
                        startActivity(new Intent(mContext, LoginActivity.class));
                    } else {
                        MyToast.showToast(mContext, returnVo.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                progressDialog.dismiss();
                // When the network is reachable, the failure is treated as bad data: a toast is
                // shown and the empty view is hidden. Otherwise a network toast is shown and the
                // empty view offers a retry that calls getCouponList again.
                if (AppUtil.checkNetWorkStatus(mContext)) {
                    coupon_emptyview.setVisibility(View.GONE);
                    MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
                } else {
                    MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
                    coupon_emptyview.setVisibility(View.VISIBLE);
                    coupon_emptyview.netError(new EmptyView.RetryListener() {
                        @Override
                        public void retry() {
                            getCouponList();
                        }
                    });
                }
            }
        });
    }
}
