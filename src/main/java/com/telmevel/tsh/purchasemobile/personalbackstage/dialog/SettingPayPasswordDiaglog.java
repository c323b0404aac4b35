/*
 * Asks the user to type a six-character payment password twice and sends it to the server through
 * AccountHttp.setPayPwd. Each input has a TextWatcher that caps its length at six. The submit
 * button runs sumbitPayword, which checks both entries before setPayword sends the request.
 * Outside touches and the back key are ignored, so on the paths shown only a 200 response closes
 * the dialog. A 403 clears stored preferences and opens LoginActivity.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telmevel.common.utils.SPUtils;
import com.telmevel.common.view.MyToast;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.LoginActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.callback.ReturnVoCallback;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.AccountHttp;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.AppUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ReturnVo;

import okhttp3.Call;

/**
 * 设置支付密码对话框
 *
 */
public class SettingPayPasswordDiaglog extends Dialog {

    public SettingPayPasswordDiaglog(Context context) {
        super(context, R.style.DialogStyleRight);
        this.mContext = context;
    }

    // 密码输入框
    private EditText setting_et_newpass;
    // 重新输入密码输入框
    private EditText setting_et_newpass_again;
    // 设置提交点击按钮
    private TextView setting_tv_submit;
    private long exitTime = 0;

    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_setting_pay_password);
        setCanceledOnTouchOutside(false);
        initView();
        initClick();
    }

    // 点击监听
    private void initClick() {

        // 输入密码弹框
        setting_et_newpass.addTextChangedListener(new TextWatcher() {
            // Set in beforeTextChanged to the text the field hands over, then measured in
            // afterTextChanged against charMaxNum.
            private CharSequence temp;// 监听前的文本
            private int editStart;// 光标开始位置
            private int editEnd;// 光标结束位置
            private final int charMaxNum = 6;

            // editStart and editEnd are read after the change, so they mark the cursor just behind
            // the newly typed text.
            public void afterTextChanged(Editable s) {
                editStart = setting_et_newpass.getSelectionStart();
                editEnd = setting_et_newpass.getSelectionEnd();
                // Example: with six characters present and a seventh typed at the end, the length
                // is 7, which is more than 6. A toast appears and the character before the cursor,
                // positions 6 to 7, is deleted.
                if (temp.length() > charMaxNum) {
                    MyToast.showToast(mContext, "最多输入六位数字");
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    // The watcher is detached while setText writes the shortened text back, so
                    // this rewrite does not call afterTextChanged again.
                    setting_et_newpass.removeTextChangedListener(this);
                    setting_et_newpass.setText(s);
                    setting_et_newpass.addTextChangedListener(this);
                    setting_et_newpass.setSelection(tempSelection);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                temp = s;
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }
        });

        // 重新输入密码弹框
        setting_et_newpass_again.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;// 监听前的文本
            private int editStart;// 光标开始位置
            private int editEnd;// 光标结束位置
            private final int charMaxNum = 6;

            public void afterTextChanged(Editable s) {
                editStart = setting_et_newpass_again.getSelectionStart();
                editEnd = setting_et_newpass_again.getSelectionEnd();
                // Same cap as the first field: text over six characters loses the character before
                // the cursor and shows the same toast.
                if (temp.length() > charMaxNum) {
                    MyToast.showToast(mContext, "最多输入六位数字");
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    setting_et_newpass_again.removeTextChangedListener(this);
                    setting_et_newpass_again.setText(s);
                    setting_et_newpass_again.addTextChangedListener(this);
                    setting_et_newpass_again.setSelection(tempSelection);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                temp = s;
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }
        });

        setting_tv_submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //提交支付密码
                sumbitPayword();
            }
        });
    }

    // 界面控件初始化
    private void initView() {
        /** 密码EditText */
        setting_et_newpass = (EditText) findViewById(R.id.setting_et_newpass);
        /** 重新输入密码EditText */
        setting_et_newpass_again = (EditText) findViewById(R.id.setting_et_newpass_again);
        /** 确认确认密码设置 */
        setting_tv_submit = (TextView) findViewById(R.id.setting_tv_submit);
    }

    /**
     * 屏蔽系统返回键
     */
    public void onBackPressed() {

    }

    /**
     * 提交支付密码
     *
     */
    private void sumbitPayword() {

        String oldPass = setting_et_newpass.getText().toString().trim();
        String newPassEs = setting_et_newpass_again.getText().toString().trim();

        // Both entries are trimmed before checking, so surrounding spaces do not count. Each must
        // reach six characters before equality is tested.
        if (oldPass.length() < 6) {
            MyToast.showToast(mContext, "支付密码格式错误");
            return;
        } else if (newPassEs.length() < 6) {
            MyToast.showToast(mContext, "支付密码格式错误");
            return;
        } else if (!newPassEs.equals(oldPass)) {
            MyToast.showToast(mContext, "两次密码输入不一致,请重新输入");
            return;
        }
        //设置支付密码
        setPayword(oldPass);
    }

    /**
     * 网络请求设置支付密码
     *
     * @param pwd
     */
    private void setPayword(String pwd) {
        new AccountHttp(mContext).setPayPwd(pwd, new ReturnVoCallback() {
            @Override
            public void onResponse(final ReturnVo rv) {
                // A null response, or a status other than 200 or 403, produces no toast and leaves
                // the dialog open.
                if (rv != null) {
                    if ("200".equals(rv.getStatus())) {
                        MyToast.showToast(mContext, "支付密码设置成功");
                        dismiss();
                    } else if ("403".equals(rv.getStatus())) {
                        //异常情况
                        SPUtils.clear(mContext);
                        // SPUtils.clear has already wiped the stored preferences. The user is told
                        // the account is unusual and sent to LoginActivity, and the dialog is not
                        // dismissed here.
                        MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                // A request error reports a data problem when the network is reachable and a
                // network problem when it is not. The dialog stays open either way.
                if (AppUtil.checkNetWorkStatus(mContext)) {
                    MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
                } else {
                    MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
                }
            }
        });
    }

}
