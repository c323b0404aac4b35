/*
 * Screen that binds a new machine to the account through an SMS code. On start it loads shop
 * details to prefill the phone field; tapping send validates the phone and requests a code, and a
 * 120-second countdown starts only once the server confirms sending. Submit checks the code
 * length, asks the server to verify it, and only then calls bindMachine, which returns result code
 * 30 and closes the screen. The phone value read by checkPhone is shared by every later request
 * and by the countdown text, and every response handler treats status 403 by clearing saved
 * preferences and opening the login screen.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.telmevel.common.utils.AnimationUtils;
import com.telmevel.common.utils.SPUtils;
import com.telmevel.common.view.MyToast;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.BaseActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.callback.ReturnVoCallback;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.PersonalHttp;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.AppUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.RegexUtils;
import com.telmevel.tsh.purchasemobile.personalbackstage.view.ClearEditText;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ReturnVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ShopInfoVo;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 绑定新机器界面
 */
public class BindingActivity extends BaseActivity {

    @Bind(R.id.phone_top_view)
    TopView phone_top_view;
    @Bind(R.id.login_et_phone_number)
    EditText login_et_phone_number;
    @Bind(R.id.btn_send_code)
    Button btn_send_code;
    @Bind(R.id.login_et_testwords)
    ClearEditText login_et_testwords;
    @Bind(R.id.tv_submit)
    TextView tv_submit;
    @Bind(R.id.login_tv_words)
    TextView login_tv_words;

    private Context mContext;
    /**
     * Set by checkPhone and checkMessage and read by the requests; account is read only by
     * checkPhoneAndAccount.
     */
    private String phone = "", account = "", code = "";
    /**
     * Filled from the id field in the account check's response.
     */
    private String userId;
    /**
     * Resend countdown, built once in initView and cancelled in onDestroy.
     */
    private CountDownTimer time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The layout must be set before ButterKnife.bind, which looks up views in it, and binding
        // must come before initView and initEvent, which use the bound fields.
        setContentView(R.layout.activity_binding);
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    /**
     * 初始化view
     */
    private void initView() {
        phone_top_view.getMidView().setText("绑定机器");
        // Hides the top bar's left button; with onBackPressed also empty, the screen is left only
        // through a successful bind or the login redirect.
        phone_top_view.getLeftView().setVisibility(View.GONE);

        PersonalHttp personalHttp = new PersonalHttp(mContext);
        // Prefills the phone field with the shop's contact number; statuses other than 200 and 403
        // are ignored here, and parsing errors are only printed.
        personalHttp.getShopDetail(new ReturnVoCallback() {
            @Override
            public void onResponse(ReturnVo rv) {
                try {
                    if ("200".equals(rv.getStatus())) {
                        ShopInfoVo shopInfoVo = JSON.parseObject(rv.getData(), ShopInfoVo.class);
                        login_et_phone_number.setText(shopInfoVo.getContactTel());
                    } else if ("403".equals(rv.getStatus())) {
                        // On 403 the login screen is opened but this activity is not finished
                        // here.
                        SPUtils.clear(mContext);
                        MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                // Picks the message by the network check: the data-error text when it passes, the
                // network-error text otherwise.
                if (AppUtil.checkNetWorkStatus(mContext)) {
                    MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
                } else {
                    MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
                }
            }
        });


        // 120000 ms with 1000 ms ticks gives about two minutes; at millisUntilFinished 119000 the
        // text shows 119, since integer division drops the remainder.
        time = new CountDownTimer(120000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Each tick keeps the button gray and unclickable, so a second code cannot be
                // requested until onFinish runs.
                btn_send_code.setBackgroundResource(R.drawable.shape_square_fillet_gray_5);
                btn_send_code.setClickable(false);
                login_tv_words.setVisibility(View.VISIBLE);
                login_tv_words.setText(AppUtil.formHtml(phone, String.valueOf(millisUntilFinished / 1000)));
            }

            public void onFinish() {
                // Restores the button for a new request and hides the countdown text.
                btn_send_code.setClickable(true);
                btn_send_code.setText("重新验证");
                btn_send_code.setBackgroundResource(R.drawable.shape_square_fillet_orange_5);
                login_tv_words.setVisibility(View.GONE);
            }
        };
    }

    /**
     * 初始化事件
     */
    private void initEvent() {
        // Both buttons route their clicks to onClick below.
        btn_send_code.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        AnimationUtils.addTouchLight(btn_send_code);
        AnimationUtils.addTouchLight(tv_submit);
    }

    /**
     * 监听按钮点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send_code://获取验证码
                // checkPhone also stores the trimmed number in phone, which getMessage then sends.
                if (checkPhone()) {
                    onEvent("Tbstage_Binding_sendCode");
                    getMessage();
                }
                break;
            case R.id.tv_submit://提交绑定
                // Submit does not re-read the phone field, so verification uses the number stored
                // by the last checkPhone call, or the empty initial value if send was never
                // tapped.
                onEvent("Tbstage_Binding_submit");
                checkMessage();
                break;
        }
    }

    /**
     * Does nothing, so the back key cannot leave the binding screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its ticks no longer touch the views of a destroyed screen; time
        // is set by initView during onCreate.
        time.cancel();
        super.onDestroy();
    }

    /***
     * 获取验证码*
     */
    private void getMessage() {
        PersonalHttp personalHttp = new PersonalHttp(mContext);
        // Sends the SMS request for the stored phone; the countdown starts only on status 200, so
        // a failed send leaves the button usable.
        personalHttp.getMessage(phone, new ReturnVoCallback() {
            @Override
            public void onResponse(ReturnVo rv) {
                try {
                    if ("200".equals(rv.getStatus())) {
                        MyToast.showToast(mContext, "短信已发送，请注意查收。");
                        time.start();
                    } else if ("403".equals(rv.getStatus())) {
                        SPUtils.clear(mContext);
                        MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    } else {
                        // Any other status shows the server's own message.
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

    /**
     * 判断短信验证码是否正确
     */
    private void checkMessage() {
        // The code is not trimmed; anything shorter than 6 characters, such as "12345", is
        // rejected locally, while 6 or more characters go to the server.
        code = login_et_testwords.getText().toString();
        if (code.length() < 6) {
            MyToast.showToast(mContext, "验证码格式有误");
        } else {
            PersonalHttp personalHttp = new PersonalHttp(mContext);
            personalHttp.checkMessage(phone, code, new ReturnVoCallback() {
                @Override
                public void onResponse(ReturnVo rv) {
                    try {
                        if ("200".equals(rv.getStatus())) {
                            // The machine is bound only after the server accepts the code.
                            // Statuses other than 200 and 403 show the server's message.
                            bindMachine();
                        } else if ("403".equals(rv.getStatus())) {
                            SPUtils.clear(mContext);
                            MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
                            mContext.startActivity(new Intent(mContext, LoginActivity.class));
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
    }

    //绑定机器
    public void bindMachine() {

        PersonalHttp personalHttp = new PersonalHttp(mContext);
        personalHttp.bindMachine(new ReturnVoCallback() {
            @Override
            public void onResponse(ReturnVo rv) {
                try {
                    if ("200".equals(rv.getStatus())) {
                        // Result code 30 with an empty Intent tells the caller the bind succeeded,
                        // just before the screen closes.
                        setResult(30, new Intent());
                        finish();
                    } else if ("403".equals(rv.getStatus())) {
                        SPUtils.clear(mContext);
                        MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    } else {
                        MyToast.showToast(mContext, rv.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Call call, Exception e) {
                // Chooses the message by the network check, as the other error handlers do.
                if (AppUtil.checkNetWorkStatus(mContext)) {
                    MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
                } else {
                    MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
                }
            }
        });
    }


    /**
     * 判断手机号和账号是否正确，并获取userid
     */
    private void checkPhoneAndAccount() {
        PersonalHttp personalHttp = new PersonalHttp(mContext);
        // Verifies account and phone together; on 200 it reads the id field from the data JSON
        // into userId and then requests the SMS code. A null response is ignored, and a missing id
        // throws a JSONException that is caught and printed, so no code is sent.
        personalHttp.checkAccount(account, phone, new ReturnVoCallback() {
            @Override
            public void onResponse(ReturnVo rv) {
                try {
                    if (rv != null) {
                        if ("200".equals(rv.getStatus())) {
                            JSONObject json = new JSONObject(rv.getData());
                            userId = json.getString("id");
                            getMessage();
                        } else if ("403".equals(rv.getStatus())) {
                            SPUtils.clear(mContext);
                            MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
                            mContext.startActivity(new Intent(mContext, LoginActivity.class));
                        } else {
                            MyToast.showToast(mContext, rv.getMsg());
                        }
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


    public boolean checkPhone() {
        boolean checkflag = false;
        // Stores the trimmed text in phone even when validation then fails.
        phone = login_et_phone_number.getText().toString().trim();
        // Returns true only when the number is non-empty and passes RegexUtils.checkPhone; each
        // failure shows its own toast.
        if (TextUtils.isEmpty(phone)) {
            MyToast.showToast(mContext, "手机号不能为空");
        } else if (!RegexUtils.checkPhone(phone)) {
            MyToast.showToast(mContext, "手机号格式不正确");
        } else {
            checkflag = true;
        }
        return checkflag;
    }
}
