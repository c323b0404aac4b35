/*
 * Lets a signed-in user top up a cash account by choosing a payment mode, checking the input and
 * sending a recharge request. onCreate binds the views, wires the listeners and starts three
 * server requests. One request decides through isExperimental whether the first option means
 * "移动支付" or "通联通"; the other two fill the usable balance and the bound bank cards. The click and
 * check handlers keep choiceMode, the pay type in rechargeVo and the visible rows in step. On
 * submit, checkInput validates the input and getOrderNum fetches an order number; only a
 * successful reply leads to recharge, which starts YinLianApp.chongzhi or APPayAssistEx.startPay,
 * or shows the reply and finishes. onActivityResult closes the screen when a payment result comes
 * back.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.cash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.allinpay.appayassistex.APPayAssistEx;
import com.telmevel.cashierlibrary.utils.WordReplacement;
import com.telmevel.common.utils.SPUtils;
import com.telmevel.common.view.MyToast;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.BaseActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.YinLianApp;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.bank.BankListActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.LoginActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.callback.ReturnVoCallback;
import com.telmevel.tsh.purchasemobile.personalbackstage.dialog.SelectBankCardDialog;
import com.telmevel.tsh.purchasemobile.personalbackstage.event.RefreshAccountData;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.AccountHttp;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.AccountHttpUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.AppUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.AccBanklistVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.CashAccountVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.RechargeVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ReturnVo;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * The activity implements both listener interfaces itself, so a single onCheckedChanged and a
 * single onClick dispatch on view id for every wired control.
 */
public class VipRechargeActivity extends BaseActivity implements
        CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    @Bind(R.id.vip_chongzhi_topview)
    TopView vip_chongzhi_topview;
    @Bind(R.id.tv_method_one)
    CheckBox tv_method_one;
    @Bind(R.id.tv_method_two)
    CheckBox tv_method_two;
    @Bind(R.id.tv_method_three)
    CheckBox tv_method_three;
    @Bind(R.id.vip_ll_choice_bank)
    LinearLayout vip_ll_choice_bank;
    @Bind(R.id.vip_recharge_confirm)
    TextView vip_recharge_confirm;
    @Bind(R.id.vip_recharge_money)
    EditText vip_recharge_money;
    @Bind(R.id.vip_recharge_ll_bank)
    LinearLayout vip_recharge_ll_bank;
    @Bind(R.id.ll_pay_password)
    LinearLayout ll_pay_password;

    @Bind(R.id.vip_recharge_bank_name)
    TextView vip_recharge_bank_name;
    @Bind(R.id.vip_recharge_bank_code)
    TextView vip_recharge_bank_code;
    @Bind(R.id.vip_recharge_pay_password)
    EditText vip_recharge_pay_password;

    @Bind(R.id.vip_recharge_available_money)
    TextView vip_recharge_available_money;

    @Bind(R.id.ll_payType)
    LinearLayout ll_payType;

    @Bind(R.id.ll_select_payType)
    LinearLayout ll_select_payType;

    @Bind(R.id.suppout_bank_list)
    TextView suppout_bank_list;

    @Bind(R.id.tv_cb_other_pay_way)
    CheckBox tv_cb_other_pay_way;

    @Bind(R.id.tv_pay_way)
    TextView tv_pay_way;

    private Context mContext;
    /**
     * Holds one of "通联通", "银联", "移动支付" or the empty string. checkInput refuses to submit while it
     * is empty, and recharge uses it to choose which hand-off to start, so it must change together
     * with the pay type in rechargeVo.
     */
    private String choiceMode;// 选择充值模式 通联 银联
    /**
     * bankName and bankCode are first set from the chosen card, but checkInput overwrites them
     * with the text shown in the views. At submit time bankCode therefore holds the "尾号 ..." label
     * rather than the full number, and it is only checked for emptiness.
     */
    private String bankName;
    private String bankCode;
    /**
     * bankAccountName and cardId come only from the chosen or default card, and are copied into
     * rechargeVo only in the 通联通 mode.
     */
    private String bankAccountName;
    private String cardId;
    private String payPassword;
    private String money;
    /**
     * Starts as an empty list so the dialog and its click handler have something to read before
     * the card query replies; queryBoundBankList later replaces the reference.
     */
    private List<AccBanklistVo> mBankList = new ArrayList<AccBanklistVo>();
    /**
     * Built on first use by showChoiceBankPopwindow and reused afterwards.
     */
    SelectBankCardDialog bankCardDialog;

    /**
     * The request body is filled in stages: initView sets area and balance, the mode handlers set
     * the pay type, checkInput adds money, password and card, and recharge adds the order number
     * just before sending.
     */
    private RechargeVo rechargeVo = new RechargeVo();

    /**
     * Starts false and is set only from the server replies in initData and openCashAccount. It
     * decides which mode the first option stands for.
     */
    private boolean isExperimental;  // 是否是实验

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up every bound view in it.
        // Binding in turn must come before initView and initEvent, which use those fields.
        setContentView(R.layout.activity_vip_recharge);
        mContext = this;
        ButterKnife.bind(this);
        initView();
        initEvent();
        initData();
        // These server requests start only after the listeners are wired. Their replies fill the
        // balance label, the default card and the mode layout whenever they arrive.
        getCashAccount();
        queryBoundBankList();
    }

    private void initView() {
        vip_chongzhi_topview.getLeftView(mContext);
        vip_chongzhi_topview.getMidView().setText("现金充值");
        // Defaults on the request body that no other method here changes.
        rechargeVo.setRechargeArea("1");
        rechargeVo.setBalance("false");

        // The user cannot click this checkbox. The 银联 mode is entered instead through the
        // tv_pay_way link in onClick, which shows and selects the checkbox.
        tv_cb_other_pay_way.setClickable(false);

        // 替换支付密码的输入文字
        vip_recharge_pay_password
                .setTransformationMethod(new WordReplacement());

        // 充值金额数据处理
        vip_recharge_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Keeps at most two decimals. For "12.345" the dot is at index 2 and 6 - 1 - 2 = 3
                // digits follow it, so the text is cut at index 5 to "12.34" and the cursor moves
                // to the end. setText fires this watcher again, and that second pass finds nothing
                // left to trim.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        vip_recharge_money.setText(s);
                        vip_recharge_money.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." with the cursor after the dot, so the amount never
                // starts with a dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    vip_recharge_money.setText(s);
                    vip_recharge_money.setSelection(2);
                }

                // A leading zero may only be followed by a dot. "05" is reset to "0" and the
                // method returns early, while "0.5" passes untouched.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        vip_recharge_money.setText(s.subSequence(0, 1));
                        vip_recharge_money.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Also records the trimmed text in money, although checkInput reads the view again
                // before using it.
                money = vip_recharge_money.getText().toString().trim();
                // Swaps the length filter depending on whether a dot is present. Whole amounts are
                // limited to 8 characters, such as "12345678", and the limit rises to 11 once a
                // dot is typed, enough for "12345678.90". setFilters replaces any filter set
                // earlier on the field.
                if (money.contains(".")) {
                    vip_recharge_money
                            .setFilters(new InputFilter[]{new InputFilter.LengthFilter(
                                    11)});
                } else {
                    vip_recharge_money
                            .setFilters(new InputFilter[]{new InputFilter.LengthFilter(
                                    8)});
                }
            }
        });

    }

    private void initEvent() {
        // tv_method_two gets no listener; it is only deselected from the tv_method_one branch of
        // onCheckedChanged.
        tv_method_one.setOnCheckedChangeListener(this);
        tv_method_three.setOnCheckedChangeListener(this);
        vip_ll_choice_bank.setOnClickListener(this);
        vip_recharge_confirm.setOnClickListener(this);
        suppout_bank_list.setOnClickListener(this); // 支持充值银行列表

        tv_pay_way.setOnClickListener(this);
        tv_cb_other_pay_way.setOnCheckedChangeListener(this);
    }

    private void initData() {
        AccountHttp accountHttp = new AccountHttp(mContext);
        // The reply's data string picks the mode. "1" passes the decision to openCashAccount, "2"
        // turns isExperimental on, "3" turns it off, and any other value leaves the flag as it
        // was.
        accountHttp.isShopExperiments("0", new ReturnVoCallback() {
            @Override
            public void onResponse(ReturnVo rv) {
                String jsonDatas = rv.getData();
                if ("1".equals(jsonDatas)) {
                    openCashAccount("3");
                } else if ("2".equals(jsonDatas)) {
                    isExperimental = true;
                } else if ("3".equals(jsonDatas)) {
                    isExperimental = false;
                }

                // The layout is applied right away from the flag's current value. For reply "1"
                // that is still the earlier value, and openCashAccount's own reply applies the
                // mobile-pay layout again.
                if (isExperimental) {
                    tv_method_one.setText("移动支付");
                    ll_payType.setVisibility(View.GONE);
                    ll_select_payType.setVisibility(View.VISIBLE);
                    ll_pay_password.setVisibility(View.GONE);
                    suppout_bank_list.setVisibility(View.VISIBLE);
                    // Selection, not the checked state, marks the active mode. checkInput tests
                    // isSelected, so these calls are what make a mode count at submit.
                    tv_method_one.setSelected(true);
                    choiceMode = "移动支付";
                    rechargeVo.setPayType("7");
                    vip_recharge_ll_bank.setVisibility(View.GONE);
                } else {
                    tv_method_one.setText("通联通");
                    ll_payType.setVisibility(View.VISIBLE);
                    ll_select_payType.setVisibility(View.VISIBLE);
                    ll_pay_password.setVisibility(View.VISIBLE);
                    suppout_bank_list.setVisibility(View.GONE);
                    tv_method_one.setSelected(true);
                    rechargeVo.setPayType("3");
                    choiceMode = "通联通";
                    vip_recharge_ll_bank.setVisibility(View.VISIBLE);
                }


            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                // Every request in this class handles errors the same way: a network check decides
                // between the data-error text and the network-error text.
                if (AppUtil.checkNetWorkStatus(mContext)) {
                    MyToast.showToast(mContext,
                            mContext.getString(R.string.data_anomaly));
                } else {
                    MyToast.showToast(mContext,
                            mContext.getString(R.string.network_anomaly));
                }
            }
        });


    }

    private void openCashAccount(String channelType) {
        // The stored login name falls back to "" when none is saved. It is sent together with the
        // channel type that initData passes in.
        String userName = (String) SPUtils.get(mContext, "loginName", "");

        AccountHttp accountHttp = new AccountHttp(mContext);
        accountHttp.isopenCashAccount("0", userName, channelType, new ReturnVoCallback() {


            @Override
            public void onResponse(ReturnVo rv) {
                // Any reply, whatever its status, turns the flag on before the branch runs.
                isExperimental = true;
                if (isExperimental) {
                    tv_method_one.setText("移动支付");
                    ll_payType.setVisibility(View.GONE);
                    ll_select_payType.setVisibility(View.VISIBLE);
                    ll_pay_password.setVisibility(View.GONE);
                    suppout_bank_list.setVisibility(View.VISIBLE);
                    tv_method_one.setSelected(true);
                    choiceMode = "移动支付";
                    rechargeVo.setPayType("7");
                    vip_recharge_ll_bank.setVisibility(View.GONE);
                } else {
                    tv_method_one.setText("通联通");
                    ll_payType.setVisibility(View.VISIBLE);
                    ll_select_payType.setVisibility(View.VISIBLE);
                    ll_pay_password.setVisibility(View.VISIBLE);
                    suppout_bank_list.setVisibility(View.GONE);
                    tv_method_one.setSelected(true);
                    rechargeVo.setPayType("3");
                    choiceMode = "通联通";
                    vip_recharge_ll_bank.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (AppUtil.checkNetWorkStatus(mContext)) {
                    MyToast.showToast(mContext,
                            mContext.getString(R.string.data_anomaly));
                } else {
                    MyToast.showToast(mContext,
                            mContext.getString(R.string.network_anomaly));
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Switches to 银联. The hidden checkbox and the password row appear, the link, the card
            // row and the bank list link disappear, and pay type "2" is set. This matches what the
            // tv_cb_other_pay_way branch of onCheckedChanged does.
            case R.id.tv_pay_way:
                tv_cb_other_pay_way.setVisibility(View.VISIBLE);
                ll_pay_password.setVisibility(View.VISIBLE);
                tv_pay_way.setVisibility(View.GONE);
                vip_recharge_ll_bank.setVisibility(View.GONE);
                suppout_bank_list.setVisibility(View.GONE);

                tv_cb_other_pay_way.setSelected(true);
                tv_method_one.setSelected(false);
                choiceMode = "银联";
                rechargeVo.setPayType("2");
                break;
            case R.id.suppout_bank_list:
                startActivity(new Intent(mContext, BankListActivity.class));
                break;
            case R.id.vip_ll_choice_bank:
                showChoiceBankPopwindow();
                break;
            case R.id.vip_recharge_confirm:
                // onEvent runs before validation, so it runs even when checkInput then rejects the
                // input.
                onEvent("vip_recharge_confirm");
                checkInput();
                break;

            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // choiceMode is cleared first and each branch sets it again. The tv_method_three branch
        // puts the saved value back, because that box does not change the mode. Only the three
        // buttons given this listener in initEvent reach this method.
        String previousMode = choiceMode;
        choiceMode = "";
        switch (buttonView.getId()) {
            // isChecked is not read here. Touching the first option always reselects it and
            // applies the mode that isExperimental picks, hiding the 银联 checkbox and restoring the
            // tv_pay_way link.
            case R.id.tv_method_one:
                tv_cb_other_pay_way.setVisibility(View.GONE);
                tv_pay_way.setVisibility(View.VISIBLE);
                tv_cb_other_pay_way.setSelected(false);

                if (isExperimental) {
                    choiceMode = "移动支付";
                    rechargeVo.setPayType("7");
                    suppout_bank_list.setVisibility(View.VISIBLE);
                    vip_recharge_ll_bank.setVisibility(View.GONE);
                    ll_pay_password.setVisibility(View.GONE);
                } else {
                    choiceMode = "通联通";
                    rechargeVo.setPayType("3");
                    vip_recharge_ll_bank.setVisibility(View.VISIBLE);
                    suppout_bank_list.setVisibility(View.GONE);
                    ll_pay_password.setVisibility(View.VISIBLE);
                }
                tv_method_one.setSelected(true);
                tv_method_two.setSelected(false);
                break;
            case R.id.tv_method_three:
                // Only the frame drawable follows the checked state; tv_method_three plays no part
                // in choiceMode or the pay type.
                if (isChecked) {
                    tv_method_three
                            .setBackgroundResource(R.drawable.shape_square_fillet_white_bg_orange_frame);
                } else {
                    tv_method_three
                            .setBackgroundResource(R.drawable.shape_square_fillet_white);
                }
                choiceMode = previousMode;
                break;
            case R.id.tv_cb_other_pay_way:
                choiceMode = "银联";
                rechargeVo.setPayType("2");

                tv_method_one.setSelected(false);
                suppout_bank_list.setVisibility(View.GONE);
                ll_pay_password.setVisibility(View.VISIBLE);
                vip_recharge_ll_bank.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }


    private void checkInput() {
        // Values are read fresh from the views on every submit, so the amount typed last and the
        // card label currently shown are what get checked.
        money = vip_recharge_money.getText().toString();
        bankName = vip_recharge_bank_name.getText().toString();
        bankCode = vip_recharge_bank_code.getText().toString();
        payPassword = vip_recharge_pay_password.getText().toString();

        // Money and a mode are required before anything else. After that, 银联 needs a pay password,
        // 通联通 needs a card label and a password, and 移动支付 passes both checks with no further
        // field.
        if (!TextUtils.isEmpty(money) && !TextUtils.isEmpty(choiceMode)) {
            // Amounts below 100 stop here: "99.99" is refused and "100" passes. The text is parsed
            // as a double, and the watcher has already limited it to two decimals.
            if (!TextUtils.isEmpty(money) && (Double.parseDouble(money) < 100)) {
                MyToast.showToast(mContext, "充值金额不能小于100元");
                return;
            }
            // 通联通 银联充值的不同处理
            if (tv_cb_other_pay_way.isSelected() && TextUtils.isEmpty(payPassword)) {
                MyToast.showToast(mContext, "支付密码不能为空");
                return;
            } else if (tv_method_one.isSelected() && "通联通".equals(choiceMode)) {
                if (TextUtils.isEmpty(bankName) || TextUtils.isEmpty(bankCode)
                        || TextUtils.isEmpty(payPassword)) {
                    MyToast.showToast(mContext, "数据填写不完整");
                    return;
                } else {
                    // The card id and holder name come from the fields set by the dialog or by the
                    // default card, not from the views.
                    rechargeVo.setCardId(cardId);
                    rechargeVo.setBankAccountName(bankAccountName);
                }

            }
            rechargeVo.setPayMoney(money);
            // The password is stored even when it is empty, as in the 移动支付 mode where its row is
            // hidden.
            rechargeVo.setPassWord(payPassword);
            // Submission continues in getOrderNum, which calls recharge only after a 200 reply.
            getOrderNum();
        } else {
            MyToast.showToast(mContext, "数据填写不完整");
        }
    }

    // 选择银行卡
    private void showChoiceBankPopwindow() {
        // Created once and kept; later opens show the same dialog again.
        if (bankCardDialog == null) {
            bankCardDialog = new SelectBankCardDialog(mContext, mBankList,
                    new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent,
                                                View view, int position, long id) {
                            // Reads the mBankList field at click time, so it indexes whatever list
                            // the card query last stored.
                            if (mBankList.get(position) != null) {
                                bankName = mBankList.get(position)
                                        .getBankName();
                                bankCode = mBankList.get(position)
                                        .getBankCardNumber();
                                bankAccountName = mBankList.get(position)
                                        .getBankUserName();
                                cardId = String.valueOf(mBankList
                                        .get(position).getId());
                                vip_recharge_bank_name.setText(bankName);
                                // Shows only the last four digits, so a card number "12345678"
                                // appears as "尾号 5678".
                                vip_recharge_bank_code
                                        .setText("尾号 "
                                                + bankCode
                                                .substring(
                                                        bankCode.length() - 4,
                                                        bankCode.length()));
                            }
                            // The dialog is dismissed on every item click, including a null entry
                            // that changes nothing.
                            bankCardDialog.dismiss();
                        }
                    });
        }
        bankCardDialog.show();

    }



    // 充值 银联和通联通
    private void recharge(final String orderNumber) {
        // The order number from getOrderNum is the last value added to rechargeVo before it is
        // sent.
        rechargeVo.setOrderNumber(orderNumber);
        progressDialog.show();
        AccountHttp accountHttp = new AccountHttp(mContext);
        accountHttp.recharge(rechargeVo, new ReturnVoCallback() {
            @Override
            public void onResponse(ReturnVo rv) {
                progressDialog.dismiss();
                // A refresh event is posted on every server reply before the status is checked, so
                // subscribers on the default bus reload even after a failed recharge.
                EventBus.getDefault().post(new RefreshAccountData("RefreshAccountData"));
                if ("200".equals(rv.getStatus())) {
                    // These three checks are separate. In 银联 mode the data goes to
                    // YinLianApp.chongzhi. In 移动支付 mode with isExperimental on, it goes to
                    // APPayAssistEx.startPay together with the app's file provider authority. In
                    // 通联通 mode with the flag off, the reply message is shown and the screen
                    // closes.
                    if ("银联".equals(choiceMode)) {
                        YinLianApp.chongzhi(VipRechargeActivity.this,
                                rv.getData());
                    }

                    if (isExperimental) {
                        if ("移动支付".equals(choiceMode)) {
                            APPayAssistEx.startPay(VipRechargeActivity.this, rv.getData(), "00", getPackageName() + ".fileProvider");
                        }
                    } else {
                        if ("通联通".equals(choiceMode)) {
                            Toast.makeText(mContext, rv.getMsg(),
                                    Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                } else if ("403".equals(rv.getStatus())) {
                    // A 403 clears everything stored through SPUtils, shows the account message
                    // and opens LoginActivity.
                    SPUtils.clear(mContext);
                    MyToast.showToast(mContext,
                            mContext.getString(R.string.account_unusual));
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    MyToast.showToast(mContext, rv.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                progressDialog.dismiss();
                if (AppUtil.checkNetWorkStatus(mContext)) {
                    MyToast.showToast(mContext,
                            mContext.getString(R.string.data_anomaly));
                } else {
                    MyToast.showToast(mContext,
                            mContext.getString(R.string.network_anomaly));
                }
            }
        });

    }

    // 获取 流水号
    private void getOrderNum() {
        progressDialog.show();
        AccountHttp accountHttp = new AccountHttp(mContext);
        accountHttp.getOrderNum(new ReturnVoCallback() {
            @Override
            public void onResponse(ReturnVo rv) {
                // The progress dialog is dismissed here, and recharge shows it again for the
                // second request.
                progressDialog.dismiss();
                if ("200".equals(rv.getStatus())) {
                    // The reply data is the order number that recharge attaches to the request.
                    recharge(rv.getData());
                } else if ("403".equals(rv.getStatus())) {
                    SPUtils.clear(mContext);
                    MyToast.showToast(mContext,
                            mContext.getString(R.string.account_unusual));
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    MyToast.showToast(mContext, rv.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                progressDialog.dismiss();
                if (AppUtil.checkNetWorkStatus(mContext)) {
                    MyToast.showToast(mContext,
                            mContext.getString(R.string.data_anomaly));
                } else {
                    MyToast.showToast(mContext,
                            mContext.getString(R.string.network_anomaly));
                }
            }
        });


    }

    // 查询绑定的银行卡
    private void queryBoundBankList() {
        AccountHttpUtil.queryBoundBankList(mContext,
                new AccountHttpUtil.GetBankListListener() {
                    @Override
                    public void getBankList(List<AccBanklistVo> list) {
                        // A null list keeps the previous list. An empty list is stored but selects
                        // no default card.
                        if (list != null) {
                            mBankList = list;
                            if (mBankList.size() > 0) {
                                // The first bound card becomes the default, so the 通联通 mode can
                                // submit without opening the dialog.
                                bankName = mBankList.get(0).getBankName();
                                bankCode = mBankList.get(0).getBankCardNumber();
                                bankAccountName = mBankList.get(0)
                                        .getBankUserName();
                                cardId = String.valueOf(mBankList
                                        .get(0).getId());
                                vip_recharge_bank_name.setText(bankName);
                                vip_recharge_bank_code.setText("尾号 "
                                        + bankCode.substring(bankCode.length() - 4,
                                        bankCode.length()));
                            }
                        }

                    }

                });
    }

    private void getCashAccount() {
        AccountHttpUtil.getCashAccount(mContext,
                new AccountHttpUtil.GetCashAccountListener() {
                    @Override
                    public void getCashAccount(String json) {
                        // An empty reply leaves the balance label unchanged. Otherwise the usable
                        // amount is formatted by AppUtil.formatMoney and placed inside a colored
                        // HTML span.
                        if (!TextUtils.isEmpty(json)) {
                            CashAccountVo account = JSON
                                    .parseObject(json, CashAccountVo.class);
                            vip_recharge_available_money.setText(Html
                                    .fromHtml("  (可用现金余额：<font color='#ff6600'> ￥"
                                            + AppUtil
                                            .formatMoney(account
                                                    .getUsableAmount())
                                            + "</font>)"));
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request code 1356, the "result" extra is parsed as JSON and one field is read from
        // it. A parse failure only prints the stack trace.
        if (1356 == requestCode && data != null) {
            String payRes = null;
            try {
                JSONObject jsonObject = new JSONObject(data.getExtras().getString("result"));
                payRes = jsonObject.getString("allinpay_auth_res");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (payRes != null && payRes.equals("1")) {

            }


            // The screen closes for this request code whatever the parsed result was.
            finish();
        }

        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Any result whose extras carry a non-empty "pay_result" also closes the screen,
            // whatever the request code.
            String payResult = data.getExtras().getString("pay_result");

            if (!TextUtils.isEmpty(payResult)) {
                finish();
            }
        }
    }

}
