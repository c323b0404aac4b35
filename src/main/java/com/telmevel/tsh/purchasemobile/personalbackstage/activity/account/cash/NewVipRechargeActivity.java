/*
 * Recharge screen: the user enters an amount, picks 通联 (choiceMode "移动支付") or 银联, which also needs
 * a pay password, and taps next. rechargeMoney checks the input, getOrderNum asks the server for
 * an order number, and recharge sends rechargeVo with that number, then hands the returned data to
 * the 银联 or mobile-pay SDK according to choiceMode at that moment. isShopExperiments, and through
 * it openCashAccount, runs on create and on each 通联 tap and may set pay type "7". Every server
 * callback treats status "403" by clearing stored preferences and opening login, and choiceMode
 * and rechargeVo are the state shared by all these steps.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.cash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.allinpay.appayassistex.APPayAssistEx;
import com.telmevel.common.utils.AnimationUtils;
import com.telmevel.common.utils.SPUtils;
import com.telmevel.common.view.MyToast;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.BaseActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.YinLianApp;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.bank.BankListActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.LoginActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.callback.ReturnVoCallback;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.AccountHttp;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.AppUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.WordReplaceUtils;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.RechargeVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ReturnVo;

import okhttp3.Call;

public class NewVipRechargeActivity extends BaseActivity {

    @Bind(R.id.new_recharge_topview)
    TopView new_recharge_topview;
    @Bind(R.id.rl_new_recharge_tonglian)
    RelativeLayout rl_new_recharge_tonglian; //通联充值
    @Bind(R.id.rl_new_recharge_yinlian)
    RelativeLayout rl_new_recharge_yinlian;  // 银联充值
    @Bind(R.id.tv_new_recharge_describle)
    TextView tv_new_recharge_describle;  //充值方式描述
    @Bind(R.id.new_recharge_choice)
    ImageView new_recharge_choice;     //通联充值按钮
    @Bind(R.id.new_recharge_yinlian_choice)
    ImageView new_recharge_yinlian_choice;  // 银联充值按钮
    @Bind(R.id.tv_new_recharge_support_bank)
    TextView tv_new_recharge_support_bank;   //点击查看支持银行的文字描述
    @Bind(R.id.ll_new_recharge_pay_password)
    LinearLayout ll_new_recharge_pay_password;   //密码所在的Linearlayout
    @Bind(R.id.new_recharge_recharge_pay_password)
    EditText new_recharge_recharge_pay_password;  //支付密码
    @Bind(R.id.tv_new_recharge_next)
    TextView tv_new_recharge_next;  //下一步的按钮
    @Bind(R.id.et_newrecharge_money)
    EditText et_newrecharge_money;
    @Bind(R.id.view_charge_one)
    View view_charge_one;



    private Context mContext;
    /**
     * rechargeVo fills up across steps: area in initView, pay type from the choice listeners and
     * server checks, amount and password in rechargeMoney, and order number in recharge.
     */
    private RechargeVo rechargeVo = new RechargeVo();
    private String money;
    /**
     * Starts as mobile pay, so a recharge with no tap on either row goes down the 通联 path; the
     * shown code only ever sets it to "移动支付" or "银联".
     */
    private String choiceMode = "移动支付";     // 支付的方式
    /**
     * Set to true whenever either server check allows pay type "7".
     */
    private boolean isExperimental=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_recharge);
        mContext = this;
        // bind must follow setContentView, since the binder looks up every view as required;
        // initView and initEvent use those fields right after.
        ButterKnife.bind(this);
        initView();
        initEvent();
        isShopExperiments();
    }



    private void initView() {

        new_recharge_topview.getMidView().setText("充值");
        new_recharge_topview.getLeftView(mContext);
        tv_new_recharge_describle.setText("通联支付(安全便捷，无需开通网银)");
        // Only the display goes through WordReplaceUtils; getText still returns the typed
        // password, which is what rechargeMoney sends.
        new_recharge_recharge_pay_password.setTransformationMethod(new WordReplaceUtils());

        // Area "1" is set once here and nothing else in the shown code changes it.
        rechargeVo.setRechargeArea("1");

        isShopExperiments();
        AnimationUtils.addTouchDrak(tv_new_recharge_next);
    }

    private void initEvent() {

        rl_new_recharge_tonglian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing 通联 sets the mode back to mobile pay with no pay type. The pay type is set
                // again only by the server answers from isShopExperiments.
                choiceMode = "移动支付";
                rechargeVo.setPayType(null);
                new_recharge_choice.setVisibility(View.VISIBLE);
                new_recharge_yinlian_choice.setVisibility(View.GONE);
                ll_new_recharge_pay_password.setVisibility(View.GONE);
                view_charge_one.setVisibility(View.GONE);
                isShopExperiments();

            }
        });
        // Selecting 银联 shows the password row and sets pay type "2" without a server check; while
        // choiceMode is 银联, the checks' answers leave mode and pay type alone.
        rl_new_recharge_yinlian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new_recharge_choice.setVisibility(View.GONE);
                new_recharge_yinlian_choice.setVisibility(View.VISIBLE);
                ll_new_recharge_pay_password.setVisibility(View.VISIBLE);
                view_charge_one.setVisibility(View.VISIBLE);
                choiceMode = "银联";
                rechargeVo.setPayType("2");

            }
        });

        tv_new_recharge_support_bank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(mContext, BankListActivity.class);
                startActivity(in);

            }
        });


        // Keeps the text seen before each edit; once it is longer than 30, the character before
        // the cursor is removed and the field is rewritten.
        new_recharge_recharge_pay_password.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int editStart;
            private int editEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                editStart = new_recharge_recharge_pay_password.getSelectionStart();
                editEnd = new_recharge_recharge_pay_password.getSelectionEnd();
                if (temp.length() > 30) {
                    MyToast.showToast(mContext, "支付密码最多输入6个字符");
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    // Detaching this watcher around setText keeps the rewrite from running
                    // afterTextChanged again on its own change.
                    new_recharge_recharge_pay_password.removeTextChangedListener(this);
                    new_recharge_recharge_pay_password.setText(s);
                    new_recharge_recharge_pay_password.addTextChangedListener(this);
                    new_recharge_recharge_pay_password.setSelection(tempSelection);
                }
            }
        });


        et_newrecharge_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                //限制小数点后只能输入2位
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        // setText here runs this method again with the shortened text; that text
                        // passes the check, so the nesting stops after one level.
                        et_newrecharge_money.setText(s);
                        et_newrecharge_money.setSelection(s.length());
                    }
                }
                //防止小数点开头
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    et_newrecharge_money.setText(s);
                    et_newrecharge_money.setSelection(2);
                }

                //限制第一个数字为零只能输入小数的情况
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        et_newrecharge_money.setText(s.subSequence(0, 1));
                        et_newrecharge_money.setSelection(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Caps later input at 11 characters when there is a dot and 8 otherwise;
                // "12345678.90" is 8 digits, a dot and 2 decimals, exactly 11.
                money = et_newrecharge_money.getText().toString().trim();
                if (money.contains("."))
                    et_newrecharge_money.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                else
                    et_newrecharge_money.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
            }
        });


        tv_new_recharge_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rechargeMoney();

            }
        });

    }



    private void rechargeMoney() {

        // Read again here without trim, unlike the trimmed value stored in afterTextChanged.
        money = et_newrecharge_money.getText().toString();
        String payPassword = new_recharge_recharge_pay_password.getText().toString().trim();

        // Order of checks: missing text gives "incomplete"; an amount of at least 100 goes on to
        // the password check for 银联; anything else gets the 100 minimum toast, so "99.99" or "0."
        // is refused and "100" passes.
        if (TextUtils.isEmpty(money) || TextUtils.isEmpty(choiceMode)) {
            MyToast.showToast(mContext, "数据填写不完整");
        } else if (!TextUtils.isEmpty(money) && !(Double.parseDouble(money) < 100)) {
            if (choiceMode.equals("银联") && TextUtils.isEmpty(payPassword)) {
                MyToast.showToast(mContext, "支付密码格式错误");
            } else {
                // The password is stored even for mobile pay; the hidden field keeps whatever was
                // typed before switching rows.
                rechargeVo.setPayMoney(money);
                rechargeVo.setPassWord(payPassword);
                getOrderNum();  //第一步先去获取订单号
            }
        } else
            MyToast.showToast(mContext, "充值金额不能小于100元");
    }

    /**
     * The dialog shown here is dismissed in both callbacks before anything else; on 200 the
     * response data is the order number and goes straight into recharge.
     */
    private void getOrderNum() {
        progressDialog.show();
        new AccountHttp(mContext).getOrderNum(new ReturnVoCallback() {
            @Override
            public void onResponse(ReturnVo rv) {
                progressDialog.dismiss();
                // An exception while handling the answer is only printed, so the dialog is gone
                // but no message is shown.
                try {
                    if ("200".equals(rv.getStatus())) {
                        recharge(rv.getData());       //拿到订单号后发起充值请求
                    } else if ("403".equals(rv.getStatus())) {
                        // 403 clears every stored preference, shows the account message, opens
                        // login and finishes this screen so the flow cannot go on.
                        SPUtils.clear(mContext);
                        MyToast.showToast(mContext, mContext.getString( R.string.account_unusual));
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
                // Connectivity decides the message: with a network the failure is shown as
                // data_anomaly, without one as network_anomaly.
                if (AppUtil.checkNetWorkStatus(mContext))
                    MyToast.showToast(mContext, mContext.getString( R.string.data_anomaly));
                else
                    MyToast.showToast(mContext, mContext.getString( R.string.network_anomaly));

            }
        });
    }

    private void recharge(String orderNumber) {
        // The order number goes onto the shared rechargeVo, so the request carries it together
        // with the amount, password, area and pay type set earlier.
        rechargeVo.setOrderNumber(orderNumber);
        progressDialog.show();
        new AccountHttp(mContext).recharge(rechargeVo, new ReturnVoCallback() {
            @Override
            public void onResponse(ReturnVo rv) {
                progressDialog.dismiss();
                try {
                    if ("200".equals(rv.getStatus())) {
                        // choiceMode is read when the answer arrives, so the SDK chosen follows
                        // the row selected at that moment; rv.getData() is passed straight to that
                        // SDK.
                        if ("银联".equals(choiceMode)) //拉起银联支付
                            YinLianApp.chongzhi(NewVipRechargeActivity.this, rv.getData());
                        else if ("移动支付".equals(choiceMode)) {    //拉起移动支付
                            // The last argument is the app's package name plus ".fileProvider".
                            APPayAssistEx.startPay(NewVipRechargeActivity.this, rv.getData(),
                                    "00", getPackageName() + ".fileProvider");
                        }
                    } else if ("403".equals(rv.getStatus())) {
                        SPUtils.clear(mContext);
                        MyToast.showToast(mContext, mContext.getString( R.string.account_unusual));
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
                progressDialog.dismiss();   //使对话框消失
                if (AppUtil.checkNetWorkStatus(mContext))
                    MyToast.showToast(mContext, mContext.getString( R.string.data_anomaly));
                else
                    MyToast.showToast(mContext, mContext.getString( R.string.network_anomaly));
            }
        });
    }

    // 查询灰度状态，"1" 时再查询金融账户，"2" 时改走移动支付
    private void isShopExperiments() {
        // A 200 answer with data "[]" skips the first branch and falls to the last one, which
        // shows rv.getMsg(); a 200 with data other than "1" or "2" changes nothing.
        new AccountHttp(mContext).isShopExperiments("0", new ReturnVoCallback() {
            @Override
            public void onResponse(ReturnVo rv) {
                if ("200".equals(rv.getStatus()) && !"[]".equals(rv.getData())) {
                    String jsonDatas=rv.getData();
                    // "1" needs a second check of the cash account before switching to mobile pay.
                    // "2" switches at once, unless 银联 is selected.
                    if ("1".equals(jsonDatas))
                    {
                        // The switch to mobile pay then waits for the second answer, so pay type
                        // stays as it was until openCashAccount's call returns.
                        openCashAccount();
                    }else if ("2".equals(jsonDatas))
                    {
                        isExperimental = true;
                        if (!"银联".equals(choiceMode)) {
                            choiceMode = "移动支付";
                            rechargeVo.setPayType("7");
                        }
                    }
                } else if ("403".equals(rv.getStatus())) {
                    SPUtils.clear(mContext);
                    MyToast.showToast(mContext, mContext.getString( R.string.account_unusual));
                    startActivity(new Intent(mContext, LoginActivity.class));
                    finish();
                } else {
                    MyToast.showToast(mContext, rv.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (AppUtil.checkNetWorkStatus(mContext))
                    MyToast.showToast(mContext, mContext.getString( R.string.data_anomaly));
                else
                    MyToast.showToast(mContext, mContext.getString( R.string.network_anomaly));
            }
        });
    }

   /**
    * Reads the stored login name, empty if none, and sends it with "0" and "3"; unlike the order
    * steps, this check shows no progress dialog.
    */
   private void openCashAccount(){
        //是否开通金融账户
        String usetName=(String) SPUtils.get(mContext,"loginName","");
        new AccountHttp(mContext).isopenCashAccount("0", "3",usetName,new ReturnVoCallback() {
            @Override
            public void onResponse(ReturnVo rv) {

                // Only a 200 here switches to mobile pay with pay type "7", unless 银联 is selected.
                // Any other status keeps the current mode.
                if ("200".equals(rv.getStatus())) {   //已开通金融账户
                    isExperimental = true;
                    if (!"银联".equals(choiceMode)) {
                        choiceMode = "移动支付";
                        rechargeVo.setPayType("7");
                    }

                } else if ("403".equals(rv.getStatus())) {
                    SPUtils.clear(mContext);
                    MyToast.showToast(mContext, mContext.getString( R.string.account_unusual));
                    startActivity(new Intent(mContext, LoginActivity.class));
                    finish();
                } else {
                    MyToast.showToast(mContext, rv.getMsg());
                }
            }
            @Override
            public void onError(Call call, Exception e) {
                // Same message choice as the other error paths, but there is no dialog to dismiss
                // here.
                super.onError(call, e);
                if (AppUtil.checkNetWorkStatus(mContext))
                    MyToast.showToast(mContext, mContext.getString( R.string.data_anomaly));
                else
                    MyToast.showToast(mContext, mContext.getString( R.string.network_anomaly));
            }
        });
    }



}
