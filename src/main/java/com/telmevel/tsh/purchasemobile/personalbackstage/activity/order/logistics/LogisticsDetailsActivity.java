/*
 * Shows an order's tracking history as an expandable list with one group per package. onCreate
 * binds the views and sets the title. initData then reads orderNo from the intent and, if it is
 * non-empty, requests the details through OrderHttp. The response handler parses the JSON data
 * into MenuNode groups, labels them and attaches their parsed ChildsNode entries. updateUI then
 * builds LogisticsDetailsGroupAdapter and opens the first group. Empty data, a 403 status and
 * request errors instead switch to a message or the EmptyView.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.order.logistics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telmevel.common.utils.SPUtils;
import com.telmevel.common.view.EmptyView;
import com.telmevel.common.view.MyToast;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.BaseActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.LoginActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.adapter.LogisticsDetailsGroupAdapter;
import com.telmevel.tsh.purchasemobile.personalbackstage.adapter.LogisticsDetailsGroupAdapter.ChildsNode;
import com.telmevel.tsh.purchasemobile.personalbackstage.adapter.LogisticsDetailsGroupAdapter.MenuNode;
import com.telmevel.tsh.purchasemobile.personalbackstage.callback.ReturnVoCallback;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.OrderHttp;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.AppUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.CommonUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.ListUtils;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.StringUtils;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ReturnVo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 订单的物流信息
 */

public class LogisticsDetailsActivity extends BaseActivity {
    @Bind(R.id.logistics_topview)
    TopView logistics_topview;
    @Bind(R.id.rl_ll_no_logistics)
    RelativeLayout rl_ll_no_logistics;
    @Bind(R.id.logistcs_emptyview)
    EmptyView logistcs_emptyview;
    @Bind(R.id.logistics_exlistview)
    ExpandableListView logistics_exlistview;
    private Context mContext;
    private List<MenuNode> mMenuList = new ArrayList<>();
    private LogisticsDetailsGroupAdapter mMenuListAdapter;
    /**
     * Passed as the type argument of every details request from this screen; nothing in this class
     * changes it from "2".
     */
    String type = "2";

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_logistics_details);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        String orderNo = getIntent().getStringExtra("orderNo");
        // With no orderNo, no request is sent and the progress dialog is never shown, so the
        // layout stays as inflated.
        if (!TextUtils.isEmpty(orderNo)) {
            progressDialog.show();
            getLogisticsDetails(orderNo, type);
        }
    }

    private void initView() {
        logistics_topview.getMidView().setText("物流详情");
        logistics_topview.getLeftView(mContext);
    }

    /**
     * The parameters are final so the retry listener in onError can resend the same order ID and
     * type.
     */
    private void getLogisticsDetails(final String orderid, final String type) {
        new OrderHttp(mContext).getLogisticsDetails(orderid, type, new ReturnVoCallback() {
            @Override public void onResponse(ReturnVo rv) {
                progressDialog.dismiss();
                try {
                    if ("200".equals(rv.getStatus())) {
                        // Only the exact text "[]" counts as empty; any other data goes to
                        // parsing.
                        if ("[]".equals(rv.getData())) {
                            logistcs_emptyview.setVisibility(View.VISIBLE);
                            logistcs_emptyview.detailEmpty("暂无物流信息哦!");
                            logistics_exlistview.setVisibility(View.GONE);
                        } else {
                            logistcs_emptyview.setVisibility(View.GONE);
                            logistics_exlistview.setVisibility(View.VISIBLE);
                            mMenuList = CommonUtil.parseArray(rv.getData(), MenuNode.class);
                            // i counts only nodes with non-empty data, so labels skip empty ones.
                            // For example, nodes with data, without data and with data get "包裹1",
                            // no label and "包裹2".
                            int i = 0;
                            for (MenuNode node : mMenuList) {
                                if (!StringUtils.isEmpty(node.getData())) {
                                    i++;
                                    node.setParent("包裹" + i);
                                    List<ChildsNode> childList = CommonUtil.parseArray(node.getData(), ChildsNode.class);
                                    // Children are set only when the parsed list has entries;
                                    // otherwise the node keeps whatever childs it already had.
                                    if (!ListUtils.isEmpty(childList)) {
                                        node.setChilds(childList);
                                    }
                                }
                            }
                            // The adapter receives every parsed node, including any left without a
                            // label.
                            updateUI();
                        }
                    } else if ("403".equals(rv.getStatus())) {
                        // A 403 clears the stored preferences through SPUtils before sending the
                        // user to LoginActivity.
                        SPUtils.clear(mContext);
                        MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
                        startActivity(new Intent(mContext, LoginActivity.class));
                    }
                } catch (Exception e) {
                    // Any exception while parsing or updating views ends in the data-anomaly toast
                    // instead of a crash.
                    e.printStackTrace();
                    MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
                }
            }

            @Override public void onError(Call call, Exception e) {
                super.onError(call, e);
                progressDialog.dismiss();
                // With the network up, the empty view is hidden and only a toast appears. Without
                // it, EmptyView shows a retry that calls getLogisticsDetails again with the same
                // arguments.
                if (AppUtil.checkNetWorkStatus(mContext)) {
                    logistcs_emptyview.setVisibility(View.GONE);
                    MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
                } else {
                    MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
                    logistcs_emptyview.setVisibility(View.VISIBLE);
                    logistcs_emptyview.netError(new EmptyView.RetryListener() {
                        @Override public void retry() {
                            getLogisticsDetails(orderid, type);
                        }
                    });
                }
            }
        });
    }

    /**
     * A new adapter is built on each successful response, replacing whatever the list had before.
     */
    private void updateUI() {
        mMenuListAdapter = new LogisticsDetailsGroupAdapter(mContext, mMenuList);
        logistics_exlistview.setAdapter(mMenuListAdapter);
        // Group 0 is expanded only when the list has entries, which keeps expandGroup from being
        // called on an empty adapter.
        if (!ListUtils.isEmpty(mMenuList)) {
            logistics_exlistview.expandGroup(0);
        }
    }
}
