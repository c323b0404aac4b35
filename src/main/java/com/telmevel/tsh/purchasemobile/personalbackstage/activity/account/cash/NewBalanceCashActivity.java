/*
 * Shows the balance of one of two wallets, chosen by the "type" intent extra ("1" or "2"), and
 * leads to the recharge, withdrawal, bank-card and record screens. onCreate reads the type, binds
 * the views, sets the title and row visibility, and registers this activity as the click listener.
 * onResume then refreshes the balance and the bound-card list every time the screen is shown. Both
 * requests update views from their callbacks, and the shared type field decides which filter,
 * endpoint and target screen apply. Any other type leaves the title unset and skips the balance
 * request, but the bank list is still queried.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.cash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.telmevel.common.base.BaseApplication;
import com.telmevel.common.utils.SPUtils;
import com.telmevel.common.view.MyToast;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.BaseActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.bank.BankCardActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.huinongfu.CheckHuiNongFuCashRecordActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.LoginActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.callback.ReturnVoCallback;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.AccountHttp;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.AccountHttpUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.AppUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.AccBanklistVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.CashAccountVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ReturnVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.UcsmyAccountVo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 描述：余额提现
 */
public class NewBalanceCashActivity extends BaseActivity {
    @Bind(R.id.new_cash_details_topview)
    TopView new_cash_details_topview;
    @Bind(R.id.tv_new_cash_zong_money)
    TextView tv_new_cash_zong_money;
    @Bind(R.id.ll_cash_tian)
    LinearLayout ll_cash_tian;
    @Bind(R.id.ll_cash_recharge)
    LinearLayout ll_cash_recharge;
    @Bind(R.id.ll_account_centre_bankcard)
    LinearLayout ll_account_centre_bankcard;
    @Bind(R.id.tv_account_centre_bankcard)
    TextView tv_account_centre_bankcard;

    /**
     * Read once in onCreate and checked by every wallet branch. It is null if the extra is
     * missing, in which case no branch matches.
     */
    String type;//区分是哪个钱包
    /**
     * Starts true. queryBoundBankList sets it to whether any card matches the current wallet.
     */
    boolean isBandBank = true;
    /**
     * Holds only the cards valid for the current wallet. It is cleared before each refill, so
     * repeated resumes do not pile up duplicates.
     */
    private List<AccBanklistVo> mList = new ArrayList<>();
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind looks up ids, and binding must
        // finish before initView and initEvent use the fields.
        setContentView(R.layout.activity_new_balance_cash);
        type = getIntent().getStringExtra("type");
        mContext = this;
        ButterKnife.bind(this);
        initView();
        initEvent();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first show and on every return, so the balance reflects changes made on
        // screens opened from here.
        if ("1".equals(type)) {
            getCashAccount();
        } else if ("2".equals(type)) {
            getUcsmyAccount();
        }
        queryBoundBankList();

    }


    private void initView() {

        new_cash_details_topview.getLeftView(mContext);
        //设置顶部文字内容
        if ("1".equals(type)) {
            new_cash_details_topview.getMidView().setText("通联钱包");
            ll_cash_recharge.setVisibility(View.VISIBLE);
        } else if ("2".equals(type)) {
            new_cash_details_topview.getMidView().setText("银企E联余额");
            ll_cash_recharge.setVisibility(View.GONE);
        }


        // The right-hand "明细" label opens the record list for this wallet; see onClick.
        new_cash_details_topview.getRightView().setPadding(0, 0, 20, 0);
        new_cash_details_topview.getRightView().setText("明细");

        // The count comes from the caller's intent and defaults to 0. queryBoundBankList updates
        // it when the bank list arrives.
        int cardCount = getIntent().getIntExtra("cardCount", 0);
        tv_account_centre_bankcard.setText(cardCount + "张");

    }

    /**
     * 查询绑定银行卡列表
     */
    private void queryBoundBankList() {
        AccountHttpUtil.queryBoundBankList(mContext, new AccountHttpUtil.GetBankListListener() {
            @Override
            public void getBankList(List<AccBanklistVo> list) {
                // A null list leaves the previous filtered cards, flag and label unchanged.
                if (list != null) {
                    //添加之前清除集合
                    mList.clear();
                    for (int i = 0; i < list.size(); i++) {
                        // Wallet "1" keeps cards of type "1" or "0", and wallet "2" keeps "2" or
                        // "0". For example, card types [0, 1, 2] keep two cards for either wallet.
                        // Any other wallet type keeps none, so isBandBank becomes false.
                        if ("1".equals(type)) {
                            if ("1".equals(list.get(i).getType()) || "0".equals(list.get(i).getType())) {
                                mList.add(list.get(i));
                            }
                        } else if ("2".equals(type)) {
                            if ("2".equals(list.get(i).getType()) || "0".equals(list.get(i).getType())) {
                                mList.add(list.get(i));
                            }
                        }
                    }
                    if (mList.size() == 0) {
                        isBandBank = false;
                    } else {
                        isBandBank = true;
                    }
                    // Counts the full unfiltered list rather than mList, so with types [0, 1, 2]
                    // the label shows 3张 while mList holds 2 cards.
                    tv_account_centre_bankcard.setText(list.size() + "张");

                }
            }
        });
    }

    private void initEvent() {
        // All four views share this activity as listener, so onClick tells them apart by identity.
        ll_cash_tian.setOnClickListener(this);
        ll_cash_recharge.setOnClickListener(this);
        new_cash_details_topview.getRightView().setOnClickListener(this);
        ll_account_centre_bankcard.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // The recharge row is only visible for wallet "1" (see initView).
        if (v == ll_cash_recharge) {
            onEvent("BalanceCash_chongzhi");
            Intent in = new Intent(mContext, NewVipRechargeActivity.class);
            startActivity(in);
            // Closes this screen, so returning from recharge skips it.
            finish();
        } else if (v == ll_cash_tian) {
            //1.通联钱包  2.银企E联
            onEvent("BalanceCash_tixian");
            if ("1".equals(type)) {
                Intent in = new Intent(mContext, WithDrawalsActivity.class);
                in.putExtra("type", "1");
                startActivity(in);
            } else if ("2".equals(type)) {//目前先只支持个人的提现
                // Enterprise accounts get a toast instead. The return skips finish, so the user
                // stays on this screen.
                if (BaseApplication.getInstance().isCompany) {
                    MyToast.showToast(mContext, "您绑定的是企业银行账户，手机不支持网关支付，请在电脑上登录淘实惠系统进行提现。");
                    return;
                } else {
                    Intent in = new Intent(mContext, WithDrawalsActivity.class);
                    in.putExtra("type", "2");
                    startActivity(in);
                }

            }
            // Runs after either withdrawal start and also for an unknown type, where nothing is
            // started but the screen still closes.
            finish();
        } else if (v == ll_account_centre_bankcard) {
            Intent intent3 = new Intent(mContext, BankCardActivity.class);
            startActivity(intent3);
        } else if (v == new_cash_details_topview.getRightView()) {
            if ("1".equals(type)) {
                startActivity(new Intent(NewBalanceCashActivity.this, CheckCashRecordActivity.class));
            } else if ("2".equals(type)) {
                startActivity(new Intent(NewBalanceCashActivity.this, CheckHuiNongFuCashRecordActivity.class));
            }

        }
    }

    /**
     * 获取账户余额
     */
    private void getCashAccount() {
        AccountHttpUtil.getCashAccount(mContext, new AccountHttpUtil.GetCashAccountListener() {
            @Override
            public void getCashAccount(String data) {
                // Null or empty data keeps the previously shown amount.
                if (!TextUtils.isEmpty(data)) {
                    CashAccountVo t = JSON.parseObject(data, CashAccountVo.class);
                    // Shows usable plus unavailable amount. For example, 100 and 20 display as ￥
                    // followed by formatMoney(120).
                    tv_new_cash_zong_money.setText("￥" + AppUtil.formatMoney(t.getUsableAmount() + t.getUnableTotalAmount()));
                }

            }
        });
    }

    /**
     * 银企E联账户查询接口
     */
    private void getUcsmyAccount() {
        AccountHttp http = new AccountHttp(mContext);
        http.getUcsmyAccount(new ReturnVoCallback() {
            @Override
            public void onResponse(ReturnVo rv) {
                // Status codes are compared as strings.
                if ("200".equals(rv.getStatus())) {
                    // Null data leaves the amount unchanged with no message.
                    if (rv.getData() != null) {
                        UcsmyAccountVo t = JSON.parseObject(rv.getData(), UcsmyAccountVo.class);
                        // A null parse result shows the server's message instead of an amount.
                        if (t != null) {
                            // Adds getUnableAmount here, while wallet "1" uses
                            // getUnableTotalAmount.
                            tv_new_cash_zong_money.setText("￥" + AppUtil.formatMoney(t.getUsableAmount() + t.getUnableAmount()));
                        } else {
                            MyToast.showToast(mContext, rv.getMsg());
                        }
                    }
                } else if ("403".equals(rv.getStatus())) {
                    // Clears stored data via SPUtils and opens login, but this screen itself is
                    // not finished.
                    SPUtils.clear(mContext);
                    MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    MyToast.showToast(mContext, rv.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // Runs the base handler first. It then shows the data-anomaly message when the
                // network is reachable and the network-anomaly message otherwise.
                super.onError(call, e);
                if (AppUtil.checkNetWorkStatus(mContext)) {
                    //数据异常
                    MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
                } else {
                    //网络状态异常
                    MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
                }
            }
        });
    }

}
