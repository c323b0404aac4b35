/*
 * Sets a new login password for an account identified by intent extras, without asking for the old
 * one. The password is typed twice, checked, AES-encrypted, Base64-encoded and sent with userId,
 * loginName, phone and code through PersonalHttp.recoverPassword. onCreate reads the four extras,
 * binds the views and sets up the title, back control and submit button. A "200" reply closes the
 * screen, "403" clears stored preferences and opens LoginActivity, and other replies show the
 * server message. A failed call shows a data or network anomaly toast depending on connectivity.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.password.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telmevel.cashierlibrary.utils.WordReplacement;
import com.telmevel.common.utils.AnimationUtils;
import com.telmevel.common.utils.SPUtils;
import com.telmevel.common.view.MyToast;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.BaseActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.LoginActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.callback.ReturnVoCallback;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.PersonalHttp;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.AESUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.AppUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.Base64;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ReturnVo;

import okhttp3.Call;

public class SettingLoginPasswordActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.login_pass_topview)
    TopView login_pass_topview;

    @Bind(R.id.tv_submit)
    TextView tv_submit;

    @Bind(R.id.login_et_pass)
    EditText login_et_pass;

    @Bind(R.id.login_et_again_pass)
    EditText login_et_again_pass;

    /**
     * Copied from the starting intent's extras in onCreate and sent unchanged with the password;
     * getStringExtra yields null for any extra the caller left out.
     */
    private String userId;
    private String loginName;
    private String phone;
    private String code;

    private Context mContext;

    private boolean result;

    /**
     * 创建一些预置信息
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_setting_login_password);
        // Views are bound before initView, so its field accesses do not hit null.
        ButterKnife.bind(this);
        userId = getIntent().getStringExtra("userId");
        loginName = getIntent().getStringExtra("loginName");
        phone = getIntent().getStringExtra("phone");
        code = getIntent().getStringExtra("code");

        initView();
    }

    /**
     * 设置页面
     */
    private void initView() {
        // TopView
        login_pass_topview.getMidView().setText("登录密码设置");
        login_pass_topview.getLeftView(mContext);

        tv_submit.setOnClickListener(this);
        AnimationUtils.addTouchDrak(tv_submit);
        // The transformation affects only display; checkPwd and recoverPassword still read the
        // typed text through getText.
        login_et_pass.setTransformationMethod(new WordReplacement());
        login_et_again_pass.setTransformationMethod(new WordReplacement());
    }

    /**
     * 按钮事件
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_submit:// 提交

                if (checkPwd()) {
                    onEvent("Tbstage_SettingLoginPassword_submit");
                    // Runs only after checkPwd passes, so the text encrypted below has at least
                    // six characters and is equal in both fields.
                    recoverPassword();
                }
                break;

            default:
                break;
        }
    }

    /**
     * 设置完成提交
     */
    private void recoverPassword() {

        // 加密密码
        byte[] bytes = null;
        try {
            // The password is read straight from the input rather than from a field; on an
            // encryption exception the trace is printed and bytes stays null when passed to
            // Base64.
            bytes = AESUtil.encryptionStr(login_et_pass.getText().toString(),
                    "YOUR_AES_KEY_16B");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String pass = Base64.encodeToString(bytes);

        PersonalHttp personalHttp = new PersonalHttp(mContext);
        personalHttp.recoverPassword(userId, loginName, pass, phone, code, new ReturnVoCallback() {
            @Override
            public void onResponse(ReturnVo returnVo) {

                try {
                    // Success finishes without setting a result code, unlike the change-password
                    // screen, which sets 50.
                    if ("200".equals(returnVo.getStatus())) {
                        MyToast.showToast(mContext, "设置密码完成");
                        finish();
                    } else if ("403".equals(returnVo.getStatus())) {
                        SPUtils.clear(mContext);
                            MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));

                            startActivity(new Intent(mContext, LoginActivity.class));
                    } else {
                        MyToast.showToast(mContext, returnVo.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);

                //  判断是否有网
                if (AppUtil.checkNetWorkStatus(mContext)) {
                    MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
                } else {
                    MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
                }
            }
        });
    }

    /**
     * 检查密码
     */
    private boolean checkPwd() {
        String pass = login_et_pass.getText().toString();
        String againPass = login_et_again_pass.getText().toString();
        // Both entries must have six or more characters and be equal. For example, "abc123" twice
        // passes; "abc123" and "abc124" shows the mismatch toast; "abc12" in either field shows
        // the format toast before any comparison.
        if (pass.length() >= 6 && againPass.length() >= 6) {
            if (!pass.equals(againPass)) {
                MyToast.showToast(mContext, "两次密码不一致");
                return false;
            }
        } else {
            MyToast.showToast(mContext, "密码格式有误");
            return false;
        }
        return true;
    }
}
