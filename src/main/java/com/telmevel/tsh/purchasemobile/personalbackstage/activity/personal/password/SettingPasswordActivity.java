/*
 * Lists the two password kinds, login and pay, and opens ResetPasswordActivity for the tapped one.
 * A "state" extra tells that screen which kind to handle. The views must be bound before initView
 * and initEvent touch them, hence the order in onCreate.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.password;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.BaseActivity;

public class SettingPasswordActivity   extends BaseActivity {
    @Bind(R.id.ll_Login_password_setting)
    LinearLayout ll_Login_password_setting;
    @Bind(R.id.ll_pay_password_setting)
    LinearLayout ll_pay_password_setting;
    @Bind(R.id.password_setting_topview)
    TopView password_setting_topview;
    private Context mContext;
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_password_setting);
        ButterKnife.bind(this);
        initView();
        initEvent();
    }
    private void initView(){
        password_setting_topview.getMidView().setText("密码设置");
        password_setting_topview.getLeftView(mContext);
    }
    private void initEvent(){
        // this is accepted as a click listener although this class does not declare the interface,
        // so BaseActivity must implement View.OnClickListener. The onClick override below does not
        // call super, so it replaces that handling.
        ll_Login_password_setting.setOnClickListener(this);
        ll_pay_password_setting.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        // Compares view identity rather than ids; the extra values must match exactly the strings
        // that ResetPasswordActivity tests.
        if(v == ll_Login_password_setting){
            Intent in = new Intent(mContext,ResetPasswordActivity.class);
            in.putExtra("state","登录密码");
            startActivity(in);
        }else if(v == ll_pay_password_setting){
            Intent in = new Intent(mContext,ResetPasswordActivity.class);
            in.putExtra("state","支付密码");
            startActivity(in);
        }
    }
}
