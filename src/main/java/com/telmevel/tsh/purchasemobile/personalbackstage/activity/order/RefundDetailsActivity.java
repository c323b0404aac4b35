/*
 * Shows one return or refund request and lets the buyer act on it. onCreate reads the request
 * number and pass-through flags from the Intent, binds the views and asks OrderHttp for the
 * detail. A 200 reply is parsed into backDetailVo; initDataView copies it into the fixed rows, and
 * addHeadView then picks a state panel from the numeric back status, the order status text and the
 * back policy and appends it to refund_ll_state. The panel buttons reopen the application form,
 * open logistics entry, request arbitration or cancel the request. Each reply handler treats 200
 * as success and 403 as clearing stored preferences and opening login, and shows the server
 * message for other codes.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.order.logistics.FillInLogisticsInfo;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.LoginActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.callback.ReturnVoCallback;
import com.telmevel.tsh.purchasemobile.personalbackstage.dialog.ShouHuoDiaglog;
import com.telmevel.tsh.purchasemobile.personalbackstage.event.RefreshOrder;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.OrderHttp;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.AppUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.PagerEnter;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.TimeUtils;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.BackOrderDetailVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ReturnVo;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.HashMap;

import okhttp3.Call;

/**
 * 退款详情页
 * */
public class RefundDetailsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These bound fields are package-private because the generated ViewBinder, in the same
     * package, assigns them directly.
     */
    @Bind(R.id.refund_topview)
    TopView refund_topview;
    @Bind(R.id.refund_ll_negotiation_details)   //协商历史
    LinearLayout refund_ll_negotiation_details;
    @Bind(R.id.refund_ll_state)     //状态改变所呈现的View的容器
    LinearLayout refund_ll_state;
    @Bind(R.id.tv_refund_seller_name)   //卖家姓名
            TextView tv_refund_seller_name;
    @Bind(R.id.tv_refund_seller_phone)  //卖家电话
            TextView tv_refund_seller_phone;
    @Bind(R.id.tv_refund_type)     //申请类型
            TextView tv_refund_type;
    @Bind(R.id.tv_refund_money)  //退款金额
            TextView tv_refund_money;
    @Bind(R.id.tv_refund_postage_moneny) //退运费金额
            TextView tv_refund_postage_moneny;
    @Bind(R.id.tv_refund_number)      //退货件数
            TextView tv_refund_number;
    @Bind(R.id.tv_refund_reason)    //申请原因
            TextView tv_refund_reason;
    @Bind(R.id.tv_refund_explain) //原因说明
            TextView tv_refund_explain;
    @Bind(R.id.tv_refund_order_code) //退款编号
            TextView tv_refund_order_code;
    @Bind(R.id.tv_refund_time)    //申请时间
            TextView tv_refund_time;


    @Bind(R.id.ll_explain)    //原因说明父布局
            LinearLayout ll_explain;
    @Bind(R.id.view_one)
    View view_one;  //控制原因说明那里的View

    /**
     * Made visible only when getBackDet fails with no network, and its retry then reissues
     * getBackDet. It is hidden on any reply and on failures while the network is up.
     */
    @Bind(R.id.refund_emptyview)
    EmptyView refund_emptyview;

    /**
     * Null until getBackDet receives a 200 reply. The panel builders and their click handlers read
     * it without checking; only the negotiation click tests it for null.
     */
    private BackOrderDetailVo backDetailVo;  //退款详情VO

    //定义全局变量
    private String backOrderId = "";      //退货单ID
    /**
     * Key that getBackDet sends to the server. It is also forwarded unchanged to the edit form and
     * to the negotiation screen. backOrderId above stays empty until a detail reply sets it.
     */
    private String backOrderNo = "";      //退货单编号
    /**
     * Read from the Intent and only passed through to the edit form by both modify buttons.
     */
    String applyReason = "";                //申请类型
    /**
     * Read from the Intent and only passed through to the edit form, like applyReason.
     */
    private String qualityReason = "";      //失效类型
    /**
     * Defaults to true when the Intent lacks the extra. It is only forwarded to the edit form.
     */
    private boolean isWebankPay; // 是否为微众卡支付
    private Context mContext;
    /**
     * Formatted freight amount, set in initDataView before addHeadView runs, so the status 8 and 9
     * panels read this reply's value. It may be null; several panels then show 0.00元.
     */
    private String freightAmount;
    /**
     * Each panel builder reassigns this from getLayoutInflater() before inflating.
     */
    private LayoutInflater inflater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = RefundDetailsActivity.this;
        // The layout must be set before ButterKnife.bind below, or its required lookups fail.
        setContentView(R.layout.activity_refund_details);
        backOrderNo = getIntent().getStringExtra("backOrderNo");//退货单编号
        applyReason = getIntent().getStringExtra("applyType");//申请类型
        qualityReason = getIntent().getStringExtra("quality");//失效类型
        //微众卡支付标识
        isWebankPay = getIntent().getBooleanExtra("isWebankPay", true);
        // Binding happens before getBackDet starts, so the reply handler finds the view fields
        // assigned.
        ButterKnife.bind(this);
        inflater = getLayoutInflater();
        // The request starts before initView. That order is harmless because initView only sets up
        // the top bar and the negotiation click, and neither reads the reply.
        getBackDet(); //请求收退货详情
        initView();  //初始化控件
    }

    private void initView() {
        refund_topview.getLeftView(mContext);
        refund_topview.getMidView().setText("退款详情");
        //协商历史
        refund_ll_negotiation_details.setOnClickListener(this);
    }

    //根据值动态添加View ::backstatus
    public void addHeadView(int backstatus) {
        //卖家未退款，退货 还有时间 ：已发货
        if ("待发货".equals(backDetailVo.getOrderStatusValue())
                && 1 == backstatus && "退款".equals(backDetailVo.getBackPolicy())) {
            // Status 1 with an order awaiting shipment shows the pending panel only for a refund.
            // For shipped, completed or partly shipped orders, status 1 shows it for either a
            // refund or a return through the same builder. The checks below are separate ifs on
            // distinct status values, so each call appends at most one panel here.
            addDengDaiMaiJiaView();
        } else if (("已发货".equals(backDetailVo.getOrderStatusValue())
                || "交易完成".equals(backDetailVo.getOrderStatusValue())
                || "部分发货".equals(backDetailVo.getOrderStatusValue()))
                && 1 == backstatus) {
            if ("退款".equals(backDetailVo.getBackPolicy())) {
                addDengDaiMaiJiaView();
            } else if ("退货".equals(backDetailVo.getBackPolicy())) {
                addDengDaiMaiJiaView();
            }
        }
        if (7 == backstatus) {
            addTuiKuangCloseView();
        }
        if (8 == backstatus) {
            addTongYiMaiJiaView();
        }

        // Status 3 reuses the status 10 panel, but only for returns; for a refund with status 3
        // nothing is added.
        if (3 == backstatus && "退货".equals(backDetailVo.getBackPolicy())) {
            addQuanGuoXianYuView();
        }
        if (4 == backstatus && "退货".equals(backDetailVo.getBackPolicy())) {
            addDengDaiQuerenView();
        }

        // Status 2 is a refusal. An arbitration status of "1" shows the customer-service panel
        // instead of the refusal panel.
        if (2 == backstatus) {
            if ("1".equals(backDetailVo.getArbitrationStatus())) {
                addArbitration();
            } else {
                addYiJuJueView();
            }
        }
        if (9 == backstatus) {
            addTuiKuangZhongView();
        }
        if (10 == backstatus) {
            addQuanGuoXianYuView();
        }
    }

    //客服介入中
    private void addArbitration() {
        View view = null;
        // This is the only builder that empties the container first. The other builders append to
        // whatever is already there.
        refund_ll_state.removeAllViews();
        inflater = getLayoutInflater();
        if ("1".equals(backDetailVo.getArbitrationStatus())) {
            if ("退货".equals(backDetailVo.getBackPolicy())) {
                // Both policies inflate the same layout and set the same message; the looked-up
                // title and button views are left as the layout defines them.
                view = inflater.inflate(R.layout.view_service_arbitramentting, null);
                TextView tv_arbitramentting = (TextView) view.findViewById(R.id.tv_arbitramentting);
                TextView tv_backPolicy = (TextView) view.findViewById(R.id.tv_backPolicy);
                tv_backPolicy.setText("客服将尽快处理您的退款申请，请耐心等待。");
                TextView btn_modify_tuikuang = (TextView) view.findViewById(R.id.btn_modify_tuikuang);
            } else if ("退款".equals(backDetailVo.getBackPolicy())) {
                view = inflater.inflate(R.layout.view_service_arbitramentting, null);
                TextView tv_arbitramentting = (TextView) view.findViewById(R.id.tv_arbitramentting);
                TextView tv_backPolicy = (TextView) view.findViewById(R.id.tv_backPolicy);
                tv_backPolicy.setText("客服将尽快处理您的退款申请，请耐心等待。");
                TextView btn_modify_tuikuang = (TextView) view.findViewById(R.id.btn_modify_tuikuang);
            }
        }
        refund_ll_state.addView(view);
    }

    /**
     * 1
     * 等待卖家处理退款、退货申请
     */
    private void addDengDaiMaiJiaView() {
        inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.view_dengdai_maijia_chuli_tuikuantuihuo, null);
        TextView tv_maijia_agree = (TextView) view.findViewById(R.id.maijia_agree);
        TextView tv_maijia_refuse = (TextView) view.findViewById(R.id.maijia_refuse);
        TextView tv_maijia_title = (TextView) view.findViewById(R.id.tv_maijia_title);
        TextView tv_maijia_two = (TextView) view.findViewById(R.id.tv_maijia_two);
        TextView tv_maijia_weichuli = (TextView) view.findViewById(R.id.maijia_weichuli);
        TextView maijia_modify = (TextView) view.findViewById(R.id.maijia_modify);
        TextView maijia_chexiao = (TextView) view.findViewById(R.id.maijia_chexiao);
        // An order awaiting shipment gets a 5-day window. Shipped, completed or partly shipped
        // orders use 3 days below.
        if ("待发货".equals(backDetailVo.getOrderStatusValue())) {
            tv_maijia_title.setText("等待卖家处理退款申请");
            tv_maijia_two.setText("如果卖家发货：");
            tv_maijia_refuse.setText("退款申请将自动关闭");
            // Days left is the limit minus the whole days between getUpdateTime() and getTime(),
            // treated as milliseconds. For example, a 216,000,000 ms gap divided by 86,400,000
            // truncates to 2, so 5 - 2 = 3. A gap past the limit gives a negative count, which is
            // clamped to 0.
            long laseTime = (5 - (backDetailVo.getTime() - backDetailVo.getUpdateTime()) / (1000 * 60 * 60 * 24));
            if (laseTime < 0) {
                laseTime = 0;
            }
            // Html.fromHtml turns the font tag into a colored span, so only the day count is
            // highlighted.
            tv_maijia_weichuli.setText(Html.fromHtml("超过" + "<font color='#ff5a00'>" + laseTime + "</font>天," + "则申请达成并退款到您帐户"));
        }
        if ("已发货".equals(backDetailVo.getOrderStatusValue()) ||
                "交易完成".equals(backDetailVo.getOrderStatusValue()) ||
                "部分发货".equals(backDetailVo.getOrderStatusValue())) {
            if ("退款".equals(backDetailVo.getBackPolicy())) {
                tv_maijia_title.setText("等待卖家处理退款申请");
                tv_maijia_two.setText("如果卖家拒绝：");
                tv_maijia_refuse.setText("将需要您修改退款申请");
                long laseTime = (3 - (backDetailVo.getTime() - backDetailVo.getUpdateTime()) / (1000 * 60 * 60 * 24));
                if (laseTime < 0) {
                    laseTime = 0;
                }
                tv_maijia_weichuli.setText(Html.fromHtml("超过" + "<font color='#ff5a00'>" + laseTime + "</font>天," + "则申请达成并退款到您帐户"));
            } else if ("退货".equals(backDetailVo.getBackPolicy())) {
                tv_maijia_title.setText("等待卖家处理退货申请");
                // Only the return case replaces the agree text; the refund case keeps the text
                // from the layout.
                tv_maijia_agree.setText("申请将达成并需要您退货给卖家");
                tv_maijia_two.setText("如果卖家拒绝：");
                tv_maijia_refuse.setText("将需要您修改退货申请");
                long laseTime = (3 - (backDetailVo.getTime() - backDetailVo.getUpdateTime()) / (1000 * 60 * 60 * 24));
                if (laseTime < 0) {
                    laseTime = 0;
                }
                tv_maijia_weichuli.setText(Html.fromHtml("超过" + "<font color='#ff5a00'>" + laseTime + "</font>天," + "则申请达成并需要您退货"));
            }
        }
        // Reopens the application form in edit mode ("2") with the current actual back amount
        // prefilled, then finishes this screen.
        maijia_modify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("backOrderId", String.valueOf(backDetailVo.getBackOrderId()));
                onEvent("RefundDetails_maijia_modify", map);
                PagerEnter.gotoBeforeDelivergoodsActivity(mContext, "", "", 0,
                        String.valueOf(backDetailVo.getOrderDetailId()), backDetailVo.getOrderType(),
                        String.valueOf(backDetailVo.getOrderStatus()),
                        "2", backDetailVo.getOrderNumber(), String.valueOf(backDetailVo.getBackOrderId()),
                        backOrderNo,
                        String.valueOf(backDetailVo.getActualBackAmount())
                        , ""
                        , applyReason
                        , qualityReason
                        , isWebankPay);
                finish();
            }
        });
        // The cancel button gets the shared confirm-then-cancel handler from TvCilck.
        TvCilck(maijia_chexiao);
        refund_ll_state.addView(view);
    }

    //3、10 卖家同意退货，等待买家退货
    private void addQuanGuoXianYuView() {
        inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.view_quanguoxianyu_maijia_tongyi_tuihuo, null);
        TextView tv_tuihuo_time = (TextView) view.findViewById(R.id.tv_tuihuo_time);
        TextView tv_tuihuo_address = (TextView) view.findViewById(R.id.tv_tuihuo_address);
        TextView tv_tuihuo_linkman_name = (TextView) view.findViewById(R.id.tv_tuihuo_linkman_name);
        TextView tv_tuihuo_linkman_phone = (TextView) view.findViewById(R.id.tv_tuihuo_linkman_phone);
        TextView btn_tuihuo_wuliu = (TextView) view.findViewById(R.id.btn_tuihuo_wuliu);
        TextView btn_tuihuo_maijia = (TextView) view.findViewById(R.id.btn_tuihuo_maijia);
        TextView tv_maijia_tuikuang = (TextView) view.findViewById(R.id.tv_maijia_tuikuang);
        TextView tv_arbitration_result = (TextView) view.findViewById(R.id.tv_arbitration_result);
        LinearLayout ll_arbitration_result = (LinearLayout) view.findViewById(R.id.ll_arbitration_result);

        LinearLayout ll_tuihuo_time = (LinearLayout) view.findViewById(R.id.ll_tuihuo_time);
        LinearLayout ll_tuihuo_address = (LinearLayout) view.findViewById(R.id.ll_tuihuo_address);
        LinearLayout ll_tuihuo_linkman_name = (LinearLayout) view.findViewById(R.id.ll_tuihuo_linkman_name);
        LinearLayout ll_tuihuo_linkman_phone = (LinearLayout) view.findViewById(R.id.ll_tuihuo_linkman_phone);

        LinearLayout ll_cilik = (LinearLayout) view.findViewById(R.id.ll_cilik);
        // Arbitration "2" (return approved by customer service) shows the result row and hides the
        // contact-seller button. "3" (refused) shows the result and hides the deadline, address,
        // contact rows and ll_cilik. An empty or other value leaves the seller-approved layout
        // unchanged.
        if (!TextUtils.isEmpty(backDetailVo.getArbitrationStatus())) {
            if ("2".equals(backDetailVo.getArbitrationStatus())) {
                tv_maijia_tuikuang.setText("客服处理结果");
                ll_arbitration_result.setVisibility(View.VISIBLE);
                tv_arbitration_result.setText("经与双方协商，同意退货。");
                btn_tuihuo_maijia.setVisibility(View.GONE);
            } else if ("3".equals(backDetailVo.getArbitrationStatus())) {
                tv_maijia_tuikuang.setText("客服处理结果");
                ll_arbitration_result.setVisibility(View.VISIBLE);
                tv_arbitration_result.setText("经与双方协商，拒绝退货，退款申请已关闭。");
                ll_tuihuo_time.setVisibility(View.GONE);
                ll_tuihuo_address.setVisibility(View.GONE);
                ll_tuihuo_linkman_name.setVisibility(View.GONE);
                ll_tuihuo_linkman_phone.setVisibility(View.GONE);
                ll_cilik.setVisibility(View.GONE);
            }
        }
        // Uses the same 3-day countdown as the pending panel. The text is filled even when
        // arbitration "3" has hidden its row.
        long laseTime = (3 - (backDetailVo.getTime() - backDetailVo.getUpdateTime()) / (1000 * 60 * 60 * 24));
        if (laseTime < 0) {
            laseTime = 0;
        }
        tv_tuihuo_time.setText(Html.fromHtml("剩余" + "<font color='#ff5a00'>" + laseTime + "</font>天,逾期未退货，申请将关闭"));
        tv_tuihuo_address.setText(backDetailVo.getSellerBackAddress());
        tv_tuihuo_linkman_name.setText(backDetailVo.getSellerBackContact());
        tv_tuihuo_linkman_phone.setText(backDetailVo.getSellerBackTel());
        btn_tuihuo_wuliu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("backOrderId", String.valueOf(backDetailVo.getBackOrderId()));
                onEvent("RefundDetails_wuliu", map);
                Intent in = new Intent(mContext, FillInLogisticsInfo.class);
                // Sends backOrderId, which the detail reply set, to the logistics screen, which
                // then replaces this one.
                in.putExtra("backOrderId", backOrderId);
                in.putExtra("orderType", backDetailVo.getOrderType());
                startActivity(in);
                finish();
            }
        });
        // This button also runs the cancel confirmation from TvCilck.
        TvCilck(btn_tuihuo_maijia);
        refund_ll_state.addView(view);
    }

    /**
     * 4
     * 等待卖家确认收货
     */
    private void addDengDaiQuerenView() {
        inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.view_dengdai_maijia_queren_shouhuo, null);
        TextView tv_dengdai_maijia_queren = (TextView) view.findViewById(R.id.tv_dengdai_maijia_queren);
        // Gives the seller 15 days. For example, a 16-day gap yields -1, which is clamped to 0.
        long laseTime = (15 - (backDetailVo.getTime() - backDetailVo.getUpdateTime()) / (1000 * 60 * 60 * 24));
        if (laseTime < 0) {
            laseTime = 0;
        }
        tv_dengdai_maijia_queren.setText(Html.fromHtml("剩余" + "<font color='#ff5a00'>" + laseTime + "</font>天,逾期未确认收货，退货将自动完成并退款到您的帐户"));
        refund_ll_state.addView(view);
    }


    /**
     * 7
     * 退款关闭
     */
    private void addTuiKuangCloseView() {
        inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.view_tuikuang_close, null);
        TextView tv_close_time = (TextView) view.findViewById(R.id.tv_close_time);
        TextView tv_tuikuang_close = (TextView) view.findViewById(R.id.tv_tuikuang_close);
        // Shows the request's creation time, not its update time.
        tv_close_time.setText(TimeUtils.getTime(backDetailVo.getCreateTime()));
        refund_ll_state.addView(view);
    }


    /**
     * 8
     * 卖家同意或客服处理后的结果
     */
    private void addTongYiMaiJiaView() {
        inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.view_maijia_tongyiqueren_tuikuanshouhuo, null);
        TextView tv_maijia_tuikuang_time = (TextView) view.findViewById(R.id.tv_maijia_tuikuang_time);
        TextView tv_maijia_tuikuang_money = (TextView) view.findViewById(R.id.tv_maijia_tuikuang_money);
        TextView tv_maijia_tuikuang_attitude = (TextView) view.findViewById(R.id.tv_maijia_tuikuang);
        TextView tv_maijia_tuikuang_postage = (TextView) view.findViewById(R.id.tv_maijia_tuikuang_postage);
        LinearLayout ll_maijia_tuikuang_postage = (LinearLayout) view.findViewById(R.id.ll_maijia_tuikuang_postage);
        LinearLayout ll_maijia_tuikuang_money = (LinearLayout) view.findViewById(R.id.ll_maijia_tuikuang_money);
        LinearLayout ll_maijia_tuikuang_time = (LinearLayout) view.findViewById(R.id.ll_maijia_tuikuang_time);
        LinearLayout ll_arbitration_result = (LinearLayout) view.findViewById(R.id.ll_arbitration_result);
        TextView tv_arbitration_result = (TextView) view.findViewById(R.id.tv_arbitration_result);

        LinearLayout ll_order_freight_money = (LinearLayout) view.findViewById(R.id.ll_order_freight_money);
        TextView tv_order_freight_money = (TextView) view.findViewById(R.id.tv_order_freight_money);
        // The time row shows the last update time of the request.
        tv_maijia_tuikuang_time.setText(TimeUtils.getTime(backDetailVo.getUpdateTime()));
        // Puts the actual amount and freightAmount on one line, so it depends on initDataView
        // having set freightAmount first.
        tv_maijia_tuikuang_money.setText(Html.fromHtml(backDetailVo.getActualBackAmount() + "元" + " &nbsp&nbsp&nbsp&nbsp<font color='#333333'>退运费金额：</font>" + freightAmount + "元"));
        // Arbitration "0" uses the seller-approved texts; "2" and "3" show the customer-service
        // result row. For "0" and "2", a refund hides the postage row and the order freight row,
        // while a return shows both.
        if ("0".equals(backDetailVo.getArbitrationStatus())) {
            if ("退款".equals(backDetailVo.getBackPolicy())) {
                ll_maijia_tuikuang_postage.setVisibility(View.GONE);
                ll_order_freight_money.setVisibility(View.GONE);
                tv_maijia_tuikuang_attitude.setText("退款成功,卖家同意退款");
            } else if ("退货".equals(backDetailVo.getBackPolicy())) {
                // A null goods return freight shows 0.00元. Otherwise it is rounded half-up to two
                // decimals, so 12.345 becomes 12.35.
                tv_maijia_tuikuang_postage.setText(backDetailVo.getGoodsReturnFreight() == null ? "0.00元" : (backDetailVo.getGoodsReturnFreight().setScale(2, BigDecimal.ROUND_HALF_UP) + "元"));
                tv_maijia_tuikuang_attitude.setText("退货成功,卖家已确认收货");
                ll_order_freight_money.setVisibility(View.VISIBLE);
                tv_order_freight_money.setText(freightAmount == null ? "0.00元" : freightAmount+ "元");
            }
        } else if ("2".equals(backDetailVo.getArbitrationStatus())) {
            if ("退款".equals(backDetailVo.getBackPolicy())) {
                ll_arbitration_result.setVisibility(View.VISIBLE);
                ll_maijia_tuikuang_postage.setVisibility(View.GONE);
                tv_arbitration_result.setText("经与双方协商，达成以下处理结果，退款已完成。");
                tv_maijia_tuikuang_attitude.setText("客服处理结果");
                ll_order_freight_money.setVisibility(View.GONE);
            } else if ("退货".equals(backDetailVo.getBackPolicy())) {
                tv_maijia_tuikuang_postage.setText(backDetailVo.getGoodsReturnFreight() == null ? "0.00元" : (backDetailVo.getGoodsReturnFreight().setScale(2, BigDecimal.ROUND_HALF_UP) + "元"));
                tv_maijia_tuikuang_attitude.setText("客服处理结果");
                ll_arbitration_result.setVisibility(View.VISIBLE);
                ll_order_freight_money.setVisibility(View.VISIBLE);
                tv_order_freight_money.setText(freightAmount == null ? "0.00元" : freightAmount+"元");
                tv_arbitration_result.setText("经与双方协商，同意退款，退款关闭。");
            }
        } else if ("3".equals(backDetailVo.getArbitrationStatus())) {
            tv_maijia_tuikuang_attitude.setText("客服处理结果");
            ll_arbitration_result.setVisibility(View.VISIBLE);
            tv_arbitration_result.setText("经与双方协商，拒绝退款，退款申请已关闭。");
            // A refused arbitration hides the amount, time and postage rows, leaving only the
            // result text.
            ll_maijia_tuikuang_money.setVisibility(View.GONE);
            ll_maijia_tuikuang_time.setVisibility(View.GONE);
            ll_maijia_tuikuang_postage.setVisibility(View.GONE);
        } else if ("0".equals(backDetailVo.getArbitrationStatus())) {
            if ("退款".equals(backDetailVo.getBackPolicy())) {
                ll_maijia_tuikuang_postage.setVisibility(View.GONE);
                tv_maijia_tuikuang_attitude.setText("退款成功,卖家同意退款");
            } else if ("退货".equals(backDetailVo.getBackPolicy())) {
                tv_maijia_tuikuang_postage.setText(freightAmount == null ? "0.00元" : freightAmount + "元");
                tv_maijia_tuikuang_attitude.setText("退货成功,卖家已确认收货");
            }
        }
        refund_ll_state.addView(view);
    }


    /**
     * 9
     * 退款中
     */
    private void addTuiKuangZhongView() {
        inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.view_tuikuang_zhifuzhong, null);
        TextView tv_tuikuang_money = (TextView) view.findViewById(R.id.tv_tuikuang_money);
        TextView tv_tuikuang_sum = (TextView) view.findViewById(R.id.tv_tuikuang_sum);
        TextView tv_tuikuang_yunfei = (TextView) view.findViewById(R.id.tv_tuikuang_yunfei);
        TextView tv_tuikuang_time = (TextView) view.findViewById(R.id.tv_tuikuang_time);
        // Shows the actual amount, the piece count, the freight (0.00元 when freightAmount is null)
        // and the creation time.
        tv_tuikuang_money.setText(backDetailVo.getActualBackAmount() + "元");
        tv_tuikuang_sum.setText(backDetailVo.getPiecesNum() + "件");
        tv_tuikuang_yunfei.setText(freightAmount== null ? "0.00元" : freightAmount + "元");
        tv_tuikuang_time.setText(TimeUtils.getTime(backDetailVo.getCreateTime()));
        refund_ll_state.addView(view);
    }

    /**
     * 2
     * 以拒绝-客服未介入
     */
    private void addYiJuJueView() {
        inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.view_maijia_yijujue, null);
        TextView tv_tuihuo_reason = (TextView) view.findViewById(R.id.tv_tuihuo_reason);
        TextView tv_tuihuo_explain = (TextView) view.findViewById(R.id.tv_tuihuo_explain);
        TextView btn_modify_tuikuang = (TextView) view.findViewById(R.id.btn_modify_tuikuang);
        TextView btn_chexiao_tuikuang = (TextView) view.findViewById(R.id.btn_chexiao_tuikuang);

        TextView btn_service_tuikuang = (TextView) view.findViewById(R.id.btn_service_tuikuang);
        // This panel is only built for status 2, so the check passes and the arbitration button is
        // shown.
        if (backDetailVo.getBackStatus() != 3) {
            btn_service_tuikuang.setVisibility(View.VISIBLE);
        }

        btn_service_tuikuang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog's texts and confirm handler are set through its public fields after
                // show().
                final ShouHuoDiaglog dialog = new ShouHuoDiaglog(mContext);
                dialog.show();
                dialog.are_tv_title.setText("仲裁确认");
                dialog.tv_describe_message.setText("请确认已和卖家沟通，如仍未能达成一致，您可以确认由客服仲裁");
                dialog.are_tv_sure.setText("确定提交");
                dialog.are_tv_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        progressDialog.show();
                        OrderHttp orderHttp = new OrderHttp(mContext);
                        // Sends the back order number from the reply. On 200 the details are
                        // reloaded and the dialog closes. On 403 stored preferences are cleared
                        // and login opens. Any other code shows the server message and leaves the
                        // dialog open.
                        orderHttp.applyOrderArbitration(backDetailVo.getBackOrderNo() + "", new ReturnVoCallback() {
                            @Override
                            public void onResponse(ReturnVo rv) {
                                progressDialog.dismiss();
                                if ("200".equals(rv.getStatus())) {
                                    getBackDet();
                                    dialog.dismiss();
                                    MyToast.showToast(mContext, "申请客服介入成功！");
                                } else if ("403".equals(rv.getStatus())) {
                                    SPUtils.clear(mContext);
                                    MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
                                    startActivity(new Intent(mContext, LoginActivity.class));
                                } else {
                                    MyToast.showToast(mContext, rv.getMsg());
                                }
                            }

                            @Override
                            public void onError(Call call, Exception e) {
                                // The progress dialog is hidden and a retry message is shown; the
                                // confirm dialog stays open.
                                super.onError(call, e);
                                progressDialog.dismiss();
                                MyToast.showToast(mContext, "网络不佳，请重试！");
                            }
                        });
                    }
                });
            }
        });

        // Null refusal reason and explanation are shown as empty text.
        tv_tuihuo_reason.setText(backDetailVo.getRefuseReason() == null ? "" : backDetailVo.getRefuseReason());
        tv_tuihuo_explain.setText(backDetailVo.getRefuseExplain() == null ? "" : backDetailVo.getRefuseExplain());

        btn_modify_tuikuang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the pending panel's modify button, this passes an empty amount to the
                // edit form.
                PagerEnter.gotoBeforeDelivergoodsActivity(mContext, "", "", 0,
                        String.valueOf(backDetailVo.getOrderDetailId()), backDetailVo.getOrderType(),
                        String.valueOf(backDetailVo.getOrderStatus()),
                        "2", backDetailVo.getOrderNumber(), String.valueOf(backDetailVo.getBackOrderId()),
                        backOrderNo,
                        ""
                        , ""
                        , applyReason
                        , qualityReason
                        , isWebankPay);
                finish();
            }
        });
        TvCilck(btn_chexiao_tuikuang);
        TextView btn_chexiao_info = (TextView) view.findViewById(R.id.btn_chexiao_info);
        // Gives 7 days, computed and clamped the same way as the other countdowns.
        long laseTime = (7 - (backDetailVo.getTime() - backDetailVo.getUpdateTime()) / (1000 * 60 * 60 * 24));
        if (laseTime < 0) {
            laseTime = 0;
        }
        btn_chexiao_info.setText(Html.fromHtml("您可以修改退款申请后再次发起，买家会重新处理。如果" + "<font color='#ff5a00'>" + laseTime + "</font>天" + "内买家未处理，退款申请将关闭"));
        refund_ll_state.addView(view);
    }

    //点击事件
    @Override
    public void onClick(View v) {
        // The base class handles the click first, then this switch handles the negotiation row.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.refund_ll_negotiation_details:
                // The detail is only needed for the event record. The negotiation screen still
                // opens before the detail has loaded, with backOrderId possibly still empty.
                if (backDetailVo != null) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("backOrderId", String.valueOf(backDetailVo.getBackOrderId()));
                    onEvent("RefundDetails_negotiation_details", map);
                }
                //协商历史
                Intent in = new Intent(mContext, NegotiationDetailsActivity.class);
                in.putExtra("backOrderId", backOrderId);
                in.putExtra("backOrderNo", backOrderNo);
                startActivity(in);
                break;
        }
    }


    //填充数据
    private void initDataView() {
        tv_refund_seller_name.setText(backDetailVo.getSellerName());
        tv_refund_seller_phone.setText(backDetailVo.getSellerBackTel());
        tv_refund_type.setText(backDetailVo.getBackPolicy());
        tv_refund_money.setText(backDetailVo.getActualBackAmount() + "元");
        //退运费金额
        freightAmount =  AppUtil.formatMoney(backDetailVo.getFreightAmount());
        // A null amount shows as 0.00 without the currency unit.
        tv_refund_postage_moneny.setText(freightAmount == null ? "0.00" : freightAmount + "元");
        tv_refund_reason.setText(backDetailVo.getReason());
        //说明为空时不显示
        if (!"".equals(backDetailVo.getReasonExplain()) && backDetailVo.getReasonExplain() != null) {
            view_one.setVisibility(View.VISIBLE); //一根直线
            ll_explain.setVisibility(View.VISIBLE); //父布局
            tv_refund_explain.setText(backDetailVo.getReasonExplain());
        }
        tv_refund_order_code.setText(backDetailVo.getBackOrderNo());
        tv_refund_time.setText(TimeUtils.getTime(backDetailVo.getCreateTime()));
        tv_refund_number.setText(backDetailVo.getPiecesNum() + "件");
        //根据值动态添加View ::backstatus
        addHeadView(backDetailVo.getBackStatus());
    }

    //获取收退货详情
    private void getBackDet() {
        new OrderHttp(mContext).getBackDet(backOrderNo, new ReturnVoCallback() {
            @Override
            public void onResponse(ReturnVo rv) {
                // The empty view is hidden on any reply, whatever its status.
                refund_emptyview.setVisibility(View.GONE);
                try {
                    if ("200".equals(rv.getStatus())) {
                        // Errors from parsing or filling the views are caught below and only
                        // printed, which can leave the screen partly filled.
                        backDetailVo = JSON.parseObject(rv.getData(), BackOrderDetailVo.class);
                        // backOrderId is set here, before rendering, because the panel buttons,
                        // cancel and negotiation all send it.
                        backOrderId = String.valueOf(backDetailVo.getBackOrderId());//获得退货单ID
                        initDataView();//填充页面数据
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
                // With the network up, the failure is reported as bad data and the empty view
                // stays hidden. With it down, the empty view shows a retry that reissues this same
                // request.
                if (AppUtil.checkNetWorkStatus(mContext)) {
                    refund_emptyview.setVisibility(View.GONE);
                    MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
                } else {
                    MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
                    refund_emptyview.setVisibility(View.VISIBLE);
                    refund_emptyview.netError(new EmptyView.RetryListener() {
                        @Override
                        public void retry() {
                            getBackDet();
                        }
                    });
                }
            }
        });
    }

    //取消申请
    protected void cancelBackorder() {
        // Sends backOrderId from the last detail reply, so it needs a successful getBackDet first.
        new OrderHttp(mContext).cancelBackorder(backOrderId, new ReturnVoCallback() {
            @Override
            public void onResponse(ReturnVo rv) {
                try {
                    if ("200".equals(rv.getStatus())) {
                        // On success it reloads, closes this screen and posts RefreshOrder on
                        // EventBus so subscribers refresh their order lists.
                        getBackDet();
                        finish();
                        EventBus.getDefault().post(new RefreshOrder("refreshorder"));//通知订单列表刷新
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
                if (AppUtil.checkNetWorkStatus(mContext)) {
                    MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
                } else {
                    MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
                }
            }
        });
    }

    //textview点击事件
    private void TvCilck(TextView view) {
        // Each call attaches the same flow: record an event, then show a confirmation dialog. Only
        // the dialog's confirm button calls cancelBackorder. Its cancel button closes the dialog
        // and still posts RefreshOrder.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                HashMap<String, String> map = new HashMap<String, String>();
                map.put("backOrderId", String.valueOf(backDetailVo.getBackOrderId()));
                onEvent("RefundDetails_chexiao", map);
                final ShouHuoDiaglog dialog = new ShouHuoDiaglog(mContext);
                dialog.show();
                dialog.are_tv_title.setText("撤销确认");
                dialog.tv_describe_message.setText("请确认是否要撤销申请?撤消后,本次申请将关闭,您还可以再次发起.");
                dialog.are_tv_sure.setText("撤销");
                dialog.are_tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        EventBus.getDefault().post(new RefreshOrder("refreshorder"));
                    }
                });
                dialog.are_tv_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelBackorder();
                        dialog.dismiss();
                    }
                });
            }
        });
    }

}
