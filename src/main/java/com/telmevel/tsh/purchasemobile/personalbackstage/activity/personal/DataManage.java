/*
 * Shows the shop's icon, name and contact number passed in by the launching Intent, and offers
 * three rows that open further screens. onCreate reads the extras shopName, shopContact and
 * shopUrl, binds the views, fills them in initView, then wires the clicks in initEvent. The screen
 * holds no other state and makes no requests itself.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.BaseActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.ImageLoaderUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.view.CircleImageView;

/**
 * 资料管理界面
 */
public class DataManage extends BaseActivity {
    @Bind(R.id.data_manage_topview)
    TopView data_manage_topview;//顶部view
    @Bind(R.id.datamanage_shop_icon)
    CircleImageView datamanage_shop_icon;//机器图标
    @Bind(R.id.tv_person_new_shop_contact)
    TextView tv_person_new_shop_contact;//机器联系电话
    @Bind(R.id.tv_new_person_shop_name)
    TextView tv_new_person_shop_name;//机器名称
    @Bind(R.id.ll_datanamage_address)
    LinearLayout ll_datanamage_address;//物流联系地址
    @Bind(R.id.ll_datanamage_password)
    LinearLayout ll_datanamage_password;//密码管理
    @Bind(R.id.rl_data_manage)
    RelativeLayout rl_data_manage;//头像

    private Context mContext;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_datamanage);
        // The three extras are read as strings; whoever starts this screen must put them under
        // these exact keys, or getStringExtra yields null.
        String shopName = getIntent().getStringExtra("shopName");
        String shopContact = getIntent().getStringExtra("shopContact");
        String shopUrl = getIntent().getStringExtra("shopUrl");
        // Binding comes after setContentView so the views exist, and before initView, which writes
        // to them.
        ButterKnife.bind(this);
        initView(shopName, shopContact, shopUrl);
        initEvent();
    }

    /**
     * 初始化view
     */
    private void initView(String shopName, String shopContact, String shopUrl) {
        data_manage_topview.getMidView().setText("资料管理");
        data_manage_topview.getLeftView(mContext);
        // Loads the icon from the passed URL into the round image view.
        ImageLoaderUtil.displayImage(shopUrl, datamanage_shop_icon);
        tv_person_new_shop_contact.setText(shopContact);
        tv_new_person_shop_name.setText(shopName);
    }

    /**
     * 初始化事件
     */
    private void initEvent() {
        // Each row starts its own screen on tap: the address row opens LogisticsAddressActivity,
        // the password row PasswordManage, and the header NewShopInfoActivity; none of them asks
        // for a result.
        ll_datanamage_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, LogisticsAddressActivity.class));
            }
        });
        ll_datanamage_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, PasswordManage.class));
            }
        });
        rl_data_manage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, NewShopInfoActivity.class));
            }
        });

    }
}
