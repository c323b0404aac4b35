/*
 * Lets a user change their phone number in two steps: request an SMS code for the new number, then
 * submit that code so the server checks it and, if it passes, stores the new number. checkPhone
 * reads and validates both numbers into oldPhone and newPhone before getMessage asks for a code.
 * checkMessage reads code before checkCodeIsTrue, which chains into updatePhone only when the
 * server answers with status "200". These fields are shared between steps, so the confirm step
 * sends the newPhone saved at the last code request, not the field's current text. A 120-second
 * TimeCount starts after a successful code request and re-enables the inputs when it ends.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telmevel.common.view.MyToast;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.BaseActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.callback.ReturnVoCallback;
import com.telmevel.tsh.purchasemobile.personalbackstage.event.RefreshPhone;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.PersonalHttp;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.AppUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.RegexUtils;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ReturnVo;

import de.greenrobot.event.EventBus;

import okhttp3.Call;

public class NewModifyPhoneActvity extends BaseActivity {

    @Bind(R.id.new_modify_top_view)
    TopView new_modify_top_view;

    @Bind(R.id.et_modify_original_phone)
    EditText et_modify_original_phone;
    @Bind(R.id.et_new_modify_phone)
    EditText et_new_modify_phone;
    @Bind(R.id.et_new_modify_code)
    EditText et_new_modify_code;
    @Bind(R.id.tv_new_modify_gain_code)
    TextView tv_new_modify_gain_code;
    @Bind(R.id.tv_new_modify_comfirm)
    TextView tv_new_modify_comfirm;


    /**
     * 校验时从输入框读取的新旧手机号码及验证码
     */
    String oldPhone, newPhone, code;
    /**
     * 获取验证码倒计时, 计时期间获取验证码按钮不可点击
     */
    private TimeCount count;
    /**
     * Holds the activity itself so that anonymous listeners and HTTP callbacks can reach a
     * Context.
     */
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before initView, which passes mContext to getLeftView and later builds
        // colours from it.
        mContext = this;
        setContentView(R.layout.activity_new_modify_phone);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout. initView and initEvent then use the bound fields.
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    private void initView() {
        new_modify_top_view.getMidView().setText("修改手机号码");
        new_modify_top_view.getLeftView(mContext);
        // 2 * 60 * 1000 = 120000 ms in total, with onTick every 1000 ms, so the button counts down
        // for about 120 seconds. The timer is created here but only started in getMessage.
        count = new TimeCount(2 * 60 * 1000, 1000);
    }

    @Override
    protected void onDestroy() {
        // count is always created in onCreate, so it is non-null here. Cancelling stops any
        // pending onTick or onFinish from touching the views of a finished activity.
        count.cancel();
        super.onDestroy();
    }

    private void initEvent() {

        //限制输入11位数字
        et_modify_original_phone.addTextChangedListener(new TextWatcher() {
            // temp keeps the text passed to beforeTextChanged, and afterTextChanged checks its
            // length. editStart and editEnd are the cursor range after the edit.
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
                editStart = et_modify_original_phone.getSelectionStart();
                editEnd = et_modify_original_phone.getSelectionEnd();
                // Over 11 characters: the range from one before the cursor to the selection end is
                // deleted. For example, typing a 12th digit at the end leaves the cursor at 12, so
                // range 11..12, the digit just typed, is removed.
                if (temp.length() > 11) {
                    MyToast.showToast(mContext, "最多输入11位数字");
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart - 1;
                    // The watcher is removed around setText so that rewriting the text does not
                    // call this afterTextChanged again.
                    et_modify_original_phone.removeTextChangedListener(this);
                    et_modify_original_phone.setText(s);
                    et_modify_original_phone.addTextChangedListener(this);
                    // setText resets the cursor, so it is put back at editStart - 1, just where
                    // the removed character was.
                    et_modify_original_phone.setSelection(tempSelection);
                }
            }
        });
        et_new_modify_phone.addTextChangedListener(new TextWatcher() {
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
                editStart = et_new_modify_phone.getSelectionStart();
                editEnd = et_new_modify_phone.getSelectionEnd();
                // Same 11-character trimming as the original-number watcher above.
                if (temp.length() > 11) {
                    MyToast.showToast(mContext, "最多输入11位数字");
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart - 1;
                    et_new_modify_phone.removeTextChangedListener(this);
                    et_new_modify_phone.setText(s);
                    et_new_modify_phone.addTextChangedListener(this);
                    et_new_modify_phone.setSelection(tempSelection);
                }
                // The code button turns orange and clickable only when both trimmed numbers have
                // exactly 11 characters. This runs only when the new-number text changes.
                if(et_new_modify_phone.getText().toString().trim().length() == 11
                        &&et_modify_original_phone.getText().toString().trim().length() == 11){
                    tv_new_modify_gain_code.setTextColor(mContext.getResources().getColor(R.color.white));
                    tv_new_modify_gain_code.setBackgroundResource(R.drawable.shape_square_fillet_orange_5);
                    tv_new_modify_gain_code.setClickable(true);
                }else{
                    tv_new_modify_gain_code.setTextColor(mContext.getResources().getColor(R.color.text_gray));
                    tv_new_modify_gain_code.setBackgroundResource(R.drawable.shape_square_fillet_text_gray);
                    // Not clickable means taps are ignored until this check passes again or
                    // TimeCount.onFinish restores it.
                    tv_new_modify_gain_code.setClickable(false);
                }
            }
        });
        tv_new_modify_gain_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkPhone also stores oldPhone and newPhone, and getMessage reads newPhone from
                // there.
                if (checkPhone()) {
                    // Both numbers are locked once a code is requested, so the number that gets
                    // the SMS is the one later verified and saved. TimeCount.onFinish, or a failed
                    // request, enables them again.
                    et_new_modify_phone.setEnabled(false);
                    et_modify_original_phone.setEnabled(false);
                    getMessage();
                }
            }
        });
        tv_new_modify_comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkMessage stores code. checkCodeIsTrue sends it together with the newPhone
                // saved by the last checkPhone.
                if (checkMessage()) {
                    checkCodeIsTrue();
                }
            }
        });
    }

    /**
     * 校验验证码是否正确, 正确则修改手机号码
     */
    private void checkCodeIsTrue() {
        // The server checks code against newPhone. The status is compared as a string with the
        // constant first, so a null status falls through to the final branch. Any other status
        // shows the server's message.
        new PersonalHttp(mContext).checkMessage(newPhone, code, new ReturnVoCallback() {
            @Override
            public void onResponse(ReturnVo rv) {
                try {
                    if ("200".equals(rv.getStatus())) {
                        // The number is only changed after the code passes, by chaining a second
                        // request.
                        updatePhone();
                    } else if ("403".equals(rv.getStatus())) {
                        MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
                        // 403 is treated as an account problem. LoginActivity is opened without
                        // finishing this activity.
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
                MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
            }
        });
    }

    /**
     * 修改手机号码接口请求
     */
    private void updatePhone() {
        // progressDialog comes from BaseActivity. It is dismissed first on both the response path
        // and the error path.
        progressDialog.show();
        new PersonalHttp(mContext).updatePhone(newPhone, new ReturnVoCallback() {
            @Override
            public void onResponse(ReturnVo rv) {
                progressDialog.dismiss();
                try {
                    if ("200".equals(rv.getStatus())) {
                        MyToast.showToast(mContext, "修改成功");
                        // Posts RefreshPhone on the default EventBus so that any subscribers can
                        // reload the number, then closes this screen.
                        EventBus.getDefault().post(new RefreshPhone("refreshphone"));
                        finish();
                    } else if ("403".equals(rv.getStatus())) {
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
                progressDialog.dismiss();
                // When AppUtil.checkNetWorkStatus returns true the failure is reported as
                // data_anomaly, otherwise as network_anomaly.
                if (AppUtil.checkNetWorkStatus(mContext)) {
                    MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
                } else {
                    MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
                }
            }
        });
    }

    /**
     * 获取验证码
     */
    private void getMessage() {
        // Only newPhone is sent. oldPhone is validated in checkPhone but never sent in any request
        // here.
        new PersonalHttp(mContext).getMessage(newPhone, new ReturnVoCallback() {
            @Override
            public void onResponse(ReturnVo rv) {
                try {
                    if ("200".equals(rv.getStatus())) {
                        // The countdown starts only on success, and its ticks then grey out and
                        // disable the code button.
                        count.start();//开始计时
                        MyToast.showToast(mContext, "短信已发送请注意查收");
                    } else if ("403".equals(rv.getStatus())) {
                        // No countdown will run on this path, so the inputs locked in the click
                        // handler are unlocked here. The else branch and onError do the same.
                        et_new_modify_phone.setEnabled(true);
                        et_modify_original_phone.setEnabled(true);
                        MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    } else {
                        et_new_modify_phone.setEnabled(true);
                        et_modify_original_phone.setEnabled(true);
                        MyToast.showToast(mContext, rv.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                et_new_modify_phone.setEnabled(true);
                et_modify_original_phone.setEnabled(true);
                if (AppUtil.checkNetWorkStatus(mContext)) {
                    MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
                } else {
                    MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
                }
            }
        });
    }

    /**
     * 点击获取验证码前, 前置判断
     */
    private boolean checkPhone() {
        // The old number is checked first, so at most one toast appears. result becomes true only
        // when RegexUtils.checkMobile accepts both numbers.
        boolean result = false;
        oldPhone = et_modify_original_phone.getText().toString().trim();
        newPhone = et_new_modify_phone.getText().toString().trim();


        if (!RegexUtils.checkMobile(oldPhone)) {
            MyToast.showToast(mContext, "原手机号码格式不正确，请重新输入");
        } else if (!RegexUtils.checkMobile(newPhone)) {
            MyToast.showToast(mContext, "新手机号码格式不正确，请重新输入");
        } else {
            //新旧手机号码格式均正确
            result = true;
        }
        return result;
    }

    /**
     * 提交验证码时的前置判断
     */
    private boolean checkMessage() {
        boolean result = false;
        // The code is trimmed before checking. Fewer than 6 characters are rejected, and there is
        // no upper limit here.
        code = et_new_modify_code.getText().toString().trim();


        if (TextUtils.isEmpty(code)) {
            MyToast.showToast(mContext, "验证码不能为空");
        } else if (code.length() < 6) {
            MyToast.showToast(mContext, "请输入正确的验证码");
        } else {
            //验证码格式正确
            result = true;
        }
        return result;
    }

    /**
     * 获取验证码计时器
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Unlocks the button and both number fields and shows the retry label. setTextSize(8)
            // uses scaled-pixel units.
            tv_new_modify_gain_code.setClickable(true);
            et_new_modify_phone.setEnabled(true);
            et_modify_original_phone.setEnabled(true);
            tv_new_modify_gain_code.setText("重新获取验证码");
            tv_new_modify_gain_code.setTextSize(8);
            tv_new_modify_gain_code.setTextColor(mContext.getResources().getColor(R.color.white));
            tv_new_modify_gain_code.setBackgroundResource(R.drawable.shape_square_fillet_orange_5);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程
            // Each tick greys out and disables the button and shows the remaining whole seconds.
            // For example, millisUntilFinished 59500 gives 59500 / 1000 = 59, shown as "59秒".
            tv_new_modify_gain_code.setBackgroundResource(R.drawable.shape_square_fillet_text_gray);
            tv_new_modify_gain_code.setClickable(false);
            tv_new_modify_gain_code.setText((millisUntilFinished / 1000) + "秒");
            tv_new_modify_gain_code.setTextColor(mContext.getResources().getColor(R.color.text_gray));
        }
    }
}
