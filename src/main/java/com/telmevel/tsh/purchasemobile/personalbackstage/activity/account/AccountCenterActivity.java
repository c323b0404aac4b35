/*
 * Runs the wallet screen: it binds its views, registers on the event bus and fires four
 * independent requests (account balances, credit activation status, the huinongfu registration
 * status and the Webank open status) whose callbacks show, hide or disable rows. onClick routes
 * taps on those rows to other activities, passing along state the callbacks stored, such as
 * overdraftAmount and mTonglianCardCount from the balance request. Webank taps are gated by
 * mIaLoadWebank, mWebankAccType and mHasSubmitWebankInfo from the Webank status reply. A
 * RefreshAccountData event or a returned result code 40 reloads the balances.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.telmevel.cashierlibrary.utils.WebankCallback;
import com.telmevel.cashierlibrary.utils.WebankHttp;
import com.telmevel.cashierlibrary.utils.WebankUtil;
import com.telmevel.cashierlibrary.vo.WebankGetTicketVO;
import com.telmevel.cashierlibrary.vo.WebankIsOpenVO;
import com.telmevel.common.base.BaseApplication;
import com.telmevel.common.utils.SPUtils;
import com.telmevel.common.view.EmptyView;
import com.telmevel.common.view.MyToast;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.BaseActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.budget.CheckBalanceRecordActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.cash.NewBalanceCashActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.creditaccount.CreditActivationActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.creditaccount.OverdraftAmountActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.huinongfu.HuiNongFuAddBankCardActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.huinongfu.HuiNongFuExplainActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.prepay.CheckPrepayRecordActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.prepay.VipPrepaymentActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.settlement.BalanceSettlementActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.LoginActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.callback.ReturnVoCallback;
import com.telmevel.tsh.purchasemobile.personalbackstage.event.RefreshAccountData;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.AccountHttp;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.AppUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.CreditActivationVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.OpenAccountVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ReturnVo;

import de.greenrobot.event.EventBus;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的钱包
 */

public class AccountCenterActivity extends BaseActivity {
    private static final String TAG = AccountCenterActivity.class.getSimpleName();
    /**
     * Set to this in onCreate; the async callbacks use it for toasts, strings and intents.
     */
    private Context mContext;
    @Bind(R.id.tp_homepage_topview)
    TopView tp_homepage_topview;
    @Bind(R.id.accountcenter_emptyview)
    EmptyView accountcenter_emptyview;
    @Bind(R.id.tv_account_centre_yufufei)
    TextView tv_account_centre_yufufei;
    @Bind(R.id.tv_account_centre_charge)
    TextView tv_account_centre_charge;
    @Bind(R.id.tv_account_centre_cash)
    TextView tv_account_centre_cash;
    @Bind(R.id.tv_account_centre_credit)
    TextView tv_account_centre_credit;
    @Bind(R.id.ll_account_centre_cash)
    LinearLayout ll_account_centre_cash;
    @Bind(R.id.ll_account_webank_cash)
    LinearLayout ll_account_webank_cash;
    @Bind(R.id.btn_open_webank)
    View btn_open_webank;
    @Bind(R.id.imv_webank_arrow)
    View imv_webank_arrow;
    @Bind(R.id.tv_account_weizhong_balance)
    TextView tv_account_weizhong_balance;
    @Bind(R.id.ll_account_centre_settle)
    LinearLayout ll_account_centre_settle;
    @Bind(R.id.tv_account_centre_settle)
    TextView tv_account_centre_settle;
    @Bind(R.id.ll_account_centre_credit)
    LinearLayout ll_account_centre_credit;
    @Bind(R.id.rl_yufufei)
    RelativeLayout rl_yufufei;
    @Bind(R.id.rl_credit_activate)
    RelativeLayout rl_credit_activate;
    @Bind(R.id.view_huinongfu_centre)
    View view_huinongfu_centre;
    @Bind(R.id.ll_account_centre_huinongfu)
    LinearLayout ll_account_centre_huinongfu;
    @Bind(R.id.rl_huilonghu_activate)
    RelativeLayout rl_huilonghu_activate;
    @Bind(R.id.tv_huilonghu_activate)
    TextView tv_huilonghu_activate;
    @Bind(R.id.tv_account_centre_huinonghu)
    TextView tv_account_centre_huinonghu;
    @Bind(R.id.huinongfu_iv_explain)
    ImageView huinongfu_iv_explain;
    @Bind(R.id.tv_credit_activate)
    TextView tv_credit_activate;
    //可授信金额
    private long overdraftAmount;
    /**
     * Card count from the balance reply's cardCount, sent as the "cardCount" extra with both
     * withdrawal types.
     */
    private int mTonglianCardCount;
    /**
     * Raw huinongfu balance from the reply, shown with a ￥ prefix after AppUtil.formatMoney.
     */
    private long ucsmyBalance;
    //辉农富的类型
    int ucsmyAccountType;
    //开通惠龙湖账户
    OpenAccountVo openAccountVo;
    /**
     * One instance serves both the Webank status request and the ticket request.
     */
    private WebankHttp mWebankHttp = new WebankHttp();
    /**
     * account_type from the last successful Webank status reply; the value 2 blocks the Webank
     * withdrawal tap with an enterprise-user toast.
     */
    private int mWebankAccType;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_homepage);
        // Must follow setContentView, because the binder looks each id up in the inflated layout;
        // initView, initData and initEvent all dereference the bound fields.
        ButterKnife.bind(this);
        // Registration is what delivers RefreshAccountData to onEventMainThread; onDestroy removes
        // it.
        EventBus.getDefault().register(this);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        //标题TopView
        tp_homepage_topview.getMidView().setText("我的钱包");
        tp_homepage_topview.getLeftView(mContext);
        // Right padding of 20 on the title bar's right-hand "交易明细" entry, which opens the
        // transaction record screen.
        tp_homepage_topview.getRightView().setPadding(0, 0, 20, 0);
        tp_homepage_topview.getRightView().setText("交易明细");
    }

    //  调账户中心的接口，刷新数据
    public void onEventMainThread(RefreshAccountData event) {
        // Only the balances are reloaded; credit, huinongfu and Webank statuses keep their last
        // state.
        getAccountCentreData();
    }

    /**
     * 获取数据
     */
    private void initData() {
        //请求服务器数据
        getAccountCentreData();
        //  判断能否授信
        checkCreditPayIsOpen();
        //获取是否强制兜底注册的接口
        isCompelRegister();
        // Until this reply succeeds, both Webank entries only retry this request when tapped.
        loadWebankAccountIsOpen();
    }

    /**
     * 获取是否强制兜底注册的接口
     */
    private void isCompelRegister() {
        // Maps the reply code to the huinongfu row: codes 2, 4 and 5 hide the row and its divider;
        // any other code shows them; code 1 marks the account open (balance visible, row
        // clickable) and code 3 shows the activate button with the row disabled. Other codes only
        // show the row. A 403 status changes nothing, and any other status clears the shared flag.
        // Exceptions, including a null reply, are printed and swallowed.
        new AccountHttp(mContext).isCompelRegister(new ReturnVoCallback() {
            @Override
            public void onResponse(ReturnVo rv) {

                try {
                    //请求成功
                    if ("200".equals(rv.getStatus())) {
                        if ("2".equals(rv.getCode()) || "4".equals(rv.getCode()) || "5".equals(rv.getCode())) {
                            ll_account_centre_huinongfu.setVisibility(View.GONE);
                            view_huinongfu_centre.setVisibility(View.GONE);
                        } else {
                            ll_account_centre_huinongfu.setVisibility(View.VISIBLE);
                            view_huinongfu_centre.setVisibility(View.VISIBLE);
                            if ("1".equals(rv.getCode())) {
                                // The open state is kept on the application instance, so it
                                // outlives this activity.
                                BaseApplication.getInstance().isOpenHuiNongFu = true;
                                tv_huilonghu_activate.setVisibility(View.GONE);
                                ll_account_centre_huinongfu.setClickable(true);
                                tv_account_centre_huinonghu.setVisibility(View.VISIBLE);
                            } else if ("3".equals(rv.getCode())) {
                                tv_huilonghu_activate.setVisibility(View.VISIBLE);
                                BaseApplication.getInstance().isOpenHuiNongFu = false;
                                tv_account_centre_huinonghu.setVisibility(View.GONE);
                                ll_account_centre_huinongfu.setClickable(false);
                            }
                        }
                    } else if ("403".equals(rv.getStatus())) {

                    } else {
                        BaseApplication.getInstance().isOpenHuiNongFu = false;

                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                // A failed request counts as not opened.
                BaseApplication.getInstance().isOpenHuiNongFu = false;

                // With a working connection the error is not shown; only when offline does the
                // empty view appear, and its retry reruns initData, reissuing all four requests.
                if (AppUtil.checkNetWorkStatus(mContext)) {
                    accountcenter_emptyview.setVisibility(View.GONE);
                } else {
                    accountcenter_emptyview.setVisibility(View.VISIBLE);
                    accountcenter_emptyview.netError(new EmptyView.RetryListener() {
                        @Override
                        public void retry() {
                            initData();
                        }
                    });

                }

            }
        });
    }

    private void activateHuiNongHuAccount() {
        // The progress dialog is dismissed in both callbacks below.
        progressDialog.show();
        // The same request object is reused across taps; type 1 is set on every call.
        if (openAccountVo == null) {
            openAccountVo = new OpenAccountVo();
        }
        openAccountVo.setType(1);
        new AccountHttp(mContext).ucsmyOpenAccount(openAccountVo, new ReturnVoCallback() {
            @Override
            public void onResponse(ReturnVo rv) {
                progressDialog.dismiss();
                if ("200".equals(rv.getStatus())) {
                    // Success switches the row to the opened state, the same one code 1 sets in
                    // isCompelRegister, then opens the add-bank-card screen with type "1".
                    tv_huilonghu_activate.setVisibility(View.GONE);
                    tv_account_centre_huinonghu.setVisibility(View.VISIBLE);
                    ll_account_centre_huinongfu.setClickable(true);
                    BaseApplication.getInstance().isOpenHuiNongFu = true;

                    Intent in = new Intent(mContext, HuiNongFuAddBankCardActivity.class);
                    in.putExtra("type", "1");
                    startActivity(in);
                } else if ("403".equals(rv.getStatus())) {
                    // A 403 clears the saved preferences and sends the user to login, as
                    // getAccountCentreData does.
                    SPUtils.clear(mContext);
                    MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    // Any other status puts the row back in the not-activated state and shows the
                    // server's message.
                    BaseApplication.getInstance().isOpenHuiNongFu = false;
                    tv_huilonghu_activate.setVisibility(View.VISIBLE);
                    tv_account_centre_huinonghu.setVisibility(View.GONE);
                    ll_account_centre_huinongfu.setClickable(false);

                    MyToast.showToast(mContext, rv.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                progressDialog.dismiss();
                BaseApplication.getInstance().isOpenHuiNongFu = false;
                tv_huilonghu_activate.setVisibility(View.VISIBLE);
                tv_account_centre_huinonghu.setVisibility(View.GONE);
                ll_account_centre_huinongfu.setClickable(false);
            }
        });
    }

    /**
     * 判断用户有没有授信
     */
    private void checkCreditPayIsOpen() {
        // Parses the data into CreditActivationVo. Status 1 shows the activation entry and
        // disables the credit row; status 2 shows the amount and enables the row. Other values
        // leave the views as they are, and a null reply is ignored.
        new AccountHttp(mContext).checkCreditPayIsOpen(new ReturnVoCallback() {
            @Override
            public void onResponse(ReturnVo rv) {
                if (rv != null) {
                    try {
                        if ("200".equals(rv.getStatus())) {
                            if (rv.getData() != null) {
                                CreditActivationVo creditActivationVo = JSON.parseObject(rv.getData(), CreditActivationVo.class);
                                if (1 == creditActivationVo.getStatus()) {
                                    rl_credit_activate.setVisibility(View.VISIBLE);
                                    tv_account_centre_credit.setVisibility(View.GONE);
                                    ll_account_centre_credit.setClickable(false);
                                } else if (2 == creditActivationVo.getStatus()) {
                                    rl_credit_activate.setVisibility(View.GONE);
                                    tv_account_centre_credit.setVisibility(View.VISIBLE);
                                    ll_account_centre_credit.setClickable(true);
                                    // This request runs alongside getAccountCentreData, so the
                                    // text uses whatever overdraftAmount holds when this reply
                                    // arrives (0 before the balances load). The balance callback
                                    // writes the same text again when it lands.
                                    tv_account_centre_credit.setText(AppUtil.formatMoney(overdraftAmount));
                                }
                            }
                        } else if ("403".equals(rv.getStatus())) {
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                // A failure only disables the credit row; its visibility is left unchanged.
                ll_account_centre_credit.setClickable(false);
            }
        });
    }

    /**
     * 初始化点击事件
     */
    private void initEvent() {
        // The activity itself is the listener for every entry, and onClick tells them apart by
        // reference. setOnClickListener also makes a view clickable, which is why the callbacks
        // call setClickable(false) to block rows.
        tp_homepage_topview.getRightView().setOnClickListener(this);
        tv_account_centre_charge.setOnClickListener(this);
        ll_account_centre_cash.setOnClickListener(this);
        ll_account_webank_cash.setOnClickListener(this);
        btn_open_webank.setOnClickListener(this);
        ll_account_centre_credit.setOnClickListener(this);
        ll_account_centre_settle.setOnClickListener(this);
        tv_credit_activate.setOnClickListener(this);
        rl_yufufei.setOnClickListener(this);
        tv_huilonghu_activate.setOnClickListener(this);
        ll_account_centre_huinongfu.setOnClickListener(this);
        huinongfu_iv_explain.setOnClickListener(this);
    }

    /**
     * The branches compare v by identity, and the first matching view decides the action.
     */
    @Override
    public void onClick(View v) {
        //交易明细
        if (v == tp_homepage_topview.getRightView()) {
            startActivity(new Intent(mContext, CheckBalanceRecordActivity.class));
        }
        //会员充值
        else if (v == tv_account_centre_charge) {

            Intent intent = new Intent(mContext, VipPrepaymentActivity.class);
            // Opens the prepayment screen with the fixed recharge type name "自充".
            intent.putExtra("rechargeTypeName", "自充");
            startActivity(intent);
        }
        //透支额度
        else if (v == ll_account_centre_credit) {
            Intent intent = new Intent(mContext, OverdraftAmountActivity.class);
            // Passes the overdraftAmount from the latest balance reply, or 0 if none has arrived
            // yet.
            intent.putExtra("overdraftAmount", overdraftAmount);
            startActivity(intent);
        }
        //余额提现
        else if (v == ll_account_centre_cash) {
            Intent in = new Intent(mContext, NewBalanceCashActivity.class);
            // The balance withdrawal uses type "1"; the huinongfu branch below opens the same
            // screen with type "2" and the same card count.
            in.putExtra("type", "1");
            in.putExtra("cardCount", mTonglianCardCount);
            startActivity(in);
        }
        //预付费
        else if (v == rl_yufufei) {
            startActivity(new Intent(mContext, CheckPrepayRecordActivity.class));
        }
        //余额清算
        else if (v == ll_account_centre_settle) {
            startActivity(new Intent(mContext, BalanceSettlementActivity.class));
        }
        //授信激活
        else if (v == tv_credit_activate) {
            Intent intent = new Intent(mContext, CreditActivationActivity.class);
            // Request code 99. onActivityResult checks only the result code 40, not this code.
            startActivityForResult(intent, 99);
        }
        //辉农富提现
        else if (v == ll_account_centre_huinongfu) {
            Intent in = new Intent(mContext, NewBalanceCashActivity.class);
            in.putExtra("type", "2");
            in.putExtra("cardCount", mTonglianCardCount);
            startActivity(in);

        } //辉龙湖激活
        else if (v == tv_huilonghu_activate) {
            activateHuiNongHuAccount();
        }
        //辉农富说明
        else if (v == huinongfu_iv_explain) {
            startActivity(new Intent(mContext, HuiNongFuExplainActivity.class));

        }
        //微众提现
        else if (v == ll_account_webank_cash) {
            // Until the Webank status has loaded successfully, a tap requests the status again.
            if (!mIaLoadWebank) {
                loadWebankAccountIsOpen();
                return;
            }

            // Type 2 comes from the status reply, and such accounts get only a toast.
            if (mWebankAccType == 2) {
                MyToast.showToast(this, "企业用户请登陆PC端管理帐户信息");
                return;
            }

            // The open button is visible only when the status reply said the account is not opened
            // and the account type is not 2.
            if (btn_open_webank.getVisibility() == View.VISIBLE) {
                MyToast.showToast(this, "请先开通微众账号");
                return;
            }

            // Throttles ticket requests. mLastTime starts at 0, so the first tap always passes. A
            // later tap passes only when more than WEBANK_TICKET_FREQUENCY_INTERVAL milliseconds
            // have elapsed; exactly that interval still gets the "亲，慢点！" toast.
            if (System.currentTimeMillis() - mLastTime > WebankUtil.WEBANK_TICKET_FREQUENCY_INTERVAL) {
                mWebankHttp.getTicket(new WebankCallback<WebankGetTicketVO>(WebankGetTicketVO.class) {
                    @Override
                    public void onSuccess(WebankGetTicketVO webankGetTicketVO) {
                        // The ticket is handed to WebankUtil to start the Webank money screen from
                        // this activity.
                        WebankUtil.startWeMoney(AccountCenterActivity.this, webankGetTicketVO);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        String message = e.getMessage();
                        // An exception without a message falls back to the fixed network-failure
                        // text.
                        if (TextUtils.isEmpty(message)) {
                            message = "开通失败，请检查网络";
                        }
                        MyToast.showToast(AccountCenterActivity.this, message);
                    }
                });
                // The time is recorded when the request is sent, not when it succeeds, so a failed
                // request also starts the wait.
                mLastTime = System.currentTimeMillis();
            } else {
                MyToast.showToast(mContext, "亲，慢点！");
            }

        } else if (v == btn_open_webank) {

            // Like the withdrawal tap, opening waits for a successful status load.
            if (!mIaLoadWebank) {
                loadWebankAccountIsOpen();
                return;
            }

            Intent intent = new Intent(this, OpenWebankAccountActivity.class);
            // mHasSubmitWebankInfo is false while no status has set it, or when account_type is 0.
            intent.putExtra("mHasSubmitWebankInfo", mHasSubmitWebankInfo);
            startActivity(intent);

        }
    }

    //获取账户中心界面的数据
    @SuppressLint("SetTextI18n")
    private void getAccountCentreData() {
        // Reads each amount from the data JSON and formats it with AppUtil. getLong and getInt
        // throw JSONException when a key is missing; the exception is only printed, so views set
        // before the missing key keep their new values and later ones keep their old values.
        new AccountHttp(mContext).getAccountCentreData(new ReturnVoCallback() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(ReturnVo rv) {
                // The empty view is hidden on any reply, whatever its status.
                accountcenter_emptyview.setVisibility(View.GONE);
                try {
                    //请求成功
                    if ("200".equals(rv.getStatus())) {
                        JSONObject jsonobject = new JSONObject(rv.getData());
                        //赋值余额
                        long cashBalance = jsonobject.getLong("cashBalance");
                        tv_account_centre_cash.setText(AppUtil.formatMoney(cashBalance));
                        //赋值预付费
                        int prepayBalance = jsonobject.getInt("prepayBalance");
                        // The prepaid amount is rendered as HTML, so it shows in color after the
                        // label.
                        tv_account_centre_yufufei.setText(Html.fromHtml("可用预付费(元):&nbsp&nbsp&nbsp&nbsp<font color='#eb6100'>" + AppUtil.formatMoney(prepayBalance) + "</font>"));
                        //赋值清算
                        int settleBalance = jsonobject.getInt("settleBalance");
                        tv_account_centre_settle.setText(AppUtil.formatMoney(settleBalance));
                        // Stored for the withdrawal intents; it is not displayed here.
                        mTonglianCardCount = jsonobject.getInt("cardCount");
                        //赋值信用额度
                        overdraftAmount = jsonobject.getLong("overdraftAmount");
                        tv_account_centre_credit.setText(AppUtil.formatMoney(overdraftAmount));
                        //辉农富金额
                        ucsmyBalance = jsonobject.getLong("ucsmyBalance");
                        tv_account_centre_huinonghu.setText("￥" + AppUtil.formatMoney(ucsmyBalance));
                        ucsmyAccountType = jsonobject.getInt("ucsmyAccountType");
                        // Only account type 2 sets isCompany on the application; any other value
                        // clears it.
                        if (ucsmyAccountType == 2) {
                            BaseApplication.getInstance().isCompany = true;
                        } else {
                            BaseApplication.getInstance().isCompany = false;

                        }
                    } else if ("403".equals(rv.getStatus())) {
                        // A 403 clears the saved preferences and opens login with the
                        // account-unusual toast.
                        SPUtils.clear(mContext);
                        MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
                        startActivity(new Intent(mContext, LoginActivity.class));
                    } else {
                        MyToast.showToast(mContext, rv.getMsg());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                // Same offline handling as isCompelRegister, plus a network toast; the retry
                // reruns initData.
                if (AppUtil.checkNetWorkStatus(mContext)) {
                    accountcenter_emptyview.setVisibility(View.GONE);
                } else {
                    MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
                    accountcenter_emptyview.setVisibility(View.VISIBLE);
                    accountcenter_emptyview.netError(new EmptyView.RetryListener() {
                        @Override
                        public void retry() {
                            initData();
                        }
                    });

                }

            }
        });
    }

    /**
     * Becomes true on the first successful status reply and is never reset; a failed reply leaves
     * it unchanged.
     */
    private boolean mIaLoadWebank = false;
    /**
     * Sent to OpenWebankAccountActivity. It is set only in the not-opened branch of the status
     * reply and starts false.
     */
    private boolean mHasSubmitWebankInfo;

    /**
     * 微众--判断用户当前的微众开户状态
     */
    private void loadWebankAccountIsOpen() {
        mWebankHttp.isOpenWebankAccount(new WebankCallback<WebankIsOpenVO>(WebankIsOpenVO.class) {
            @Override
            public void onSuccess(WebankIsOpenVO webankIsOpenVO) {
                mIaLoadWebank = true;

                final int account_type = webankIsOpenVO.getAccount_type();
                // Stored before branching, so the enterprise check in onClick sees the type
                // whichever branch runs.
                mWebankAccType = account_type;

                int open_flag = webankIsOpenVO.getOpen_flag();
                // open_flag 1 means opened: the arrow replaces the open button, and the balance is
                // shown with formatYuanMoney when data is present.
                if (open_flag == 1) {
                    imv_webank_arrow.setVisibility(View.VISIBLE);
                    btn_open_webank.setVisibility(View.GONE);
                    WebankIsOpenVO.WebankBalanceDtl data = webankIsOpenVO.getData();
                    if (data != null) {
                        tv_account_weizhong_balance.setText(AppUtil.formatYuanMoney(data.getBalance()));
                    }
                } else if (account_type == 2) {
                    imv_webank_arrow.setVisibility(View.VISIBLE);
                    btn_open_webank.setVisibility(View.GONE);
                } else {
                    // Not opened: the balance is cleared and the open button shown; account_type 0
                    // means nothing has been submitted, so for example type 1 yields true.
                    tv_account_weizhong_balance.setText("");
                    imv_webank_arrow.setVisibility(View.GONE);
                    btn_open_webank.setVisibility(View.VISIBLE);
                    mHasSubmitWebankInfo = (account_type == 0) ? false : true;
                }
            }

            // A failure shows a toast and leaves mIaLoadWebank false; a tap on either Webank entry
            // then requests the status again.
            @Override
            public void onFailure(Throwable e) {
                String message = e.getMessage();
                if (TextUtils.isEmpty(message)) {
                    message = mContext.getString(R.string.network_anomaly);
                }
                MyToast.showToast(mContext, message);
            }
        });
    }

    /**
     * Time in milliseconds of the last ticket request; 0 until the first one.
     */
    private long mLastTime;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result 40 switches the credit row to the activated state and reloads the balances to get
        // the new overdraftAmount.
        if (resultCode == 40) {
            rl_credit_activate.setVisibility(View.GONE);
            tv_account_centre_credit.setVisibility(View.VISIBLE);
            ll_account_centre_credit.setClickable(true);
            getAccountCentreData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops RefreshAccountData events from reaching this destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
