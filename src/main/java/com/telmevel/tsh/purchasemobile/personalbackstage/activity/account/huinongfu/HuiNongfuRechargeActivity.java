/*
 * Runs a recharge screen where the user enters an amount, picks one of their bound bank cards,
 * types a pay password and accepts an agreement before submitting. onCreate may store a token from
 * the intent, wires the views and loads the card list through AccountHttp, preselecting the first
 * card; the card dialog later overwrites the same selected-card fields. Submitting validates input
 * in checkInputMoney and fills the shared RechargeVo. It then requests an order number and, only
 * after that succeeds, sends the recharge with the order number attached. A 403 or 401 status
 * clears stored preferences and opens LoginActivity.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.huinongfu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.telmevel.cashierlibrary.utils.WordReplacement;
import com.telmevel.common.utils.AnimationUtils;
import com.telmevel.common.utils.SPUtils;
import com.telmevel.common.view.MyToast;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.BaseActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.LoginActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.callback.ReturnVoCallback;
import com.telmevel.tsh.purchasemobile.personalbackstage.dialog.ChoiceHuiNongFuBindBankDialog;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.AccountHttp;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.AppUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.ImageLoaderUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.view.CircleImageView;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ComboboxVO;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.RechargeVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ReturnVo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 惠农富充值页
 */
public class HuiNongfuRechargeActivity extends BaseActivity {

    @Bind(R.id.huinongfu_recharge_topview)
    TopView huinongfu_recharge_topview;

    @Bind(R.id.et_huinongfu_echarge_money)
    EditText et_huinongfu_echarge_money;//充值金额

    @Bind(R.id.rl_new_recharge_tonglian)
    RelativeLayout rl_new_recharge_tonglian;

    @Bind(R.id.tv_huinongfu_recharge_support_bank)
    TextView tv_huinongfu_recharge_support_bank;

    @Bind(R.id.iv_huinongfu_choice)
    ImageView iv_huinongfu_choice;

    @Bind(R.id.huinongfu_ll_choice_bank)
    RelativeLayout huinongfu_ll_choice_bank;

    @Bind(R.id.huinongfu_recharge_bank_name)
    TextView huinongfu_recharge_bank_name;

    @Bind(R.id.huinongfu_recharge_bank_code)
    TextView huinongfu_recharge_bank_code;

    @Bind(R.id.new_bankcard_iv)
    CircleImageView new_bankcard_iv;

    @Bind(R.id.huinongfu_recharge_pay_password)
    EditText huinongfu_recharge_pay_password;

    @Bind(R.id.huinongfu_recharge_checkbox)
    CheckBox huinongfu_recharge_checkbox;

    @Bind(R.id.tv_huinongfu_recharge_agreement)
    TextView tv_huinongfu_recharge_agreement;

    @Bind(R.id.huinongfu_recharge_next)
    TextView huinongfu_recharge_next;

    /**
     * bankName, bankCode, cardId, bankAccountName and BankLogo describe the selected card. They
     * are set from the first list entry after loading and replaced on each dialog pick, and
     * checkInputMoney requires bankName and bankCode to be non-empty.
     */
    private String bankName;

    private String bankCode;
    private String cardId;
    private String bankAccountName;
    /**
     * Holds the trimmed amount text, refreshed after each edit and again on submit.
     */
    private String money;

    /**
     * The list is cleared and refilled in place rather than replaced, because the dialog is built
     * once with this same list reference and reads entries from it by position.
     */
    private List<ComboboxVO> mBankList = new ArrayList<>();
    private Context mContext;

    /**
     * One request object reused across submissions: each successful validation overwrites its
     * fields, and recharge adds the order number.
     */
    private RechargeVo rechargeVo = new RechargeVo();

    private String BankLogo;

    /**
     * token and flag are read from the launching intent; when flag is "1", the token must be
     * present and is saved under "token" in SPUtils.
     */
    String token = "";
    String flag = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huinongfu_recharge);
        token = getIntent().getStringExtra("token");
        flag = getIntent().getStringExtra("flag");
        mContext = this;
        // Binding must come after setContentView so the views exist, and before initView and
        // initEvent use the fields.
        ButterKnife.bind(this);
        // When flag is "1" but no token came with the intent, a toast is shown and onCreate
        // returns before initView, initEvent and the card request run, so the screen has no
        // listeners or card data.
        if ("1".equals(flag)) {
            if (TextUtils.isEmpty(token)) {
                MyToast.showToast(mContext, "参数错误");
                return;
            }
            SPUtils.put(mContext, "token", token);
        }
        initView();
        initEvent();
        getUCSMYBankNumber();
    }

    /**
     * 获取用户绑定的银行卡列表
     */
    private void getUCSMYBankNumber() {
        // The callback runs after the request returns, so the card fields stay null until then,
        // and a submit made before that is rejected by the empty-bank check.
        new AccountHttp(mContext).getUCSMYBankNumber(new ReturnVoCallback() {
            @Override
            public void onResponse(ReturnVo rv) {
                try {
                    if ("200".equals(rv.getStatus())) {
                        if (rv.getData() != null || !"[]".equals(rv.getData())) {
                            // data is parsed as a JSON array of ComboboxVO. A parse failure or any
                            // other exception is caught below and only printed, which leaves the
                            // list unchanged.
                            List<ComboboxVO> comboboxVOs = JSON.parseArray(rv.getData(), ComboboxVO.class);
                            if (comboboxVOs != null) {
                                mBankList.clear();
                                mBankList.addAll(comboboxVOs);
                            }
                            if (mBankList.size() > 0) {
                                bankName = mBankList.get(0).getTempName();
                                bankCode = mBankList.get(0).getText();
                                bankAccountName = mBankList.get(0).getTempStr();
                                cardId=String.valueOf(mBankList.get(0).getId());
                                BankLogo = mBankList.get(0).getBankLogo();
                                // 默认选择第一张卡
                                huinongfu_recharge_bank_name.setText(bankName);
                                ImageLoaderUtil.displayImage(BankLogo, new_bankcard_iv);
                                // Shows the last four characters in brackets, so a code ending in
                                // "6789" displays "(6789)". A code shorter than four characters
                                // makes substring throw; the catch absorbs it after the name and
                                // logo are already shown.
                                huinongfu_recharge_bank_code.setText("(" + bankCode.substring(bankCode.length() - 4, bankCode.length()) + ")");
                            }
                        }
                    } else if ("403".equals(rv.getStatus())) {
                        // A rejected session clears all stored preferences, including the token
                        // saved in onCreate, before login opens; this activity itself stays open.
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
                // The toast text tells a data problem while the network is available apart from
                // having no connectivity.
                if (AppUtil.checkNetWorkStatus(mContext)) {
                    MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
                } else {
                    MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
                }
            }
        });
    }

    /**
     * 选择银行卡的对话框
     */
    ChoiceHuiNongFuBindBankDialog choiceHuiNongFuBindBankDialog;

    /**
     * The dialog is created on first use and reused afterwards. It keeps the mBankList reference,
     * so a later refill of the list appears without rebuilding the dialog.
     */
    private void showChoiceBankPopwindow() {
        if (choiceHuiNongFuBindBankDialog == null) {
            choiceHuiNongFuBindBankDialog = new ChoiceHuiNongFuBindBankDialog(mContext, mBankList, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                    if (mBankList != null || mBankList.size() > 0) {
                        bankName = mBankList.get(pos).getTempName();
                        // Passes pos to the dialog's adapter as its selection before the card
                        // fields are overwritten from the same list entry.
                        choiceHuiNongFuBindBankDialog.adapter.setSeclection(pos);
                        bankCode = mBankList.get(pos).getText();
                        bankAccountName = mBankList.get(pos).getTempStr();
                        cardId=String.valueOf(mBankList.get(pos).getId());
                        huinongfu_recharge_bank_name.setText(bankName);
                        BankLogo = mBankList.get(pos).getBankLogo();
                        ImageLoaderUtil.displayImage(BankLogo, new_bankcard_iv);
                        huinongfu_recharge_bank_code.setText("(" + bankCode.substring(bankCode.length() - 4, bankCode.length()) + ")");
                    }
                    // The dialog closes after every pick.
                    choiceHuiNongFuBindBankDialog.dismiss();
                }
            });
        }
        choiceHuiNongFuBindBankDialog.show();
    }

    private void initView() {
        huinongfu_recharge_topview.getMidView().setText("充值");
        huinongfu_recharge_topview.getLeftView(mContext);
        huinongfu_recharge_pay_password.setTransformationMethod(new WordReplacement());//输入的转变成黑点
        AnimationUtils.addTouchDrak(huinongfu_recharge_next);
    }

    private void initEvent() {
        rl_new_recharge_tonglian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row only makes the check image visible; nothing in this class hides
                // it again.
                iv_huinongfu_choice.setVisibility(View.VISIBLE);
            }
        });
        tv_huinongfu_recharge_support_bank.setOnClickListener(new View.OnClickListener() { //支持的银行
            @Override
            public void onClick(View v) {
                Intent in = new Intent(mContext, HuiNongFuBankListActivity.class);
                startActivity(in);
            }
        });
        et_huinongfu_echarge_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence.toString().contains(".")) {
                    // Keeps at most two digits after the decimal point: typing "12.345" gives 6 -
                    // 1 - 2 = 3 > 2, so the text is cut to subSequence(0, 5), "12.34", and the
                    // cursor moves to the end.
                    if (charSequence.length() - 1 - charSequence.toString().indexOf(".") > 2) {
                        charSequence = charSequence.toString().subSequence(0, charSequence.toString().indexOf(".") + 3);
                        et_huinongfu_echarge_money.setText(charSequence);
                        et_huinongfu_echarge_money.setSelection(charSequence.length());
                    }
                }
                // A lone "." becomes "0." with the cursor placed after the dot at position 2.
                if (charSequence.toString().trim().substring(0).equals(".")) {
                    charSequence = "0" + charSequence;
                    et_huinongfu_echarge_money.setText(charSequence);
                    et_huinongfu_echarge_money.setSelection(2);
                }

                // A leading zero may only be followed by a dot: "05" is reset to "0" with the
                // cursor after it, while "0.5" is left alone.
                if (charSequence.toString().startsWith("0") && charSequence.toString().trim().length() > 1) {
                    if (!charSequence.toString().substring(1, 2).equals(".")) {
                        et_huinongfu_echarge_money.setText(charSequence.subSequence(0, 1));
                        et_huinongfu_echarge_money.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The length limit depends on whether a decimal point is present: 8 characters
                // without one, 11 with one, so "12345678.99" fits. The filter applies to input
                // entered after this call.
                money = et_huinongfu_echarge_money.getText().toString().trim();
                if (money.contains(".")) {
                    et_huinongfu_echarge_money.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                } else {
                    et_huinongfu_echarge_money.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                }
            }
        });
        huinongfu_ll_choice_bank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChoiceBankPopwindow();
            }
        });
        //惠农富服务协议
        tv_huinongfu_recharge_agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, HongNongFuInverstServiceActivity.class));
            }
        });

        huinongfu_recharge_pay_password.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int editStart;   //光标开始位置
            private int editEnd;      //光标结束位置

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                // Keeps the text reported before the change so afterTextChanged can test its
                // length.
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                editStart = huinongfu_recharge_pay_password.getSelectionStart();
                editEnd = huinongfu_recharge_pay_password.getSelectionEnd();
                // When the length exceeds 30, the character before the cursor is deleted. The text
                // is set back with this watcher detached so setText does not re-enter this method,
                // and the cursor is then moved to the saved start position.
                if (temp.length() > 30) {
                    MyToast.showToast(mContext, "支付密码最多输入6个字符");
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    huinongfu_recharge_pay_password.removeTextChangedListener(this);
                    huinongfu_recharge_pay_password.setText(s);
                    huinongfu_recharge_pay_password.addTextChangedListener(this);
                    huinongfu_recharge_pay_password.setSelection(tempSelection);
                }
            }
        });
        huinongfu_recharge_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkInputMoney();
            }
        });
    }

    /**
     * The checks run in order and stop at the first failure: the amount must be present and at
     * least 100, then the card and password must be present, then the agreement must be checked.
     * Only when all pass is rechargeVo filled and the order request started; for example "99.99"
     * fails the first check and "100" passes it.
     */
    private void checkInputMoney() {
        String payPassword = huinongfu_recharge_pay_password.getText().toString().trim();
        money = et_huinongfu_echarge_money.getText().toString().trim();
        if (TextUtils.isEmpty(money) || (Double.parseDouble(money) < 100)) {
            MyToast.showToast(mContext, "充值金额不能小于100元");
        } else if (TextUtils.isEmpty(bankName) || TextUtils.isEmpty(bankCode) || TextUtils.isEmpty(payPassword)) {
            MyToast.showToast(mContext, "数据填写不完整");
        } else if (!huinongfu_recharge_checkbox.isChecked()) {
            MyToast.showToast(mContext, "请查看投融资平台收益权转让服务协议");
        } else {
            rechargeVo.setCardId(cardId);
            rechargeVo.setBankAccountName(bankAccountName);
            rechargeVo.setPassWord(payPassword);
            rechargeVo.setPayMoney(money);
            // These fixed payType and rechargeArea values are sent with every recharge from this
            // screen.
            rechargeVo.setPayType("12");
            rechargeVo.setRechargeArea("1");
            getOrderNum();
        }
    }

    /**
     * 创建惠农富充值订单号
     */
    private void getOrderNum() {
        // The progress dialog covers the order request and is dismissed at the start of both
        // callbacks.
        progressDialog.show();
        new AccountHttp(mContext).getOrderNum(new ReturnVoCallback() {
            @Override
            public void onResponse(ReturnVo rv) {
                progressDialog.dismiss();
                try {
                    if ("200".equals(rv.getStatus())) {
                        progressDialog.dismiss();
                        // The returned data is used directly as the order number, and recharge
                        // shows the progress dialog again for the second request.
                        recharge(rv.getData());
                    } else if ("403".equals(rv.getStatus())) {
                        SPUtils.clear(mContext);
                        MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
                        startActivity(new Intent(mContext, LoginActivity.class));
                        // This 403 branch also finishes the activity, unlike the one in the
                        // card-list request.
                        finish();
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
                if (AppUtil.checkNetWorkStatus(mContext)) {
                    MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
                } else {
                    MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
                }
            }
        });
    }

    /**
     * 发起充值
     */
    private void recharge(String orderNumber) {
        // Attaching the order number completes rechargeVo; this method is reached only from a 200
        // response in getOrderNum.
        rechargeVo.setOrderNumber(orderNumber);

        progressDialog.show();
        new AccountHttp(mContext).ucsmyRecharge(rechargeVo, new ReturnVoCallback() {
            @Override
            public void onResponse(ReturnVo rv) {
                progressDialog.dismiss();
                try {
                    if ("200".equals(rv.getStatus())) {
                        // On success, the result screen opens with resultStatus "1" and this
                        // screen closes.
                        Intent in = new Intent(mContext, RechargeResulitActivity.class);
                        in.putExtra("resultStatus", "1");
                        startActivity(in);
                        finish();
                    } else if ("401".equals(rv.getStatus())) {
                        MyToast.showToast(mContext, rv.getMsg());
                        SPUtils.clear(mContext);
                        startActivity(new Intent(mContext, LoginActivity.class));
                        finish();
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
                if (AppUtil.checkNetWorkStatus(mContext)) {
                    MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
                } else {
                    MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
                }
            }
        });

    }
}
