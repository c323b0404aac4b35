/*
 * Runs the forgotten-login-password flow by SMS. The user enters a phone number, asks for a code,
 * then submits it for server checking before moving on to SettingLoginPasswordActivity. checkPhone
 * validates and stores phone, which getMessage, checkMessage and the countdown all read, so a code
 * must be requested before a submit can succeed. Every PersonalHttp reply is handled the same way:
 * status "200" continues, "403" clears stored preferences and opens LoginActivity, any other
 * status shows the server message, and onError picks a toast by network state. A TimeCount locks
 * the send button for five minutes after each successful send.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.password.login;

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

import com.telmevel.common.utils.AnimationUtils;
import com.telmevel.common.utils.SPUtils;
import com.telmevel.common.view.MyToast;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.BaseActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.LoginActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.callback.ReturnVoCallback;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.PersonalHttp;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.AppUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.RegexUtils;
import com.telmevel.tsh.purchasemobile.personalbackstage.view.ClearEditText;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ReturnVo;

import okhttp3.Call;

import org.json.JSONObject;

public class ForgetLoginPassWordPhoneActivity extends BaseActivity {
    @Bind(R.id.phone_top_view)
    TopView phone_top_view;
    @Bind(R.id.login_et_account)
    ClearEditText login_et_account;    //用户帐号
    @Bind(R.id.login_et_phone_number)
    EditText login_et_phone_number;    //手机号
    @Bind(R.id.btn_send_code)
    Button btn_send_code;              //发送验证码
    @Bind(R.id.login_et_testwords)
    ClearEditText login_et_testwords;  //验证码
    @Bind(R.id.tv_submit)
    TextView tv_submit;               //提交
    @Bind(R.id.login_tv_words)
    TextView login_tv_words;
    private Context mContext;
    /**
     * Created once in initView and restarted on every successful send; onDestroy cancels it so
     * ticks do not touch views after the screen is gone.
     */
    private TimeCount time;
    /**
     * Set only by checkPhone, so it stays empty until the send-code button is pressed; submit
     * reuses whatever value is stored there.
     */
    private String phone="";
    private String account="";
    private String code="";
    /**
     * userId and loginName are filled only by checkPhoneAndAccount from the server's data, and are
     * forwarded to SettingLoginPasswordActivity; account is the value sent for that check.
     */
    private String userId="";
    private String loginName="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_forget_password_phone);
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        time.cancel();
        super.onDestroy();
    }

    private void initView() {
        // 300000 ms in total with 1000 ms ticks gives a 300-second countdown, refreshed once a
        // second on login_tv_words.
        time  = new TimeCount(300000, 1000);
        phone_top_view.getMidView().setText("忘记密码");
        phone_top_view.getLeftView(mContext);
    }

    private void initEvent(){
        btn_send_code.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        AnimationUtils.addTouchLight(btn_send_code);
        AnimationUtils.addTouchLight(tv_submit);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_send_code:
                // A request goes out only for a valid phone number, but the onEvent call below
                // runs whatever the outcome of the check.
                if(checkPhone()){
                    getMessage();
                }
                onEvent("Tbstage_ForgetLoginPassWordPhone_sendCode");
                break;
            case R.id.tv_submit:
                // onEvent fires before checkMessage, so it also runs for taps with a malformed
                // code.
                onEvent("Tbstage_ForgetLoginPassWordPhone_submit");
                checkMessage();
                break;
        }
    }

    private void getMessage() {
        //向服务器发送验证码请求
        PersonalHttp personalHttp = new PersonalHttp(mContext);
        // Only a "200" status starts the timer. The button stays clickable until the first tick,
        // which CountDownTimer delivers right after start.
        personalHttp.getMessage(phone, new ReturnVoCallback() {
            @Override
            public void onResponse(ReturnVo rv) {
                try {
                    if ("200".equals(rv.getStatus())) {
                        time.start();
                        MyToast.showToast(mContext, "短信已发送，请注意查收。");
                    } else if("403".equals(rv.getStatus())){
                        // A 403 clears the SPUtils data for this context and opens LoginActivity.
                        // This activity is not finished, so it stays beneath the login screen.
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
                // Tells the two failures apart by connectivity: with a network present the
                // data-anomaly text is shown, without one the network-anomaly text.
                if (AppUtil.checkNetWorkStatus(mContext)) {
                    MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
                } else {
                    MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
                }
            }
        });
    }

    private void checkMessage() {
        code = login_et_testwords.getText().toString();
        // Only codes shorter than six characters are rejected here, e.g. "12345". A value of six
        // or more characters is sent as typed and left to the server.
        if(code.length()<6){
            MyToast.showToast(mContext,"验证码格式有误");
        }else{
            //向服务器校验验证码
            PersonalHttp personalHttp = new PersonalHttp(mContext);
            // phone is the last number read by checkPhone, or empty if no code was requested in
            // this activity instance.
            personalHttp.checkMessage(phone, code, new ReturnVoCallback() {
                @Override
                public void onResponse(ReturnVo rv) {
                    try {
                        if ("200".equals(rv.getStatus())) {
                            // On success the next screen receives userId, loginName, phone and
                            // code as extras, and finish removes this screen so Back does not
                            // return to it.
                            Intent intent = new Intent(mContext,SettingLoginPasswordActivity.class);
                            intent.putExtra("userId",userId);
                            intent.putExtra("loginName",loginName);
                            intent.putExtra("phone",phone);
                            intent.putExtra("code",code);
                            startActivity(intent);
                            finish();
                        } else if("403".equals(rv.getStatus())){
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
    }
    /**
     * Sends account and phone to the server together. On "200" the data string is parsed as JSON
     * for id and loginName, and then the SMS code is requested through getMessage. A missing key
     * makes getString throw; the catch below prints it, and no code is sent.
     */
    private void checkPhoneAndAccount(){
        PersonalHttp personalHttp = new PersonalHttp(mContext);
        personalHttp.checkAccount(account, phone, new ReturnVoCallback() {
            @Override
            public void onResponse(ReturnVo rv) {
                try {
                    if ("200".equals(rv.getStatus())) {
                        JSONObject json = new JSONObject(rv.getData());
                        userId = json.getString("id");
                        loginName = json.getString("loginName");
                        getMessage();
                    } else if("403".equals(rv.getStatus())){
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

    /**
     * 检查手机号是否输入正确
     */
    public boolean checkPhone() {
        // Returns true only for a non-empty number that RegexUtils.checkPhone accepts, and a toast
        // explains each rejection. The trimmed text is stored in phone even when it is invalid;
        // input of only spaces trims to empty and gets the first toast.
        boolean result = false;
        phone =  login_et_phone_number.getText().toString().trim();
        if(TextUtils.isEmpty(phone)){
            MyToast.showToast(mContext,"手机号不能为空");
        }else if (!RegexUtils.checkPhone(phone)) {
            MyToast.showToast(mContext,"手机号格式不正确");
        }else{
            result = true;
        }
        return result;
    }

    /**
     * 按钮倒计时
     */
    class TimeCount extends CountDownTimer {

        /**
         * 构造函数
         *
         * @param millisInFuture
         *            The number of millis in the future from the call to
         *            {@link #start()} until the countdown is done and
         *            {@link #onFinish()} is called.
         * @param countDownInterval
         *            The interval along the way to receive
         *            {@link #onTick(long)} callbacks.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            // Both arguments are in milliseconds and go straight to CountDownTimer; initView
            // passes 300000 and 1000.
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Once the countdown ends, makes the send button clickable again, returns it to the
            // orange background and hides the remaining-time text.
            btn_send_code.setClickable(true);
            btn_send_code.setText("重新验证");
            btn_send_code.setBackgroundResource(R.drawable.shape_square_fillet_orange_5);
            login_tv_words.setVisibility(View.GONE  );
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Each tick keeps the button gray and unclickable, then passes phone and the whole
            // seconds left to AppUtil.formHtml for the notice text. Integer division floors the
            // seconds, e.g. 299400 ms left gives 299.
            btn_send_code.setBackgroundResource(R.drawable.shape_square_fillet_gray_5);
            btn_send_code.setClickable(false);
            login_tv_words.setVisibility(View.VISIBLE);
            login_tv_words.setText(AppUtil.formHtml(phone,String.valueOf(millisUntilFinished / 1000)));
        }
    }


}
