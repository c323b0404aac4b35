/*
 * Verifies the current phone number before rebinding. The number arrives as the "phoneNumber"
 * intent extra, is shown formatted, and is sent raw when requesting an SMS code and when checking
 * the code the user types. A successful send starts a 120-second countdown that greys out the send
 * button and shows the remaining seconds; when the countdown ends, the button is re-enabled with a
 * retry label. A correct code opens NewPhoneActivity and closes this screen, while status 403
 * clears stored preferences and opens the login screen.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telmevel.common.utils.AnimationUtils;
import com.telmevel.common.utils.SPUtils;
import com.telmevel.common.view.EmptyView;
import com.telmevel.common.view.MyToast;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.BaseActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.callback.ReturnVoCallback;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.PersonalHttp;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.AppUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.view.ClearEditText;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ReturnVo;

import okhttp3.Call;

/*
 * 预留电话重新绑定手机号码
 */
public class OldPhoneActivity extends BaseActivity {


    @Bind(R.id.phone_top_view)
    TopView phone_top_view;
    @Bind(R.id.login_et_phone_number)
    EditText login_et_phone_number;
    @Bind(R.id.btn_send_code)
    Button btn_send_code;
    @Bind(R.id.login_tv_words_one)
    TextView login_tv_words_one;
    @Bind(R.id.login_et_testwords)
    ClearEditText login_et_testwords;
    @Bind(R.id.ll_contact_phone)
    LinearLayout ll_contact_phone;
    @Bind(R.id.tv_password_submit)
    TextView tv_password_submit;
    @Bind(R.id.oldphone_emptyview)
    EmptyView oldphone_emptyview;



    private Context mContext;
    /**
     * Created in initView, so it is set for the whole life of the screen. It is started after each
     * successful send and cancelled in onDestroy.
     */
    private TimeCount time;
    /**
     * Raw number from the intent, or null if the extra is absent. It is sent unformatted to the
     * server, while the text field shows it through AppUtil.formatPhone.
     */
    private String phoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_old_phone);
        ButterKnife.bind(this);
        // Read before initView, which formats and displays it.
        phoneNumber = getIntent().getStringExtra("phoneNumber");
        initView();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick calls, which would otherwise write to views of a
        // finished activity.
        time.cancel();
        super.onDestroy();
    }

    private void initView() {
        // 120000 ms in total with a tick every 1000 ms, so the label counts down from about 120
        // seconds, one second at a time.
        time = new TimeCount(120000, 1000);// 120秒，间隔1秒
        phone_top_view.getLeftView(mContext);
        phone_top_view.getMidView().setText("重新绑定手机号码");
        login_et_phone_number.setText(AppUtil.formatPhone(phoneNumber));
        AnimationUtils.addTouchDrak(btn_send_code);
        AnimationUtils.addTouchDrak(tv_password_submit);
    }

    private void initEvent() {
        // Both views route to this activity's onClick, which switches on the view id.
        btn_send_code.setOnClickListener(this);
        tv_password_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send_code://发送验证码
                onEvent("Tbstage_OldPhone_sendCode");
                getMessage();
                break;
            case R.id.tv_password_submit://提交验证码
                onEvent("Tbstage_OldPhone_passwordSubmit");
                checkMessage();
                break;
            default:
                break;
        }
    }

    /**
     * 发送短信
     */
    private void getMessage() {
        // On "200" the countdown starts. On "403" stored preferences are cleared and the login
        // screen opens. Any other status shows the server's message. Every response hides an empty
        // view left visible by an earlier offline failure.
        new PersonalHttp(mContext).getMessage(phoneNumber, new ReturnVoCallback() {
            @Override
            public void onResponse(ReturnVo rv) {
                oldphone_emptyview.setVisibility(View.GONE);
                try {
                    if ("200".equals(rv.getStatus())) {
                        time.start();
                        MyToast.showToast(mContext, "短信已发送请注意查收");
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
                // When online, the data-anomaly toast is shown and the empty view is hidden. When
                // offline, the network toast is shown with the empty view. Its retry only hides
                // the view again and does not resend, so the user must tap send once more.
                if (AppUtil.checkNetWorkStatus(mContext)) {
                    oldphone_emptyview.setVisibility(View.GONE);
                    MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
                } else {
                    MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
                    oldphone_emptyview.setVisibility(View.VISIBLE);
                    oldphone_emptyview.netError(new EmptyView.RetryListener() {
                        @Override
                        public void retry() {
                            oldphone_emptyview.setVisibility(View.GONE);
                        }
                    });
                }
            }
        });
    }

    /**
     * 检查短信
     */
    private void checkMessage() {
        // The code is checked locally before any request: empty text gives one message and fewer
        // than 6 characters another. For example, "12345" is rejected without a call, while
        // "123456" or anything longer is sent.
        String code = login_et_testwords.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            MyToast.showToast(mContext, "验证码不能为空");
        } else if (code.length() < 6) {
            MyToast.showToast(mContext, "请输入正确的验证码");
        } else {
            new PersonalHttp(mContext).checkMessage(phoneNumber, code, new ReturnVoCallback() {
                @Override
                public void onResponse(ReturnVo rv) {
                    try {
                        if ("200".equals(rv.getStatus())) {
                            Intent intent = new Intent(mContext, NewPhoneActivity.class);
                            startActivity(intent);
                            // Finishing here means back from NewPhoneActivity does not return to
                            // this verification step.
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
                    super.onError(call, e);
                    // Unlike getMessage, this shows the data-anomaly text on every failure,
                    // without checking the network.
                    MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
                }
            });
        }
    }

    /**
     * Declared as an inner class so its callbacks can reach the activity's bound button and label.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the clickable orange button with the retry text and hides the countdown
            // label.
            btn_send_code.setClickable(true);
            btn_send_code.setText("重新获取验证码");
            btn_send_code.setBackgroundResource(R.drawable.shape_square_fillet_orange_5);
            login_tv_words_one.setVisibility(View.GONE);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick reapplies the grey, non-clickable state and passes the whole seconds left
            // to AppUtil.formHtml. For example, 95432 ms left gives "95".
            btn_send_code.setBackgroundResource(R.drawable.shape_square_fillet_gray_5);
            btn_send_code.setClickable(false);
            login_tv_words_one.setVisibility(View.VISIBLE);
            login_tv_words_one.setText(AppUtil.formHtml(phoneNumber, String.valueOf(millisUntilFinished / 1000)));
        }
    }
}
