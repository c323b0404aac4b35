/*
 * Shows the cash account's total, usable and frozen amounts and links to recharge, withdrawal and
 * the funds record. onCreate binds the views and attaches the click handlers. The amounts are
 * fetched in onResume, so they are requested again every time the screen returns to the front,
 * including after coming back from the recharge or withdrawal screens.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.cash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.telmevel.common.utils.AnimationUtils;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.BaseActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.AccountHttpUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.AppUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.CashAccountVo;

/**
 * （总金额）余额
 */
public class BalanceCashActivity extends BaseActivity {

    @Bind(R.id.cash_details_topview)
    TopView  cash_details_topview;
    @Bind(R.id.tv_cash_zong_money)
    TextView tv_cash_zong_money;//总余额
    @Bind(R.id.tv_cash_usable_money)
    TextView tv_cash_usable_money;//可用余额
    @Bind(R.id.tv_cash_unusable_money)
    TextView tv_cash_unusable_money;//冻结余额

    @Bind(R.id.tv_cash_chongzhi)
    TextView tv_cash_chongzhi;//充值
    @Bind(R.id.tv_cash_tixian)
    TextView tv_cash_tixian;//提现

    @Bind(R.id.tv_check_record)
    TextView tv_check_record;//查看资金明细


    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_cash);
        mContext = this;
        ButterKnife.bind(this);
        initView();
        initEvent();
    }
    @Override
    protected void onResume() {
        super.onResume();
        getCashAccount();
    }

    private void initView() {
        cash_details_topview.getLeftView(mContext);
        cash_details_topview.getMidView().setText("现金余额户");
    }

    private void initEvent() {
        tv_cash_chongzhi.setOnClickListener(this);
        tv_cash_tixian.setOnClickListener(this);
        tv_check_record.setOnClickListener(this);

        AnimationUtils.addTouchDrak(tv_cash_chongzhi);
        AnimationUtils.addTouchDrak(tv_cash_tixian);
    }

    /**
     * Picks the action by comparing v with the bound views; recharge and withdrawal log an event
     * before opening their screen, while the record link only opens its screen.
     */
    @Override
    public void onClick(View v) {
        if(v==tv_cash_chongzhi){
            onEvent("BalanceCash_chongzhi");
            Intent in = new Intent(mContext, NewVipRechargeActivity.class);
            startActivity(in);
        }else if(v==tv_cash_tixian){
            onEvent("BalanceCash_tixian");
            startActivity(new Intent(mContext, WithDrawalsActivity.class));
        }else if(v==tv_check_record){
            startActivity(new Intent(mContext,CheckCashRecordActivity.class));
        }
    }

    private void getCashAccount() {
        AccountHttpUtil.getCashAccount(mContext, new AccountHttpUtil.GetCashAccountListener() {
            @Override
            public void getCashAccount(String json) {
                // A null or empty reply leaves the amounts already on screen unchanged.
                if (!TextUtils.isEmpty(json)) {
                    CashAccountVo account= JSON.parseObject(json, CashAccountVo.class);
                    // The total is usable plus unable amount; for example 80 usable and 20 frozen
                    // show as ￥ followed by formatMoney of 100.
                    tv_cash_zong_money.setText("￥"+AppUtil.formatMoney(account.getUsableAmount()+account.getUnableTotalAmount()));
                    tv_cash_usable_money.setText("￥"+AppUtil.formatMoney(account.getUsableAmount()));
                    tv_cash_unusable_money.setText("￥"+AppUtil.formatMoney(account.getUnableTotalAmount()));
                }
            }
        });
    }
}
