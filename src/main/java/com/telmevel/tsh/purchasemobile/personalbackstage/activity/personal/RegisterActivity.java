/*
 * Runs the registration form. Watchers cap the length of each field, and an invitation code of six
 * or seven characters triggers a lookup whose answer fills the account and county fields. The
 * get-code button asks the server to text the phone and starts a 300 second countdown, and the
 * next button validates the form before sending the SMS code for checking. checkMessage sends the
 * phone number saved by getCode, so a code is only checked against a number that went through
 * getCode. The flags counting and overdue are shared between the watchers, the timer and the
 * network callbacks.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.telmevel.cashierlibrary.utils.WordReplacement;
import com.telmevel.common.base.BaseActivity;
import com.telmevel.common.utils.MobileNoUtil;
import com.telmevel.common.view.MyToast;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.callback.ReturnVoCallback;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.PersonalHttp;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.AppUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.AreaInfoData;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ReturnVo;

import okhttp3.Call;

/**
 * Registration screen: the invitation code looks up the county and account, then the phone gets an
 * SMS code and the two password fields are checked before the server's check of the code lets
 * registration go ahead.
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set to this in initViews and used by the watchers, callbacks and timer for toasts and
     * resources; it is null until initViews runs.
     */
    private Context mContext;
    /**
     * Used only by getCode to decide whether the phone text is a valid mobile number.
     */
    MobileNoUtil mu = new MobileNoUtil();
    @Bind(R.id.register_topview)
    TopView topview;
    @Bind(R.id.et_invitationcode)
    EditText et_invitationcode;
    @Bind(R.id.et_county)
    TextView et_county;
    @Bind(R.id.et_user)
    TextView et_user;
    @Bind(R.id.et_password)
    EditText et_password;
    @Bind(R.id.et_enter_password)
    EditText et_enter_password;
    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.et_authcode)
    EditText et_authcode;
    @Bind(R.id.tv_getCode)
    TextView tv_getCode;
    @Bind(R.id.checkbox)
    CheckBox checkbox;
    @Bind(R.id.next_register_btn)
    Button next_register_btn;
    @Bind(R.id.ll_register_service)
    LinearLayout ll_register_service;
    /**
     * Saved by getCode from the trimmed phone field on every press, even when the number is then
     * rejected; checkMessage sends this value rather than rereading the field.
     */
    private String phone;
    /*验证码的时间*/
    private TimeCount time;
    /**
     * Becomes true only when the server answers "200" for the SMS code. It is reset on any other
     * status, on a request error, and when the countdown finishes.
     */
    boolean overdue = false;
    /* true while the countdown runs, so the get-code button stays disabled */
    private boolean counting = false;
    /**
     * Filled, together with the area fields below, only by an invitation code lookup that answers
     * with bizType 0.
     */
    private String shopAccount;//账号
    private String areaName;//县域
    private String province;//省
    private String city;//市
    private String district;//区
    /**
     * Holds the lookup's area id as text, converted with String.valueOf.
     */
    private String id;//id

    @Override
    protected int setLayout() {
        // The screen's content is given by this layout resource id.
        return R.layout.activity_register;
    }

    @Override
    protected View setLayoutView() {
        // Returns no view; the content is described by the layout id from setLayout.
        return null;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Assigned first because the watchers and callbacks set up below read mContext.
        mContext = this;
        initTopView();
        // 300000 ms with a 1000 ms tick, so the button counts 300 seconds down one second at a
        // time. The timer is created once here and started only by a successful getCode answer.
        time = new TimeCount(300000, 1000);
        initEvent();
    }

    /*点击事件*/
    private void initEvent() {
        // Both clickable views route to this activity's onClick, which picks the action by view
        // id.
        tv_getCode.setOnClickListener(this);
        next_register_btn.setOnClickListener(this);
        // Each password field gets its own WordReplacement instance as its display transformation.
        et_password.setTransformationMethod(new WordReplacement());
        et_enter_password.setTransformationMethod(new WordReplacement());
        /*手机号输入框长度*/
        et_phone.addTextChangedListener(new TextWatcher() {

            // temp is the text passed to beforeTextChanged; afterTextChanged measures it to see
            // whether the edit went past the limit.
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
                editStart = et_phone.getSelectionStart();
                editEnd = et_phone.getSelectionEnd();
                // Over 11 characters, the character just before the cursor is deleted. For
                // example, a 12th digit typed at the end has start and end 12, so delete(11, 12)
                // removes it and the text is back to 11.
                if (temp.length() > 11) {
                    MyToast.showToast(mContext, "最多输入11位数字");
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    // The watcher is detached around setText so rewriting the field does not call
                    // afterTextChanged again, then reattached for later typing.
                    et_phone.removeTextChangedListener(this);
                    et_phone.setText(s);
                    et_phone.addTextChangedListener(this);
                    et_phone.setSelection(tempSelection);
                }
                // Runs after every edit. The get-code button is enabled only at exactly 11 trimmed
                // characters while no countdown runs; any other length greys it out and makes it
                // unclickable.
                if (et_phone.getText().toString().trim().length() == 11 && !counting) {
                    tv_getCode.setTextColor(mContext.getResources().getColor(R.color.white));
                    tv_getCode.setBackgroundResource(R.drawable.shape_square_fillet_orange_5);
                    tv_getCode.setClickable(true);
                } else {
                    tv_getCode.setTextColor(mContext.getResources().getColor(R.color.text_gray));
                    tv_getCode.setBackgroundResource(R.drawable.shape_square_fillet_text_gray);
                    tv_getCode.setClickable(false);
                }
            }
        });
        /*确认密码输入框长度*/
        et_enter_password.addTextChangedListener(new TextWatcher() {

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
                editStart = et_enter_password.getSelectionStart();
                editEnd = et_enter_password.getSelectionEnd();
                // Same trimming as the phone field with a limit of 16 characters, the upper bound
                // that setShopRegister also checks.
                if (temp.length() > 16) {
                    MyToast.showToast(mContext, "登录密码最多只能设置十六位");
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    et_enter_password.removeTextChangedListener(this);
                    et_enter_password.setText(s);
                    et_enter_password.addTextChangedListener(this);
                    et_enter_password.setSelection(tempSelection);
                }

            }
        });
        /*密码输入框长度*/

         et_password.addTextChangedListener(new TextWatcher() {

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
                editStart = et_password.getSelectionStart();
                editEnd = et_password.getSelectionEnd();
                // Same 16 character cap as the confirmation field.
                if (temp.length() > 16) {
                    MyToast.showToast(mContext, "登录密码最多只能设置十六位");
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    et_password.removeTextChangedListener(this);
                    et_password.setText(s);
                    et_password.addTextChangedListener(this);
                    et_password.setSelection(tempSelection);
                }
            }
        });
        /*验证码输入框长度*/
        et_authcode.addTextChangedListener(new TextWatcher() {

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
                editStart = et_authcode.getSelectionStart();
                editEnd = et_authcode.getSelectionEnd();
                // Capped at 6, the only code length setShopRegister sends for checking.
                if (temp.length() > 6) {
                    MyToast.showToast(mContext, "最多输入六位数字");
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    et_authcode.removeTextChangedListener(this);
                    et_authcode.setText(s);
                    et_authcode.addTextChangedListener(this);
                    et_authcode.setSelection(tempSelection);
                }
            }
        });
        et_invitationcode.addTextChangedListener(new TextWatcher() {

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
                editStart = et_invitationcode.getSelectionStart();
                editEnd = et_invitationcode.getSelectionEnd();
                // Capped at 7 characters, the longest code that triggers a lookup below.
                if (temp.length() > 7) {
                    MyToast.showToast(mContext, "最多输入七位数字");
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    et_invitationcode.removeTextChangedListener(this);
                    et_invitationcode.setText(s);
                    et_invitationcode.addTextChangedListener(this);
                    et_invitationcode.setSelection(tempSelection);
                }
                // A lookup is sent whenever the trimmed code reaches 6 or 7 characters, so typing
                // a seven character code sends two requests, one at the sixth character and one at
                // the seventh.
                String code = et_invitationcode.getText().toString().trim();
                if (code.length() == 6 || code.length() == 7) {
                    getAreaInfoByCode(code);
                }
            }
        });
    }

    /*检测验证码是否失效*/
    private void checkMessage(String code) {
        // A new PersonalHttp is made per request; phone is the number saved by the last getCode
        // call, not the current field text.
        PersonalHttp ph = new PersonalHttp(mContext);
        ph.checkMessage(phone, code, new ReturnVoCallback() {
            @Override
            public void onResponse(ReturnVo rv) {
                try {
                    // Status 200 sets overdue and shows the loading indicator. 403 opens the login
                    // screen without finishing this one. Any other status clears overdue and shows
                    // the server's message.
                    if ("200".equals(rv.getStatus())) {
                        overdue = true;
                        showLoading();
                    } else if ("403".equals(rv.getStatus())) {
                        MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
                        startActivity(new Intent(mContext, LoginActivity.class));
                    } else {
                        overdue = false;
                        MyToast.showToast(mContext, rv.getMsg());
                    }
                } catch (Exception e) {
                    // An exception thrown while handling the answer is only printed, leaving the
                    // screen as it was.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // A failed request also clears overdue. The toast separates connectivity problems
                // from other failures by checking the network state.
                super.onError(call, e);
                overdue = false;
                if (AppUtil.checkNetWorkStatus(mContext)) {
                    MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
                } else {
                    MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
                }
            }
        });
    }

    /*检测县域编码*/
    private void getAreaInfoByCode(String code) {
        // The loading indicator shown here is dismissed first in both onResponse and onError.
        showLoading();
        PersonalHttp ph = new PersonalHttp(mContext);
        ph.getAreaInfoByCode(code, new ReturnVoCallback() {
            @Override
            public void onResponse(ReturnVo rv) {
                dismissLoading();
                if ("200".equals(rv.getStatus())) {
                    try {
                        // A 200 answer with no data leaves every field unchanged.
                        if (rv.getData() != null) {
                            AreaInfoData areaInfoData = JSON.parseObject(rv.getData(), AreaInfoData.class);
                            // bizType 0 shows the account and county names and keeps the area
                            // parts. bizType 1 clears both text fields and the province, city and
                            // district strings. Any other bizType changes nothing.
                            if (areaInfoData.getBizType() == 0) {
                                shopAccount = areaInfoData.getShopAccount();
                                areaName = areaInfoData.getAreaInfo().getAreaName();
                                province = areaInfoData.getAreaInfo().getProvince();
                                city = areaInfoData.getAreaInfo().getCity();
                                district = areaInfoData.getAreaInfo().getArea();

                                et_user.setText(shopAccount);
                                et_county.setText(areaName);
                                id = String.valueOf(areaInfoData.getAreaInfo().getId());
                            } else if (1 == areaInfoData.getBizType()) {
                                MyToast.showToast(mContext, "不存在该编码的县域");
                                et_user.setText("");
                                et_county.setText("");
                                province = "";
                                city = "";
                                district = "";

                            }
                        }
                    } catch (Exception e) {
                        // A parse failure, or an exception from reading the area info, ends here
                        // with only a printed stack trace.
                        e.printStackTrace();
                    }
                } else if ("403".equals(rv.getStatus())) {
                    MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
                    // Unlike the login link in the title bar, this leaves the registration screen
                    // open beneath the login screen.
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    MyToast.showToast(mContext, rv.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                // Dismissed on failure as well, so the indicator never stays up after a lookup
                // ends.
                dismissLoading();
                if (AppUtil.checkNetWorkStatus(mContext)) {
                    MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
                } else {
                    MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
                }
            }
        });
    }

    private void initTopView() {
        // The title bar's right view opens the login screen and closes this one; the left view
        // only closes this one.
        topview.getMidView().setText("验证注册");
        topview.getRightView().setText("登录");
        topview.getRightView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(RegisterActivity.this, LoginActivity.class));
                finish();
            }
        });
        topview.getLeftView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });

        // Opens the agreement screen on top of this one, so the form keeps what was typed.
        ll_register_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, RegisterAgreementActivity.class));
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the get-code button and the next button are registered with this listener; any
        // other id is ignored.
        switch (v.getId()) {
            case R.id.tv_getCode:
                getCode();
                break;
            case R.id.next_register_btn:
                setShopRegister();
                break;
            default:
                break;
        }
    }

    private void setShopRegister() {
        // Order of checks: code length, then agreement box, then weak passwords, then length
        // 6..16, then equality, then the SMS code check.
        String code = et_authcode.getText().toString().trim();
        // For example, a five character code stops here, before the agreement box or the passwords
        // are looked at.
        if (code.length() < 6){
            MyToast.showToast(getBaseContext(), "验证码格式错误，请重新输入");
        }else{
            // Only a 6 character code is checked. The check is asynchronous, so it is sent last
            // and registration goes ahead from its answer.
            if (!checkbox.isChecked()) {
                MyToast.showToast(getBaseContext(), "请先勾选惠选协议");
            } else {
                String oldPass = et_password.getText().toString();
                String newPassEs = et_enter_password.getText().toString();
                // Each field is compared with the same four fixed sequences before any length
                // check. The password 123456 is therefore rejected as too simple even though its
                // length is within range.
                if ("123456".equals(oldPass) || "234567".equals(oldPass) || "345678".equals(oldPass) || "456789".equals(oldPass)) {
                    MyToast.showToast(mContext, "密码设置过于简单,请重新设置");
                } else if ("123456".equals(newPassEs) || "234567".equals(newPassEs) || "345678".equals(newPassEs) || "456789".equals(newPassEs)) {
                    MyToast.showToast(mContext, "密码设置过于简单,请重新设置");
                } else if (oldPass.length() > 16 || oldPass.length() < 6) {
                    MyToast.showToast(mContext, "密码设置最少六位，最多十六位");
                } else if (newPassEs.length() > 16 || newPassEs.length() < 6) {
                    MyToast.showToast(mContext, "密码设置最少六位，最多十六位");
                } else if (!oldPass.equals(newPassEs)) {
                    MyToast.showToast(mContext, "两次密码不一致'");
                } else if (code.length()==6) {
                    checkMessage(code);
                }
            }
        }
    }

    private void getCode() {
        // Trimmed before validation, so surrounding spaces do not make a number fail.
        phone = et_phone.getText().toString().trim();
        boolean phoneBoolean = mu.isMobilePhoneNumber(phone);
        if (!phoneBoolean) {
            MyToast.showToast(getBaseContext(), "手机号码格式错误");
        } else {
            PersonalHttp ph = new PersonalHttp(mContext);
            ph.getMessage(phone, new ReturnVoCallback() {
                @Override
                public void onResponse(ReturnVo rv) {
                    try {
                        // Only a 200 answer starts the countdown. counting is set first so the
                        // phone watcher keeps the button disabled while it runs.
                        if ("200".equals(rv.getStatus())) {
                            counting = true;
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
                    // On failure the button state and countdown stay as they were, so the user can
                    // tap again.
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
     * Neither hook does anything on this screen.
     */
    @Override
    protected void startAD() {
    }
    @Override
    protected void stopAD() {
    }

    @Override
    protected void onDestroy() {
        // Cancelled so no tick or finish callback touches the views of a destroyed activity; the
        // null check covers destruction before initViews created the timer.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    /**
     * An inner class, so its callbacks reach the activity's views and flags directly.
     */
    class TimeCount extends CountDownTimer {

        public  TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // The button becomes clickable whatever the phone field holds, since the watcher only
            // re-evaluates on the next edit. The final text color is the white set below, the same
            // enabled look the phone watcher applies.
            tv_getCode.setTextColor(getResources().getColor(R.color.bg_cheng));
            tv_getCode.setText("重新验证");
            tv_getCode.setClickable(true);
            // Once the countdown ends, the flag of a code verified earlier is cleared.
            overdue = false;
            counting = false;
            tv_getCode.setTextColor(mContext.getResources().getColor(R.color.white));
            tv_getCode.setBackgroundResource(R.drawable.shape_square_fillet_orange_5);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Reapplied every second; the phone field's watcher leaves the button disabled while
            // the countdown runs.
            tv_getCode.setBackgroundResource(R.drawable.shape_square_fillet_text_gray);
            tv_getCode.setClickable(false);
            // Whole seconds by integer division: 299999 ms left shows 299秒.
            tv_getCode.setText(millisUntilFinished / 1000 + "秒");
            tv_getCode.setTextColor(mContext.getResources().getColor(R.color.text_gray));
        }
    }
}
