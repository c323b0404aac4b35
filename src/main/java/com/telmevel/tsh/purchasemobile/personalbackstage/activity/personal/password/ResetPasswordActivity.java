/*
 * Offers two choices, either the user remembers the old password or has forgotten it, for either
 * the login password or the pay password. The "state" extra, which SettingPasswordActivity
 * supplies, decides which password. onCreate reads state before initView, and initView sets the
 * row labels and title to match. onClick uses the same state to pick one of four follow-up
 * activities.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.password;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telmevel.common.utils.AnimationUtils;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.BaseActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.password.login.ForgetLoginPassWordPhoneActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.password.login.ModifyLoginPasswordActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.password.pay.ForgetPayPassWordPhoneActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.password.pay.ModifyPayPasswordActivity;

public class ResetPasswordActivity  extends BaseActivity implements View.OnClickListener{
    @Bind(R.id.reset_ll_new)
    LinearLayout reset_ll_new;
    @Bind(R.id.reset_ll_old)
    LinearLayout reset_ll_old;
    @Bind(R.id.reset_topview)
    TopView reset_topview;
    @Bind(R.id.reset_tv_new)
    TextView reset_tv_new;
    @Bind(R.id.reset_tv_old)
    TextView reset_tv_old;
    private Context mContext;
    /**
     * Holds the "state" intent extra; only the two exact strings "登录密码" (login) and "支付密码" (pay)
     * are acted on.
     */
    String state = "";
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_reset_password);
        ButterKnife.bind(this);
        // getStringExtra returns null when the extra is absent. The equals checks below then all
        // fail, so the layout's default texts stay and neither row starts anything.
        state = getIntent().getStringExtra("state");
        initView();
    }
    private void initView(){
        reset_topview.getLeftView(mContext);
        if("登录密码".equals(state)){
            reset_tv_old.setText("我还记得原登录密码");
            reset_tv_new.setText("我忘记登录密码了");
            reset_topview.getMidView().setText("重置登录密码");
        }else if("支付密码".equals(state)){
            reset_tv_old.setText("我还记得原支付密码");
            reset_tv_new.setText("我忘记支付密码了");
            reset_topview.getMidView().setText("重置支付密码");
        }
        reset_ll_old.setOnClickListener(this);
        reset_ll_new.setOnClickListener(this);
        AnimationUtils.addTouchDrak(reset_ll_old);
        AnimationUtils.addTouchDrak(reset_ll_new);
    }

    @Override
    public void onClick(View v) {
        // The base activity's click handling runs first, then the row id selects the old-password
        // (modify) flow or the forgotten-password (phone verification) flow.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.reset_ll_old:
                if("登录密码".equals(state)){
                    startActivity(new Intent(mContext,ModifyLoginPasswordActivity.class));
                }else if("支付密码".equals(state)){
                    startActivity(new Intent(mContext,ModifyPayPasswordActivity.class));
                }
                break;
            case R.id.reset_ll_new:
                // A forgotten password leads to the phone-verification screen for the matching
                // password type. finish is not called, so this screen stays on the back stack
                // beneath it.
                if("登录密码".equals(state)){
                    startActivity(new Intent(mContext, ForgetLoginPassWordPhoneActivity.class));
                }else if("支付密码".equals(state)){
                    startActivity(new Intent(mContext, ForgetPayPassWordPhoneActivity.class));
                }
                break;
        }
    }

}
