/*
 * Shows one order's details. The order id taken from the launching intent drives a fetch on every
 * resume. The response fills the address, the goods list, the money and coupon rows, the times, a
 * logistics snippet and a presale breakdown. addHeadView then reads the status text, puts a header
 * into order_ll_state and sets up the bottom buttons for payment, cancelling, logistics, deleting
 * or confirming receipt. Deleting and confirming go through showDialog and then DeleteOrder or
 * receiveOrder, which post a RefreshOrder event on success. orderDetailVo, cancelReason,
 * surplusDay/surplusHour and goodList are written by the fetch and read by the header and dialog
 * code, so they must be set before addHeadView runs.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telmevel.common.utils.AnimationUtils;
import com.telmevel.common.utils.SPUtils;
import com.telmevel.common.view.EmptyView;
import com.telmevel.common.view.MyListView;
import com.telmevel.common.view.MyToast;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.BaseActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.LoginActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.adapter.GoodsAdapter;
import com.telmevel.tsh.purchasemobile.personalbackstage.callback.ReturnVoCallback;
import com.telmevel.tsh.purchasemobile.personalbackstage.dialog.CancleOrderDiaglog;
import com.telmevel.tsh.purchasemobile.personalbackstage.dialog.ShouHuoDiaglog;
import com.telmevel.tsh.purchasemobile.personalbackstage.event.RefreshOrder;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.OrderHttp;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.AppUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.PagerEnter;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.TimeUtils;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.AppOrderDetailVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.OrderGoodsInfo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.OrderPresaleVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ReturnVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.SupplyMessageVo;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * Uses progressDialog, onEvent and the onClick hook from BaseActivity, alongside its own network
 * callbacks.
 */
public class OrderDetailsActivity extends BaseActivity{
    @Bind(R.id.order_details_topview)
    TopView order_details_topview;

    @Bind(R.id.tv_orderdetai_phone)
    TextView tv_orderdetai_phone;
    @Bind(R.id.tv_orderdetai_name)
    TextView tv_orderdetai_name;
    @Bind(R.id.tv_orderdetai_address)
    TextView tv_orderdetai_address;
    @Bind(R.id.orders_details_listview)
    MyListView orders_details_listview;
    @Bind(R.id.tv_yingfu_money)
    TextView tv_yingfu_money;
    @Bind(R.id.tv_paid_money)
    TextView tv_paid_money;
    @Bind(R.id.tv_order_number)
    TextView tv_order_number;
    @Bind(R.id.tv_total_order_number)
    TextView tv_total_order_number;
    @Bind(R.id.tv_order_create_time)
    TextView tv_order_create_time;
    @Bind(R.id.pay_mothed_detial)
    TextView pay_mothed_detial;
    @Bind(R.id.tv_seller_phone)
    TextView tv_seller_phone;//联系商家的电话
    @Bind(R.id.tv_coupon_money)
    TextView tv_coupon_money;
    @Bind(R.id.tv_coupon_sum)
    TextView tv_coupon_sum;
    @Bind(R.id.orderdetaiks_emptyview)
    EmptyView orderdetaiks_emptyview;
    @Bind(R.id.order_details_scrollView)
    ScrollView order_details_scrollView;
    @Bind(R.id.order_ll_state)
            LinearLayout order_ll_state;
    @Bind(R.id.tv_freight_money)
    TextView tv_freight_money;
    @Bind(R.id.tv_goods_sum)
    TextView tv_goods_sum;

    @Bind(R.id.tv_order_type)
    TextView tv_order_type;
    @Bind(R.id.tv_logisticsTime)
    TextView tv_logisticsTime;//物流时间
    @Bind(R.id.tv_logisticsInfo)
    TextView tv_logisticsInfo;//物流信息

    @Bind(R.id.tv_comfirm)
    TextView tv_comfirm;
    @Bind(R.id.tv_cancle)
    TextView tv_cancle;
    @Bind(R.id.ll_wuliu)
    LinearLayout ll_wuliu;//点击进入物流详情
    @Bind(R.id.tv_pay_retainage)
    TextView tv_pay_retainage;
    @Bind(R.id.tv_cancle_order_pay_retainage)
    TextView tv_cancle_order_pay_retainage;
    @Bind(R.id.rl_pay_retainage)
    RelativeLayout rl_pay_retainage;

    /**
     * Set in initView and used by every add*View helper to inflate a header. onCreate calls
     * initView before onResume starts the fetch, so it is ready before any response arrives.
     */
    private LayoutInflater inflater;
    private Context mContext;
    /**
     * Holds the most recently opened confirm dialog. DeleteOrder and receiveOrder dismiss it on
     * success, so they expect a dialog to have been opened first.
     */
    private ShouHuoDiaglog dialog;
    private CancleOrderDiaglog cod;
    /**
     * Falls back to 0 when the intent has no "orderid" extra. Fetch, delete and receive all check
     * for 0 and then make no request.
     */
    private long orderId;
    /**
     * Replaced by the server's goods list on each successful load. The confirm-receipt handler
     * scans it for the first non-null backStatus.
     */
    private List<OrderGoodsInfo> goodList=new ArrayList<>();
    /**
     * Stays null until the first successful load. The ll_wuliu handler checks for null because it
     * can be tapped before the response arrives.
     */
    private AppOrderDetailVo orderDetailVo;
    private OrderPresaleVo orderPresale;
    /**
     * addDaiFuKuangView compares this with 1 to show the countdown pair as minutes/seconds instead
     * of days/hours.
     */
    private Integer timeLimitDiscount;//是否限时还有倒计时
    private String type;//进入物流详情时传递
    /**
     * Set from the response. When it is non-null, the supplier-name lookup runs and the shop row's
     * store link uses it.
     */
    private Long supplierId;
    /**
     * Copied from the response before addHeadView runs. addJiaoYiCloseView shows it, and hides its
     * text view when it is null or empty.
     */
    private String cancelReason;
    /**
     * Stays "" until a load sets it. DeleteOrder only needs it to be non-null, and it is also
     * passed to GoodsAdapter.
     */
    private String orderNo = "";
    /**
     * Sent as text with the receive request and handed to GoodsAdapter together with orderStatus.
     */
    private int orderType;
    private int orderStatus;
    @Bind(R.id.tv_order_shop_name)
    TextView tv_order_shop_name;

    /**
     * The countdown pair, copied from the response just before addHeadView runs. The header
     * helpers print it. In the time-limited unpaid case it means minutes and seconds.
     */
    private Integer surplusDay = 0;
    private Integer surplusHour = 0;

    @Bind(R.id.tv_buyer_remark)
    TextView tv_buyer_remark;
    @Bind(R.id.ll_buyer_remark)
    LinearLayout ll_buyer_remark;
    @Bind(R.id.ll_stage_onename)
    LinearLayout ll_stage_onename;
    @Bind(R.id.ll_stage_one)
    LinearLayout ll_stage_one;
    @Bind(R.id.tv_stage_one)
    TextView tv_stage_one;
    @Bind(R.id.ll_stage_two)
    LinearLayout ll_stage_two;
    @Bind(R.id.tv_stage_two_name)
    TextView tv_stage_two_name;
    @Bind(R.id.tv_goods_handsel)
    TextView tv_goods_handsel;
    @Bind(R.id.tv_goods_retainage)
    TextView tv_goods_retainage;
    @Bind(R.id.tv_goods_real_retainage)
    TextView tv_goods_real_retainage;
    @Bind(R.id.tv_goods_actualPayment)
    TextView tv_goods_actualPayment;
    @Bind(R.id.tv_goods_actualPayment_name)
    TextView tv_goods_actualPayment_name;
    @Bind(R.id.tv_seller_message)
    TextView tv_seller_message;
    @Bind(R.id.rl_move)
    RelativeLayout rl_move;
    @Bind(R.id.ll_goods_sell)
    LinearLayout ll_goods_sell;
    @Bind(R.id.tv_goods_handsel_name)
    TextView tv_goods_handsel_name;
    @Bind(R.id.view_five)
    View view_five;
    @Bind(R.id.tv_county_money)
    TextView tv_county_money;
    @Bind(R.id.rl_county_coupon_money)
    RelativeLayout rl_county_coupon_money;
    @Bind(R.id.ll_fahuo_time)
    LinearLayout ll_fahuo_time;
    @Bind(R.id.ll_fukuang_time)
    LinearLayout ll_fukuang_time;
    @Bind(R.id.view_emptyline)
    View view_emptyline;
    @Bind(R.id.tv_order_fahuo_time)
    TextView tv_order_fahuo_time;
    @Bind(R.id.view_fahuo)
    View view_fahuo;
    @Bind(R.id.tv_order_fukuang_time)
    TextView tv_order_fukuang_time;
    @Bind(R.id.view_fukuang)
    View view_fukuang;
    @Bind(R.id.ll_zhifu_type)
    LinearLayout ll_zhifu_type;
    @Bind(R.id.view_zhifu)
    View view_zhifu;
    @Bind(R.id.rl_supply_coupon)
    RelativeLayout rl_supply_coupon;
    @Bind(R.id.tv_supply_coupon_money)
    TextView tv_supply_coupon_money;
    @Bind(R.id.rl_shop)
    RelativeLayout rl_shop;
    @Bind(R.id.rl_coupon)
    RelativeLayout rl_coupon;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind so the bound ids exist. initView then
        // uses the bound views. The first fetch is left to onResume, which follows onCreate.
        super.onCreate(savedInstanceState);
        mContext=this;
        setContentView(R.layout.activity_order_details);
        orderId = getIntent().getLongExtra("orderid", 0);
        type = getIntent().getStringExtra("type");
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-fetches every time the screen becomes visible again. This covers the first showing
        // and the returns from cancel, payment, logistics or store screens, so the status and
        // buttons reflect the server's latest state.
        getAppOrderDetail();
    }

    /**
     * Step counter for the two-tap confirm-receipt dialog. showDialog and the cancel button reset
     * it to 0, and the sure button advances it to at most 2.
     */
    int count = 0;

    private void initView() {
        inflater= getLayoutInflater();
        order_details_topview.getMidView().setText("订单明细");
        order_details_topview.getLeftView(mContext);

        // After 100 ms, scrolls the page back to the top, once the content has had time to lay
        // out.
        Handler ho=new Handler();//延时操作
        ho.postDelayed(new Runnable() {
            @Override
            public void run() {
                order_details_scrollView.scrollTo(0,0);
            }
        },100);

        // 走动画
        AnimationUtils.addTouchDrak(tv_comfirm);

        // Opens logistics details for the loaded order number, passing the intent's type through.
        // Taps before the first load are ignored.
        ll_wuliu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderDetailVo != null) {
                    PagerEnter.gotoLogisticsDetailsActivity(mContext, orderDetailVo.getOrderNo(), type);
                }
            }
        });
        // Opens the supplier's store. Before the first load supplierId is null, so String.valueOf
        // passes the text "null".
        rl_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PagerEnter.gotoStoreActivity(mContext, String.valueOf(supplierId), null);
            }
        });

    }

    //加载不同订单状态的页头
    public void addHeadView(String status) {
        // Runs on every successful load. It hides both buttons and clears the header container
        // first, so each status starts from a blank state and headers from earlier loads do not
        // pile up.
        tv_comfirm.setVisibility(View.GONE);
        tv_cancle.setVisibility(View.GONE);
        order_ll_state.removeAllViews();
        // Branches on the exact server status text. Any text not matched here falls into the final
        // else, which only handles presale orders.
        if ("支付中".equals(status)) {//支付中
            tv_order_type.setText("支付中");
            addZhiFuZhongView();
        } else if ("部分发货".equals(status)) {//已部分发货
            tv_comfirm.setVisibility(View.VISIBLE);
            tv_order_type.setText("部分发货");
            tv_comfirm.setVisibility(View.VISIBLE);
            tv_comfirm.setText("查看物流");
            tv_comfirm.setTextColor(mContext.getResources().getColor(R.color.text_gray));
            tv_comfirm.setBackgroundResource(R.drawable.shape_square_fillet_white);
            // Logs an analytics event with the order id, then opens logistics details.
            tv_comfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("orderId", String.valueOf(orderId));
                    onEvent("OrderDetails_Logistics", map);
                    PagerEnter.gotoLogisticsDetailsActivity(mContext, orderDetailVo.getOrderNo(), type);
                }
            });
            addBuFengFaHuoView();
        } else if ("交易关闭".equals(status)) {//交易关闭
            tv_comfirm.setVisibility(View.VISIBLE);
            tv_order_type.setText("交易关闭");
            tv_comfirm.setVisibility(View.VISIBLE);
            tv_comfirm.setText("删除订单");
            tv_comfirm.setTextColor(mContext.getResources().getColor(R.color.text_gray));
            tv_comfirm.setBackgroundResource(R.drawable.shape_square_fillet_white);
            // Opens showDialog with a title that is not the confirm-receipt title, so its sure
            // button takes the delete path.
            tv_comfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String title = "确认删除订单";
                    String msg = "订单删除后将无法恢复，确认要删除订单？";
                    showDialog(title, msg, null);
                }
            });
            addJiaoYiCloseView();
        } else if ("交易完成".equals(status)) {//已完成
            tv_comfirm.setVisibility(View.VISIBLE);
            tv_order_type.setText("交易完成");
            tv_comfirm.setVisibility(View.VISIBLE);
            tv_comfirm.setText("删除订单");
            tv_comfirm.setTextColor(mContext.getResources().getColor(R.color.text_gray));
            tv_comfirm.setBackgroundResource(R.drawable.shape_square_fillet_white);
            tv_comfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String title = "确认删除订单";
                    String msg = "订单删除后将无法恢复，确认要删除订单？";
                    showDialog(title, msg, null);
                }
            });
            addJiaoYiSuccessView();
        } else if ("待发货".equals(status)) {//待发货
            // When salemanPayType is exactly "1", the awaiting-shipment header uses the variant
            // that relabels its status, and no status text is set here.
            if (!TextUtils.isEmpty(orderDetailVo.getSalemanPayType())&&orderDetailVo.getSalemanPayType().equals("1")){
                tv_comfirm.setVisibility(View.GONE);
                addDaiFaHuoGetGoodsPayView();
            }else {
                tv_order_type.setText("待发货");
                addDaiFaHuoView();
            }

        } else if ("待付款".equals(status)) {//待付款
                // Presale orders hide rl_move and show the presale header. Otherwise the pay and
                // cancel buttons are set up.
                if (orderDetailVo.getOrderPresale()!=null){
                    rl_move.setVisibility(View.GONE);
                    OrderPresaleVo orderPresale = orderDetailVo.getOrderPresale();
                    addPresaleView(orderPresale);
                }else {
                    rl_move.setVisibility(View.VISIBLE);
                    tv_order_type.setText("待付款");

                    //显示付款按钮，点击前往付款界面
                    tv_comfirm.setVisibility(View.VISIBLE);
                    tv_comfirm.setText("付款");
                    tv_comfirm.setTextColor(mContext.getResources().getColor(R.color.new_color));
                    tv_comfirm.setBackgroundResource(R.drawable.shape_square_fillet_white_bg_orange_frame);

                    // Cancelling is done on CancleOrderActivity. The result shows up through the
                    // onResume re-fetch when the user comes back.
                    tv_cancle.setVisibility(View.VISIBLE);
                    tv_cancle.setText("取消订单");
                    tv_cancle.setTextColor(mContext.getResources().getColor(R.color.text_gray));
                    tv_cancle.setBackgroundResource(R.drawable.shape_square_fillet_white);
                    tv_cancle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("orderId", String.valueOf(orderId));
                            onEvent("OrderDetails_cancle", map);

                            Intent in = new Intent(mContext, CancleOrderActivity.class);
                            in.putExtra("orderId", orderId);
                            startActivity(in);

                        }
                    });
                    // Logs an analytics event and opens the confirm-order screen for payment with
                    // this order id.
                    tv_comfirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("orderId", String.valueOf(orderId));
                            onEvent("OrderDetails_fukuang", map);

                            PagerEnter.gotoConfirmOrderActivity(mContext, orderId);
                        }
                    });
                }
                // Runs in both branches. Because addPresaleView clears and fills order_ll_state
                // first, a presale order ends up with the presale header followed by the countdown
                // header.
                addDaiFuKuangView();
        } else if ("已发货".equals(status)) {//已发货
            tv_order_type.setText("已发货");

            // With salemanPayType "1" no confirm-receipt button is offered and a plain "已发货"
            // header is used. Otherwise the button leads to either the simple or the password
            // dialog.
            if (!TextUtils.isEmpty(orderDetailVo.getSalemanPayType())&&orderDetailVo.getSalemanPayType().equals("1")){
                tv_comfirm.setVisibility(View.GONE);
                addYiFaHuoGetGoodsPayView();
            }else {
                tv_comfirm.setVisibility(View.VISIBLE);
                tv_comfirm.setText("确认收货");
                tv_comfirm.setTextColor(mContext.getResources().getColor(R.color.new_color));
                tv_comfirm.setBackgroundResource(R.drawable.shape_square_fillet_white_bg_orange_frame);
                tv_comfirm.setOnClickListener(new View.OnClickListener() {
                    // Belongs to this listener instance and is recomputed from goodList on each
                    // tap.
                    private Integer backStatus;
                    @Override
                    public void onClick(View v) {
                        //确认收货时取第一个存在退款/退货状态的商品
                        for (int i=0;i<goodList.size();i++){
                            // Keeps the first goods item with a non-null backStatus. For example,
                            // values [null, 5, 8] stop at 5. If all are null, the result is null.
                            backStatus = goodList.get(i).getBackStatus();
                            if (null!=backStatus){
                                break;
                            }
                        }
                        //点击按钮出现提示框
                        if (null!=orderDetailVo && orderDetailVo.useWebankPay()) {
                            // Orders for which useWebankPay is true get a plain yes/no dialog, and
                            // receipt is sent with an empty password.
                            String title = "确认收货";
                            String msg = "该单是微众支付订单，不需要输入支付密码，您确认要继续操作吗？";
                            dialog = new ShouHuoDiaglog(mContext);
                            dialog.show();
                            dialog.setTitle(title);
                            dialog.setMessage(msg);
                            dialog.are_tv_cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.are_tv_sure.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    //请求数据
                                    receiveOrder("");
                                }
                            });
                        } else {
                            // Every other order goes to showDialog. Whether the refund warning or
                            // the password field is shown first depends on backStatus.
                            String title = "确认收货";
                            String msg = "该订单中有商品正在退款/退货中，确认收货将关闭所有退款和退货。";
                            showDialog(title, msg, backStatus);
                        }
                    }
                });
                addYiFaHuoView();
            }

        } else if ("交易取消".equals(status)) {//已取消
            tv_comfirm.setVisibility(View.VISIBLE);
            tv_order_type.setText("交易取消");
            tv_comfirm.setText("删除订单");
            tv_comfirm.setTextColor(mContext.getResources().getColor(R.color.text_gray));
            tv_comfirm.setBackgroundResource(R.drawable.shape_square_fillet_white);
            tv_comfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String title = "确认删除订单";
                    String msg = "订单删除后将无法恢复，确认要删除订单？";
                    showDialog(title, msg, null);
                }
            });
            addJiaoYiCloseView();
        } else {
            // A status with no branch of its own only gets a presale header. Otherwise
            // order_ll_state stays empty after the earlier clear.
            if (orderDetailVo.getOrderPresale()!=null){
                OrderPresaleVo orderPresale = orderDetailVo.getOrderPresale();
                addPresaleView(orderPresale);
            }
        }
    }

    private void addPresaleView(OrderPresaleVo orderPresale) {
        // Clears the container itself because it is also called from the "待付款" branch, where it
        // must replace any earlier header.
        order_ll_state.removeAllViews();
        View view = inflater.inflate(R.layout.view_presale_type_order_detail, null);
        TextView tv_presaleStatus = (TextView) view.findViewById(R.id.tv_presaleStatus);
        TextView tv_presaleEndTime = (TextView) view.findViewById(R.id.tv_presaleEndTime);
        TextView tv_presaleTarget = (TextView) view.findViewById(R.id.tv_presaleTarget);
        TextView tv_jshao = (TextView) view.findViewById(R.id.tv_jshao);

        // An awaiting-shipment order shows a fixed "paid, waiting for the seller to ship" note
        // instead of a presale countdown.
        if ("待发货".equals(orderDetailVo.getStatusText())){
            tv_presaleStatus.setText("待发货");
            tv_jshao.setVisibility(View.VISIBLE);
            tv_jshao.setText("买家已付款，等待卖家发货");
        }else {
            // Presale status 1 or 2 counts down with the order's surplusDay/surplusHour and
            // appends the delivery-day promise.
            if (orderPresale.getPresaleStatus() == 1||orderPresale.getPresaleStatus() == 2) {
                tv_presaleStatus.setText(""+orderPresale.getPresaleStatusName());
                tv_presaleEndTime.setVisibility(View.VISIBLE);
                tv_presaleEndTime.setText(Html.fromHtml("还剩" + "  <big><big><font color='#fdf981'>" + orderDetailVo.getSurplusDay() + "  </font></big></big>天" +
                        "<big><big><font color='#fdf981'>  " + orderDetailVo.getSurplusHour() + "  </font></big></big>时支付") + "（完成后"+orderPresale.getDeliveryDay()+"天内发货）");

            } else if (orderPresale.getPresaleStatus() == 3) {
                // Presale status 3 counts down to the balance-payment deadline and warns that the
                // deposit is forfeited if it passes.
                tv_presaleStatus.setText("待付尾款");
                tv_presaleEndTime.setVisibility(View.VISIBLE);
                tv_jshao.setVisibility(View.VISIBLE);

                String  retainageTimeoutCountDownDay = orderPresale.getRetainageTimeoutCountDownDay();
                String  retainageTimeoutCountDownHour = orderPresale.getRetainageTimeoutCountDownHour();
                tv_presaleEndTime .setText(Html.fromHtml("还剩"+"  <big><big><font color='#fdf981'>"+ retainageTimeoutCountDownDay+"  </font></big></big>天" +
                        "<big><big><font color='#fdf981'>  " + retainageTimeoutCountDownHour + "  </font></big></big>时支付尾款"));
                tv_jshao.setText("超时未支付尾款，定金将不做退还");
            } else if (orderPresale.getPresaleStatus() == 4) {
                // Presale status 4 counts down to the end of the presale, using the presale's own
                // end-time pair.
                tv_presaleStatus.setText(""+orderPresale.getPresaleStatusName());
                tv_presaleEndTime.setVisibility(View.VISIBLE);
                String retainageTimeoutCountDownDay = orderPresale.getPresaleEndTimeCountDownDay();
                String retainageTimeoutCountDownHour = orderPresale.getPresaleEndTimeCountDownHour();
                tv_presaleEndTime.setText(Html.fromHtml("还剩" + "  <big><big><font color='#fdf981'>" + retainageTimeoutCountDownDay + "  </font></big></big>天" +
                        "<big><big><font color='#fdf981'>  " + retainageTimeoutCountDownHour + "  </font></big></big>时完成预售") + "（完成后" + orderPresale.getDeliveryDay() + "天内发货）");

                // Presale types 3 and 4 have a sales target, which is shown under the countdown.
                if (orderPresale.getPresaleType() == 3 || orderPresale.getPresaleType() == 4) {
                    tv_presaleTarget.setVisibility(View.VISIBLE);
                    tv_presaleTarget.setText("销售目标：" + orderPresale.getPresaleTarget());
                }
            }
        }


        order_ll_state.addView(view);
    }
    //确认删除订单，是否确认收货提示
    protected void showDialog(String title, String msg, final Integer backStatus) {
        // Each call makes a new dialog stored in the dialog field and restarts the two-tap
        // counter, so steps from a previous dialog do not carry over.
        count = 0;
        dialog = new ShouHuoDiaglog(mContext);
        dialog.show();
        dialog.setTitle(title);
        dialog.setMessage(msg);
        // The title string selects the mode. Only the exact confirm-receipt title gives password
        // behaviour; any other title is treated as a delete confirmation.
        if ("确认收货".equals(title)) {
            // No pending refund, or backStatus 8 or 7, opens straight on the password row. Any
            // other backStatus first shows the warning text and hides the password row.
            if (backStatus == null){
                dialog.ll_pwdc.setVisibility(View.VISIBLE);
                dialog.tv_describe_message.setVisibility(View.INVISIBLE);
            } else if(8==backStatus || 7==backStatus){  //状态为8或7时直接输入支付密码
                dialog.ll_pwdc.setVisibility(View.VISIBLE);
                dialog.tv_describe_message.setVisibility(View.INVISIBLE);
            } else {
                //其他状态先显示提示内容
                dialog.ll_pwdc.setVisibility(View.INVISIBLE);
                dialog.tv_describe_message.setVisibility(View.VISIBLE);
            }
        }
        dialog.are_tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count = 0;//点击取消的时候重置
                dialog.dismiss();
            }
        });
        dialog.are_tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if ("确认收货".equals(title)) {
                    // Without a backStatus, a single tap checks the password: it must be non-empty
                    // and at least 6 characters after trimming before receiveOrder is called.
                    if (backStatus == null) {
                        String pwd = dialog.et_input_pwd.getText().toString().trim();
                        if (TextUtils.isEmpty(pwd)) {
                            MyToast.showToast(mContext, "支付密码不能为空");
                        } else if (pwd.length() < 6) {
                            MyToast.showToast(mContext, "密码长度不能小于6");
                        } else {
                            //请求收货数据
                            receiveOrder(pwd);
                        }
                    } else {
                        //第一次点击显示密码输入，第二次点击提交
                        if (0 == count || 1 == count) {
                            // Counts 0→1→2 and then stays at 2. The first tap (count 1) reveals
                            // the password row. The second and any later taps (count 2) check the
                            // password and submit it. This also applies when backStatus is 7 or 8,
                            // where the row was already visible.
                            count++;
                        }
                        if (1 == count) {
                            dialog.ll_pwdc.setVisibility(View.VISIBLE);
                            dialog.tv_describe_message.setVisibility(View.INVISIBLE);
                        } else if (2 == count) {
                            String pwd = dialog.et_input_pwd.getText().toString().trim();
                            if (TextUtils.isEmpty(pwd)) {
                                MyToast.showToast(mContext, "支付密码不能为空");
                            } else if (pwd.length() < 6) {
                                MyToast.showToast(mContext, "密码长度不能小于6");
                            } else {
                                HashMap<String, String> map = new HashMap<>();
                                map.put("orderId", String.valueOf(orderId));
                                onEvent("OrderDetails_receiveOrder", map);
                                //请求收货数据
                                receiveOrder(pwd);
                            }
                        }
                    }
                } else {
                    // 删除订单
                    HashMap<String, String> map = new HashMap<>();
                    // Logs the delete event and calls DeleteOrder. DeleteOrder dismisses this
                    // dialog only when the server accepts the delete.
                    map.put("orderId", String.valueOf(orderId));
                    onEvent("OrderDetails_deleteOrder", map);
                    DeleteOrder();
                }
            }
        });
    }
    private void addYiFaHuoView() {
        // Header for shipped orders. It reads surplusDay/surplusHour, so with 3 and 5 it shows "还剩
        // 3 天 5 时自动确认".
        View view = inflater.inflate(R.layout.view_yifahuo_order_detail, null);
        TextView tv_order_status = (TextView) view.findViewById(R.id.tv_order_status);
        tv_order_status.setText(Html.fromHtml("还剩  <big><big><font color='#fdf981'>" + surplusDay + "  </font></big></big>天<big><big><font color='#fdf981'>  " + surplusHour + "  </font></big></big>时自动确认"));

        order_ll_state.addView(view);
    }

    private void addYiFaHuoGetGoodsPayView() {
        // Reuses the payment-in-progress layout with its status text replaced by "已发货".
        View view = inflater.inflate(R.layout.view_zhifuzhong_order_detail, null);
        TextView tv_order_status = (TextView) view.findViewById(R.id.tv_order_status);
        tv_order_status.setText("已发货");
        order_ll_state.addView(view);
    }

    //支付中
    private void addZhiFuZhongView() {

        // Hides the logistics row because an order still being paid has no shipment yet.
        View view = inflater.inflate(R.layout.view_zhifuzhong_order_detail, null);
        ll_wuliu.setVisibility(View.GONE);
        order_ll_state.addView(view);
    }

    /**
     * 待买家付款状态
     * 限时订单显示分秒倒计时，否则显示天时倒计时
     */
    private void addDaiFuKuangView() {
        // With timeLimitDiscount 1 the pair reads as minutes/seconds (2 and 30 → "2 分 30 秒").
        // Otherwise it reads as days/hours. Either way the logistics row is hidden.
        View view = inflater.inflate(R.layout.view_dengdaimaijia_fukuang_order_detail, null);
        TextView tv_order_qixian = (TextView) view.findViewById(R.id.tv_order_qixian);
        if (1 == timeLimitDiscount) {
            tv_order_qixian.setText(Html.fromHtml("还剩  <big><big><font color='#fdf981'>" + surplusDay + "  </font></big></big>分<big><big><font color='#fdf981'>  " + surplusHour + "  </font></big></big>秒自动关闭"));
        } else {
            tv_order_qixian.setText(Html.fromHtml("还剩  <big><big><font color='#fdf981'>" + surplusDay + "  </font></big></big>天<big><big><font color='#fdf981'>  " + surplusHour + "  </font></big></big>时自动关闭"));
        }
        ll_wuliu.setVisibility(View.GONE);
        order_ll_state.addView(view);
    }

    private void addDaiFaHuoView() {
        // Header for awaiting-shipment orders. The logistics row is hidden because nothing has
        // shipped.
        View view = inflater.inflate(R.layout.view_maijiayi_fukuang_order_detail, null);
        ll_wuliu.setVisibility(View.GONE);
        order_ll_state.addView(view);
    }

    private void addDaiFaHuoGetGoodsPayView() {
        // Same layout as the plain awaiting-shipment header, with its status label set to "待发货".
        View view = inflater.inflate(R.layout.view_maijiayi_fukuang_order_detail, null);
        TextView tv_status = (TextView) view.findViewById(R.id.tv_status);
        tv_status.setText("待发货");
        ll_wuliu.setVisibility(View.GONE);
        order_ll_state.addView(view);
    }

    private void addJiaoYiSuccessView() {
        // Adds the completed-order header and keeps the logistics row as it is.
        View view = inflater.inflate(R.layout.view_jiaoyi_success, null);
        order_ll_state.addView(view);
    }

    private void addJiaoYiCloseView() {
        // Header for closed or cancelled orders. It shows cancelReason only when the fetch
        // provided a non-empty one, and it hides the logistics row.
        View view = inflater.inflate(R.layout.view_jiaoyi_close_order_detail, null);
        TextView tv_order_status = (TextView) view.findViewById(R.id.tv_order_status);
        if (null != cancelReason && !"".equals(cancelReason)) {
            tv_order_status.setText(cancelReason);
        } else {
            tv_order_status.setVisibility(View.GONE);
        }
        ll_wuliu.setVisibility(View.GONE);
        order_ll_state.addView(view);
    }

    private void addBuFengFaHuoView() {
        // Partial-shipment header. The logistics row stays visible and the confirm button leads to
        // logistics.
        View view = inflater.inflate(R.layout.view_bufengfahuo_order_detail, null);
        order_ll_state.addView(view);
    }


    @Override
    public void onClick(View v) {
        // A click on order_ll_state opens logistics details. This needs orderDetailVo to be
        // loaded.
        switch (v.getId()) {
            case R.id.order_ll_state:
                PagerEnter.gotoLogisticsDetailsActivity(mContext, orderDetailVo.getOrderNo(), type);
                break;
        }
    }

    private void getAppOrderDetail() {
        // Does nothing when orderId is 0. Each call starts a new request, and every response
        // rewrites the whole screen.
        if(orderId!=0){
            new OrderHttp(mContext).getAppOrderDetail("1",orderId,new ReturnVoCallback() {
                @Override
                public void onResponse(ReturnVo rv) {
                    // Any server response, whatever its status, hides the network-error view left
                    // over from an earlier failed attempt.
                    orderdetaiks_emptyview.setVisibility(View.GONE);
                    try {
                        if("200".equals(rv.getStatus())){

                            // Parsed into a local and then stored in the field. The rest of this
                            // block reads the local, while header and dialog code later read the
                            // field.
                            AppOrderDetailVo orderDetailVo = JSON.parseObject(rv.getData(), AppOrderDetailVo.class);
                            OrderDetailsActivity.this.orderDetailVo = orderDetailVo;
                            String actualAmount = orderDetailVo.getActualAmount()+"";
                            String totalNumber = orderDetailVo.getTotalNumber()+"";
                            timeLimitDiscount = OrderDetailsActivity.this.orderDetailVo.getTimeLimitDiscount();

                            String buyersRemark = OrderDetailsActivity.this.orderDetailVo.getBuyersRemark();
                            // The remark row appears only when the buyer left a non-empty remark.
                            if (buyersRemark == null||TextUtils.isEmpty(buyersRemark)){
                                ll_buyer_remark.setVisibility(View.GONE);
                            }else {
                                ll_buyer_remark.setVisibility(View.VISIBLE);
                                tv_buyer_remark.setText(buyersRemark);
                            }
                            tv_order_type.setText(orderDetailVo.getStatusText());
                            // The server list replaces goodList, and each item receives the
                            // order's salemanPayType so adapter rows can check it without the
                            // order object.
                            goodList = orderDetailVo.getGoodsInfos();
                            for (OrderGoodsInfo info:goodList) {
                                info.setSalemanPayType(orderDetailVo.getSalemanPayType());
                            }
                            orderType = orderDetailVo.getOrderType();
                            orderStatus = orderDetailVo.getStatus();
                            orderNo = orderDetailVo.getOrderNo();
                            supplierId = orderDetailVo.getSupplierId();
                            // The supplier name is looked up separately and fills
                            // tv_order_shop_name when that response arrives.
                            if (null!=supplierId) {
                                getSelectSupplierList();// 获取供应商名称
                            }
                            //预售处理
                            if (("待付款".equals(orderDetailVo.getStatusText())||"支付中".equals(orderDetailVo.getStatusText())||"交易关闭".equals(orderDetailVo.getStatusText())|| "已发货".equals(orderDetailVo.getStatusText()) ||"交易完成".equals(orderDetailVo.getStatusText())) && orderDetailVo.getOrderPresale() != null) {
                                // Presale amounts are laid out only for these five status texts.
                                // Status 3 is handled again further down, where it overrides these
                                // rows.
                                orderPresale = orderDetailVo.getOrderPresale();

                                tv_order_type.setText(orderPresale.getPresaleStatusName());
                                // Full-payment presale (types 1 and 3) shows one amount row. Type
                                // 3 adds its target to the title, so name "X" and target 100 give
                                // "X-目标100".
                                if (orderPresale.getPresaleType() == 1 || orderPresale.getPresaleType() == 3) {
                                    if (orderPresale.getPresaleType() == 3) {
                                        tv_order_type.setText(orderPresale.getPresaleStatusName() + "-目标" + orderPresale.getPresaleTarget());
                                    }
                                    //统一设置金额
                                    ll_goods_sell.setVisibility(View.GONE);
                                    ll_stage_two.setVisibility(View.GONE);
                                    ll_stage_one.setVisibility(View.VISIBLE);
                                    ll_stage_onename.setVisibility(View.GONE);
                                    view_five.setVisibility(View.GONE);
                                    tv_goods_handsel_name.setText("商品金额");
                                    tv_goods_handsel.setText(String.format(orderDetailVo.getActualAmount()) + "元(运费" + OrderDetailsActivity.this.orderDetailVo.getFreight() + "元)");
                                    tv_goods_actualPayment_name.setText("实付金额");
                                    tv_goods_actualPayment.setText(orderPresale.getActualPayment() + "元");
                                    // Presale status 1 offers "支付全款", which opens the
                                    // confirm-order screen, and a cancel link to
                                    // CancleOrderActivity.
                                    if (orderPresale.getPresaleStatus() == 1) {
                                        rl_pay_retainage.setVisibility(View.VISIBLE);
                                        tv_pay_retainage.setText("支付全款");
                                        tv_goods_retainage.setText(orderPresale.getRetainage() + "元(运费" + OrderDetailsActivity.this.orderDetailVo.getFreight() + "元)");
                                        tv_pay_retainage.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                PagerEnter.gotoConfirmOrderActivity(mContext, orderId);
                                            }
                                        });
                                        tv_cancle_order_pay_retainage.setVisibility(View.VISIBLE);
                                        tv_cancle_order_pay_retainage.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent in = new Intent(mContext, CancleOrderActivity.class);
                                                in.putExtra("orderId", orderId);
                                                mContext.startActivity(in);
                                            }
                                        });
                                    } else if (orderPresale.getPresaleStatus() == 4 || orderPresale.getPresaleStatus() == 5) {
                                        // Statuses 4 and 5 hide the pay and cancel controls but
                                        // still show the amount with freight.
                                        rl_pay_retainage.setVisibility(View.GONE);
                                        tv_goods_retainage.setText(orderPresale.getRetainage() + "元(运费" + OrderDetailsActivity.this.orderDetailVo.getFreight() + "元)");
                                        tv_cancle_order_pay_retainage.setVisibility(View.GONE);
                                    }
                                } else if (orderPresale.getPresaleType() == 2 || orderPresale.getPresaleType() == 4) {
                                    //定金预售
                                    if (orderPresale.getPresaleType() == 4) {
                                        tv_order_type.setText(orderPresale.getPresaleStatusName() + "-目标" + orderPresale.getPresaleTarget());
                                    }
                                    // Deposit presale (types 2 and 4) shows both stage rows.
                                    // Deposit and balance are formatted by AppUtil.formatMoney for
                                    // the stage labels.
                                    ll_goods_sell.setVisibility(View.GONE);
                                    ll_stage_two.setVisibility(View.VISIBLE);
                                    ll_stage_one.setVisibility(View.VISIBLE);
                                    ll_stage_onename.setVisibility(View.VISIBLE);
                                    String deposite = AppUtil.formatMoney(orderPresale.getDeposite());
                                    String retainage = AppUtil.formatMoney(orderPresale.getRetainage());
                                    tv_goods_handsel.setText(deposite + "元");
                                    // Before the deposit is paid (status 1 or 2), actual payment
                                    // reads "0.00元" and the button opens the presale payment
                                    // screen for the deposit.
                                    if (orderPresale.getPresaleStatus() == 1 || orderPresale.getPresaleStatus() == 2) {
                                        tv_goods_actualPayment.setText("0.00" + "元");
                                        tv_stage_one.setText("待支付");
                                        rl_pay_retainage.setVisibility(View.VISIBLE);
                                        tv_pay_retainage.setText("支付定金");
                                        tv_pay_retainage.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                PagerEnter.gotoPreSaleOrderActivity(mContext, orderId);
                                            }
                                        });
                                        tv_cancle_order_pay_retainage.setVisibility(View.VISIBLE);
                                        tv_cancle_order_pay_retainage.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent in = new Intent(mContext, CancleOrderActivity.class);
                                                in.putExtra("orderId", orderId);
                                                mContext.startActivity(in);
                                            }
                                        });
                                    } else {
                                        // After the deposit, the paid amount equals the formatted
                                        // deposit and stage one reads as done.
                                        tv_goods_actualPayment.setText(deposite + "元");
                                        tv_stage_one.setText("已完成");

                                    }
                                    // The balance row always shows the raw retainage with freight.
                                    // The row below depends on the status text: awaiting shipment
                                    // shows the formatted balance, shipped or completed marks both
                                    // stages done, and anything else reads as unpaid.
                                    tv_goods_retainage.setText(orderPresale.getRetainage() + "元(运费" + OrderDetailsActivity.this.orderDetailVo.getFreight() + "元)");

                                    if ("待发货".equals(orderDetailVo.getStatusText())) {
                                        tv_goods_real_retainage.setText(retainage + "元");
                                    } else if ("已发货".equals(orderDetailVo.getStatusText()) || "交易完成".equals(orderDetailVo.getStatusText())) {
                                        tv_stage_one.setText("已完成");
                                        tv_stage_two_name.setText("已完成");
                                        tv_goods_real_retainage.setText(orderPresale.getRetainage() + "元");
                                    } else {
                                        tv_goods_real_retainage.setText("待支付");

                                    }
                                    // Status 3 is the balance stage: the cancel link is hidden and
                                    // the same presale payment screen is opened to pay the
                                    // balance.
                                    if (orderPresale.getPresaleStatus() == 3) {
                                        tv_cancle_order_pay_retainage.setVisibility(View.GONE);
                                        rl_pay_retainage.setVisibility(View.VISIBLE);
                                        tv_pay_retainage.setText("支付尾款");
                                        tv_pay_retainage.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                PagerEnter.gotoPreSaleOrderActivity(mContext, orderId);
                                            }
                                        });
                                    } else if (orderPresale.getPresaleStatus() == 4 || orderPresale.getPresaleStatus() == 5) {
                                        rl_pay_retainage.setVisibility(View.GONE);
                                        tv_cancle_order_pay_retainage.setVisibility(View.GONE);
                                    }
                                }

                            } else {
                                // Non-presale orders, or statuses outside the list above, never
                                // show the presale pay or cancel controls.
                                rl_pay_retainage.setVisibility(View.GONE);
                                tv_cancle_order_pay_retainage.setVisibility(View.GONE);
                            }
                            // An order with status code 3 and a presale rewrites the amount rows
                            // whatever its status text is. Deposit types show both stages as
                            // completed, and the other types show a single goods amount and the
                            // actual payment.
                            if (orderDetailVo.getStatus() == 3 && orderDetailVo.getOrderPresale() != null) {
                                OrderPresaleVo orderPresale = orderDetailVo.getOrderPresale();
                                if (orderPresale.getPresaleType() == 2 || orderPresale.getPresaleType() == 4) {
                                    //统一设置金额
                                    ll_goods_sell.setVisibility(View.GONE);
                                    ll_stage_two.setVisibility(View.VISIBLE);
                                    ll_stage_one.setVisibility(View.VISIBLE);
                                    ll_stage_onename.setVisibility(View.VISIBLE);
                                    tv_goods_handsel.setText(orderPresale.getDeposite() + "元");
                                    tv_goods_actualPayment.setText(orderPresale.getDeposite() + "元");
                                    tv_stage_one.setText("已完成");
                                    tv_stage_two_name.setText("已完成");
                                    tv_goods_retainage.setText(orderPresale.getRetainage() + "元(运费" + OrderDetailsActivity.this.orderDetailVo.getFreight() + "元)");
                                    tv_goods_real_retainage.setText(orderPresale.getRetainage() + "元");
                                } else {
                                    //统一设置金额
                                    ll_goods_sell.setVisibility(View.GONE);
                                    ll_stage_two.setVisibility(View.GONE);
                                    ll_stage_one.setVisibility(View.VISIBLE);
                                    ll_stage_onename.setVisibility(View.GONE);
                                    view_five.setVisibility(View.GONE);
                                    tv_goods_handsel_name.setText("商品金额");
                                    tv_goods_handsel.setText(String.format(orderDetailVo.getActualAmount()) + "元(运费" + OrderDetailsActivity.this.orderDetailVo.getFreight() + "元)");
                                    tv_goods_actualPayment_name.setText("实付金额");
                                    tv_goods_actualPayment.setText(orderPresale.getActualPayment() + "元");
                                }
                            }
                            // Freight and creation time are shown as the server sent them.
                            tv_freight_money.setText(orderDetailVo.getFreight() + "元");
                            tv_order_create_time.setText(orderDetailVo.getCreateTime());

                            // The platform coupon row is hidden when the amount is absent.
                            // Otherwise it shows the amount negated and rounded half-up to two
                            // decimals, so 3.456 becomes "-3.46元".
                            if (orderDetailVo.getPlatCouponAmount()==null||TextUtils.isEmpty(String.valueOf(orderDetailVo.getPlatCouponAmount()))){
                                rl_coupon.setVisibility(View.GONE);
                            }else {
                                rl_coupon.setVisibility(View.VISIBLE);
                                tv_coupon_money.setText("-" + orderDetailVo.getPlatCouponAmount().setScale(2, BigDecimal.ROUND_HALF_UP) + "元");
                            }

                            // The supplier coupon uses the same rule: 1.005 becomes "-1.01元", and
                            // no value hides the row.
                            if (orderDetailVo.getSupplyCouponAmount()==null||TextUtils.isEmpty(String.valueOf(orderDetailVo.getSupplyCouponAmount()))){
                                rl_supply_coupon.setVisibility(View.GONE);
                            }else {
                                rl_supply_coupon.setVisibility(View.VISIBLE);
                                tv_supply_coupon_money.setText("-" + orderDetailVo.getSupplyCouponAmount().setScale(2, BigDecimal.ROUND_HALF_UP)+ "元");
                            }

                            tv_orderdetai_phone.setText(orderDetailVo.getReceiveTel());
                            tv_orderdetai_name.setText(orderDetailVo.getReceiveContact());
                            tv_orderdetai_address.setText(orderDetailVo.getReceiveAddress());
                            // Must be set before addHeadView at the end of this block, which reads
                            // it when a closed or cancelled header is built.
                            cancelReason = orderDetailVo.getCancelReason();


                            // A new adapter is built on every load from the fresh goodList and
                            // order fields, so rows always match the latest response.
                            orders_details_listview.setAdapter(new GoodsAdapter(mContext, goodList, orderId, orderNo, orderType, orderStatus, actualAmount, totalNumber, supplierId, orderDetailVo.useWebankPay()));

                            tv_yingfu_money.setText(String.format(orderDetailVo.getShouldAmount())+"元");
                            tv_paid_money.setText(String.format(orderDetailVo.getActualAmount())+"元");
                            tv_order_number.setText(orderDetailVo.getOrderNo());

                            // The regional coupon row follows the same hide-or-show rule, with
                            // half-up rounding to two decimals.
                            if (orderDetailVo.getAreaCouponMoney()==null||TextUtils.isEmpty(String.valueOf(orderDetailVo.getAreaCouponMoney()))){
                                rl_county_coupon_money.setVisibility(View.GONE);
                            }else {
                                rl_county_coupon_money.setVisibility(View.VISIBLE);
                                tv_county_money.setText("-" + orderDetailVo.getAreaCouponMoney().setScale(2, BigDecimal.ROUND_HALF_UP) + "元");
                            }
                            // The shipping time, payment time and payment type rows, each with its
                            // divider, are shown only when the server value is non-null and
                            // non-empty.
                            if (orderDetailVo.getSendTime()==null || "".equals(orderDetailVo.getSendTime())){
                                ll_fahuo_time.setVisibility(View.GONE);
                                view_fahuo.setVisibility(View.GONE);
                            }else {
                                ll_fahuo_time.setVisibility(View.VISIBLE);
                                view_fahuo.setVisibility(View.VISIBLE);
                                tv_order_fahuo_time.setText(orderDetailVo.getSendTime());
                            }
                            if (orderDetailVo.getPayTime()==null || "".equals(orderDetailVo.getPayTime())){
                                ll_fukuang_time.setVisibility(View.GONE);
                                view_fukuang.setVisibility(View.GONE);
                            }else {
                                ll_fukuang_time.setVisibility(View.VISIBLE);
                                view_fukuang.setVisibility(View.VISIBLE);
                                tv_order_fukuang_time.setText(orderDetailVo.getPayTime());
                            }


                            if (orderDetailVo.getPayType()==null || "".equals(orderDetailVo.getPayType())){
                                ll_zhifu_type.setVisibility(View.GONE);
                                view_zhifu.setVisibility(View.GONE);
                            }else {
                                ll_zhifu_type.setVisibility(View.VISIBLE);
                                view_zhifu.setVisibility(View.VISIBLE);
                                pay_mothed_detial.setText(orderDetailVo.getPayType());
                            }

                            //底部商品数量
                            tv_goods_sum.setText("共" + orderDetailVo.getTotalNumber() + "件商品" + "  应付金额：");
                            // The countdown pair is copied here because addHeadView, called at the
                            // end of this block, builds its header from these fields.
                            surplusDay = OrderDetailsActivity.this.orderDetailVo.getSurplusDay();
                            surplusHour = OrderDetailsActivity.this.orderDetailVo.getSurplusHour();
                            tv_seller_message.setText(OrderDetailsActivity.this.orderDetailVo.getSupplierContact());
                            tv_seller_phone.setText(orderDetailVo.getSupplierTel());
                            tv_total_order_number.setText(orderDetailVo.getTotalOrderNo());
                            pay_mothed_detial.setText(orderDetailVo.getPayType());


                            //物流信息为json串，二维数组，取第一组的第一条显示
                            String logisInfo = orderDetailVo.getLogisticsInfo() == null ? null : orderDetailVo.getLogisticsInfo().replace("\\", "");
                            // Backslashes are removed from the logistics text before parsing. It
                            // is read as an array of arrays, and only the first entry of the first
                            // inner array is shown, e.g. [[{"context":"…","ftime":"…"}]] gives its
                            // context and ftime. A missing or "[]" value shows the current time
                            // from TimeUtils.getTime instead.
                            if ((logisInfo!=null)&&(!logisInfo.equals("[]"))){
                                JSONArray logisList = JSONArray.parseArray(logisInfo);
                                if (logisList!=null&&logisList.size()>0){
                                    JSONArray jsonLogisArrayList = logisList.getJSONArray(0);
                                    if (jsonLogisArrayList!=null&&jsonLogisArrayList.size()>0){
                                        JSONObject object = (JSONObject) jsonLogisArrayList.get(0);
                                        if(object!=null){
                                            tv_logisticsInfo.setText(object.getString("context"));
                                            tv_logisticsTime.setText(object.getString("ftime"));
                                        }
                                    }

                                }
                            }else {
                                tv_logisticsTime.setText(TimeUtils.getTime(System.currentTimeMillis()));
                            }

                            //判断订单所处的状态
                            addHeadView(orderDetailVo.getStatusText());
                        }else if("403".equals(rv.getStatus())){
                            // A 403 clears stored preferences, tells the user the account is
                            // abnormal and opens the login screen.
                            SPUtils.clear(mContext);
                            MyToast.showToast(mContext,mContext.getString(R.string.account_unusual));
                            startActivity(new Intent(mContext,LoginActivity.class));
                        }else {
                            MyToast.showToast(mContext, rv.getMsg());
                        }
                    } catch (Exception e) {
                        // Any exception thrown in the success path stops the update at that point,
                        // so rows after the failure, including the status header, stay as the
                        // previous load left them.
                        e.printStackTrace();
                    }

                }

                @Override
                public void onError(Call call, Exception e) {
                    super.onError(call, e);
                    // When the network is up, the failure is reported as a data error. When it is
                    // down, the error view appears, and its retry runs the whole fetch again.
                    if (AppUtil.checkNetWorkStatus(mContext)) {// 判断有网没网的
                        orderdetaiks_emptyview.setVisibility(View.GONE);
                        MyToast.showToast(mContext,mContext.getString(R.string.data_anomaly));
                    } else {
                        MyToast.showToast(mContext,mContext.getString(R.string.network_anomaly));
                        orderdetaiks_emptyview.setVisibility(View.VISIBLE);
                        orderdetaiks_emptyview.netError(new EmptyView.RetryListener() {
                            @Override
                            public void retry() {
                                getAppOrderDetail();
                            }
                        });
                    }
                }
            });
        }
    }


    protected void getMemberInfoByMemberId(long memberId) {
        new OrderHttp(mContext).getMemberInfoByUserId(memberId, new ReturnVoCallback() {

            @Override
            public void onResponse(ReturnVo rv) {

                try {
                    if ("200".equals(rv.getStatus())) {

                        org.json.JSONObject json = new org.json.JSONObject(rv.getData());
                        json.getString("memberName");
                        json.getString("mobileNumber");

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            /**
             * http异常，如网络断开、网络不可用、连接超时等
             * @param call
             * @param e
             */
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                Toast.makeText(mContext, mContext.getString(R.string.network_anomaly), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 删除订单
     */
    protected void DeleteOrder() {
        // Sends nothing when there is no order id or orderNo is null. While the request runs, the
        // progress dialog is shown.
        if (orderId != 0 && null != orderNo) {
            progressDialog.show();
            new OrderHttp(mContext).deleteOrder(orderId, orderNo, new ReturnVoCallback() {
                @Override
                public void onResponse(ReturnVo rv) {
                    progressDialog.dismiss();
                    try {
                        if ("200".equals(rv.getStatus())) {
                            // On success the dialog is closed, this screen finishes and a
                            // RefreshOrder event is posted so other screens can reload their order
                            // lists.
                            dialog.dismiss();
                            OrderDetailsActivity.this.finish();
                            EventBus.getDefault().post(new RefreshOrder("refreshorder"));
                        } else if("403".equals(rv.getStatus())){
                            SPUtils.clear(mContext);
                            MyToast.showToast(mContext,mContext.getString(R.string.account_unusual));
                            startActivity(new Intent(mContext,LoginActivity.class));
                        }else {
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

                    if (AppUtil.checkNetWorkStatus(mContext)) {// 判断有网没网的
                        MyToast.showToast(mContext,mContext.getString(R.string.data_anomaly));
                    } else {
                        MyToast.showToast(mContext,mContext.getString(R.string.network_anomaly));
                    }
                }
            });
        }
    }


    /**
     * 确认收货
     */
    protected void receiveOrder(String pwd) {
        // Sends the receipt request with the order id and orderType as text and pwd, which is
        // empty for the plain yes/no dialog. The progress dialog covers the wait.
        if (orderId != 0) {
            progressDialog.show();
            new OrderHttp(mContext).receiveOrder(orderId + "", String.valueOf(orderType), pwd, new ReturnVoCallback() {
                @Override
                public void onResponse(ReturnVo rv) {
                    progressDialog.dismiss();
                    try {
                        if ("200".equals(rv.getStatus())) {
                            // On success the screen re-fetches, so the status header and buttons
                            // move on. The dialog is closed and other screens are notified through
                            // RefreshOrder.
                            getAppOrderDetail();
                            dialog.dismiss();
                            EventBus.getDefault().post(new RefreshOrder("refreshorder"));
                        } else if ("403".equals(rv.getStatus())) {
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
                    if (AppUtil.checkNetWorkStatus(mContext)) {// 判断有网没网的
                        MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
                    } else {
                        MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
                    }
                }
            });
        }
    }

    //查询供应商选中列表
    private void getSelectSupplierList() {
        // The supplier list response fills the shop name. Non-200, non-403 responses are ignored.
        new OrderHttp(mContext).getSelectSupplierList(String.valueOf(supplierId), new ReturnVoCallback() {
            @Override
            public void onResponse(ReturnVo rv) {
                try {
                    if ("200".equals(rv.getStatus())) {
                        List<SupplyMessageVo> temp = JSON.parseArray(rv.getData(), SupplyMessageVo.class);
                        // Writes the name once per entry, so the last entry decides what is shown.
                        // A null or empty showName falls back to a fixed label.
                        for (int i = 0; i < temp.size(); i++) {
                            String showName = temp.get(i).getShowName();
                            if (null==showName||"".equals(showName)){
                                tv_order_shop_name.setText("惠选供应商");

                            }else {
                                tv_order_shop_name.setText(showName);
                            }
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

            /**
             * http异常，如网络断开、网络不可用、连接超时等
             * @param call
             * @param e
             */
            @Override
            public void onError(Call call, Exception e) {
                // Network failures here leave the shop name unchanged and show no message.
                super.onError(call, e);
            }
        });
    }

}
