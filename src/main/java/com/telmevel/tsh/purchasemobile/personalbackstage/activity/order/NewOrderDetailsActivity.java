/*
 * Shows one total order's receiver, order number and goods grouped by supplier, and lets the user
 * order those goods again. onCreate reads the order id and status from the intent, binds the
 * views, and loads the detail when the id is non-zero. The same load runs again when a pay-state
 * broadcast arrives or when the user taps retry on the empty view. A successful detail reply
 * refills orderStatusList, which the adapter shares. It then requests supplier display names for
 * the collected seller ids and rebuilds mData, the goods lines that the submit button passes on.
 * Both requests treat status "200" as success and "403" as a lapsed account, which clears saved
 * preferences and opens login.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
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
import com.telmevel.tsh.purchasemobile.personalbackstage.adapter.OrderDetailAdapter;
import com.telmevel.tsh.purchasemobile.personalbackstage.callback.ReturnVoCallback;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.OrderHttp;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.AppUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.PagerEnter;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.AppOrderGoodsVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.AppOrderVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.AppSupplierVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.AppTotalOrderDetailVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.BuyAgainVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ReturnVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.SupplyMessageVo;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class NewOrderDetailsActivity extends BaseActivity {

    private Context mContext;
    @Bind(R.id.new_order_detial_topview)
    TopView new_order_detial_topview;//标题
    @Bind(R.id.new_order_detial_emptyview)
    EmptyView new_order_detial_emptyview;//空数据提示
    @Bind(R.id.tv_new_order_detial_name)
    TextView tv_new_order_detial_name;
    @Bind(R.id.tv_new_order_detial_tel)
    TextView tv_new_order_detial_tel;
    @Bind(R.id.tv_new_order_detial_address)
    TextView tv_new_order_detial_address;
    @Bind(R.id.tv_new_order_detial__number)
    TextView tv_new_order_detial__number;
    @Bind(R.id.tv_new_order_detial__submit)
    TextView tv_new_order_detial__submit;
    @Bind(R.id.rv_new_order_detial__list)
    ListView rv_new_order_detial__list;
    /**
     * Total order id from the "orderid" extra. A value of 0 means no id was passed, and then no
     * detail is loaded.
     */
    private long orderId;
    /**
     * Status from the "status" extra, passed to the adapter only when the adapter is first
     * created.
     */
    private String mStatus;

    /**
     * Seller ids joined with trailing commas and rebuilt on every detail load; for example,
     * sellers 7 and 9 give "7,9,".
     */
    String SupplierId = "";
    OrderDetailAdapter mAdapter;

    /**
     * Supplier rows that the adapter displays. The adapter keeps this same list object, so each
     * load clears and refills it in place instead of replacing it.
     */
    List<AppSupplierVo> orderStatusList = new ArrayList<>();
    /**
     * Reorder lines, one per goods item across all suppliers and their orders. The submit button
     * refuses to continue while this list is empty.
     */
    List<BuyAgainVo> mData = new ArrayList<>();
    //收到支付状态广播后刷新界面
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the pay-state action registered in registerBoradcastReceiver triggers a reload.
            if (intent.getAction().equals("tsh.pay.state")) {
                getDetailByTotalOrderId();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_new_order_details);
        // A missing extra yields 0, which skips the initial load below.
        orderId = getIntent().getLongExtra("orderid", 0);
        mStatus = getIntent().getStringExtra("status");
        KLog.e("-----------", orderId + "");
        // Paired with unregisterReceiver in onDestroy. Dropping one side either leaks the receiver
        // or unregisters a receiver that was never registered, which throws.
        registerBoradcastReceiver();
        // Binding must happen before initView and initEvent, because both use the bound views.
        ButterKnife.bind(this);
        initView();
        initEvent();
        if (orderId != 0) {
            getDetailByTotalOrderId();
        }
    }

    public void registerBoradcastReceiver() {
        //注册广播
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("tsh.pay.state");
        registerReceiver(mBroadcastReceiver, myIntentFilter);
    }

    private void initView() {
        new_order_detial_topview.getLeftView(mContext);
        new_order_detial_topview.getMidView().setText("订单详情");
    }

    private void initEvent() {
        //有数据时跳转确认订单界面
        tv_new_order_detial__submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mData is filled only by a successful detail load, so this guards against a tap
                // before loading finishes or after a failed load.
                if (mData == null || mData.size() == 0) {
                    MyToast.showToast(mContext, "数据异常，请稍候再试");
                } else {
                    PagerEnter.gotoNewConfirmOrderActivity(mContext, mData);
                }
            }
        });
    }

    /**
     * 订单详情
     */
    private void getDetailByTotalOrderId() {
        // The dialog is dismissed first thing in both onResponse and onError.
        progressDialog.show();
        new OrderHttp(mContext).getDetailByTotalOrderId(orderId, new ReturnVoCallback() {
            @Override
            public void onResponse(ReturnVo rv) {
                progressDialog.dismiss();
                try {
                    // Putting the constant first keeps a null status from throwing. Any status
                    // other than 200 or 403 shows the server's message.
                    if ("200".equals(rv.getStatus())) {
                        AppTotalOrderDetailVo appTotalOrderDetailVo = JSON.parseObject(rv.getData(), AppTotalOrderDetailVo.class);
                        String receiveContact = appTotalOrderDetailVo.getReceiveContact();
                        String receiveTel = appTotalOrderDetailVo.getReceiveTel();
                        String receiveAddress = appTotalOrderDetailVo.getReceiveAddress();
                        String TotalOrderNo = appTotalOrderDetailVo.getTotalOrderNo();
                        tv_new_order_detial_tel.setText(receiveTel);
                        tv_new_order_detial_address.setText(receiveAddress);
                        // Html.fromHtml renders the label plainly and the value in the given
                        // color, and the two &nbsp entities separate them.
                        tv_new_order_detial__number.setText(Html.fromHtml("订单编号:&nbsp&nbsp<font color='#eb6100'>" + TotalOrderNo + "</font>"));
                        tv_new_order_detial_name.setText(Html.fromHtml("收货人:&nbsp&nbsp<font color='#333333'>" + receiveContact + "</font>"));
                        if (orderStatusList != null) {
                            orderStatusList.clear();
                        }
                        List<AppSupplierVo> temp = appTotalOrderDetailVo.getSupplierList();
                        if (temp != null) {
                            orderStatusList.addAll(temp);
                        }
                        // Reset before joining so that ids from a previous load do not carry over.
                        SupplierId = "";
                        if (orderStatusList != null && orderStatusList.size() > 0) {
                            for (int i = 0; i < orderStatusList.size(); i++) {
                                SupplierId = SupplierId + orderStatusList.get(i).getSellerId() + ",";
                            }
                        }
                        // Skipped when there are no suppliers, so no name request is sent for an
                        // empty list.
                        if (!TextUtils.isEmpty(SupplierId)) {
                            getSelectSupplierList(SupplierId);
                        }
                        // The adapter is created once over orderStatusList. Later loads only
                        // notify it, since the list was refilled in place.
                        if (mAdapter == null) {
                            mAdapter = new OrderDetailAdapter(mContext, orderStatusList);
                            mAdapter.setStatus(mStatus);
                            rv_new_order_detial__list.setAdapter(mAdapter);
                        } else {
                            mAdapter.notifyDataSetChanged();
                        }
                        // 再来一单：每个商品行一条，与购物车结算时的 CashierGoods 相同
                        mData.clear();
                        for (AppSupplierVo supplier : orderStatusList) {
                            for (AppOrderVo order : supplier.getAppOrderList()) {
                                for (AppOrderGoodsVo goods : order.getAppOrderGoodsList()) {
                                    BuyAgainVo vo = new BuyAgainVo();
                                    vo.setGoodsId(goods.getGoodsId());
                                    vo.setGoodsImg(goods.getGoodsImg());
                                    vo.setGoodsName(goods.getGoodsName());
                                    vo.setNumber(goods.getGoodsNumber());
                                    vo.setSalesPrice(goods.getSalesPrice().doubleValue());
                                    // The original price falls back to the sales price when
                                    // absent; for example, a sales price of 12.5 with no original
                                    // gives 12.5 for both.
                                    vo.setOriginalPrice(goods.getOriginalPrice() != null ? goods.getOriginalPrice().doubleValue() : vo.getSalesPrice());
                                    vo.setSellerId(supplier.getSellerId());
                                    vo.setSellerName(supplier.getShowName());
                                    vo.setSkuId(goods.getSkuId().intValue());
                                    vo.setSkuMsg(goods.getSkuMsg());
                                    vo.setThemeId(goods.getThemeId());
                                    mData.add(vo);
                                }
                            }
                        }
                        List<AppOrderGoodsVo> firstOrderGoods = temp.get(0).getAppOrderList().get(0).getAppOrderGoodsList();
                        firstOrderGoods.get(0).getOrderPresale();
                    } else if ("403".equals(rv.getStatus())) {
                        // The saved preferences are cleared and login is opened; this activity
                        // itself is not finished here.
                        MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
                        SPUtils.clear(mContext);
                        startActivity(new Intent(mContext, LoginActivity.class));
                    } else {
                        MyToast.showToast(mContext, rv.getMsg());
                    }

                } catch (Exception e) {
                    // Any exception from parsing or copying is only printed, and views already
                    // updated above keep their new values.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                progressDialog.dismiss();
                // When a network is available, the failure is treated as a data problem and is
                // only toasted. Without a network, the empty view shows a retry that runs this
                // same load again.
                if (AppUtil.checkNetWorkStatus(mContext)) {
                    new_order_detial_emptyview.setVisibility(View.GONE);
                    MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
                } else {
                    new_order_detial_emptyview.setVisibility(View.VISIBLE);
                    new_order_detial_emptyview.netError(new EmptyView.RetryListener() {
                        @Override
                        public void retry() {
                            getDetailByTotalOrderId();
                        }
                    });
                }
            }
        });
    }

    /**
     * 查询商家展示名称
     */
    private void getSelectSupplierList(String supplierId) {
        // Sends the comma-joined seller ids, then overwrites showName on each matching supplier
        // row.
        new OrderHttp(mContext).getSelectSupplierList(String.valueOf(supplierId), new ReturnVoCallback() {
            @Override
            public void onResponse(ReturnVo rv) {
                try {
                    if ("200".equals(rv.getStatus())) {
                        List<SupplyMessageVo> temp = JSON.parseArray(rv.getData(), SupplyMessageVo.class);
                        for (int i = 0; i < orderStatusList.size(); i++) {
                            for (int j = 0; j < temp.size(); j++) {
                                // Rows are matched by seller id against every returned id. There
                                // is no break, so a later entry with the same id overwrites an
                                // earlier match. Rows with no returned match keep their current
                                // name.
                                if (orderStatusList.get(i).getSellerId().longValue() == temp.get(j).getId()) {
                                    if (temp.get(j).getShowName() != null && !"".equals(temp.get(j).getShowName())) {
                                        orderStatusList.get(i).setShowName(temp.get(j).getShowName());
                                    } else {
                                        // A returned entry with a null or empty display name gets
                                        // this fixed default name instead.
                                        orderStatusList.get(i).setShowName("惠选供应商");
                                    }
                                }
                            }
                        }
                        // Checked for null because, on the first load, the name request is sent
                        // before the detail handler creates the adapter.
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                    } else if ("403".equals(rv.getStatus())) {
                        SPUtils.clear(mContext);
                        MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
                        startActivity(new Intent(mContext, LoginActivity.class));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // A failed name lookup shows nothing, and the rows keep the names they already
                // had.
                super.onError(call, e);

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration made in onCreate through registerBoradcastReceiver.
        unregisterReceiver(mBroadcastReceiver);
    }
}
