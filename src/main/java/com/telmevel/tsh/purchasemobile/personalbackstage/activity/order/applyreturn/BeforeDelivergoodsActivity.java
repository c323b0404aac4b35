/*
 * Lets a buyer file, or re-file, a refund or return-and-refund request for one order line.
 * onCreate reads the order identifiers from the launching Intent. When reApply is "2" it also
 * loads the stored request through getBackDet. It then builds the reason lists in inData, wires
 * the views in initView, and fetches the refundable freight (getOrderBackFreight) and the
 * refundable amount (rangeBackorder). onClick is the hub: a refund-type row sets isRefundType ("1"
 * refund, "2" return and refund, "3" whole-order refund), asks for new freight maxima and rebuilds
 * the reason list mList through changeRefund, while the submit button runs checkInput to fill
 * backOrderVo and then calls one of three submit requests. TextWatchers on the three money fields
 * cap each at its server maximum and recompute the total, and proof images live in the shared
 * Bimp.tempSelectBitmap list shown by GridAdapter, with their file paths kept in thumbnailList for
 * preview.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.order.applyreturn;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telmevel.common.utils.AnimationUtils;
import com.telmevel.common.utils.SPUtils;
import com.telmevel.common.view.EmptyView;
import com.telmevel.common.view.MyToast;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.BaseActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.LoginActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.adapter.SpinnerAdapter;
import com.telmevel.tsh.purchasemobile.personalbackstage.callback.ReturnVoCallback;
import com.telmevel.tsh.purchasemobile.personalbackstage.dialog.OfferProofDialog;
import com.telmevel.tsh.purchasemobile.personalbackstage.dialog.PhotoPopWindow;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.OrderHttp;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.AppUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.view.ImagePreviewActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.view.NoScrollGridView;
import com.telmevel.tsh.purchasemobile.personalbackstage.view.phoneview.Bimp;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.BackOrderDetailVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ImageItemVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ReturnVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.submit.BackOrderVo;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

//申请退款/退货
public class BeforeDelivergoodsActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.apply_topview)
    TopView apply_topview;
    /**
     * Refund-type rows: this one sets isRefundType "1" (refund only), ll_apply_all_tuikuan sets
     * "3" (whole-order refund) and ll_apply_tuihuo sets "2" (return and refund). inData and
     * initView hide some of them depending on orderState, orderStatus, reApply and the quality
     * flag.
     */
    @Bind(R.id.ll_apply_tuikuan)
    LinearLayout ll_apply_tuikuan;
    @Bind(R.id.ll_apply_all_tuikuan)
    LinearLayout ll_apply_all_tuikuan;
    @Bind(R.id.ll_apply_tuihuo)
    LinearLayout ll_apply_tuihuo;
    /**
     * Clicking this row opens a PhotoPopWindow over mList, the reason list that changeRefund last
     * built for the current refund type and receipt state.
     */
    @Bind(R.id.ll_apply_refund_reason)
    LinearLayout ll_apply_refund_reason;
    /**
     * Pieces to refund. Its watcher clamps any entry above sumNunber back to sumNunber, and
     * checkInput reads it as piecesNum, treating an empty field as 0.
     */
    @Bind(R.id.apply_et_refund_number)
    EditText apply_et_refund_number;
    /**
     * Goods amount to refund. Its watcher trims it to two decimals, caps it at sumMoeny and
     * recomputes tv_total_order_money, and checkInput sends it as the actual back amount.
     */
    @Bind(R.id.apply_et_refund_money)
    EditText apply_et_refund_money;
    /**
     * Free-text explanation, held to 100 characters by its watcher and sent as reasonexplain.
     */
    @Bind(R.id.apply_et_refund_instructions)
    EditText apply_et_refund_instructions;
    @Bind(R.id.apply_btn_submit)
    Button apply_btn_submit;
    @Bind(R.id.apply_tv_sum_money)
    TextView apply_tv_sum_money;
    @Bind(R.id.apply_tv_sum_number)
    TextView apply_tv_sum_number;
    /**
     * Proof-image grid backed by GridAdapter, which sizes and fills itself from the shared
     * Bimp.tempSelectBitmap list.
     */
    @Bind(R.id.refund_seller_gv)
    NoScrollGridView refund_seller_gv;
    /**
     * The refund-type CheckBoxes only change their background drawable through checkPagMethod;
     * their own checked state is not read anywhere in this class.
     */
    @Bind(R.id.ck_apply_tuikuan)
    CheckBox ck_apply_tuikuan;
    @Bind(R.id.ck_apply_all_tuikuan)
    CheckBox ck_apply_all_tuikuan;
    @Bind(R.id.ck_apply_tuihuo)
    CheckBox ck_apply_tuihuo;
    @Bind(R.id.tv_apply_refund_reason)
    TextView tv_apply_refund_reason;
    @Bind(R.id.tv_my_tuikuang)
    TextView tv_my_tuikuang;
    @Bind(R.id.tv_zhengdan)
    TextView tv_zhengdan;
    @Bind(R.id.tv_tuihuo)
    TextView tv_tuihuo;

    @Bind(R.id.tv_has_goods)
    TextView tv_has_goods;
    @Bind(R.id.tv_no_goods)
    TextView tv_no_goods;
    /**
     * Receipt-state CheckBoxes, painted by checkReceiptState. The actual choice lives in
     * isReceiptState ("1" not received, "2" received).
     */
    @Bind(R.id.ck_apply_yishouhuo)
    CheckBox ck_apply_yishouhuo;
    @Bind(R.id.ck_apply_weishouhuo)
    CheckBox ck_apply_weishouhuo;
    /**
     * Receipt-state block, shown only when orderState is "2" and the type is refund "1", as
     * decided at the end of onClick.
     */
    @Bind(R.id.ll_apply_collect_status)
    LinearLayout ll_apply_collect_status;
    //收货状态
    @Bind(R.id.ll_apply_yishouhuo)
    LinearLayout ll_apply_yishouhuo;
    @Bind(R.id.ll_apply_weishouhuo)
    LinearLayout ll_apply_weishouhuo;

    @Bind(R.id.beforede_emptyview)
    EmptyView beforede_emptyview;
    /**
     * Label and input for the order freight refund. The input is capped at freight_money, and it
     * is disabled and set to "0.00" when the server reports zero freight.
     */
    @Bind(R.id.dummy_tv_freight_money)
    TextView dummy_tv_freight_money;
    @Bind(R.id.dummy_et_freight_money)
    EditText dummy_et_freight_money;
    //运费退款金额
    @Bind(R.id.tv_refund_compenstate_money)
    TextView tv_refund_compenstate_money;
    /**
     * Return-shipping compensation input, capped at goodsReturnFreight. Its rows are shown only
     * for the return type when the reason is not the seven-day no-reason entry and isWebankPay is
     * false.
     */
    @Bind(R.id.et_refund_compenstate_money)
    EditText et_refund_compenstate_money;

    /**
     * Total shown to the user: goods amount plus order freight plus compensation, with empty
     * fields counted as 0. For whole-order refund the money and compensation watchers leave it
     * alone, and getOrderBackFreight sets it instead.
     */
    @Bind(R.id.tv_total_order_money)
    TextView tv_total_order_money;

    //退运费
    @Bind(R.id.ll_compenstate_money)
    LinearLayout ll_compenstate_money;
    /**
     * Both compensation rows are shown or hidden together in every branch that touches them.
     */
    @Bind(R.id.ll_refund_compenstate_money)
    LinearLayout ll_refund_compenstate_money;
    @Bind(R.id.ll_money)
    LinearLayout ll_money;
    //在这里定义成员变量
    private String orderId;
    /**
     * Defaults to 1 when the extra is missing, and is replaced by the server value when getBackDet
     * loads a stored request.
     */
    private int orderType;
    private String orderNo;
    /**
     * Defaults to 1. A value of 6 fills refundTwoLsit with the received-goods reasons in inData,
     * and 4 hides further type rows in initView.
     */
    private int orderStatus;
    /**
     * Keys both server look-ups, getOrderBackFreight and rangeBackorder, and is sent in
     * backOrderVo.
     */
    private String orderDetailId;
    private Context mContext;
    /**
     * One request object reused for every submit attempt, so a setter skipped on a given path
     * leaves the value from an earlier attempt in place.
     */
    private BackOrderVo backOrderVo = new BackOrderVo();
    /**
     * Stays null until the return row is clicked or checkInput runs, so string concatenation and
     * String.valueOf turn it into the text "null" for freight requests made before then.
     * checkInput sets it to 1 for refund and 2 otherwise.
     */
    private Integer backPolicy;
    /**
     * Maximum pieces, defaulting to 1 when the extra is missing. It is compared as text with the
     * pieces field in several places, so "3" matches 3 but "03" does not.
     */
    private Integer sumNunber;
    /**
     * actualAmount and totalNumber are written into the money and pieces fields whenever
     * whole-order refund is active. getBackDet replaces actualAmount with the stored request's
     * should-back amount.
     */
    private String actualAmount;
    private String totalNumber;
    /**
     * Stays 0.0 until rangeBackorder answers, so any positive amount typed before then is clamped
     * to "0.0" by the money watcher.
     */
    private double sumMoeny;
    /**
     * money and piecesNum are snapshots taken by checkInput and read by JudgeInput, so JudgeInput
     * only gives a meaningful answer right after checkInput.
     */
    private String money;
    private int piecesNum;
    /**
     * Text of tv_apply_refund_reason at submit time, taken either from the chosen mList entry or
     * from the stored request in initDataView.
     */
    private String reason;
    private String reasonexplain;
    /**
     * From the "goodsStatus" extra. "1" selects refundOneLsit and hides the return row, while "2"
     * or "3" select the later lists and hide whole-order refund.
     */
    private String orderState;
    /**
     * Picks the submit call: "1" or "3" go to applyBackorder, "2" loads the stored request and
     * goes to againBackorder, and an empty or null value makes checkInput fail without a message.
     * "3" also hides the whole-order row.
     */
    private String reApply;//重新申请
    private String backOrderNo;
    private String backOrderId;
    /**
     * "1" refund, "2" return and refund, "3" whole-order refund; it is set only by the type rows
     * in onClick.
     */
    private String isRefundType = "1";//默认是退款
    /**
     * "1" not received, "2" received. Only changeRefund reads it, to choose between refundTwoLsit
     * and refundThreeLsit.
     */
    private String isReceiptState = "1";//默认未收货
    private BackOrderDetailVo backDetailVo;
    /**
     * The same list instance is handed to PhotoPopWindow and read in its item handler, so
     * changeRefund clears and refills it in place instead of replacing it.
     */
    private List<String> mList = new ArrayList<String>();
    /**
     * Reason lists filled once by inData: One for orderState "1", Two for refund without receipt,
     * Three for refund with receipt, Four for return. Example: orderState "2", type "1" and
     * receipt "2" show Three.
     */
    private List<String> refundOneLsit = new ArrayList<String>();
    private List<String> refundTwoLsit = new ArrayList<String>();
    private List<String> refundThreeLsit = new ArrayList<String>();
    private List<String> refundFourLsit = new ArrayList<String>();
    /**
     * Used only to repaint the selection. checkPagMethod and checkReceiptState loop over the
     * CheckBox lists and match by view id, so the order of the entries does not matter.
     */
    private List<LinearLayout> refundTypeList = new ArrayList<LinearLayout>();
    private List<CheckBox> refundTypeCheckList = new ArrayList<CheckBox>();
    private List<LinearLayout> receiptStateList = new ArrayList<LinearLayout>();
    private List<CheckBox> receiptStateCheckList = new ArrayList<CheckBox>();
    /**
     * Set by rangeBackorder and sent unchanged in every request; it stays 0 if that call fails.
     */
    private double couponAmount;
    /**
     * freight_money and goodsReturnFreight are the server maxima from the latest
     * getOrderBackFreight response. Each response overwrites both, whichever request it answers.
     */
    double freight_money;
    double goodsReturnFreight;
    /**
     * A value of "quality_refund" hides the return row. getStringExtra can replace the "" default
     * with null, which TextUtils.isEmpty accepts.
     */
    private String qualityReason = "";//是否是商品质量问题
    /**
     * 判断是退款还是退货
     */
    private boolean isTuiKuang = true;

    /**
     * 申请理由里面标识用户选择的申请类型
     * no_reason_return：七天无理由退货
     */
    String applyReason = "";
    /**
     * Decoded from the add_proof drawable in onCreate.
     */
    public static Bitmap bimap;
    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult.
     */
    private static final int TAKE_PICTURE = 1;
    private static final int GRALLY_PIC = 2;
    /**
     * Single adapter instance. The delete handler and onActivityResult call notifyDataSetChanged
     * on it after changing Bimp.tempSelectBitmap.
     */
    private GridAdapter adapter;
    ArrayList<String> thumbnailList = new ArrayList<String>();
    /**
     * Dialog labels. The item handler dispatches by comparing these same strings, so a label
     * change needs a matching change in the handler.
     */
    private ArrayList<String> mStyleDatas;//底部弹出框数据源
    /**
     * Defaults to true when the extra is missing. While it is true the compensation rows stay
     * hidden, compensation is sent as "0", and every reason pick sends the "007" code.
     */
    private boolean isWebankPay;// 是否微众银行支付

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_apply_retreat_goods);
        ButterKnife.bind(this);
        /**
         * 设置默认上传图片
         */
        bimap = BitmapFactory.decodeResource(getResources(), R.drawable.add_proof);
        // Intent extras supply every order identifier. Numeric extras fall back to their defaults
        // and string extras are null when missing.
        orderId = getIntent().getStringExtra("orderId");
        orderNo = getIntent().getStringExtra("orderNo");
        orderStatus = getIntent().getIntExtra("orderStatus", 1);
        orderDetailId = getIntent().getStringExtra("orderDetailId");
        orderType = getIntent().getIntExtra("orderType", 1);
        orderState = getIntent().getStringExtra("goodsStatus");
        reApply = getIntent().getStringExtra("reApply");
        sumNunber = getIntent().getIntExtra("sumNunber", 1);
        backOrderId = getIntent().getStringExtra("backOrderId");
        backOrderNo = getIntent().getStringExtra("backOrderNo");
        actualAmount = getIntent().getStringExtra("actualAmount");
        totalNumber = getIntent().getStringExtra("totalNumber");
        applyReason = getIntent().getStringExtra("applyType");
        qualityReason = getIntent().getStringExtra("quality");
        isWebankPay = getIntent().getBooleanExtra("isWebankPay", true);
        // Only re-editing ("2") loads the stored request. The call is asynchronous, and its
        // callback fills the form later through initDataView.
        if ("2".equals(reApply)) {
            getBackDet();
        }
        // inData must run before initView: initView ends by simulating a refund-row click, whose
        // changeRefund and checkPagMethod read the lists that inData fills.
        inData();
        initView();
        // backPolicy is still null here, so this request sends "null" as its policy. initView's
        // simulated click has already started one with policy "1", and whichever answer arrives
        // last sets the maxima.
        getOrderBackFreight("" + backPolicy, "");//初始化运费金额
        // Supplies sumMoeny and couponAmount, which the money watcher, JudgeInput and checkInput
        // depend on.
        rangeBackorder();
    }

    /**
     * Asks the server how much freight can be refunded for this line under a policy and an
     * optional reason code. It stores refundOrdFreight in freight_money and returnCargoFreight in
     * goodsReturnFreight, then updates the freight widgets.
     */
    private void getOrderBackFreight(String backPolicy, String reason) {
        new OrderHttp(this).getOrderBackFreight(orderDetailId + "", orderType + "", backPolicy, reason, new ReturnVoCallback() {
            @Override
            public void onResponse(ReturnVo rv) {
                try {
                    if (rv.getData() != null) {
                        JSONObject json = JSON.parseObject(rv.getData());
                        freight_money = json.getDoubleValue("refundOrdFreight");
                        // Zero is detected by comparing string forms. A double 0 prints as "0.0",
                        // so zero disables the freight input and writes "0.00", and that setText
                        // also runs the freight watcher.
                        if ("0.00".equals(freight_money + "") || "0.0".equals(freight_money + "") || "0".equals(freight_money + "")) {
                            dummy_et_freight_money.setEnabled(false);
                            dummy_et_freight_money.setText("0.00");
                        } else {
                            dummy_et_freight_money.setEnabled(true);
                        }
                        goodsReturnFreight = json.getDoubleValue("returnCargoFreight");
                        // For whole-order refund the full freight is prefilled and the total
                        // becomes freight plus the current money field. Example: freight 8.0 and
                        // money "50" give AppUtil.moneyAdd("8.0", "50").
                        if ("3".equals(isRefundType)) {
                            String new_freight_money = AppUtil.formatMoney(freight_money);
                            if (!TextUtils.isEmpty(new_freight_money)) {
                                dummy_tv_freight_money.setText("最多可退" + freight_money + "元");
                                dummy_et_freight_money.setText("" + freight_money);
                                tv_total_order_money.setText(AppUtil.moneyAdd("" + freight_money, apply_et_refund_money.getText().toString().equals("") ? "0" : apply_et_refund_money.getText().toString()));
                            }

                        } else {
                            // Other types only refresh the "up to" labels, and the inputs keep
                            // what the user typed.
                            dummy_tv_freight_money.setText("最多可退" + freight_money + "元");
                            tv_refund_compenstate_money.setText("最多可退" + goodsReturnFreight + "元");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
            }
        });
    }

    // 初始化数据
    private void inData() {
        // Goods not yet shipped (orderState "1") only get non-delivery reasons.
        refundOneLsit.add("未按规定时间发货");
        refundOneLsit.add("协商一致退款");
        refundOneLsit.add("缺货");
        refundOneLsit.add("拍错/多拍/不想要");

        // orderStatus 6 gives the received-goods reasons even for refund without receipt; any
        // other status gives delivery-failure reasons.
        if (orderStatus == 6) {
            refundTwoLsit.add("收到商品与描述不符");
            refundTwoLsit.add("收到商品破损");
            refundTwoLsit.add("商品发错货");
            refundTwoLsit.add("商品少发/漏发");
            refundTwoLsit.add("商品质量问题");
            refundTwoLsit.add("未按规定时间发货");
            refundTwoLsit.add("假冒品牌");
            refundTwoLsit.add("发票问题");
        } else {
            refundTwoLsit.add("空包裹");
            refundTwoLsit.add("未按规定时间发货");
            refundTwoLsit.add("一直未收到货");
        }


        refundThreeLsit.add("收到商品与描述不符");
        refundThreeLsit.add("收到商品破损");
        refundThreeLsit.add("商品发错货");
        refundThreeLsit.add("商品少发/漏发");
        refundThreeLsit.add("商品质量问题");
        refundThreeLsit.add("未按规定时间发货");
        refundThreeLsit.add("假冒品牌");
        refundThreeLsit.add("发票问题");

        // The seven-day no-reason entry is offered only when the caller passed applyType
        // "no_reason_return", and then it is the first entry of the return list.
        if (!TextUtils.isEmpty(applyReason) && "no_reason_return".equals(applyReason)) {
            refundFourLsit.add("七天无理由退货");
        }
        refundFourLsit.add("收到商品与描述不符");
        refundFourLsit.add("收到商品破损");
        refundFourLsit.add("商品发错货");
        refundFourLsit.add("商品少发/漏发");
        refundFourLsit.add("商品质量问题");
        refundFourLsit.add("未按规定时间发货");
        refundFourLsit.add("假冒品牌");
        refundFourLsit.add("发票问题");

        // Quality refunds cannot choose return. initView applies this rule again, and later rules
        // there may hide the row anyway.
        if (!TextUtils.isEmpty(qualityReason) && "quality_refund".equals(qualityReason)) {
            //质量问题退款
            ll_apply_tuihuo.setVisibility(View.GONE);
        } else {
            ll_apply_tuihuo.setVisibility(View.VISIBLE);
        }


        // These lists hold view references, so they depend on the ButterKnife binding done in
        // onCreate.
        refundTypeList.add(ll_apply_tuikuan);
        refundTypeList.add(ll_apply_all_tuikuan);
        refundTypeList.add(ll_apply_tuihuo);
        refundTypeCheckList.add(ck_apply_tuikuan);
        refundTypeCheckList.add(ck_apply_all_tuikuan);
        refundTypeCheckList.add(ck_apply_tuihuo);

        receiptStateList.add(ll_apply_weishouhuo);
        receiptStateList.add(ll_apply_yishouhuo);
        receiptStateCheckList.add(ck_apply_weishouhuo);
        receiptStateCheckList.add(ck_apply_yishouhuo);
    }

    //在这里初始化控件
    private void initView() {
        // Default title; initDataView replaces it when a stored request is being modified.
        apply_topview.getMidView().setText("申请退款");
        apply_topview.getLeftView(mContext);
        //设置监听
        ll_apply_tuikuan.setOnClickListener(this);
        ll_apply_all_tuikuan.setOnClickListener(this);
        ll_apply_tuihuo.setOnClickListener(this);
        ll_apply_refund_reason.setOnClickListener(this);
        apply_btn_submit.setOnClickListener(this);
        ll_apply_weishouhuo.setOnClickListener(this);
        ll_apply_yishouhuo.setOnClickListener(this);
        AnimationUtils.addTouchDrak(apply_btn_submit);

        adapter = new GridAdapter(this);
        refund_seller_gv.setAdapter(adapter);
        // A position equal to the image count is the trailing "+" cell, which opens the source
        // dialog; any lower position opens the preview at the same index of thumbnailList. With
        // three images getCount returns 3, so there is no "+" cell and every tap previews.
        refund_seller_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if (position == Bimp.tempSelectBitmap.size()) {
                    showSelectDialog();
                } else {
                    //通过点击事件打开预览器
                    ImagePreviewActivity.openThisActivity(mContext, thumbnailList, position);
                }
            }
        });

        // The visibility rules below run in order, and later ones win. Example: reApply "1",
        // orderState "1", no quality flag: this block shows return and whole-order, then the
        // orderState "1" rule hides return; with orderStatus 4 whole-order is hidden too, leaving
        // only refund.
        if ("1".equals(reApply) && "1".equals(orderState)) {
            if (!TextUtils.isEmpty(qualityReason) && "quality_refund".equals(qualityReason)) {
                //质量问题退款
                ll_apply_tuihuo.setVisibility(View.GONE);
            } else {
                ll_apply_tuihuo.setVisibility(View.VISIBLE);
            }

            ll_apply_all_tuikuan.setVisibility(View.VISIBLE);
        }
        if ("3".equals(reApply)) {
            ll_apply_all_tuikuan.setVisibility(View.GONE);
        }
        if ("1".equals(orderState)) {
            ll_apply_tuihuo.setVisibility(View.GONE);
        } else if ("2".equals(orderState) || "3".equals(orderState)) {
            ll_apply_all_tuikuan.setVisibility(View.GONE);
        }
        if (4 == orderStatus) {
            if ("1".equals(orderState)) {
                ll_apply_all_tuikuan.setVisibility(View.GONE);
                ll_apply_tuihuo.setVisibility(View.GONE);
            } else if ("2".equals(orderState) || "3".equals(orderState)) {
                if (!TextUtils.isEmpty(qualityReason) && "quality_refund".equals(qualityReason)) {
                    //质量问题退款
                    ll_apply_tuihuo.setVisibility(View.GONE);
                } else {
                    ll_apply_tuihuo.setVisibility(View.VISIBLE);
                }
                ll_apply_all_tuikuan.setVisibility(View.GONE);
            }
        }
        // Pieces watcher: an entry above sumNunber is replaced by sumNunber. That setText runs the
        // watcher once more with the clamped value. Example: sumNunber 3 and typed "5" leave "3".
        apply_et_refund_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (String.valueOf(sumNunber).equals(s.toString())) {
                    apply_et_refund_money.setEnabled(true);
                } else {
                    apply_et_refund_money.setFocusableInTouchMode(true);
                    apply_et_refund_money.setEnabled(true);
                    apply_et_refund_money.setFocusable(true);
                }
                // Empty text counts as 0, so deleting every digit does not throw.
                double inputSum = Double.parseDouble(s.toString().equals("") ? "0" : s.toString());
                if (inputSum > sumNunber) {//输入退货数量大于最多可退
                    apply_et_refund_number.setText(String.valueOf(sumNunber));
                }
            }
        });
        // Instructions watcher. beforeTextChanged keeps the sequence it is handed in temp, and
        // afterTextChanged checks its length.
        apply_et_refund_instructions.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int editStart;
            private int editEnd;

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {
                temp = arg0;
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                editStart = apply_et_refund_instructions.getSelectionStart();
                editEnd = apply_et_refund_instructions.getSelectionEnd();

                // Over 100 characters it shows a toast and deletes the character before the
                // cursor. The text is set again with this watcher detached, so setText does not
                // call back into it, and then the cursor is restored.
                if (temp.length() > 100) {
                    MyToast.showToast(mContext, "最多输入100个汉字");

                    arg0.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    apply_et_refund_instructions.removeTextChangedListener(this);
                    apply_et_refund_instructions.setText(arg0);
                    apply_et_refund_instructions.addTextChangedListener(this);
                    apply_et_refund_instructions
                            .setSelection(tempSelection);
                }
            }
        });
        // Money watcher: keeps the cursor at the end, normalises leading zeros, keeps two
        // decimals, caps the value at sumMoeny and recomputes the total.
        apply_et_refund_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                // The cursor is moved to the end because the watcher may rewrite the text.
                if (s.toString().length() > 0) {
                    apply_et_refund_money.setSelection(s.toString().length());//光标默认在最后端
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String s1 = apply_et_refund_money.getText().toString().trim();

                if (s1.length() > 0) {
                    // Two or more leading zeros with no dot collapse to "0".
                    if (s1.length() > 1 && s1.startsWith("00") && !s1.contains(".")) {//出现有2个或者两个以上的0
                        apply_et_refund_money.setText("0");
                    }
                    if (s1.substring(0, 1).equals("0") && !s1.contains(".")) {//以0开头，必须要有点,不能有多个点
                    } else {
                        // Keeps at most two decimals. Example: "12.345" has 6-1-2=3 digits after
                        // the dot, so s1 becomes "12.34", and setText reruns the watcher on it.
                        if (s1.contains(".")) {//包含.号的除了第一个必须是0，或者大于0中间的位数不能多于2位
                            int a = s1.length() - 1 - s1.indexOf(".");
                            if (a > 2) {//大于2位就截取到小数点后两位
                                s1 = s1.substring(0, s1.indexOf(".") + 3);
                                apply_et_refund_money.setText(s1);

                                if (s1.substring(0).equals(".")) {
                                    s1 = "0" + s1;
                                }
                            }
                        }
                    }
                }

                // money is re-read from the field so it reflects any setText above, while the
                // emptiness test on s1 decides whether to go on.
                String money = apply_et_refund_money.getText().toString().trim();
                if (s1.equals("null") || TextUtils.isEmpty(s1)) {
                } else {
                    double inputMoney = Double.parseDouble(money);

                    // String.valueOf never returns null, so only inputMoney > sumMoeny decides.
                    // Example: sumMoeny 50.0, freight "8", compensation empty and input "60" reset
                    // the field to "50.0" and the total to double2decimal(58.0).
                    if (String.valueOf(sumMoeny) != null && inputMoney > sumMoeny) {//大于最多可退
                        apply_et_refund_money.setText(String.valueOf(sumMoeny));
                        if (!"3".equals(isRefundType)) {
                            double totalMoney = Double.valueOf(sumMoeny) + Double.parseDouble(dummy_et_freight_money.getText().toString().trim().equals("") ? "0" : dummy_et_freight_money.getText().toString().trim()) + Double.parseDouble(et_refund_compenstate_money.getText().toString().trim().equals("") ? "0" : et_refund_compenstate_money.getText().toString().trim());//总数
                            tv_total_order_money.setText(AppUtil.double2decimal(totalMoney));
                        }
                    } else {
                        // Whole-order refund ("3") leaves the total to getOrderBackFreight.
                        // Otherwise the total is money plus freight plus compensation, with empty
                        // fields counted as 0.
                        if (!"3".equals(isRefundType)) {
                            if (TextUtils.isEmpty(money)) {
                                double totalMoney = Double.parseDouble(dummy_et_freight_money.getText().toString().trim().equals("") ? "0" : dummy_et_freight_money.getText().toString().trim()) + Double.parseDouble(et_refund_compenstate_money.getText().toString().trim().equals("") ? "0" : et_refund_compenstate_money.getText().toString().trim());
                                tv_total_order_money.setText(AppUtil.double2decimal(totalMoney));
                            } else {
                                double totalMoney = Double.valueOf(money) + Double.parseDouble(dummy_et_freight_money.getText().toString().trim().equals("") ? "0" : dummy_et_freight_money.getText().toString().trim()) + Double.parseDouble(et_refund_compenstate_money.getText().toString().trim().equals("") ? "0" : et_refund_compenstate_money.getText().toString().trim());//总数
                                tv_total_order_money.setText(AppUtil.double2decimal(totalMoney));
                            }
                        }
                    }
                }
            }
        });
        // Compensation watcher, same pattern capped at goodsReturnFreight. Example: maximum 10.0
        // and input "12" reset the field to "10.0", and the total becomes 10 plus freight plus
        // goods amount.
        et_refund_compenstate_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                if (s.toString().length() > 0) {
                    et_refund_compenstate_money.setSelection(s.toString().length());//光标默认在最后端
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String s1 = et_refund_compenstate_money.getText().toString().trim();

                if (s1.length() > 0) {
                    if (s1.length() > 1 && s1.startsWith("00") && !s1.contains(".")) {//出现有2个或者两个以上的0
                        et_refund_compenstate_money.setText("0");
                    }
                    if (s1.substring(0, 1).equals("0") && !s1.contains(".")) {//以0开头，必须要有点,不能有多个点
                    } else {
                        if (s1.contains(".")) {//包含.号的除了第一个必须是0，或者大于0中间的位数不能多于2位
                            int a = s1.length() - 1 - s1.indexOf(".");
                            if (a > 2) {//大于2位就截取到小数点后两位
                                s1 = s1.substring(0, s1.indexOf(".") + 3);
                                et_refund_compenstate_money.setText(s1);

                                if (s1.substring(0).equals(".")) {
                                    s1 = "0" + s1;
                                }
                            }
                        }
                    }
                }

                String money = et_refund_compenstate_money.getText().toString().trim();
                if (money.equals("null") || TextUtils.isEmpty(money)) {
                } else {
                    double inputMoney = Double.parseDouble(money);

                    if (String.valueOf(goodsReturnFreight) != null && inputMoney > Double.valueOf(goodsReturnFreight)) {//大于最多可退
                        et_refund_compenstate_money.setText(String.valueOf(goodsReturnFreight));
                        if (!"3".equals(isRefundType)) {
                            double totalMoney = Double.valueOf(goodsReturnFreight) + Double.parseDouble(dummy_et_freight_money.getText().toString().trim().equals("") ? "0" : dummy_et_freight_money.getText().toString().trim()) + Double.parseDouble(apply_et_refund_money.getText().toString().trim().equals("") ? "0" : apply_et_refund_money.getText().toString().trim());//总数
                            tv_total_order_money.setText(AppUtil.double2decimal(totalMoney));
                        }
                    } else {
                        if (!"3".equals(isRefundType)) {
                            if (TextUtils.isEmpty(money)) {
                                double totalMoney = Double.parseDouble(dummy_et_freight_money.getText().toString().trim().equals("") ? "0" : dummy_et_freight_money.getText().toString().trim()) + Double.parseDouble(apply_et_refund_money.getText().toString().trim().equals("") ? "0" : apply_et_refund_money.getText().toString().trim());
                                tv_total_order_money.setText(AppUtil.double2decimal(totalMoney));
                            } else {
                                double totalMoney = Double.valueOf(money) + Double.parseDouble(dummy_et_freight_money.getText().toString().trim().equals("") ? "0" : dummy_et_freight_money.getText().toString().trim()) + Double.parseDouble(apply_et_refund_money.getText().toString().trim().equals("") ? "0" : apply_et_refund_money.getText().toString().trim());//总数
                                tv_total_order_money.setText(AppUtil.double2decimal(totalMoney));
                            }
                        }
                    }
                }
            }
        });
        // Freight watcher capped at freight_money. Unlike the other two watchers, its in-range
        // branch updates the total for whole-order refund too.
        dummy_et_freight_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                if (s.toString().length() > 0) {
                    dummy_et_freight_money.setSelection(s.toString().length());//光标默认在最后端
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String s1 = dummy_et_freight_money.getText().toString().trim();

                if (s1.length() > 0) {
                    if (s1.length() > 1 && s1.startsWith("00") && !s1.contains(".")) {//出现有2个或者两个以上的0
                        dummy_et_freight_money.setText("0");
                    }
                    if (s1.substring(0, 1).equals("0") && !s1.contains(".")) {//以0开头，必须要有点,不能有多个点
                    } else {
                        if (s1.contains(".")) {//包含.号的除了第一个必须是0，或者大于0中间的位数不能多于2位
                            int a = s1.length() - 1 - s1.indexOf(".");
                            if (a > 2) {//大于2位就截取到小数点后两位
                                s1 = s1.substring(0, s1.indexOf(".") + 3);
                                dummy_et_freight_money.setText(s1);

                                if (s1.substring(0).equals(".")) {
                                    s1 = "0" + s1;
                                }
                            }
                        }
                    }
                }

                String money = dummy_et_freight_money.getText().toString().trim();
                if (money.equals("null") || TextUtils.isEmpty(money)) {
                } else {
                    double inputMoney = Double.parseDouble(money);

                    if (String.valueOf(freight_money) != null && inputMoney > Double.valueOf(freight_money)) {//大于最多可退
                        dummy_et_freight_money.setText(String.valueOf(freight_money));
                        if (!"3".equals(isRefundType)) {
                            double totalMoney = Double.valueOf(freight_money) + Double.parseDouble(apply_et_refund_money.getText().toString().trim().equals("") ? "0" : apply_et_refund_money.getText().toString().trim()) + Double.parseDouble(et_refund_compenstate_money.getText().toString().trim().equals("") ? "0" : et_refund_compenstate_money.getText().toString().trim());//总数
                            tv_total_order_money.setText(AppUtil.double2decimal(totalMoney));
                        }
                    } else {
                        if (TextUtils.isEmpty(money)) {
                            double totalMoney = Double.parseDouble(apply_et_refund_money.getText().toString().trim().equals("") ? "0" : apply_et_refund_money.getText().toString().trim()) + Double.parseDouble(et_refund_compenstate_money.getText().toString().trim().equals("") ? "0" : et_refund_compenstate_money.getText().toString().trim());
                            tv_total_order_money.setText(AppUtil.double2decimal(totalMoney));
                        } else {
                            double totalMoney = Double.valueOf(money) + Double.parseDouble(apply_et_refund_money.getText().toString().trim().equals("") ? "0" : apply_et_refund_money.getText().toString().trim()) + Double.parseDouble(et_refund_compenstate_money.getText().toString().trim().equals("") ? "0" : et_refund_compenstate_money.getText().toString().trim());//总数
                            tv_total_order_money.setText(AppUtil.double2decimal(totalMoney));
                        }
                    }
                }
            }
        });

        // Simulates a click on the refund row so the screen starts as a refund. This sets type
        // "1", starts a freight request with policy "1", colours the labels, and runs the shared
        // tail of onClick, which fills mList.
        onClick(ll_apply_tuikuan);
    }

    /**
     * Rebuilds mList from orderState, isRefundType and isReceiptState. Whole-order type "3" with
     * state "2" or "3", or an orderState outside "1" to "3", matches no branch and leaves the
     * popup list empty.
     */
    private void changeRefund() {
        mList.clear();
        if ("1".equals(orderState)) {
            mList.addAll(refundOneLsit);
        } else if ("2".equals(orderState) || "3".equals(orderState)) {
            if ("1".equals(isRefundType) && "1".equals(isReceiptState)) {
                mList.addAll(refundTwoLsit);
            } else if (("2".equals(orderState) || "3".equals(orderState)) && "1".equals(isRefundType) && "2".equals(isReceiptState)) {
                mList.addAll(refundThreeLsit);
            } else if (("2".equals(orderState) || "3".equals(orderState)) && "2".equals(isRefundType)) {
                mList.addAll(refundFourLsit);
            }
        }
    }

    /**
     * Paints the CheckBox with the given id as checked and every other refund-type box as
     * unchecked.
     */
    private void checkPagMethod(int id) {
        for (CheckBox item : refundTypeCheckList) {
            if (item.getId() == id) {
                item.setBackgroundResource(R.drawable.ck_check);
            } else {
                item.setBackgroundResource(R.drawable.ck_uncheck);
            }
        }
    }

    /**
     * Same painting rule for the two receipt-state boxes.
     */
    private void checkReceiptState(int id) {
        for (CheckBox item : receiptStateCheckList) {
            if (item.getId() == id) {
                item.setBackgroundResource(R.drawable.ck_check);
            } else {
                item.setBackgroundResource(R.drawable.ck_uncheck);
            }
        }
    }

    /**
     * Every case except a submit that dispatches a request falls through to the shared tail. The
     * tail shows or hides the receipt state, resets the amount labels and rebuilds mList.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Refund: freight is requested with policy "1", and the chosen reason is cleared
            // because the reason list depends on the type.
            case R.id.ll_apply_tuikuan://退款
                isRefundType = "1";
                getOrderBackFreight("1", "");//退款运费
                isTuiKuang = true;
                tv_my_tuikuang.setTextColor(getResources().getColor(R.color.new_color));
                tv_zhengdan.setTextColor(getResources().getColor(R.color.text_gray));
                tv_tuihuo.setTextColor(getResources().getColor(R.color.text_gray));
                tv_apply_refund_reason.setText("");
                tv_apply_refund_reason.setHint("退款原因");
                // The total is computed now from freight and money only. The freight response
                // arrives later and may change the freight field afterwards.
                double totalMoney = Double.parseDouble(dummy_et_freight_money.getText().toString().trim().equals("") ? "0" : dummy_et_freight_money.getText().toString().trim()) + Double.parseDouble(apply_et_refund_money.getText().toString().trim().equals("") ? "0" : apply_et_refund_money.getText().toString().trim());//总数
                tv_total_order_money.setText(AppUtil.double2decimal(totalMoney));
                checkPagMethod(ck_apply_tuikuan.getId());
                ll_compenstate_money.setVisibility(View.GONE);
                ll_refund_compenstate_money.setVisibility(View.GONE);
                // isRefundType was just set to "1", so this depends only on orderState "2". It
                // repaints "not received" but leaves isReceiptState unchanged.
                if ("2".equals(orderState) && "1".equals(isRefundType)) {
                    checkReceiptState(ck_apply_weishouhuo.getId());
                }
                // Either branch leaves the money field focusable and enabled.
                String sum = apply_et_refund_number.getText().toString();
                if (String.valueOf(sumNunber).equals(sum)) {
                    apply_et_refund_money.setFocusable(true);
                    apply_et_refund_money.setEnabled(true);
                } else {
                    apply_et_refund_money.setFocusable(true);
                    apply_et_refund_money.setEnabled(true);
                }
                break;
            // Whole-order refund: freight is requested with policy "2", and money and pieces are
            // prefilled from actualAmount and totalNumber, which runs their watchers. isTuiKuang
            // and backPolicy are left as they were.
            case R.id.ll_apply_all_tuikuan://整单退款
                isRefundType = "3";
                getOrderBackFreight("2", "");//整单退运费
                tv_my_tuikuang.setTextColor(getResources().getColor(R.color.text_gray));
                tv_zhengdan.setTextColor(getResources().getColor(R.color.new_color));
                tv_tuihuo.setTextColor(getResources().getColor(R.color.text_gray));
                tv_apply_refund_reason.setText("");
                tv_apply_refund_reason.setHint("退款原因");
                apply_et_refund_money.setText("" + actualAmount);
                apply_et_refund_number.setText("" + totalNumber);
                checkPagMethod(ck_apply_all_tuikuan.getId());
                break;
            // Return: backPolicy becomes 2, so later reason picks send policy "2".
            case R.id.ll_apply_tuihuo://退货退款
                isRefundType = "2";
                backPolicy = 2;
                getOrderBackFreight("2", "");//退货退款运费
                isTuiKuang = false;
                tv_my_tuikuang.setTextColor(getResources().getColor(R.color.text_gray));
                tv_zhengdan.setTextColor(getResources().getColor(R.color.text_gray));
                tv_tuihuo.setTextColor(getResources().getColor(R.color.new_color));
                tv_apply_refund_reason.setText("");
                tv_apply_refund_reason.setHint("退货原因");
                checkPagMethod(ck_apply_tuihuo.getId());
                // The total is refreshed only when the compensation field has text; otherwise the
                // shown total stays.
                String money = et_refund_compenstate_money.getText().toString().trim();
                if (!TextUtils.isEmpty(money)) {
                    double newTotalMoney = Double.valueOf(money) + Double.parseDouble(dummy_et_freight_money.getText().toString().trim().equals("") ? "0" : dummy_et_freight_money.getText().toString().trim()) + Double.parseDouble(apply_et_refund_money.getText().toString().trim().equals("") ? "0" : apply_et_refund_money.getText().toString().trim());//总数
                    tv_total_order_money.setText(AppUtil.double2decimal(newTotalMoney));
                }
                String number = apply_et_refund_number.getText().toString();
                // The reason text was cleared just above, so here only isWebankPay decides. When
                // it is false the compensation rows appear and the current goodsReturnFreight is
                // stored in backOrderVo.
                if ("七天无理由退货".equals(tv_apply_refund_reason.getText().toString().trim()) || isWebankPay) {//七天无理由退货
                    ll_compenstate_money.setVisibility(View.GONE);
                    ll_refund_compenstate_money.setVisibility(View.GONE);
                } else {
                    ll_compenstate_money.setVisibility(View.VISIBLE);
                    ll_refund_compenstate_money.setVisibility(View.VISIBLE);
                    backOrderVo.setGoodsReturnFreight(String.valueOf(goodsReturnFreight));
                }
                if (String.valueOf(sumNunber).equals(number)) {
                    apply_et_refund_money.setFocusable(true);
                    apply_et_refund_money.setEnabled(true);
                } else {
                    apply_et_refund_money.setFocusable(true);
                    apply_et_refund_money.setEnabled(true);
                }
                break;
            // Receipt-state rows fall through to the tail, whose changeRefund swaps the reason
            // list, while any reason text already shown is kept.
            case R.id.ll_apply_weishouhuo://订单未收货
                isReceiptState = "1";
                tv_has_goods.setTextColor(getResources().getColor(R.color.text_gray));
                tv_no_goods.setTextColor(getResources().getColor(R.color.new_color));
                checkReceiptState(ck_apply_weishouhuo.getId());
                break;
            case R.id.ll_apply_yishouhuo://订单已收货
                isReceiptState = "2";
                tv_no_goods.setTextColor(getResources().getColor(R.color.text_gray));
                tv_has_goods.setTextColor(getResources().getColor(R.color.new_color));
                checkReceiptState(ck_apply_yishouhuo.getId());
                break;
            // Reason popup, as wide as the row. A pick shows the text, sets compensation
            // visibility and sends a new freight request with backPolicy, passing "007" when the
            // seven-day entry is chosen or isWebankPay is true, and an empty code otherwise.
            case R.id.ll_apply_refund_reason://退款原因
                final PhotoPopWindow pop = new PhotoPopWindow(mContext, mList);
                pop.setWidth(ll_apply_refund_reason.getWidth());
                pop.showAsDropDown(ll_apply_refund_reason);
                pop.pop_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        tv_apply_refund_reason.setText(mList.get(position));
                        if ("七天无理由退货".equals(mList.get(position)) || isWebankPay) {
                            ll_compenstate_money.setVisibility(View.GONE);
                            ll_refund_compenstate_money.setVisibility(View.GONE);
                            getOrderBackFreight(String.valueOf(backPolicy), "007");//七天无理由退货
                        } else {
                            // Compensation is offered only for the return type and only when
                            // isWebankPay is false.
                            if ("2".equals(isRefundType) && !isWebankPay) {
                                ll_compenstate_money.setVisibility(View.VISIBLE);
                                ll_refund_compenstate_money.setVisibility(View.VISIBLE);
                            } else {
                                ll_compenstate_money.setVisibility(View.GONE);
                                ll_refund_compenstate_money.setVisibility(View.GONE);
                            }
                            getOrderBackFreight(String.valueOf(backPolicy), "");//非七天无理由退货
                        }
                        pop.dismiss();
                    }
                });
                String num = apply_et_refund_number.getText().toString();
                if (String.valueOf(sumNunber).equals(num)) {

                    apply_et_refund_money.setFocusable(true);
                    apply_et_refund_money.setEnabled(true);
                } else {

                    apply_et_refund_money.setFocusable(true);
                    apply_et_refund_money.setEnabled(true);
                }
                break;
            // Submit: checkInput validates the form and fills backOrderVo, and then an analytics
            // event is logged. Whole-order refund goes straight out; other types also need
            // JudgeInput and a reApply of "1"/"3" or "2". checkInput has already rejected an empty
            // reApply, so equals is called on a non-null value.
            case R.id.apply_btn_submit:
                if (checkInput()) {
                    HashMap<String,String> map=new HashMap<>();
                    map.put("orderId",orderId);
                    map.put("orderType",""+orderType);
                    onEvent("BeforeDelivergoods_sumbit",map);
                    if ("3".equals(isRefundType)) {//整单退款
                        arryAllBackorderService();
                        return;
                    } else {//退款
                        if (reApply.equals("1") || "3".equals(reApply)) {
                            if (JudgeInput()) {
                                applyBackorder();
                                return;
                            }
                        } else if (reApply.equals("2")) {
                            if (JudgeInput()) {
                                againBackorder();
                                return;
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
        //退款时显示收货状态
        if ("2".equals(orderState) && "1".equals(isRefundType)) {
            ll_apply_collect_status.setVisibility(View.VISIBLE);
        } else {
            ll_apply_collect_status.setVisibility(View.GONE);
        }
        // For whole-order refund, every click that reaches this tail, including a rejected submit,
        // writes actualAmount and totalNumber back into the fields.
        if ("3".equals(isRefundType)) {//整单退款
            apply_tv_sum_money.setText("可修改");
            apply_tv_sum_number.setText("可修改");
            apply_et_refund_money.setText("" + actualAmount);
            apply_et_refund_number.setText("" + totalNumber);
            apply_et_refund_money.setEnabled(true);
            apply_et_refund_number.setEnabled(true);
        } else {
            // Other types show the maxima. sumMoeny may still be 0.0 if rangeBackorder has not
            // answered.
            apply_tv_sum_money.setText("最多可退" + sumMoeny + "元");
            apply_tv_sum_number.setText("最多可退" + sumNunber + "件");
            apply_et_refund_money.setEnabled(true);
            apply_et_refund_number.setEnabled(true);
        }
        // Runs last, once isRefundType and isReceiptState are final for this click.
        changeRefund();
    }

    //申请退款/退货
    public void applyBackorder() {
        // Shows progress and posts backOrderVo. Status "200" finishes the screen; "403" clears the
        // stored preferences, toasts and starts LoginActivity while this screen stays; any other
        // status shows the server message.
        progressDialog.show();
        new OrderHttp(mContext).applyBackorder(backOrderVo, new ReturnVoCallback() {
            @Override
            public void onResponse(ReturnVo rv) {
                progressDialog.dismiss();
                try {
                    if ("200".equals(rv.getStatus())) {
                        finish();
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
                // The network check decides between the data-error and network-error messages.
                progressDialog.dismiss();
                if (AppUtil.checkNetWorkStatus(mContext)) {
                    MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
                } else MyToast.showToast(mContext,mContext.getString(R.string.network_anomaly));
            }
        });
    }

    //全部退款--整单退
    public void arryAllBackorderService() {
        // Same handling as applyBackorder, but posts to the whole-order endpoint; JudgeInput is
        // not run before it.
        progressDialog.show();
        new OrderHttp(mContext).arryAllBackorderService(backOrderVo, new ReturnVoCallback() {
            @Override
            public void onResponse(ReturnVo rv) {
                progressDialog.dismiss();
                try {
                    if ("200".equals(rv.getStatus())) {
                        finish();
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
                progressDialog.dismiss();
                if (AppUtil.checkNetWorkStatus(mContext)) {
                    MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
                } else MyToast.showToast(mContext,mContext.getString(R.string.network_anomaly));
            }
        });
    }

    /**
     * Compares the checkInput snapshot against the maxima, money first. Example: sumMoeny 50.0 and
     * money "50.01" are refused; piecesNum 4 with sumNunber 3 is refused.
     */
    private boolean JudgeInput() {
        if (Double.valueOf(money) > sumMoeny) {
            MyToast.showToast(mContext, "输入的金额不能超过最多可退的金额");
            return false;
        } else if (piecesNum > sumNunber) {
            MyToast.showToast(mContext, "输入的件数不能超过最多可退的件数");
            return false;
        }
        return true;
    }

    /**
     * Reads the form, validates in order and toasts only the first failure, then fills backOrderVo
     * and returns true. An empty reApply returns false without any message.
     */
    private boolean checkInput() {
        reason = tv_apply_refund_reason.getText().toString();
        money = apply_et_refund_money.getText().toString();
        String et_freight_money = dummy_et_freight_money.getText().toString().trim();
        String compenstate_money = et_refund_compenstate_money.getText().toString().trim();
        piecesNum = Integer.parseInt(TextUtils.isEmpty(apply_et_refund_number.getText().toString()) ? "0" : apply_et_refund_number.getText().toString());
        reasonexplain = apply_et_refund_instructions.getText().toString();
        if (TextUtils.isEmpty(reApply)) return false;
        // For refund, zero or negative amounts are rejected. Return and whole-order only get the
        // emptiness check below.
        if (isTuiKuang) {//退款
            if (money != null) {
                if (TextUtils.isEmpty(money)) {
                    MyToast.showToast(mContext, "退款金额不能为空");
                    return false;
                } else if (Double.parseDouble(money) <= 0) {
                    MyToast.showToast(mContext, "退款金额不能为零");
                    return false;
                }
            }
        }


        if (TextUtils.isEmpty(money)) {
            MyToast.showToast(mContext, "退款金额不能为空");
            return false;
        }
        if (TextUtils.isEmpty(reason)) {
            MyToast.showToast(mContext, "退款原因不能为空");
            return false;
        }
        // An empty freight field is rejected for every type, which is why the zero-freight case
        // writes "0.00" into it.
        if (TextUtils.isEmpty(et_freight_money)) {
            MyToast.showToast(mContext, "退订单运费金额不能为空");
            return false;
        }
        // Return needs a compensation value unless the reason is the seven-day entry or
        // isWebankPay is true, and in those cases "0" is sent. compenstate_money is never null, so
        // the check is a plain emptiness test.
        if ("2".equals(isRefundType)) {//退货
            if (!"七天无理由退货".equals(tv_apply_refund_reason.getText().toString().trim()) && !isWebankPay) {
                if (TextUtils.isEmpty(String.valueOf(compenstate_money))) {
                    MyToast.showToast(mContext, "请您输入退运费补偿金额");
                    return false;
                }
                backOrderVo.setGoodsReturnFreight(compenstate_money);
            } else {
                backOrderVo.setGoodsReturnFreight("0");
            }
        }
        // Only refund gets policy 1. Return and whole-order both get 2, so whole-order also needs
        // more than zero pieces.
        if ("1".equals(isRefundType)) {
            backPolicy = 1;
        } else {
            backPolicy = 2;
        }

        if (backPolicy == 2 && piecesNum <= 0) {
            MyToast.showToast(mContext, "退货数量有误");
            return false;
        }
        // Whole-order does not set freightAmount here, so the reused object keeps any value set by
        // an earlier attempt.
        if (!"3".equals(isRefundType)) {
            String freight_money = dummy_et_freight_money.getText().toString().trim();
            backOrderVo.setFreightAmount(freight_money);
        }

        backOrderVo.setOrderId(orderId);
        backOrderVo.setOrderNo(orderNo);
        backOrderVo.setOrderDetailId(orderDetailId);
        backOrderVo.setBackPolicy(backPolicy);
        backOrderVo.setOrderType(orderType);
        backOrderVo.setPiecesNum((piecesNum));
        // BigDecimal is built from the field text, keeping a value such as "50.10" exactly as
        // typed.
        backOrderVo.setActualBackAmount(new BigDecimal(money));
        backOrderVo.setCouponAmount(couponAmount);
        backOrderVo.setReason(reason);
        backOrderVo.setReasonexplain(reasonexplain);
        backOrderVo.setBackOrderId(backOrderId);
        backOrderVo.setBackOrderNo(backOrderNo);
        return true;
    }

    //再次申请
    private void againBackorder() {

        // Same status handling as applyBackorder, but without the progress dialog. The backOrderId
        // and backOrderNo loaded by getBackDet identify the request being changed.
        new OrderHttp(mContext).againBackorder(backOrderVo, new ReturnVoCallback() {
            @Override
            public void onResponse(ReturnVo rv) {
                try {
                    if ("200".equals(rv.getStatus())) {
                        finish();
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
                if (AppUtil.checkNetWorkStatus(mContext)) {
                    MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
                } else MyToast.showToast(mContext,mContext.getString(R.string.network_anomaly));
            }
        });
    }

    /**
     * 查询退款金额
     */
    public void rangeBackorder() {
        // Loads couponAmount and the maximum refundable amount, actualBackAmount, into sumMoeny
        // and updates the "up to" label.
        new OrderHttp(mContext).rangeBackorder(orderDetailId, orderType, new ReturnVoCallback() {
            @Override
            public void onResponse(ReturnVo rv) {
                try {
                    if ("200".equals(rv.getStatus())) {
                        JSONObject json = JSON.parseObject(rv.getData());
                        couponAmount = json.getDoubleValue("couponAmount");
                        sumMoeny = json.getDoubleValue("actualBackAmount");
                        apply_tv_sum_money.setText("最多可退" + sumMoeny + "元");
                        // sumNunber comes from getIntExtra and so is never null. Writing the
                        // pieces field runs its watcher, and the total here is plain concatenation
                        // without double2decimal. Example: 50.0 plus freight "8.0" shows "58.0".
                        if (sumNunber != null) {
                            apply_et_refund_number.setText("" + String.valueOf(sumNunber));
                            tv_total_order_money.setText("" + (sumMoeny + Double.parseDouble((dummy_et_freight_money.getText().toString().equals("") ? "0" : dummy_et_freight_money.getText().toString()))));
                        }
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
                if (AppUtil.checkNetWorkStatus(mContext)) {
                    MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
                } else MyToast.showToast(mContext,mContext.getString(R.string.network_anomaly));
            }
        });
    }

    /**
     * 获取退款详情
     */
    private void getBackDet() {
        // Loads the stored request by backOrderNo; any response hides the empty view.
        new OrderHttp(mContext).getBackDet(backOrderNo, new ReturnVoCallback() {
            @Override
            public void onResponse(ReturnVo rv) {
                beforede_emptyview.setVisibility(View.GONE);
                try {
                    if ("200".equals(rv.getStatus())) {
                        // Overwrites the identifiers so the later submit targets the stored
                        // request, and actualAmount becomes the should-back amount.
                        backDetailVo = JSON.parseObject(rv.getData(), BackOrderDetailVo.class);
                        backOrderId = String.valueOf(backDetailVo.getBackOrderId());
                        orderId = backDetailVo.getOrderId() + "";
                        orderNo = backDetailVo.getOrderNo();
                        orderType = backDetailVo.getOrderType();
                        backOrderNo = backDetailVo.getBackOrderNo();
                        backOrderId = backDetailVo.getBackOrderId() + "";
                        actualAmount = String.valueOf(backDetailVo.getShouldBackAmount());
                        initDataView();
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
                    beforede_emptyview.setVisibility(View.GONE);
                    MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
                } else {
                    // When offline, the empty view offers a retry that calls getBackDet again;
                    // other errors only show a toast.
                    MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
                    beforede_emptyview.setVisibility(View.VISIBLE);
                    beforede_emptyview.netError(new EmptyView.RetryListener() {
                        @Override
                        public void retry() {
                            getBackDet();
                        }
                    });
                }
            }
        });
    }

    // 初始化数据
    protected void initDataView() {
        // Prefills the form from the stored request. Each setText runs the matching watcher, so
        // the stored amount is capped at sumMoeny.
        apply_topview.getMidView().setText("修改退款申请");
        apply_et_refund_money.setText(String.valueOf(backDetailVo.getActualBackAmount()));
        tv_apply_refund_reason.setText(backDetailVo.getReason());
        apply_et_refund_number.setText("" + backDetailVo.getPiecesNum());
        apply_et_refund_instructions.setText(backDetailVo.getReasonExplain());

        String number = apply_et_refund_number.getText().toString();

        // If the stored pieces equal sumNunber, the amount is replaced by sumMoeny, which is still
        // 0.0 if rangeBackorder has not answered yet.
        if (String.valueOf(sumNunber).equals(number)) {
            apply_et_refund_money.setText(String.valueOf(sumMoeny));
            apply_et_refund_money.setFocusable(true);
            apply_et_refund_money.setEnabled(true);
        } else {
            apply_et_refund_money.setFocusable(true);
            apply_et_refund_money.setEnabled(true);
        }
    }


    /**
     * 底部弹出框
     */
    private void showSelectDialog() {
        // Bottom dialog offering camera, gallery or cancel. The handler matches the tapped label
        // text against the labels listed here.
        final OfferProofDialog dialog = new OfferProofDialog(this);
        dialog.show();
        mStyleDatas = new ArrayList<String>();
        mStyleDatas.add("拍照");
        mStyleDatas.add("从手机相册选择");
        mStyleDatas.add("取消");
        SpinnerAdapter spinnerAdapter = new SpinnerAdapter(mContext, mStyleDatas);
        dialog.setAdapter(spinnerAdapter);
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String data = mStyleDatas.get(position);
                if ("拍照".equals(data)) {
                    picTakePohtoPic();
                    dialog.dismiss();
                } else if ("从手机相册选择".equals(data)) {
                    picFromGallery();
                    dialog.dismiss();
                } else if ("取消".equals(data)) {
                    dialog.dismiss();
                }
            }
        });
    }


    /**
     * 打开手机相册
     */
    protected void picFromGallery() {
        // Starts ACTION_PICK on external images; the result comes back under GRALLY_PIC.
        Intent picture = new Intent(Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(picture, GRALLY_PIC);
    }

    /**
     * 打开照相机
     */
    private void picTakePohtoPic() {
        // ACTION_IMAGE_CAPTURE is started without an output URI, so the result carries a bitmap in
        // the "data" extra, which onActivityResult reads.
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(camera, TAKE_PICTURE);
    }

    /**
     * 选取相片后返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Adds a picked or captured image to Bimp.tempSelectBitmap and its path to thumbnailList,
        // then refreshes the grid.
        switch (requestCode) {
            case TAKE_PICTURE:// 拍照
                // A cancelled pick, or a result with no data, adds nothing, and at most 3 images are kept.
                if (requestCode == TAKE_PICTURE && resultCode == RESULT_OK && data != null) {
                    // With three images already kept, the result is dropped before anything is
                    // stored.
                    if (Bimp.tempSelectBitmap.size() >= 3) {
                        return;
                    }
                    Bundle bundle = data.getExtras();
                    // The path added below is read from the first row that the query over the
                    // general images collection returns.
                    Uri originalUri = Uri
                            .parse("content://media/external/images/media");
                    // 获得拍的照片
                    Bitmap bm = (Bitmap) bundle.get("data");
                    // 将Bitmap形式的图片添加到系统数据库中
                    MediaStore.Images.Media.insertImage(
                            mContext.getContentResolver(), bm,
                            "com.telmevel.tsh.purchasemobile/imgcache/image.jpg", "");

                    // The camera bitmap is added before its path, and both are appended at the
                    // end, so they get the same index.
                    ImageItemVo takePhoto = new ImageItemVo();
                    takePhoto.setBitmap(bm);
                    Bimp.tempSelectBitmap.add(takePhoto);
                    //并更新adapter的Item项
                    adapter.notifyDataSetChanged();

                    //获得图片的绝对路径
                    if (originalUri != null) {//不为空
                        String[] proj = {MediaStore.Images.Media.DATA};
                        Cursor cursor = mContext.getContentResolver().query(originalUri, proj, null, null, null);
                        // 将光标移至开头 ，这个很重要，不小心很容易引起越界
                        cursor.moveToFirst();
                        // 最后根据索引值获取图片路径
                        int column_index = cursor.getColumnIndex(proj[0]);
                        String picturePath = cursor.getString(column_index);
                        thumbnailList.add("file:///" + picturePath);
                        cursor.close();
                    }
                }
                break;
            case GRALLY_PIC:// 相册
                if (requestCode == GRALLY_PIC && resultCode == RESULT_OK && data != null) {
                    if (Bimp.tempSelectBitmap.size() >= 3) {
                        return;
                    }
                    // Gallery: the path is added before the bitmap. If revitionImageSize throws
                    // IOException, a null bitmap is still added, so both lists keep the same size.
                    Uri selectedImage = data.getData();
                    String filePath;
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    Cursor c = mContext.getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                    int columnIndex = c.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    if (selectedImage != null) {
                        //选择了文件
                        c.moveToFirst();
                        filePath = c.getString(columnIndex);
                        thumbnailList.add("file:///" + filePath);
                        c.close();
                        Bitmap bm = null;
                        try {
                            bm = Bimp.revitionImageSize(filePath);//在这里面转换;
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        ImageItemVo photo = new ImageItemVo();
                        photo.setBitmap(bm);
                        //查找到压缩后的图片路径
                        Bimp.tempSelectBitmap.add(photo);
                        //并更新adapter的Item项
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
        }

    }


    /**
     * 凭证图片GridAdapter
     */
    public class GridAdapter extends BaseAdapter {
        private LayoutInflater inflater; // 视图容器

        public GridAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        /**
         * One cell per image plus a trailing "+" cell, up to 3 cells. Example: 0 images give 1
         * cell, 2 images give 3, and 3 images give 3 with no "+".
         */
        public int getCount() {
            return (Bimp.tempSelectBitmap.size() == 3) ? 3
                    : (Bimp.tempSelectBitmap.size() + 1);
        }

        public Object getItem(int arg0) {
            return null;
        }

        public long getItemId(int arg0) {
            return 0;
        }

        /**
         * Reuses cells through ViewHolder. The cell at position equal to the image count becomes
         * the "+" cell; every other cell shows its bitmap with a delete button.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {// 初始化
                convertView = inflater.inflate(R.layout.refund_grid_item, parent, false);
                holder = new ViewHolder();
                holder.image = (ImageView) convertView
                        .findViewById(R.id.refund_iv_pic);
                holder.delete_view = (ImageView) convertView
                        .findViewById(R.id.imageView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            //默认隐藏删除按钮
            holder.delete_view.setVisibility(View.INVISIBLE);
            //根据条目position，从list中查找出对应的Bitmap图片，来设置给条目ImageView
            if (position == Bimp.tempSelectBitmap.size()) {//为最后一项时候，设置图片为默认的+图片，并隐藏minus按钮
                // The "+" cell gets fixed 150 by 150 pixel layout params, centred in its parent.
                holder.image.requestLayout();
                RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(150, 150);
                param.addRule(RelativeLayout.CENTER_IN_PARENT);
                holder.image.setLayoutParams(param);
                holder.image.setImageBitmap(BitmapFactory.decodeResource(
                        getResources(), R.drawable.add_proof));
                if (position == 3) {
                    holder.image.setVisibility(View.GONE);
                    holder.delete_view.setVisibility(View.INVISIBLE);//已经选择了3张图片，隐藏添加图片视图
                }
            } else {
                // Image cells fill the cell, replacing any fixed size left over from a recycled
                // "+" cell.
                holder.image.requestLayout();
                holder.image.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                holder.image.setImageBitmap(Bimp.tempSelectBitmap.get(position).getBitmap());
                holder.delete_view.setVisibility(View.VISIBLE);//除了添加图片，都显示图片minus移除
            }
            //条目minus的点击事件
            holder.delete_view.setOnClickListener(new View.OnClickListener() {
                // Removes the same position from both lists. The listener is set again on every
                // getView call, so a recycled cell never keeps an old position, and the delete
                // button is invisible on the "+" cell.
                public void onClick(View v) {
                    if (Bimp.tempSelectBitmap.size() != 0) {
                        Bimp.tempSelectBitmap.remove(position);
                    }
                    if (thumbnailList.size() != 0) {
                        thumbnailList.remove(position);
                    }
                    adapter.notifyDataSetChanged();
                }
            });
            return convertView;
        }

        /**
         * Holds the two views of a grid cell so getView can skip findViewById on reuse.
         */
        public class ViewHolder {
            public ImageView image;
            public ImageView delete_view;
        }
    }
}
