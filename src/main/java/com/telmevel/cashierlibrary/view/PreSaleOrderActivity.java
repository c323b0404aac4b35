/*
 * Drives the confirm-order screen for a presale purchase, from building or reloading the order
 * through payment. Two paths start in onCreate: an unpaid order is reloaded by id, or a new order
 * is split from the cart JSON, with a member lookup first for retail (sysType other than "1").
 * Each server reply arrives in a callback that starts the next request: split, then shipping cost,
 * then activity and coupon info, then the amounts are recomputed and shown. Submitting creates the
 * order, or for a reloaded order goes straight to payment. All steps share orderVo, hasOrder,
 * sysType and memberInfoVo, so they rely on the callbacks arriving in this order.
 */
package com.telmevel.cashierlibrary.view;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.telmevel.cashierlibrary.R;
import com.telmevel.cashierlibrary.adapter.OrderStoreAdapter;
import com.telmevel.cashierlibrary.dialog.PayPwdDialog;
import com.telmevel.cashierlibrary.dialog.PriceChangeDialog;
import com.telmevel.cashierlibrary.impl.ActivityConponInfoHttp;
import com.telmevel.cashierlibrary.impl.IActivityCouponInfo;
import com.telmevel.cashierlibrary.impl.IMemberInfo;
import com.telmevel.cashierlibrary.impl.INotPaidOrder;
import com.telmevel.cashierlibrary.impl.IPayOrder;
import com.telmevel.cashierlibrary.impl.ISplitOrGreateOrder;
import com.telmevel.cashierlibrary.impl.MemberInfoHttp;
import com.telmevel.cashierlibrary.impl.NotPaidOrderHttp;
import com.telmevel.cashierlibrary.impl.PayOrderHttp;
import com.telmevel.cashierlibrary.impl.SplitOrGreateOrderHttp;
import com.telmevel.cashierlibrary.utils.Utils;
import com.telmevel.cashierlibrary.vo.CartGoodsItemVo;
import com.telmevel.cashierlibrary.vo.ChangeGoodsVo;
import com.telmevel.cashierlibrary.vo.CommitResultVO;
import com.telmevel.cashierlibrary.vo.CouponActivityVo;
import com.telmevel.cashierlibrary.vo.MemberInfoVo;
import com.telmevel.cashierlibrary.vo.OrderVO;
import com.telmevel.cashierlibrary.vo.PresaleActivityVo;
import com.telmevel.cashierlibrary.vo.ReceivingInfoVO;
import com.telmevel.cashierlibrary.vo.ReturnVo;
import com.telmevel.cashierlibrary.vo.ShippingMoneyVo;
import com.telmevel.cashierlibrary.vo.SubOrderVO;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 确认下单时 页面
 */
public class PreSaleOrderActivity extends BaseActivity implements IPayOrder, IMemberInfo, ISplitOrGreateOrder,
        IActivityCouponInfo, INotPaidOrder, View.OnClickListener {

    /**
     * 是否有待付款订单
     */
    private boolean hasOrder = false;

    /**
     * Holds this activity so anonymous listeners can pass it to toasts and analytics calls.
     */
    private Context ctx;

    private LinearLayout ll_top, ll_bottom;
    /**
     * 返回按钮
     */
    private TextView tv_back;
    /**
     * 标题
     */
    private TextView tv_title;
    /**
     * 收货人姓名
     */
    private TextView tv_name;
    /**
     * 收货人电话
     */
    private TextView tv_tel;
    /**
     * 网点名称
     */
    private TextView tv_address;
    /**
     * 提交按钮
     */
    private TextView tv_submit;

    private ListView mListView;

    /**
     * 运费
     */
    private TextView tv_shipping_money;

    /**
     * 应付金额
     */
    private TextView tv_sifuMoney;

    /**
     * 第一步支付金额
     */
    private TextView tv_deposit;
    /**
     * 预售活动第二支付步支付金额
     */
    private TextView tv_retainage;
    /**
     * 预售第一二阶段信息
     */
    private TextView tv_jd1, tv_jd2;

    private TextView tv_deposit_txt, tv_retainage_txt;

    /**
     * Stays null until a split or unpaid-order reply is parsed; almost every later step reads it
     * without a null check, so those steps must only run after that reply.
     */
    private OrderVO orderVo;
    private SoundPool soundPool;
    /**
     * Payment payload: built from orderVo when resuming an unpaid order, or parsed from the
     * create-order reply; payWay attaches orderVo before handing it on.
     */
    private CommitResultVO commVo;

    /**
     * Raw cart JSON, kept so the split request can be sent again once the member lookup returns.
     */
    private String cartGoodsList;

    /**
     * Parsed cart, used only to copy seller names onto the sub-orders the server returns.
     */
    private List<CartGoodsItemVo> cartGoodsItemVos;

    private OrderStoreAdapter adapter;

    /**
     * Starts as "2", but onCreate replaces it with the intent extra and an unpaid order's JSON
     * replaces it again; "1" marks a batch (B2B) order everywhere below.
     */
    private String sysType = "2";

    /**
     * Filled by OnMemberInfo and copied onto each newly parsed orderVo in updateOrderList.
     */
    private MemberInfoVo memberInfoVo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_presale_order);
        ctx = this;
        initView();
        addListener();
        // Reads every input from the launching intent; without an intent the screen stays empty
        // and sends no request.
        Intent i = getIntent();
        if (i != null) {
            String token = i.getStringExtra("token");
            String not_pay_Order = i.getStringExtra("not_pay_Order");// 待支付订单
            cartGoodsList = i.getStringExtra("cart_goods_list");// 购物车商品列表
            String user_id = i.getStringExtra("user_id");// 批发商id 零售id
            sysType = i.getStringExtra("sysType");// 1：批发商 2：零售
            // Parsed before the token check so updateOrderList has the cart items ready when the
            // split reply comes back.
            cartGoodsItemVos = JSON.parseArray(cartGoodsList, CartGoodsItemVo.class);

            if (TextUtils.isEmpty(token)) {
                Utils.showToast(ctx, "token不能为空");
            } else {
                // Stored in the inherited TOKEN field before any request, because every HTTP call
                // below passes TOKEN.
                TOKEN = token;
                initData(not_pay_Order, cartGoodsList, user_id);
            }
        }
    }

    /**
     * @param not_pay_Order 待支付订单
     * @param user_id       userID
     */
    private void initData(String not_pay_Order, String cartGoodsList, String user_id) {

        // A non-empty unpaid-order extra takes priority over the cart: the cart list and user_id
        // are then ignored.
        if (!TextUtils.isEmpty(not_pay_Order)) {
            Log.e("info", "未支付订单：" + not_pay_Order);
            hasOrder = true;
            try {
                JSONObject json = new JSONObject(not_pay_Order);
                String orderId = json.getString("orderId");
                // The order's own type replaces the intent's sysType, so the later branches follow
                // the stored order, not the caller.
                sysType = json.getString("sysType");
                if (TextUtils.isEmpty(orderId)) {
                    Utils.showToast(ctx, "待支付订单获取失败，请稍后重试");
                } else if (TextUtils.isEmpty(sysType)) {
                    Utils.showToast(ctx, "订单类型获取失败，请稍后重试");
                } else {
                    // Reply arrives in OnNotPaidOrder or OnNotPaidOrderFailure.
                    new NotPaidOrderHttp(this).getNotPaidOrderList(TOKEN, orderId, sysType);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Utils.showToast(ctx, "待支付订单获取失败，请稍后重试");
            }

        } else {
            Log.e("info", "购物车商品列表：" + cartGoodsList);
            Log.e("info", "1批发或者2零售：" + sysType);
            hasOrder = false;
            if (TextUtils.isEmpty(cartGoodsList)) {
                Utils.showToast(ctx, "获取购物车内的商品失败，请稍后重试");
            } else if (TextUtils.isEmpty(sysType)) {
                Utils.showToast(ctx, "订单类型获取失败，请稍后重试");
            } else if (sysType.equals("1")) {

                // Wholesale skips the member lookup and passes "0" for both member id arguments of
                // the split request.
                new SplitOrGreateOrderHttp(this).commintBuyService(TOKEN, "0", "0", sysType, cartGoodsList);
            } else {
                if (TextUtils.isEmpty(user_id)) {
                    Utils.showToast(ctx, "获取会员信息失败，请稍后重试");
                } else {
                    // Retail needs the member first; OnMemberInfo then sends the split request
                    // with the member's ids.
                    new MemberInfoHttp(this).getMemberInfo(user_id);
                }
            }
        }

    }

    /**
     * 初始化 View
     */
    protected void initView() {
        ll_top = (LinearLayout) findViewById(R.id.ll_top);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        tv_back = (TextView) findViewById(R.id.top_leftbutton);
        tv_title = (TextView) findViewById(R.id.top_titletext);
        tv_title.setText("确认订单");
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_tel = (TextView) findViewById(R.id.tv_tel);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_sifuMoney = (TextView) findViewById(R.id.tv_sifuMoney);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        mListView = (ListView) findViewById(R.id.rv_list);
        tv_shipping_money = (TextView) findViewById(R.id.tv_shipping_money);

        tv_deposit = (TextView) findViewById(R.id.tv_deposit);
        tv_retainage = (TextView) findViewById(R.id.tv_retainage);
        tv_jd1 = (TextView) findViewById(R.id.tv_jd1);
        tv_jd2 = (TextView) findViewById(R.id.tv_jd2);
        tv_deposit_txt = (TextView) findViewById(R.id.tv_deposit_txt);
        tv_retainage_txt = (TextView) findViewById(R.id.tv_retainage_txt);
    }

    /**
     * 注册点击事件
     */
    private void addListener() {
        tv_back.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
    }

    /**
     * 填写收货人信息
     */
    private void initAddress() {
        // Requires orderVo to be set; the shop name is shown for both order types.
        ReceivingInfoVO receVo = orderVo.getReceivingInfoVO();
        tv_address.setText("网点名称：" + receVo.getShopName());
        // Wholesale shows the buyer contact from the receiving info; retail shows the member's
        // name and phone, and leaves both fields untouched when no member is attached.
        if (sysType.equals("1")) {
            tv_name.setText("收货人姓名：" + receVo.getBuyersContact());
            tv_tel.setText("电话：" + receVo.getBuyersTel());
        } else {
            MemberInfoVo member = orderVo.getMemberInfoVo();
            if (member != null) {
                tv_name.setText("收货人姓名：" + member.getMemberName());
                tv_tel.setText("电话：" + member.getMobileNumber());
            }
        }

        // A reloaded order already has its freight and discounts, so only the displayed amounts
        // are refreshed; a new order still needs the shipping query, whose success callback
        // continues the chain.
        if (hasOrder) {
            // 有未支付订单 直接更新金额
            updateYhMoney();
        } else {
            // 无未支付订单 去查运费
            new SplitOrGreateOrderHttp(this).findShippingMoney(TOKEN, orderVo.getShippingMoneyJson(), sysType);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == tv_back) {
            finish();
        } else if (v == tv_submit) {
            // Tags the submit event with b2b or b2c before any validation, so it is recorded even
            // when the submit is rejected.
            HashMap<String, String> map = new HashMap<>();
            map.put("reqSource", "1".equals(sysType) ? "b2b" : "b2c");
            MobclickAgent.onEvent(ctx, "order_submit", map);

            if (orderVo == null) {
                Utils.showToast(ctx, "订单数据获取失败，请稍后重试");
            } else {
                // Resuming an unpaid order creates nothing: the existing order id, number, amount
                // due and coupons go straight into the payment payload.
                if (hasOrder) {
                    // 去支付
                    commVo = new CommitResultVO();
                    commVo.setMoney(orderVo.getSifuMoney());
                    commVo.setOrderId(orderVo.getOrderId());
                    commVo.setOrderNO(orderVo.getOrderNO());
                    commVo.setUserCoupons(orderVo.getAllUseCouponList());
                    // Only the first presale activity is used; its status becomes the payment
                    // type.
                    PresaleActivityVo pav = orderVo.getPresaleActivityList().get(0);
                    commVo.setPaymentType(pav.getPresaleStatus());
                    payWay();
                } else {
                    // 提交订单
                    orderVo.setIp(Utils.getIP(this));
                    orderVo.setSsid(Utils.getSSID(this));

                    // Rejects the order only when coupon money, activity money and amount due are
                    // all zero; for example 0, 0 and 0 shows the error, while 0, 0 and 30.00 goes
                    // through.
                    if (Double.parseDouble(orderVo.getTotalCouponMoney()) == 0 &&
                            Double.parseDouble(orderVo.getActivitySumMoney()) == 0 &&
                            Double.parseDouble(orderVo.getSifuMoney()) == 0) {
                        Utils.showToast(ctx, "应付金额发生错误，无法提交订单！请返回购物车确认");
                    } else {
                        Log.e("info", "下单参数：" + orderVo.toJson().toString());

                        // Reply arrives in OnGreateOrderSuccess, OnGreateOrderFailure or
                        // OnGoodsStateChange.
                        new SplitOrGreateOrderHttp(this).greateOrderService(TOKEN, orderVo.toJson().toString());
                    }
                }
            }
        }
    }

    /**
     * Recomputes and shows the amounts in one of two modes, chosen by hasOrder.
     */
    private void updateYhMoney() {

        if (!hasOrder) {
            // For a new order the amount due is the deposit total, raised to 0 if negative:
            // "-5.00" becomes "0". The order total is goods plus freight, for example 120.00 +
            // 10.00 = 130.00.
            String sifu = orderVo.getPresaleDepositSumMoney();
            if (Double.valueOf(sifu) < 0) {
                sifu = "0";
            }
            orderVo.setSumMoney(Utils.moneyAdd2(getTotalMoney(), orderVo.getFreight()));
            orderVo.setSifuMoney(sifu);
        } else {
            // For a reloaded order the coupon total is derived as order total minus amount due,
            // for example 130.00 - 100.00 = 30.00; this runs before the amount due is replaced
            // below, so it uses the server's figure.
            orderVo.setTotalCouponMoney(Utils.moneySub(orderVo.getSumMoney(), orderVo.getSifuMoney()));
            PresaleActivityVo pav = orderVo.getPresaleActivityList().get(0);
            // Status 3 is the state setTextViewColor labels stage 1 done and stage 2 awaiting
            // payment; the amount due then becomes the balance plus freight, for example 80.00 +
            // 10.00 = 90.00.
            if (pav.getPresaleStatus() == 3) {
                orderVo.setSifuMoney(Utils.moneyAdd2(orderVo.getPresaleRetainageSumMoney(), orderVo.getFreight()));
            }
        }

        setTextViewColor();

        tv_deposit.setText("￥" + orderVo.getPresaleDepositSumMoney());
        tv_retainage.setText("￥" + orderVo.getPresaleRetainageSumMoney());

        tv_shipping_money.setText("￥" + Utils.formatMoney(orderVo.getFreight()));
        tv_sifuMoney.setText("￥" + Utils.formatMoney(orderVo.getSifuMoney()));
    }

    /**
     * 设置 预售文字颜色
     */
    private void setTextViewColor() {

        // Only status 3 changes the colours and stage labels; any other status keeps the layout
        // defaults.
        if (orderVo.getPresaleActivityList() != null && orderVo.getPresaleActivityList().size() > 0) {
            PresaleActivityVo pav = orderVo.getPresaleActivityList().get(0);

            if (pav.getPresaleStatus() == 3) {
                tv_deposit.setTextColor(getResources().getColor(R.color.text_color_hui));
                tv_retainage.setTextColor(getResources().getColor(R.color.pice_color));

                tv_jd1.setTextColor(getResources().getColor(R.color.text_color_hui));
                tv_jd2.setTextColor(getResources().getColor(R.color.bg_cheng));


                tv_deposit_txt.setTextColor(getResources().getColor(R.color.text_color_hui));
                tv_retainage_txt.setTextColor(getResources().getColor(R.color.text_color_main));

                tv_jd1.setText("阶段1：已完成");
                tv_jd2.setText("阶段2：待支付");
            }
        }
    }

    /**
     * 获取商品总价
     */
    private String getTotalMoney() {
        // Adds sales price times quantity for every item of every sub-order, skipping null items;
        // for example 12.50 x 2 and 3.00 x 1 give 28.00 after formatting.
        String sumMoney = "0";
        for (SubOrderVO vo : orderVo.getSubOrderVOList()) {
            for (CartGoodsItemVo goods : vo.getCartGoodsItemVoList()) {
                if (goods != null) {
                    sumMoney = Utils.moneyAdd2(sumMoney, String.valueOf(Double.valueOf(goods.getSalesPrice()) * goods.getNumber()));
                }
            }
        }

        return Utils.formatMoney(sumMoney);
    }

    /**
     * 显示库存或价格变化对话框
     */
    private void showChangeDialog(String msg, ArrayList<String> imgList) {
        final PriceChangeDialog dialog = new PriceChangeDialog(this);
        dialog.setOkBtnText("返回购物车修改");
        dialog.setText(msg);
        dialog.showImageList(imgList);
        // The single button closes this screen so the user returns to the cart to fix the changed
        // items.
        dialog.setOKListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * 密码支付对话框
     */
    private void showPayPwdDialog(final CommitResultVO vo) {
        final PayPwdDialog dialog = new PayPwdDialog(this);
        // Shows the current amount due read from orderVo, not from the payload passed in.
        dialog.setTotalMoney(Utils.formatMoney(orderVo.getSifuMoney()));
        dialog.setEdtHintText("请输入网点支付密码");
        dialog.setOKBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> map = new HashMap<>();
                map.put("reqSource", sysType.equals("1") ? "b2b" : "b2c");
                MobclickAgent.onEvent(ctx, "order_paypwd_now", map);

                String pwd = dialog.getPwd();
                // An empty password only shows a toast and leaves the dialog open.
                if (TextUtils.isEmpty(pwd)) {
                    Utils.showToast(ctx, "请输入您的支付密码");
                } else {
                    // 请求支付
                    new PayOrderHttp(PreSaleOrderActivity.this).payOrder(vo, pwd, 1, false);
                    dialog.dismiss();
                }
            }
        });
        // Cancelling records a pay-later event and closes the screen, leaving the order unpaid.
        dialog.setCancleBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> map = new HashMap<>();
                map.put("reqSource", sysType.equals("1") ? "b2b" : "b2c");
                MobclickAgent.onEvent(ctx, "order_paypwd_later", map);
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

    /**
     * 发送广播
     */
    private void sendOrderBroadcast(int state, String data) {
        // State 1 is sent after an order is created; state 2 also carries the changed-goods JSON
        // so receivers of this action see which goods changed.
        Intent i = new Intent("tsh.greate.order.state");
        i.putExtra("state", state);
        if (state == 2) {
            i.putExtra("msg", data);
        }
        sendBroadcast(i);
    }

    /**
     * 延迟关闭界面
     */
    private void delayFinish() {
        // Closes the screen one second after a failure toast has been shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1000);
    }

    /**
     * 拆单成功后更新列表
     */
    private void updateOrderList(ReturnVo rv) throws Exception {
        // Any status other than 200 only shows the server message; the screen stays without a
        // list.
        if (rv.getStatus() == 200) {
            orderVo = JSON.parseObject(rv.getData(), OrderVO.class);

            if (orderVo != null) {

                // The batch flag picks the B2B or B2C payment route in payWay.
                orderVo.setBatch(sysType.equals("1"));
                orderVo.setMemberInfoVo(memberInfoVo);

                // Matches each sub-order to a cart item by its first item's goodsId followed by
                // skuId (goodsId "101" and skuId "7" give "1017"), then copies that item's seller
                // name, using a fixed store name when it is empty.
                for (SubOrderVO sub : orderVo.getSubOrderVOList()) {
                    if (sub.getCartGoodsItemVoList() != null && sub.getCartGoodsItemVoList().size() > 0) {
                        CartGoodsItemVo goods = sub.getCartGoodsItemVoList().get(0);
                        String str = goods.getGoodsId() + goods.getSkuId();

                        for (CartGoodsItemVo item : cartGoodsItemVos) {
                            if (str.equals(item.getGoodsId() + item.getSkuId())) {
                                if (!TextUtils.isEmpty(item.getSellerName())) {
                                    sub.setStoreName(item.getSellerName());
                                } else {
                                    sub.setStoreName("示例商城供应商");
                                }
                                break;
                            }
                        }
                    }
                }

                // The list is built before initAddress, which starts the shipping query for new
                // orders.
                adapter = new OrderStoreAdapter(ctx, orderVo.getSubOrderVOList(), hasOrder);
                mListView.setAdapter(adapter);
                initAddress();
            }
        } else {
            Utils.showToast(ctx, "" + rv.getMsg());
        }
    }

    /**
     * 处理价格或库存发生变化的商品
     */
    private void stockPiceChange(String data) {
        // Scans the changed goods for two kinds of change and gathers each changed item's image
        // once.
        ArrayList<ChangeGoodsVo> list = (ArrayList<ChangeGoodsVo>) JSON.parseArray(data, ChangeGoodsVo.class);
        boolean kc = false;
        boolean pice = false;
        ArrayList<String> imgList = new ArrayList<>();

        for (ChangeGoodsVo g : list) {
            // Any non-zero status counts as a stock change.
            if (g.getStatus() != 0) {
                // 库存有变化
                kc = true;
                if (!imgList.contains(g.getImgUrl()))
                    imgList.add(g.getImgUrl());
            }

            for (SubOrderVO sub : orderVo.getSubOrderVOList()) {
                for (CartGoodsItemVo cart : sub.getCartGoodsItemVoList()) {

                    // A price change is a string mismatch between the reported sales price and the
                    // cart item with the same goods and SKU ids.
                    if (g.getGoodsId().equals(cart.getGoodsId()) && g.getSkuId().equals(cart.getSkuId())) {
                        if (!g.getSalesPrice().equals(cart.getSalesPrice())) {
                            // 交易价格有变化
                            pice = true;

                            if (!imgList.contains(g.getImgUrl()))
                                imgList.add(g.getImgUrl());
                        }
                    }
                }
            }
        }

        // No dialog appears when nothing changed; the message names stock, price or both, for
        // example both flags give 库存、交易价格.
        if (imgList.size() > 0) {
            StringBuilder text = new StringBuilder();
            text.append("您所选商品的");

            if (kc && pice) {
                text.append("库存、交易价格");
            } else if (kc) {
                text.append("库存");
            } else if (pice) {
                text.append("交易价格");
            }

            text.append("发生变化\n请您重新确认。");

            showChangeDialog(text.toString(), imgList);
        }
    }

    /**
     * 去支付
     */
    private void payWay() {
        // Batch orders go to the B2B cashier; retail members whose vipCard is 0 pay by password
        // here, all others go to the B2C cashier. Each cashier route closes this screen.
        commVo.setOrderVo(orderVo);
        if (orderVo.isBatch()) {
            Intent intentS = new Intent(ctx, CashierB2BActivity.class);
            intentS.putExtra("commitresultvo", commVo);
            startActivity(intentS);
            finish();
        } else {
            if (orderVo.getMemberInfoVo().getVipCard() == 0) {
                showPayPwdDialog(commVo);
            } else {
                Intent intentS = new Intent(ctx, CashierB2CActivity.class);
                intentS.putExtra("commitresultvo", commVo);
                startActivity(intentS);
                finish();
            }
        }
    }

    // -------------------------------------------------------------接口监听

    @Override
    public void OnMemberInfo(MemberInfoVo vo) {
        // On the resume path orderVo was loaded by OnNotPaidOrder and the screen is filled now; on
        // the new-order path the split request is sent with the member's ids.
        memberInfoVo = vo;
        if (hasOrder) {
            if (orderVo != null) {
                orderVo.setMemberInfoVo(memberInfoVo);
                initAddress();
                adapter = new OrderStoreAdapter(ctx, orderVo.getSubOrderVOList(), hasOrder);
                mListView.setAdapter(adapter);
            }
        } else {
            new SplitOrGreateOrderHttp(this).commintBuyService(TOKEN, memberInfoVo.getId(),
                    memberInfoVo.getUserId(), sysType, cartGoodsList);
        }
    }

    @Override
    public void OnMemberInfoFailure(String msg) {
        Utils.showToast(ctx, msg);
        // A missing member stops the flow, so the screen closes after the toast.
        delayFinish();
    }

    @Override
    public void OnShippingMoneySuccess(ReturnVo vo) {
        // Adds every supplier's freight into one total and writes each supplier's amount onto the
        // sub-orders with the same supplier id; for example 5.00 and 8.00 give a freight of 13.00.
        ArrayList<ShippingMoneyVo> sm = (ArrayList<ShippingMoneyVo>) JSON.parseArray(vo.getData(),
                ShippingMoneyVo.class);

        String total = "0.00";
        if (sm != null) {
            for (ShippingMoneyVo smv : sm) {
                total = Utils.moneyAdd2(total, smv.getTotalMoeny());

                for (SubOrderVO sov : orderVo.getSubOrderVOList()) {
                    if (smv.getSupplierId().equals(sov.getSupplyID())) {
                        sov.setFreight(smv.getTotalMoeny());
                    }
                }
            }
        }
        orderVo.setFreight(total);
        // Submit is enabled only once freight is known, and the coupon query below receives the
        // order JSON with that freight included.
        tv_submit.setEnabled(true);
        new ActivityConponInfoHttp(this).getActivityCouponInfo(TOKEN, sysType, orderVo.toJson().toString());
    }

    @Override
    public void OnShippingMoneyFailure(String msg) {
        Utils.showToast(ctx, "运费：" + msg);
        // Keeps submit disabled so no order is created without a known freight.
        tv_submit.setEnabled(false);
    }

    @Override
    public void OnSplitOrderSuccess(ReturnVo rv) {
        // Any exception while parsing or filling the list is reported as a network error.
        try {
            updateOrderList(rv);
        } catch (Exception e) {
            e.printStackTrace();
            OnSplitOrderFailure("网络异常，请检查您的网络");
        }
    }

    @Override
    public void OnSplitOrderFailure(String msg) {
        Utils.showToast(ctx, msg);
    }

    @Override
    public void OnGreateOrderSuccess(ReturnVo vo) {
        // Pays the newly created order first, then broadcasts state 1.
        commVo = JSON.parseObject(vo.getData(), CommitResultVO.class);
        payWay();
        sendOrderBroadcast(1, null);
    }

    @Override
    public void OnGreateOrderFailure(String msg) {
        Utils.showToast(ctx, msg);

    }

    @Override
    public void OnGoodsStateChange(String data) {
        // Notifies listeners with the raw change data, then shows the change dialog.
        sendOrderBroadcast(2, data);
        stockPiceChange(data);
    }

    @Override
    public void OnNotPaidOrder(ReturnVo vo) {
        // Retail orders fetch the member by the order's user id and fill the screen in
        // OnMemberInfo; wholesale orders fill it at once.
        orderVo = JSON.parseObject(vo.getData(), OrderVO.class);
        orderVo.setBatch(sysType.equals("1"));
        if (sysType.equals("2")) {
            new MemberInfoHttp(this).getMemberInfo(orderVo.getUserID());
        } else {
            // 填充界面
            initAddress();
            adapter = new OrderStoreAdapter(ctx, orderVo.getSubOrderVOList(), hasOrder);
            mListView.setAdapter(adapter);
        }
    }

    @Override
    public void OnNotPaidOrderFailure(String msg) {
        Utils.showToast(ctx, msg);
        delayFinish();
    }

    @Override
    public void OnActivityCouponInfoSuccess(ReturnVo vo) {
        CouponActivityVo cav = JSON.parseObject(vo.getData(), CouponActivityVo.class);
        // The discount list is set before the no-argument setPresaleActivityList call and cleared
        // only after it, together with the coupon list.
        orderVo.setActivityDiscountList(cav.getActivityDiscountList());

        orderVo.setPresaleActivityList();
        orderVo.setCouponVOList(null);
        orderVo.setActivityDiscountList(null);

        // Last step of the new-order chain: the deposit and balance amounts are now shown.
        updateYhMoney();
    }

    @Override
    public void OnActivityCouponInfoFailure(String msg) {
        Utils.showToast(ctx, msg);
    }

    @Override
    public void showPayLoading() {
        showLoading();
    }

    @Override
    public void closePayLoading() {
        dismissLoading();
    }

    @Override
    public void onSuccessPay(ReturnVo rv) {
        // A wrong password, detected by its message text, shows payment again so the user can
        // retry; any other failure opens the order list.
        if (rv.getStatus() == 200) {
            showPaySuccess();
        } else {
            if (rv.getMsg().contains("密码错误")) {
                Utils.showToast(ctx, "支付密码错误");
                payWay();
            } else {
                Utils.showToast(ctx, "支付失败：" + rv.getMsg());
                toOrderListActivity();
            }
        }
    }

    @Override
    public void onPaying() {
        showPaying();
    }

    @Override
    public void onFailurePay(String msg) {
        if (msg.contains("密码错误")) {
            Utils.showToast(ctx, "支付密码错误");
            payWay();
        } else {
            Utils.showToast(ctx, msg);
            toOrderListActivity();
        }
    }

    private void toOrderListActivity() {
        // Opens the order list screen in this app's package by explicit class name, passing the
        // token, the order type and status "1", then closes this screen.
        Intent intentYF = new Intent(Intent.ACTION_VIEW);
        intentYF.addCategory(Intent.CATEGORY_DEFAULT);
        ComponentName cn = new ComponentName(this.getPackageName(),
                "com.telmevel.tsh.purchasemobile.personalbackstage.activity.order.IndicatorActivity");
        intentYF.setComponent(cn);

        intentYF.putExtra("token", TOKEN);
        intentYF.putExtra("systemType", sysType);
        intentYF.putExtra("status", "1");

        startActivity(intentYF);

        finish();
    }
}
