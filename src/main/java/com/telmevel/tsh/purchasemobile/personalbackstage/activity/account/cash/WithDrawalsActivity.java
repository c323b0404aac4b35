/*
 * Runs a withdrawal screen. It loads the withdrawable balance, the user's bound bank cards and the
 * account phone number, then checks the entered amount, payment password and SMS code before
 * sending a withdrawal request. The "type" intent extra picks the path throughout: "1" reads the
 * cash account and submits through addFetchRecorder, and "2" reads a second account, caps it by a
 * server limit and submits through fetch. Bank cards are filtered to the same type or "0". The
 * network callbacks fill the shared fields totalMoney, bankId and accountPhoneNumber, which
 * getFetchRecorder reads later. Status "403" sends the user to the login screen in several
 * handlers.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.cash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.telmevel.cashierlibrary.utils.WordReplacement;
import com.telmevel.common.utils.AnimationUtils;
import com.telmevel.common.view.EmptyView;
import com.telmevel.common.view.MyToast;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.BaseActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.huinongfu.WithdrawResulitActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.LoginActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.callback.ReturnVoCallback;
import com.telmevel.tsh.purchasemobile.personalbackstage.dialog.SelectBankCardDialog;
import com.telmevel.tsh.purchasemobile.personalbackstage.event.RefreshAccountData;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.AccountHttp;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.AccountHttpUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.AppUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.view.ClearEditText;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.AccBanklistVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.CashAccountVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ComboboxVO;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ReturnVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.UcsmyAccountVo;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class WithDrawalsActivity extends BaseActivity {
    @Bind(R.id.withDrawal_detail_topview)
    TopView withDrawal_detail_topview;
    @Bind(R.id.et_tixian_money)
    EditText et_tixian_money;
    @Bind(R.id.tv_tixian_condition)
    TextView tv_tixian_condition;
    @Bind(R.id.et_tixian_password)
    EditText et_tixian_password;
    @Bind(R.id.tv_tixian_bankname)
    TextView tv_tixian_bankname;
    @Bind(R.id.tx_tixian_bankcard_number)
    TextView tx_tixian_bankcard_number;
    @Bind(R.id.tv_tixian_next_step)
    TextView tv_tixian_next_step;
    @Bind(R.id.vip_ll_choice_bank)
    LinearLayout vip_ll_choice_bank;
    @Bind(R.id.login_et_phone_number)
    EditText login_et_phone_number;
    @Bind(R.id.btn_send_code)
    Button btn_send_code;
    @Bind(R.id.login_et_testwords)
    ClearEditText login_et_testwords;
    @Bind(R.id.tv_tixian_explain)
    TextView tv_tixian_explain;
    @Bind(R.id.withdrawal_emptyview)
    EmptyView withdrawal_emptyview;

    /**
     * Bank cards usable for the current type. The same list instance is handed to the selection
     * dialog, and queryBoundBankList clears and refills it in place rather than replacing it.
     */
    private List<AccBanklistVo> mList = new ArrayList<>();
    private List<ComboboxVO> mData = new ArrayList<>();
    private Context mContext;
    /**
     * SMS resend countdown. It is created once in initView, started after a successful code
     * request and cancelled in onDestroy.
     */
    private TimeCount time;
    /**
     * Id of the chosen card, as a string. It is set to the first filtered card when the list loads
     * and replaced when the user picks from the dialog; it stays null when no card matches the
     * type.
     */
    private String bankId;
    /**
     * Amount text. It is trimmed after each edit, then read again untrimmed and padded to two
     * decimals on submit.
     */
    private String money;
    /**
     * Withdrawable amount as a decimal string, written by the balance callbacks and parsed with
     * Double.parseDouble on submit. While it is null, every check on submit that compares against
     * it is skipped.
     */
    String totalMoney;
    /**
     * Intent extra compared against "1" and "2" everywhere. Any other value falls through all of
     * those branches.
     */
    String type;
    SelectBankCardDialog bankCardDialog;

    /**
     * Empty until getPhoneByUserId answers. It is sent as the target of the SMS code request and
     * passed twice to each withdrawal request.
     */
    private String accountPhoneNumber = "";

    /**
     * Passed only to addFetchRecorder, on the type "1" path.
     */
    String fetchType = "allinpay";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawais);
        mContext = this;
        // type must be read before initView, which chooses whether the explain link is visible
        // based on it.
        type = getIntent().getStringExtra("type");
        // Binding has to happen before initView and initEvent, because both use the bound view
        // fields.
        ButterKnife.bind(this);
        initView();
        initEvent();

        // Only one balance source is loaded, chosen by type; the card list and phone lookup below
        // run for every type, and their responses can arrive in any order.
        if ("1".equals(type)) {
            getCashAccount();
        } else if ("2".equals(type)) {
            getUcsmyAccount();
        }

        queryBoundBankList();
        getPhoneByUserId();

    }

    private void initView() {
        // Counts down 120 seconds in steps of 1 second, so the resend button is locked for about
        // two minutes.
        time = new TimeCount(120 * 1000, 1000);
        withDrawal_detail_topview.getMidView().setText("提现");
        withDrawal_detail_topview.getLeftView(mContext);
        et_tixian_money.setHint("请输入提现金额(最低50元)");

        if ("1".equals(type)) {
            tv_tixian_explain.setVisibility(View.GONE);
        } else if ("2".equals(type)) {
            tv_tixian_explain.setVisibility(View.VISIBLE);
        }

        et_tixian_password.setTransformationMethod(new WordReplacement());
        et_tixian_money.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Keeps at most two decimal places. For "12.345" the dot is at index 2, and 6 - 1
                // - 2 = 3 is greater than 2, so the text is cut to subSequence(0, 5) = "12.34".
                // Calling setText inside the watcher fires it again, but the shortened text passes
                // this check, so the repeat stops there.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        et_tixian_money.setText(s);
                        et_tixian_money.setSelection(s.length());
                    }
                }
                // A lone "." is turned into "0.", with the cursor placed after the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    et_tixian_money.setText(s);
                    et_tixian_money.setSelection(2);
                }

                // A leading zero may be followed only by a dot. "05" is cut back to "0", while
                // "0.5" is kept.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        et_tixian_money.setText(s.subSequence(0, 1));
                        et_tixian_money.setSelection(1);
                    }
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Replaces the field's filters after each edit: 11 characters when the text has a
                // dot, for example "12345678.90", and 8 when it has none. The limit in force for
                // an edit is therefore the one set by the previous text.
                money = et_tixian_money.getText().toString().trim();
                if (money.contains(".")) {
                    et_tixian_money.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                } else {
                    et_tixian_money.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                }
            }
        });

    }

    private void initEvent() {
        // All four views share this activity's onClick, which tells them apart by view id.
        tv_tixian_next_step.setOnClickListener(this);
        vip_ll_choice_bank.setOnClickListener(this);
        btn_send_code.setOnClickListener(this);
        tv_tixian_explain.setOnClickListener(this);
        AnimationUtils.addTouchDrak(btn_send_code);
        AnimationUtils.addTouchDrak(tv_tixian_next_step);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send_code:
                onEvent("WithDrawals_sendCode");
                getValidateCodeWithdraw();
                break;
            case R.id.vip_ll_choice_bank:
                showChoiceBankPopwindow();
                break;
            case R.id.tv_tixian_explain:
                Intent in = new Intent(mContext, WithDrawalsExplainActivity.class);
                startActivity(in);
                break;
            case R.id.tv_tixian_next_step:
                onEvent("WithDrawals_tixian");
                getFetchRecorder();
                break;

            default:
                break;
        }
    }

    private void getUcsmyAccount() {
        // Type "2" balance. On success it computes a provisional totalMoney and then asks
        // getThirdUcsmyAccount for the server's limit.
        new AccountHttp(mContext).getUcsmyAccount(new ReturnVoCallback() {

            @Override
            public void onResponse(ReturnVo rv) {
                if ("200".equals(rv.getStatus()) && rv.getData() != null) {
                    UcsmyAccountVo account = JSON.parseObject(rv.getData(), UcsmyAccountVo.class);
                    if (account != null) {
                        // The usable amount is in hundredths, so 12345 gives "123.45".
                        // getThirdUcsmyAccount may overwrite this value.
                        totalMoney = BigDecimal.valueOf(account.getUsableAmount()).movePointLeft(2).toPlainString();
                        long userAccount = account.getUsableAmount();
                        long userCheckAccount = account.getUnableAmount();
                        getThirdUcsmyAccount(userAccount, userCheckAccount);
                    }
                } else if ("403".equals(rv.getStatus())) {
                    // Unlike the other 403 handlers here, this one also finishes the activity.
                    MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
                    startActivity(new Intent(mContext, LoginActivity.class));
                    finish();
                } else {
                    MyToast.showToast(mContext, rv.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                // When the network check passes, the failure is reported as a data error;
                // otherwise it is reported as a network error. The other onError handlers here
                // follow the same split.
                if (AppUtil.checkNetWorkStatus(mContext)) {
                    MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
                } else {
                    MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
                }

            }
        });
    }

    private void getThirdUcsmyAccount(final long userAccount, final long userCheckAccount) {
        // Makes the smaller of the usable amount and the server's CanWithdrawAmount the
        // withdrawable total. The condition line shows that amount next to the account total,
        // which is usable plus unable.
        new AccountHttp(mContext).getThirdUcsmyAccount(new ReturnVoCallback() {

            @Override
            public void onResponse(ReturnVo rv) {
                if ("200".equals(rv.getStatus())) {
                    BigDecimal CanWithdrawAmount = JSON.parseObject(rv.getData()).getBigDecimal("CanWithdrawAmount");
                    if ((String.valueOf(userAccount) != null || !TextUtils.isEmpty(String
                            .valueOf(userAccount)))
                            && (CanWithdrawAmount != null && !TextUtils.isEmpty(String
                            .valueOf(CanWithdrawAmount)))) {

                        // For example, with usable 80000 (800.0) and a limit of 500, totalMoney
                        // becomes the limit as the server sent it. With a limit of 1000 instead,
                        // it becomes "800.00".
                        if (Double.valueOf(userAccount / 100.0) >= Double.valueOf(String
                                .valueOf(CanWithdrawAmount))) {
                            totalMoney = String.valueOf(CanWithdrawAmount);
                            tv_tixian_condition.setText(Html.fromHtml("可提现金额" + "<font color='#ff6363'>"
                                    + " ￥" + CanWithdrawAmount + "</font>" + ",账户总金额" + "￥"
                                    + AppUtil.formatMoney(userAccount + userCheckAccount)));
                        } else {
                            totalMoney = BigDecimal.valueOf(userAccount).movePointLeft(2).toPlainString();
                            tv_tixian_condition.setText(Html.fromHtml("可提现金额" + "<font color='#ff6363'>"
                                    + " ￥" + AppUtil.formatMoney(Long.valueOf(userAccount).longValue())
                                    + "</font>" + ",账户总金额" + "￥"
                                    + AppUtil.formatMoney(userAccount + userCheckAccount)));
                        }
                    }
                } else {
                    MyToast.showToast(mContext, rv.getMsg());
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

    private void getValidateCodeWithdraw() {
        // Uses accountPhoneNumber as it stands; before getPhoneByUserId answers, that is the empty
        // string.
        new AccountHttp(mContext).getValidateCodeWithdraw(accountPhoneNumber, new ReturnVoCallback() {

            @Override
            public void onResponse(ReturnVo rv) {
                try {
                    if ("200".equals(rv.getStatus())) {
                        // Starting the countdown is what locks the send button; nothing locks it
                        // while the request itself is in flight.
                        time.start();
                        MyToast.showToast(mContext, "短信已发送请注意查收");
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

    private void showChoiceBankPopwindow() {
        // The dialog is built once and reused. Its listener reads mList at click time, so it picks
        // up cards loaded after it was created.
        if (bankCardDialog == null) {
            bankCardDialog = new SelectBankCardDialog(mContext, mList, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {
                    String bankName = null;
                    String bankCardNumber = null;
                    // A null entry just closes the dialog and leaves the current selection
                    // unchanged.
                    if (mList.get(position) != null) {
                        bankName = mList.get(position).getBankName();
                        // Marks the picked row in the dialog's adapter so it shows as selected the
                        // next time the dialog opens.
                        bankCardDialog.adapter.setSeclection(position);

                        bankCardNumber = mList.get(position).getBankCardNumber();
                        bankId = String.valueOf(mList.get(position).getId());
                        tv_tixian_bankname.setText(bankName);
                        // Shows the last four characters, so "6222000011112222" becomes "(2222)".
                        // The card number must have at least four characters.
                        tx_tixian_bankcard_number
                                .setText("("
                                        + bankCardNumber.substring(bankCardNumber.length() - 4,
                                        bankCardNumber.length()) + ")");
                    }
                    bankCardDialog.dismiss();
                }
            });
        }
        bankCardDialog.show();
    }

    private void getFetchRecorder() {
        // Reads the amount without trimming. money is overwritten again a few lines below with the
        // same value.
        money = et_tixian_money.getText().toString();
        String password = et_tixian_password.getText().toString();
        String vlidateCode = login_et_testwords.getText().toString();

        String payType = "";
        money = et_tixian_money.getText().toString();

        // Pads the amount to two decimals and writes it back to the field: "50" becomes "50.00",
        // "50." becomes "50.00" and "50.0" becomes "50.00". The length guards keep each padded
        // result within the 11-character filter.
        if (!money.equals("null") && !money.equals("")) {
            if (money.endsWith(".") && money.length() < 10) {
                money = money + "00";
                et_tixian_money.setText("" + money);
            } else if (!money.contains(".") && money.length() < 9) {
                money = money + ".00";
                et_tixian_money.setText("" + money);
            } else if (money.endsWith(".0") && money.length() < 11) {
                money = money + "0";
                et_tixian_money.setText("" + money);
            }
        }

        // Both types apply the same rule: no withdrawal while the known withdrawable total is
        // under 50.
        if ("1".equals(type)) {
            if (totalMoney != null && Double.parseDouble(totalMoney) < 50) {
                MyToast.showToast(mContext, "可提现总金额不足50元,不能提现");
                return;
            }
        } else if ("2".equals(type)) {
            if (totalMoney != null && Double.parseDouble(totalMoney) < 50) {
                MyToast.showToast(mContext, "可提现总金额不足50元,不能提现");
                return;
            }
        }

        // The checks run in order, and the first one that fails shows its message and stops. For
        // example, amount "60.00" with totalMoney "55" fails the second check. The 200000 cap
        // applies only once totalMoney is known.
        if (TextUtils.isEmpty(money) || Double.parseDouble(money) < 50) {
            MyToast.showToast(mContext, "最低提现金额50元");
        } else if (totalMoney != null && Double.parseDouble(money) > Double.parseDouble(totalMoney)) {
            MyToast.showToast(mContext, "提现金额不能大于可提现总金额");
        } else if (totalMoney != null && Double.parseDouble(money) > 200000) {
            MyToast.showToast(mContext, "提现金额不能大于20万");
        } else if (TextUtils.isEmpty(password)) {

            MyToast.showToast(mContext, "支付密码不能为空");
        } else if (TextUtils.isEmpty(vlidateCode)) {
            MyToast.showToast(mContext, "验证码不能为空");

        } else {
            // The progress dialog is dismissed in both the response and the error callback of
            // whichever request is sent.
            progressDialog.show();
            if ("1".equals(type)) {
                // Type "1" path. bankId is null if no matching card was loaded, and the
                // empty-string and payType arguments are fixed.
                new AccountHttp(mContext).addFetchRecorder(money, bankId, accountPhoneNumber, "", password,
                        accountPhoneNumber, vlidateCode, payType, fetchType, new ReturnVoCallback() {

                            @Override
                            public void onResponse(ReturnVo rv) {
                                progressDialog.dismiss();
                                try {
                                    if ("200".equals(rv.getStatus())) {
                                        // On success the activity finishes, and RefreshAccountData
                                        // is posted so that subscribers can reload account data.
                                        finish();
                                        EventBus.getDefault().post(new RefreshAccountData("RefreshAccountData"));
                                        MyToast.showToast(mContext, "提现成功");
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
            } else if ("2".equals(type)) {
                new AccountHttp(mContext).fetch(money, bankId, accountPhoneNumber, "", password,
                        accountPhoneNumber, vlidateCode, new ReturnVoCallback() {

                            @Override
                            public void onResponse(ReturnVo rv) {
                                progressDialog.dismiss();
                                try {
                                    if ("200".equals(rv.getStatus())) {
                                        // A 200 status with empty or "[]" data counts as not done:
                                        // the server message is shown and the user stays on this
                                        // screen. Any other data opens the result screen with
                                        // resultStatus "1".
                                        if (TextUtils.isEmpty(rv.getData()) || rv.getData() == null || "[]".equals(rv.getData())) {
                                            MyToast.showToast(mContext, rv.getMsg());
                                        } else {
                                            Intent in = new Intent(mContext, WithdrawResulitActivity.class);
                                            in.putExtra("resultStatus", "1");
                                            startActivity(in);
                                            finish();
                                        }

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
    }

    private void queryBoundBankList() {
        // Rebuilds mList from the server list, keeping cards whose type equals the screen's type
        // or "0". The first kept card is selected by default.
        AccountHttpUtil.queryBoundBankList(mContext, new AccountHttpUtil.GetBankListListener() {
            @Override
            public void getBankList(List<AccBanklistVo> list) {
                // A null list leaves the previous cards and selection untouched.
                if (list != null) {
                    mList.clear();
                    if ("1".equals(type)) {
                        for (int i = 0; i < list.size(); i++) {
                            // For type "1", cards of type "1" or "0" are kept and cards of type
                            // "2" are dropped.
                            if ("1".equals(list.get(i).getType()) || "0".equals(list.get(i).getType())) {
                                mList.add(list.get(i));
                            }
                        }
                    } else if ("2".equals(type)) {
                        for (int i = 0; i < list.size(); i++) {
                            if ("2".equals(list.get(i).getType()) || "0".equals(list.get(i).getType())) {
                                mList.add(list.get(i));
                            }
                        }
                    }
                    // When no card matches, the bank name and number text stay as they were and
                    // bankId keeps its earlier value.
                    if (mList.size() > 0) {
                        String bankName = mList.get(0).getBankName();
                        String bankCardNumber = mList.get(0).getBankCardNumber();
                        bankId = String.valueOf(mList.get(0).getId());
                        tv_tixian_bankname.setText(bankName);
                        tx_tixian_bankcard_number.setText("("
                                + bankCardNumber.substring(bankCardNumber.length() - 4, bankCardNumber.length()) + ")");
                    }
                }
            }
        });
    }

    public void getPhoneByUserId() {
        // Shows the progress dialog on every call, including retries from the empty view. Both
        // callbacks dismiss it.
        progressDialog.show();
        new AccountHttp(mContext).getPhoneByUserId(new ReturnVoCallback() {
            @Override
            public void onResponse(ReturnVo rv) {
                try {
                    // Any response, whatever its status, hides the network-error view left by an
                    // earlier failed attempt.
                    withdrawal_emptyview.setVisibility(View.GONE);
                    progressDialog.dismiss();
                    if ("200".equals(rv.getStatus())) {
                        if (rv.getData() != null) {
                            // The phone number is trimmed before storage, since it is later sent
                            // unchanged in requests.
                            accountPhoneNumber = rv.getData().trim();
                            login_et_phone_number.setText(AppUtil.formatPhone(accountPhoneNumber));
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
                // The empty view with a retry action appears only when the network check fails.
                // Retrying calls this method again, which replaces the listener for the next
                // attempt.
                progressDialog.dismiss();
                if (AppUtil.checkNetWorkStatus(mContext)) {
                    withdrawal_emptyview.setVisibility(View.GONE);
                    MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
                } else {
                    MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
                    withdrawal_emptyview.setVisibility(View.VISIBLE);
                    withdrawal_emptyview.netError(new EmptyView.RetryListener() {

                        @Override
                        public void retry() {
                            getPhoneByUserId();
                        }
                    });
                }
            }
        });
    }

    private void getCashAccount() {
        // Type "1" balance. An empty reply leaves totalMoney null, so the minimum-balance and
        // upper-limit checks on submit are skipped.
        AccountHttpUtil.getCashAccount(mContext, new AccountHttpUtil.GetCashAccountListener() {
            @Override
            public void getCashAccount(String json) {
                if (!TextUtils.isEmpty(json)) {
                    CashAccountVo account = JSON.parseObject(json, CashAccountVo.class);
                    // totalMoney and the displayed amounts both come from getUsableAmount through
                    // AppUtil helpers. The account total adds getUnableTotalAmount.
                    totalMoney = AppUtil.format(account.getUsableAmount());
                    tv_tixian_condition.setText(Html.fromHtml("可提现金额" + "<font color='#ff6600'>" + " ￥"
                            + AppUtil.formatMoney(account.getUsableAmount()) + "</font>" + ",账户总金额"
                            + "<font color='#ff6600'>" + " ￥"
                            + AppUtil.formatMoney((account.getUsableAmount() + account.getUnableTotalAmount()))));
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so that no tick touches the send button after the activity is
        // destroyed.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    /**
     * Drives the send-code button during the countdown: each tick greys it out, disables it and
     * shows the seconds left, and onFinish re-enables it with the orange background.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            btn_send_code.setClickable(true);
            btn_send_code.setText("重新验证");
            btn_send_code.setBackgroundResource(R.drawable.shape_square_fillet_orange_5);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btn_send_code.setBackgroundResource(R.drawable.shape_square_fillet_gray_5);
            btn_send_code.setClickable(false);
            // Integer division drops the fraction, so 119500 ms left shows as 119.
            btn_send_code.setText(millisUntilFinished / 1000 + "秒后重发");
        }
    }
}
