/*
 * Shows the details of one paid order. onCreate reads the order number and several trade values
 * from the launching Intent, then getPaidDetail asks the server for the order and fills text
 * fields, presale refund or payment panels and a list of sub-orders from the reply. For each
 * sub-order with a non-zero supplier id, getPaidDetail starts getSelectSupplierList. That method
 * writes supplier display names into the shared list field and then creates or refreshes the
 * shared adapter. The Intent values tradeNote, outMoney, intMoney, tradeMoney and intentType
 * decide which presale rows appear and what text they carry.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.telmevel.common.view.EmptyView;
import com.telmevel.common.view.MyListView;
import com.telmevel.common.view.MyToast;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.BaseActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.LoginActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.adapter.OrderTransactionDetailsAdapter;
import com.telmevel.tsh.purchasemobile.personalbackstage.callback.ReturnVoCallback;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.OrderHttp;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.AppUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.ListViewUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.OrderPresaleVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.OrderVos;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ReturnVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.SubOrderVOList;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.SupplyMessageVo;

import java.util.List;

import okhttp3.Call;

public class OrderTransactionDetails extends BaseActivity {
    @Bind(R.id.order_t_details_topview)
    TopView order_t_details_topview;
    @Bind(R.id.order_t_listview)
    MyListView order_t_listview;
    @Bind(R.id.ordertran_emptyview)
    EmptyView ordertran_emptyview;

    @Bind(R.id.order_t_details_orderNo)
    TextView order_t_details_orderNo;          //订单号
    @Bind(R.id.order_t_details_orderTime)
    TextView order_t_details_orderTime;        //下单时间
    @Bind(R.id.order_t_details_address)
    TextView order_t_details_address;        //收货地址
    @Bind(R.id.order_t_details_goods_num)
    TextView order_t_details_goods_num;        //商品数量
    @Bind(R.id.order_t_details_goods_money)
    TextView order_t_details_goods_money;        //商品金额
    @Bind(R.id.order_rl_details_money)
    RelativeLayout order_rl_details_money;

    @Bind(R.id.details_money_line)
    View details_money_line;
    @Bind(R.id.order_rl_details_coupon_num)
    RelativeLayout order_rl_details_coupon_num;        //优惠券个数
    @Bind(R.id.order_t_details_coupon_num)
    TextView order_t_details_coupon_num;        //优惠券个数
    @Bind(R.id.order_t_details_coupon_money)
    TextView order_t_details_coupon_money;        //优惠券金额
    @Bind(R.id.order_t_details_money)
    TextView order_t_details_money;        //应付金额

    /**
     * Shared by both request callbacks. It is null until one of them first builds it, and
     * getSelectSupplierList uses the null check to decide whether to create or only refresh it.
     */
    private OrderTransactionDetailsAdapter mAdapter;

    private Context mContext;
    /**
     * Sent unchanged as the key of the order-detail request. If the Intent lacks this extra, the
     * value is null.
     */
    private String totalOrderNo;
    /**
     * Compared against the three presale trade labels in getPaidDetail. Any other value, or null,
     * leaves the presale panels as the layout sets them.
     */
    private String tradeNote;
    private String tradeDate;
    /**
     * A non-empty value sends each presale branch to its else path, which hides the refund panel.
     */
    private String outMoney;
    private String intMoney;
    /**
     * Parsed as a whole number in getPaidDetail, so it must hold an integer string, optionally
     * with minus signs.
     */
    private String tradeMoney;
    /**
     * When this equals "zfmx", the refund amount is taken from intMoney as raw text instead of
     * from tradeMoney.
     */
    private String intentType;//状态判断
    /**
     * Sub-orders of the loaded order. This is null until the first successful detail reply.
     * getSelectSupplierList loops over it, and it is only started after this field is assigned.
     */
    List<SubOrderVOList> list = null;

    @Bind(R.id.ll_presale_failure)
    LinearLayout ll_presale_failure;
    @Bind(R.id.tv_refund_money)
    TextView tv_refund_money;
    @Bind(R.id.tv_refund_type)
    TextView tv_refund_type;
    @Bind(R.id.tv_refund_reason)
    TextView tv_refund_reason;
    @Bind(R.id.tv_refund_time)
    TextView tv_refund_time;
    @Bind(R.id.ll_presale_money)
    LinearLayout ll_presale_money;
    @Bind(R.id.ll_presale_money_two)
    LinearLayout ll_presale_money_two;
    @Bind(R.id.tv_deposit)
    TextView tv_deposit;
    @Bind(R.id.tv_deposit_name)
    TextView tv_deposit_name;
    @Bind(R.id.tv_retainage)
    TextView tv_retainage;
    @Bind(R.id.tv_retainage_name)
    TextView tv_retainage_name;
    @Bind(R.id.tv_actualPayment)
    TextView tv_actualPayment;
    @Bind(R.id.tv_actualPayment_name)
    TextView tv_actualPayment_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because bind looks every field up in the
        // content view. bind must come before initView, which uses the bound top view.
        setContentView(R.layout.activity_order_transaction_detail);
        mContext = this;
        ButterKnife.bind(this);
        totalOrderNo = getIntent().getStringExtra("totalOrderNo");
        tradeNote = getIntent().getStringExtra("tradeNote");
        tradeDate = getIntent().getStringExtra("tradeDate");
        outMoney = getIntent().getStringExtra("outMoney");
        intMoney = getIntent().getStringExtra("intMoney");
        tradeMoney = getIntent().getStringExtra("tradeMoney");
        intentType = getIntent().getStringExtra("intentType");

        initView();
        // Runs after initView, so the title and back view are in place even if the request fails.
        getPaidDetail();
    }

    private void initView() {
        order_t_details_topview.getMidView().setText("订单详情");
        order_t_details_topview.getLeftView(mContext);
    }

    private void getPaidDetail() {
        new OrderHttp(mContext).getPaidDetail(totalOrderNo, new ReturnVoCallback() {
            @Override
            public void onResponse(ReturnVo rv) {
                // Hidden on every response, including error statuses. This clears a network-error
                // view left by an earlier failed attempt once a retry reaches the server.
                ordertran_emptyview.setVisibility(View.GONE);
                try {
                    // Only status "200" fills the screen. Any exception while filling, such as a
                    // null receiving info or an empty sub-order list, is caught at the end of the
                    // method, and the fields after that point stay unset.
                    if ("200".equals(rv.getStatus())) {
                        OrderVos orderVo = JSON.parseObject(rv.getData(), OrderVos.class);
                        list = orderVo.getSubOrderVOList();
                        order_t_details_orderNo.setText(orderVo.getOrderNO());
                        order_t_details_orderTime.setText(orderVo.getCreateTime());
                        order_t_details_address.setText(orderVo.getReceivingInfoVO().getBuyersAddress());
                        int goodsNum = 0;
                        // Sums item quantities across all sub-orders. For example, sub-orders
                        // holding items with quantities 2 and 3, and 1, give goodsNum 6.
                        for (int i = 0; i < orderVo.getSubOrderVOList().size(); i++) {
                            int supplyID = orderVo.getSubOrderVOList().get(i).getSupplyID();
                            // A supplier id of 0 gets no lookup, so that sub-order keeps whatever
                            // show name the reply gave it. Each non-zero id starts its own
                            // request, even when two sub-orders share the id.
                            if (supplyID != 0) {
                                getSelectSupplierList(supplyID);
                            }
                            for (int j = 0; j < orderVo.getSubOrderVOList().get(i).getCartGoodsItemVoList().size(); j++) {
                                goodsNum = goodsNum + orderVo.getSubOrderVOList().get(i).getCartGoodsItemVoList().get(j).getNumber();
                            }
                        }
                        order_t_details_goods_num.setText("共" + goodsNum + "件商品，应付金额：");

                        list.get(0).getSubOrderStatus();
                        List<OrderPresaleVo> presaleActivityList = orderVo.getPresaleActivityList();
                        // Presale rows are handled only when the order has at least one presale
                        // activity, and only the first activity's deposit and retainage are used.
                        if (presaleActivityList != null && presaleActivityList.size() > 0) {
                            OrderPresaleVo orderPresaleVo = presaleActivityList.get(0);
                            order_rl_details_coupon_num.setVisibility(View.GONE);
                            int tMoney = 0;
                            // An empty or missing tradeMoney counts as 0. A non-integer such as
                            // "12.50" throws, and the catch below then skips the goods, coupon and
                            // list setup.
                            if(!TextUtils.isEmpty(tradeMoney)){
                                 tMoney = Integer.parseInt(tradeMoney);
                            }
                            if ("预售全款".equals(tradeNote)) {
                                // The refund panel appears only when there is no outMoney, tMoney
                                // is not negative, and either intMoney is present or tMoney is
                                // positive. For example, outMoney null and tradeMoney "300" show
                                // the panel, while tradeMoney "-300" takes the else branch and
                                // hides both panels.
                                if (TextUtils.isEmpty(outMoney) && tMoney >= 0) {
                                    if (!TextUtils.isEmpty(intMoney) || tMoney > 0) {
                                        ll_presale_failure.setVisibility(View.VISIBLE);
                                        ll_presale_money.setVisibility(View.GONE);
                                        tv_refund_money.setText(AppUtil.printFormatMoney(orderPresaleVo.getDeposit()));
                                        if ("zfmx".equals(intentType) || TextUtils.isEmpty(tradeMoney)) {
                                            tv_refund_money.setText(intMoney + "元(含运费" + AppUtil.formatMoney(orderVo.getFreight()) + "元)");
                                        } else {
                                            // Minus signs are removed before parsing, so the
                                            // formatted amount is always positive. The freight
                                            // from the order is appended.
                                            tv_refund_money.setText(AppUtil.formatMoney(Integer.parseInt(tradeMoney.replace("-", "").trim())) + "元(含运费" + AppUtil.formatMoney(orderVo.getFreight()) + "元)");
                                        }
                                        tv_refund_type.setText("全款退还");
                                        tv_refund_reason.setText("预售失败");
                                        tv_refund_time.setText(tradeDate);
                                    }
                                } else {
                                    ll_presale_failure.setVisibility(View.GONE);
                                    ll_presale_money.setVisibility(View.GONE);
                                }
                            } else if ("预售定金".equals(tradeNote)) {
                                if (TextUtils.isEmpty(outMoney) && tMoney >= 0) {
                                    if (!TextUtils.isEmpty(intMoney) || tMoney > 0) {
                                        ll_presale_failure.setVisibility(View.VISIBLE);
                                        if ("zfmx".equals(intentType) || TextUtils.isEmpty(tradeMoney)) {
                                            tv_refund_money.setText(intMoney + "元");
                                        } else {
                                            tv_refund_money.setText(AppUtil.formatMoney(Integer.parseInt(tradeMoney.replace("-", "").trim())) + "元");
                                        }
                                        tv_refund_type.setText("定金退还");
                                        tv_refund_reason.setText("预售失败");
                                        tv_refund_time.setText(tradeDate);
                                        ll_presale_money.setVisibility(View.VISIBLE);
                                        ll_presale_money_two.setVisibility(View.GONE);

                                        tv_actualPayment_name.setText("实付尾款");
                                        tv_actualPayment.setText(AppUtil.formatMoney(orderPresaleVo.getRetainage())+"元(含运费"+AppUtil.formatMoney(orderVo.getFreight())+"元)");
                                        tv_actualPayment.setTextColor(getResources().getColor(R.color.text_gray));
                                        tv_actualPayment_name.setTextColor(getResources().getColor(R.color.text_gray));
                                    }
                                } else {
                                    // When the refund conditions fail, the total-money row and its
                                    // divider are hidden. The payment panel instead shows the
                                    // deposit, a gray retainage with freight, and the deposit as
                                    // the amount actually paid.
                                    ll_presale_failure.setVisibility(View.GONE);
                                    order_rl_details_money.setVisibility(View.GONE);
                                    details_money_line.setVisibility(View.GONE);
                                    ll_presale_money.setVisibility(View.VISIBLE);

                                    tv_deposit.setText(AppUtil.formatMoney(orderPresaleVo.getDeposit()) + "元");
                                    tv_retainage.setText(AppUtil.formatMoney(orderPresaleVo.getRetainage()) + "元(含运费" + AppUtil.formatMoney(orderVo.getFreight()) + "元)");
                                    tv_retainage.setTextColor(getResources().getColor(R.color.text_gray));
                                    tv_retainage_name.setTextColor(getResources().getColor(R.color.text_gray));


                                    tv_actualPayment.setText(AppUtil.formatMoney(orderPresaleVo.getDeposit()) + "元");
                                }
                            } else if ("预售尾款".equals(tradeNote)) {
                                if (TextUtils.isEmpty(outMoney) && tMoney >= 0) {
                                    // This branch changes nothing, so those views keep their
                                    // layout state.
                                    if (TextUtils.isEmpty(intMoney) && tMoney > 0) {
                                    }
                                } else {
                                    // For a retainage trade that fails the refund conditions, both
                                    // money rows are shown, the deposit is grayed, and the deposit
                                    // is reported as the amount paid.
                                    ll_presale_failure.setVisibility(View.GONE);
                                    order_rl_details_money.setVisibility(View.GONE);
                                    tv_refund_money.setText(AppUtil.formatMoney(orderPresaleVo.getDeposit()));
                                    tv_deposit.setTextColor(getResources().getColor(R.color.text_gray));
                                    tv_deposit_name.setTextColor(getResources().getColor(R.color.text_gray));
                                    tv_deposit.setText(AppUtil.formatMoney(orderPresaleVo.getDeposit()) + "元");
                                    tv_retainage.setText(AppUtil.formatMoney(orderPresaleVo.getRetainage()) + "元(含运费" + AppUtil.formatMoney(orderVo.getFreight()) + "元)");
                                    ll_presale_money.setVisibility(View.VISIBLE);
                                    ll_presale_money_two.setVisibility(View.VISIBLE);

                                    tv_actualPayment_name.setText("实付定金");
                                    tv_actualPayment.setText(AppUtil.printFormatMoney(orderPresaleVo.getDeposit()) + "元");
                                }
                            }
                        } else {
                            // Orders with no presale activity hide both presale panels whatever
                            // the trade values are.
                            ll_presale_failure.setVisibility(View.GONE);
                            ll_presale_money.setVisibility(View.GONE);
                        }
                        order_t_details_goods_money.setText(AppUtil.double2decimal(orderVo.getSumMoney()) + "元");
                        int coupNum = 0;
                        double counpMoney = 0;
                        for (int i = 0; i < orderVo.getSubOrderVOList().size(); i++) {
                            if (orderVo.getSubOrderVOList().get(i).getUserCoupons() != null) {
                                for (int j = 0; j < orderVo.getSubOrderVOList().get(i).getUserCoupons().size(); j++) {
                                    coupNum++;
                                    counpMoney = counpMoney + orderVo.getSubOrderVOList().get(i).getUserCoupons().get(j).getCouponMoneyYuan();
                                }

                            }
                        }
                        if (orderVo.getUserCoupons() != null) {
                            for (int i = 0; i < orderVo.getUserCoupons().size(); i++) {
                                coupNum++;
                                counpMoney = counpMoney + orderVo.getUserCoupons().get(i).getCouponMoneyYuan();
                            }
                        }
                        // The discount and payable amounts come straight from the order totals,
                        // not from the coupon sums counted above.
                        order_t_details_coupon_money.setText("-" + AppUtil.double2decimal(orderVo.getDeitMoney()) + "元");
                        order_t_details_money.setText(AppUtil.double2decimal(orderVo.getSifuMoney()) + "元");

                        // A new adapter replaces any adapter that an earlier supplier response
                        // built. The height is recomputed only after the adapter is set, because
                        // it is measured from the list's children.
                        mAdapter = new OrderTransactionDetailsAdapter(mContext, orderVo.getSubOrderVOList(), true);
                        order_t_listview.setAdapter(mAdapter);
                        ListViewUtil.setListViewHeightBasedOnChildren(order_t_listview);

                    } else if ("403".equals(rv.getStatus())) {
                        MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
                        startActivity(new Intent(mContext, LoginActivity.class));
                    } else{
                        MyToast.showToast(mContext, rv.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                // With a network connection, the failure is treated as bad data and no retry is
                // offered. Without one, the empty view offers a retry that reruns the whole detail
                // request, including the supplier lookups.
                if (AppUtil.checkNetWorkStatus(mContext)) {
                    ordertran_emptyview.setVisibility(View.GONE);
                    MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
                } else {
                    MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
                    ordertran_emptyview.setVisibility(View.VISIBLE);
                    ordertran_emptyview.netError(new EmptyView.RetryListener() {
                        @Override
                        public void retry() {
                            getPaidDetail();
                        }
                    });
                }
            }
        });
    }

    /**
     * Fetches the suppliers for one id and copies their display names onto every sub-order in list
     * whose supplyID matches. It relies on list having been set by getPaidDetail before this is
     * called.
     */
    private void getSelectSupplierList(int id) {
        new OrderHttp(mContext).getSelectSupplierList(String.valueOf(id), new ReturnVoCallback() {
            @Override
            public void onResponse(ReturnVo rv) {
                try {
                    if ("200".equals(rv.getStatus())) {
                        List<SupplyMessageVo> temp = JSON.parseArray(rv.getData(), SupplyMessageVo.class);
                        // Every sub-order is checked against every returned supplier. For example,
                        // a list with supplyIDs 5 and 0 and a reply holding id 5 with an empty
                        // show name gives the first sub-order the default name and leaves the
                        // second untouched.
                        for (int i = 0; i < list.size(); i++) {
                            for (int j = 0; j < temp.size(); j++) {
                                if (list.get(i).getSupplyID() == temp.get(j).getId()) {
                                    if (temp.get(j).getShowName() != null && !TextUtils.isEmpty(temp.get(j).getShowName())) {
                                        list.get(i).setShowName(temp.get(j).getShowName());
                                    } else {
                                        list.get(i).setShowName("惠选供应商");
                                    }
                                }
                            }
                        }
                        // If this reply arrives before getPaidDetail builds its adapter, a new
                        // adapter is created here. Otherwise the existing adapter is told the
                        // names changed.
                        if (mAdapter == null) {
                            mAdapter = new OrderTransactionDetailsAdapter(mContext, list, true);
                            order_t_listview.setAdapter(mAdapter);
                        } else {
                            mAdapter.notifyDataSetChanged();
                        }
                    } else if ("403".equals(rv.getStatus())) {
                        MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
                        startActivity(new Intent(mContext, LoginActivity.class));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (AppUtil.checkNetWorkStatus(mContext)) {
                    MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
                } else {
                    MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
                }
            }
        });
    }
}
