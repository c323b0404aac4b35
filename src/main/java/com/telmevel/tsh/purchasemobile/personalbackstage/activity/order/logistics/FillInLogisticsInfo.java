/*
 * Lets a seller enter a carrier, tracking number, freight, phone and a short note for an order and
 * send them to the server. onCreate reads backOrderId and orderType from the launching intent and
 * binds the views. initView then adjusts the labels by orderType, and initEvent wires the clicks
 * and a 100-character cap on the note. Tapping the carrier row opens
 * ChoiceLogisticsCompanyActivity, whose result fills logisticsCompanyVo. Tapping submit logs an
 * event and runs getSendLogistics, which validates input, fills the shared deliveryOrderVo inside
 * sendOutScreenOrderVo and posts it through OrderHttp; a 200 reply finishes the screen.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.order.logistics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telmevel.common.utils.AnimationUtils;
import com.telmevel.common.view.MyToast;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.BaseActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.LoginActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.callback.ReturnVoCallback;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.OrderHttp;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.AppUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.RegexUtils;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.LogisticsCompanyVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ReturnVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.submit.DeliveryOrderVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.submit.SendOutScreenOrderVo;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 填写物流信息
 */

public class FillInLogisticsInfo extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.fill_topview)
    TopView fill_topview;
    @Bind(R.id.ll_choice_wuliu_company)
    LinearLayout ll_choice_wuliu_company;
    @Bind(R.id.tv_choice_wuliu_company)
    TextView tv_choice_wuliu_company;
    @Bind(R.id.et_wuliu_order_number)
    EditText et_wuliu_order_number;
    @Bind(R.id.et_wuliu_feight)
    EditText et_wuliu_feight;
    @Bind(R.id.et_wuliu_phone)
    EditText et_wuliu_phone;
    @Bind(R.id.apply_et_refund_instructions)
    EditText apply_et_refund_instructions;
    @Bind(R.id.fill_btn_submit)
    Button fill_btn_submit;
    @Bind(R.id.tv_wuliu_company_sign)//物流公司
            TextView tv_wuliu_company_sign;
    @Bind(R.id.tv_wuliu_order_number_sign)//物流单号
            TextView tv_wuliu_order_number_sign;
    @Bind(R.id.tv_yufei)
    TextView tv_yufei;
    /**
     * sendOutScreenOrderVo is the request body, and deliveryOrderVo is attached to it once in
     * initView, so later setters on deliveryOrderVo change the object that getSendLogistics sends.
     */
    private SendOutScreenOrderVo sendOutScreenOrderVo = new SendOutScreenOrderVo();
    private DeliveryOrderVo deliveryOrderVo = new DeliveryOrderVo();
    private Context mContext;
    /**
     * Null until a carrier is returned from the chooser; logisticsName and logisticsid are copied
     * from it only at submit time.
     */
    private LogisticsCompanyVo logisticsCompanyVo;
    private String logisticsid;
    private String logisticsName;
    private String backOrderId;
    /**
     * Defaults to 0 when the intent has no orderType. Type 1 shows tv_yufei, while types 2 and 3
     * hide the carrier and tracking-number markers and make those two fields optional on submit.
     */
    private int orderType;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_fill_in_logistics_info);
        // The extras are read before initView, because initView branches on orderType.
        backOrderId = getIntent().getStringExtra("backOrderId");
        orderType = getIntent().getIntExtra("orderType", 0);
        // Binding must follow setContentView, since the lookups need the inflated layout, and must
        // precede initView and initEvent, which use the bound fields.
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    private void initView() {
        fill_topview.getMidView().setText("填写物流信息");
        fill_topview.getLeftView(mContext);
        // Links the two request objects a single time; every later submit reuses this pair.
        sendOutScreenOrderVo.setDeliveryOrderVo(deliveryOrderVo);
        if (orderType == 1) {
            tv_yufei.setVisibility(View.VISIBLE);
        } else {
            tv_yufei.setVisibility(View.GONE);
        }
        // Hiding these markers matches getSendLogistics, which skips the carrier and
        // tracking-number checks for types 2 and 3.
        if (orderType == 2 || orderType == 3) {
            tv_wuliu_company_sign.setVisibility(View.GONE);
            tv_wuliu_order_number_sign.setVisibility(View.GONE);
        }
    }

    private void initEvent() {
        ll_choice_wuliu_company.setOnClickListener(this);
        fill_btn_submit.setOnClickListener(this);
        //限制字数
        apply_et_refund_instructions.addTextChangedListener(new TextWatcher() {
            private CharSequence       temp;
            private int                editStart;
            private int                editEnd;

            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override public void afterTextChanged(Editable s) {
                editStart = apply_et_refund_instructions.getSelectionStart();
                editEnd = apply_et_refund_instructions.getSelectionEnd();
                // When the check passes 100, the watcher shows a toast and deletes the character
                // just before the cursor. For example, a 101st character typed at position 101
                // removes the range 100 to 101, leaving 100 characters.
                if (temp.length() > 100) {
                    Toast.makeText(mContext, "最多输入100个汉字", Toast.LENGTH_SHORT).show();
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    // The watcher is removed while setText runs so the trimmed text does not
                    // re-enter afterTextChanged, then it is added back.
                    apply_et_refund_instructions.removeTextChangedListener(this);
                    apply_et_refund_instructions.setText(s);
                    apply_et_refund_instructions.addTextChangedListener(this);
                    apply_et_refund_instructions.setSelection(tempSelection);
                }
            }
        });
        AnimationUtils.addTouchDrak(fill_btn_submit);
    }

    /**
     * Both branches are tested in turn, but a view can match at most one of them.
     */
    @Override public void onClick(View v) {
        if (v == ll_choice_wuliu_company) {
            Intent in = new Intent(mContext, ChoiceLogisticsCompanyActivity.class);
            // The chooser is started with request code 100, but onActivityResult keys only on the
            // result code.
            startActivityForResult(in, 100);
        }
        if (v == fill_btn_submit) {
            // The analytics map carries the order ID and orderType as text, so orderType 1 is sent
            // as "1".
            HashMap<String, String> map = new HashMap<>();
            map.put("backOrderId", backOrderId);
            map.put("orderType", orderType + "");
            onEvent("FillInLogisticsInfo_sumbit", map);
            getSendLogistics();
        }
    }

    /**
     * 接收子页面传过来的值一定要注意传递过去的requestCode和resultCode
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 20 updates the carrier; any other result, such as leaving the chooser
        // without picking, keeps the previous choice.
        if (resultCode == 20) {
            logisticsCompanyVo = (LogisticsCompanyVo) data.getSerializableExtra("LogisticsCompanyVo");
            tv_choice_wuliu_company.setText(logisticsCompanyVo.getLogisticsName());
        }
    }

    /**
     * 卖家发送物流
     */
    private void getSendLogistics() {
        String freight = et_wuliu_feight.getText().toString();
        String logisiceNumber = et_wuliu_order_number.getText().toString();
        String liuyan = apply_et_refund_instructions.getText().toString();
        String phone = et_wuliu_phone.getText().toString();
        // The name and ID are refreshed from the latest chosen carrier; with no choice they stay
        // null.
        if (logisticsCompanyVo != null) {
            logisticsName = logisticsCompanyVo.getLogisticsName().toString();
            logisticsid = logisticsCompanyVo.getLogisticsid().toString();
        }
        if (phone == null) {
            MyToast.showToast(mContext, "手机号码不能为空，请输入正确的手机号码");
        } else if (phone != null && !RegexUtils.checkPhone(phone)) {
            MyToast.showToast(mContext, "手机号码格式错误，请重新输入的手机号码");
        } else {
            // For types 2 and 3, the carrier name and tracking number are copied as they are, even
            // when empty or null.
            if (orderType == 2 || orderType == 3) {
                deliveryOrderVo.setLogisticsName(logisticsName);
                deliveryOrderVo.setLogisiceNumber(logisiceNumber);
            } else {
                // Other types need a chosen carrier with a non-empty name and a non-empty tracking
                // number; each failure shows a toast and returns before any request is made.
                if (logisticsCompanyVo == null || TextUtils.isEmpty(logisticsName)) {
                    MyToast.showToast(mContext, "物流公司不能为空");
                    return;
                }
                deliveryOrderVo.setLogisticsName(logisticsName);
                if (TextUtils.isEmpty(logisiceNumber)) {
                    MyToast.showToast(mContext, "物流单号不能为空");
                    return;
                }
                deliveryOrderVo.setLogisiceNumber(logisiceNumber);
            }
            if (TextUtils.isEmpty(phone)) {
                MyToast.showToast(mContext, "手机号码不能为空，请输入正确的手机号码");
            } else {
                sendOutScreenOrderVo.setTel(phone);
                // Freight is set only when something was entered; otherwise it is not assigned on
                // this submit.
                if (!TextUtils.isEmpty(freight)) {
                    deliveryOrderVo.setFreight(freight);
                }
                // logisticsid can be null here for types 2 and 3 when no carrier was picked.
                deliveryOrderVo.setLogisticsid(logisticsid);
                sendOutScreenOrderVo.setId(backOrderId);//订单id
                sendOutScreenOrderVo.setOrderType(orderType);
                sendOutScreenOrderVo.setRemark(liuyan);
                // The dialog is shown just before the request, and both callbacks dismiss it
                // before doing anything else.
                progressDialog.show();
                new OrderHttp(mContext).sendOutGoods(sendOutScreenOrderVo, new ReturnVoCallback() {
                    @Override public void onResponse(ReturnVo rv) {
                        progressDialog.dismiss();
                        try {
                            // Status is compared as a string. Success shows the server message and
                            // finishes this activity.
                            if ("200".equals(rv.getStatus())) {
                                Toast.makeText(mContext, rv.getMsg(), Toast.LENGTH_SHORT).show();
                                finish();
                            } else if ("403".equals(rv.getStatus())) {
                                MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
                                startActivity(new Intent(mContext, LoginActivity.class));
                            } else {
                                MyToast.showToast(mContext, rv.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // On failure, AppUtil.checkNetWorkStatus picks the message: data anomaly when
                    // the network is up, network anomaly when it is down.
                    @Override public void onError(Call call, Exception e) {
                        super.onError(call, e);
                        progressDialog.dismiss();
                        if (AppUtil.checkNetWorkStatus(mContext)) {
                            MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
                        } else {
                            MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
                        }
                    }
                });
            }
        }
    }
}
