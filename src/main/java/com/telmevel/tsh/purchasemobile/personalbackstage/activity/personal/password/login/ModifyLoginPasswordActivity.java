/*
 * Changes the login password: three inputs take the old password and the new one twice, and a
 * submit tap validates them. The old and new passwords are then AES-encrypted, Base64-encoded and
 * sent through PersonalHttp.updatePassWord. onCreate binds the views, then initData reads the
 * "isback" extra before initView uses it to show or hide the back control; onBackPressed follows
 * the same flag. checkPwd fills the oldPass and newPass fields that recoverPassword reads, so it
 * must run first. The reply either closes the screen with result code 50, opens LoginActivity
 * after clearing stored preferences, or shows the server message.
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

public class ModifyLoginPasswordActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.login_pass_topview)
    TopView login_pass_topview;

    @Bind(R.id.tv_submit)
    TextView tv_submit;

    @Bind(R.id.login_et_oldPass)
    EditText login_et_oldPass;

    @Bind(R.id.login_et_newPass)
    EditText login_et_newPass;

    @Bind(R.id.login_et_newPass_es)
    EditText login_et_newPass_es;

    /**
     * Filled from the inputs by checkPwd; recoverPassword then overwrites oldPass and newPass with
     * their Base64 cipher text, and the next submit reads the inputs again.
     */
    private String oldPass;
    private String newPass;
    private String newPassEs;

    private Context mContext;

    // 是否允许返回上一页
    private boolean isBack = true;

    /**
     * 创建一些预置信息
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_modify_login_password);
        // Fields stay null until bound here, so binding must come before initView touches them;
        // initData runs first because initView reads isBack.
        ButterKnife.bind(this);
        initData();
        initView();
    }

    /**
     * 设置页面
     */
    private void initView() {
        // TopView
        login_pass_topview.getMidView().setText("登录密码设置");

        tv_submit.setOnClickListener(this);
        AnimationUtils.addTouchDrak(tv_submit);

        // A transformation method changes only how the text is drawn; getText in checkPwd still
        // returns what was typed.
        login_et_oldPass.setTransformationMethod(new WordReplacement());
        login_et_newPass.setTransformationMethod(new WordReplacement());
        login_et_newPass_es.setTransformationMethod(new WordReplacement());

        // When the caller passed isback=false, the left view is hidden and onBackPressed also
        // ignores the key, so neither the back control nor the back key leaves this screen.
        if (isBack) {
            login_pass_topview.getLeftView(mContext);
        } else {
            login_pass_topview.getLeftView().setVisibility(View.GONE);
        }
    }

    /**
     * 接收数据
     */
    private void initData() {
        // A missing extra defaults to true, so callers that pass nothing get a normal back
        // control.
        isBack = getIntent().getBooleanExtra("isback", true);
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
                    onEvent("Tbstage_ModifyLoginPassword_submit");
                    recoverPassword();
                }
                break;

            default:
                break;
        }
    }

    /**
     * 修改完成提交
     */
    private void recoverPassword() {

        // 加密密码
        byte[] old = null;
        byte[] New = null;
        // If encryption throws, the trace is only printed and the byte array stays null when it is
        // handed to Base64.
        try {
            old = AESUtil.encryptionStr(oldPass,
                    "YOUR_AES_KEY_16B");
            New = AESUtil.encryptionStr(newPass,
                    "YOUR_AES_KEY_16B");
        } catch (Exception e) {
            e.printStackTrace();
        }
        oldPass = Base64.encodeToString(old);
        newPass = Base64.encodeToString(New);

        PersonalHttp personalHttp = new PersonalHttp(mContext);
        personalHttp.updatePassWord(oldPass, newPass, new ReturnVoCallback() {
            @Override
            public void onResponse(ReturnVo returnVo) {

                try {
                    // Status is compared as text: "200" closes the screen with result code 50, and
                    // "403" clears stored preferences and opens LoginActivity without finishing
                    // this one. Any other status shows the server's msg; an exception inside, such
                    // as from a null returnVo, is caught and printed.
                    if ("200".equals(returnVo.getStatus())) {
                        MyToast.showToast(mContext, "密码修改成功");
                        setResult(50);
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

    @Override
    public void onBackPressed() {
        if (isBack) {
            super.onBackPressed();
        }
    }



    /**
     * 检查新密码
     */
    private boolean checkPwd() {
        oldPass = login_et_oldPass.getText().toString();
        newPass = login_et_newPass.getText().toString();
        newPassEs = login_et_newPass_es.getText().toString();
        // Accepts only when oldPass and newPassEs have at least six characters and newPass equals
        // newPassEs, which makes newPass six or more too. For example, old "abc123", new "qwerty"
        // and repeat "qwertz" fails the match and shows the mismatch toast. Old "abc12" fails the
        // length test and shows the format toast.
        if (oldPass.length() >= 6 && oldPass.length() >= 6 && newPassEs.length() >= 6) {
            if (!newPass.equals(newPassEs)) {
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
