/*
 * Shows a settings screen that loads the shop's contact phone number from the server and routes
 * taps to the password, shop-info and about screens or to logout. onCreate inflates the layout,
 * binds views through ButterKnife and then calls initView, which wires the listeners and starts
 * the request. The response callback fills in the phone text, or on a 403 status clears stored
 * preferences and opens login. Logout goes through a confirmation dialog that is created once and
 * reused.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.telmevel.common.utils.SPUtils;
import com.telmevel.common.view.MyToast;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.BaseActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.callback.ReturnVoCallback;
import com.telmevel.tsh.purchasemobile.personalbackstage.dialog.ExitAccountDiaglog;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.PersonalHttp;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.AppUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ReturnVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ShopInfoVo;

import okhttp3.Call;

/**
 * 我的设置
 */

public class MySettings extends BaseActivity {

    @Bind(R.id.my_settings_top_view)
    TopView topView;//topview

    @Bind(R.id.ll_settings_passwd_manager)
    LinearLayout llSettingsPasswdManager;//密码管理

    @Bind(R.id.ll_settings_person_info)
    LinearLayout llSettingsPersonInfo;//个人信息

    @Bind(R.id.tv_settings_phone_number)
    TextView tvSettingsPhoneNumber;//联系电话
    @Bind(R.id.ll_settings_phone_number)
    LinearLayout llSettingsPhoneNumber;//联系电话

    @Bind(R.id.ll_settings_about_vs)
    LinearLayout llSettingsAboutVs;//关于我们

    @Bind(R.id.ll_settings_exit)
    LinearLayout llSettingsExit;//退出登录

    /**
     * Created on the first logout tap and kept for later taps.
     */
    private ExitAccountDiaglog areYouSureDiaglog;
    private Context mContext;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, and bind must come before initView,
        // because initView dereferences the bound fields.
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_my_settings);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        topView.getMidView().setText("设置");//标题
        topView.getLeftView(mContext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The activity itself handles these clicks in onClick; the back arrow has its own listener
        // and just closes the screen.
        llSettingsPasswdManager.setOnClickListener(this);
        llSettingsPersonInfo.setOnClickListener(this);
        llSettingsAboutVs.setOnClickListener(this);
        llSettingsExit.setOnClickListener(this);

        getAreaDetail();
    }

    private void getAreaDetail() {
        // Both onResponse and onError dismiss this dialog first, so it is hidden whichever way the
        // request ends.
        progressDialog.show();
        new PersonalHttp(mContext).getShopDetail(new ReturnVoCallback() {
            @Override
            public void onResponse(ReturnVo rv) {
                progressDialog.dismiss();

                //解析结果--------开始
                try {
                    // Comparing from the literal side means a null status matches neither branch
                    // and nothing is shown.
                    if ("200".equals(rv.getStatus())) {

                        ShopInfoVo infoVo = JSON.parseObject(rv.getData(), ShopInfoVo.class);
                        // formatPhone is called twice; a null result becomes an empty string, so
                        // the view never shows "null".
                        tvSettingsPhoneNumber.setText(AppUtil.formatPhone(infoVo.getContactTel())==null?"":AppUtil.formatPhone(infoVo.getContactTel()));//联系电话
                    } else if ("403".equals(rv.getStatus())) {
                        // On 403 the stored preferences are wiped and the login screen is opened;
                        // this activity itself is not finished.
                        SPUtils.clear(mContext);
                        MyToast.showToast(mContext,
                                mContext.getString(R.string.account_unusual));
                        startActivity(new Intent(mContext, LoginActivity.class));
                    }

                } catch (Exception e) {
                    // Any exception while parsing, such as malformed data, is only printed, and
                    // the phone text stays unchanged.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                progressDialog.dismiss();
                super.onError(call, e);
                // checkNetWorkStatus returning true selects the data-anomaly message; false
                // selects the network-anomaly message.
                if (AppUtil.checkNetWorkStatus(mContext)) {
                    MyToast.showToast(mContext,
                            mContext.getString(R.string.data_anomaly));
                } else {
                    MyToast.showToast(mContext,
                            mContext.getString(R.string.network_anomaly));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_settings_passwd_manager://密码管理
                startActivity(new Intent(mContext, PasswordManage.class));
                break;

            case R.id.ll_settings_person_info://个人信息
                startActivity(new Intent(mContext, ShopInfoActivity.class));
                break;

            case R.id.ll_settings_about_vs://关于我们
                startActivity(new Intent(mContext, AboutUsActivity.class));
                break;

            case R.id.ll_settings_exit://退出
                if (areYouSureDiaglog == null) {
                    areYouSureDiaglog = new ExitAccountDiaglog(mContext);
                }
                areYouSureDiaglog.show();

                // The sure button's listener is replaced on every logout tap, so the reused dialog
                // carries only one handler.
                areYouSureDiaglog.are_tv_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clears stored preferences, broadcasts an intent with action "finish" to
                        // any registered receivers, then opens the login screen.
                        SPUtils.clear(mContext);

                        Intent intent = new Intent();
                        intent.setAction("finish");
                        mContext.sendBroadcast(intent);

                        startActivity(new Intent(mContext, LoginActivity.class));
                    }
                });

                break;
        }
    }

}
