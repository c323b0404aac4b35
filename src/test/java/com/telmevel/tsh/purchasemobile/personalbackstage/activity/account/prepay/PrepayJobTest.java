/*
 * Walks the prepay account's top-up screens under Robolectric, with a new AppDriver for each test.
 * The first test tops up 200.00 from cash, chooses a bonus scheme, and checks the wallet figures
 * and the first prepay record. The second checks that a lone decimal point counts as too little.
 * The third reaches the top-up for another member from the older account screen, and checks that
 * own cash pays while own prepay stays unchanged. Both successful top-ups work out to starting
 * from 1258.00 cash.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.prepay;

import static com.telmevel.tsh.purchasemobile.AppDriver.settle;
import static com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.Wallet.answer;
import static com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.Wallet.tap;
import static com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.Wallet.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telmevel.tsh.purchasemobile.AppDriver;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.AccountActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.AccountCenterActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.Wallet;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.cash.RechargeActvity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The prepay account: a top-up from the cash account with its bonus scheme, and one for another member (代充). */
@RunWith(RobolectricTestRunner.class)
public class PrepayJobTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = AppDriver.start();
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void aTopUpFromCashMovesTheLedgerWithItsBonus() throws Exception {
        AccountCenterActivity wallet = Wallet.open(app);
        VipPrepaymentActivity topUp = tap(app, wallet, R.id.tv_account_centre_charge, VipPrepaymentActivity.class);
        assertEquals("预付费充值", text(topUp, R.id.top_view_mid));
        // The third method is picked before the amount is typed. 50 is then refused with the toast
        // that a top-up can't be under 100.
        topUp.findViewById(R.id.tv_method_three).performClick();
        ((EditText) topUp.findViewById(R.id.vip_pre_money)).setText("50");
        topUp.findViewById(R.id.vip_pre_confirm).performClick();
        assertEquals("充值金额不能小于100元", AppDriver.latestToast());

        ((EditText) topUp.findViewById(R.id.vip_pre_money)).setText("200");
        // The bonus figure only appears after the main looper is idled two seconds and settle has
        // run. 2% of 200 gives the 4 shown.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        settle(20);
        assertEquals("4", text(topUp, R.id.vip_pre_give_money));
        ChoicePrepayPlanActivity plans = tap(app, topUp, R.id.ll_vip_fangan, ChoicePrepayPlanActivity.class);
        ListView schemes = (ListView) plans.findViewById(R.id.prepay_lv);
        // Schemes are grouped. The first group's row holds an inner list whose first entry is
        // clicked, then answer returns to topUp, which names the scheme: 2% for 100 or more, at
        // most 50.
        ListView entries = (ListView) schemes.getAdapter().getView(0, null, schemes).findViewById(R.id.mylistview);
        entries.performItemClick(entries.getAdapter().getView(0, null, entries), 0, 0);
        answer(topUp, plans);
        assertEquals("充值满100元送2%，最高送50元", text(topUp, R.id.tv_vip_fangan));

        ((EditText) topUp.findViewById(R.id.vip_pre_pay_password)).setText("123456");
        topUp.findViewById(R.id.vip_pre_confirm).performClick();
        settle(30);
        assertEquals("充值成功", AppDriver.latestToast());
        // Success finishes the top-up screen. The wallet now shows cash of 1058.00 (1258.00 -
        // 200.00) and a prepay figure containing 700.00, which is 500.00 + 200.00 without the 4.00
        // bonus.
        assertTrue(topUp.isFinishing());
        assertEquals("1058.00", text(wallet, R.id.tv_account_centre_cash));
        assertTrue(text(wallet, R.id.tv_account_centre_yufufei).contains("700.00"));

        CheckPrepayRecordActivity records = tap(app, wallet, R.id.rl_yufufei, CheckPrepayRecordActivity.class);
        ListView list = (ListView) records.findViewById(R.id.check_pre_listview);
        // The first record carries the 200.00 top-up and its 4.00 bonus.
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("￥200.00", ((TextView) first.findViewById(R.id.tv_check_money_item_order_money)).getText().toString());
        assertEquals("4.00", ((TextView) first.findViewById(R.id.tv_check_pre_item_order_zhengsong_moneye)).getText().toString());
    }

    @Test
    public void aLonePointAsTheAmountIsTooLittle() throws Exception {
        VipPrepaymentActivity topUp = tap(app, Wallet.open(app), R.id.tv_account_centre_charge, VipPrepaymentActivity.class);
        ((EditText) topUp.findViewById(R.id.vip_pre_money)).setText(".");
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);   // the amount's delayed check
        topUp.findViewById(R.id.vip_pre_confirm).performClick();
        assertEquals("充值金额不能小于100元", AppDriver.latestToast());
    }

    /** The older wallet (see BalanceJobTest) leads to the prepay account and a top-up for another member. */
    @Test
    public void aTopUpForAnotherMemberComesFromOwnCash() throws Exception {
        // The older account screen is opened directly from the main page and settled before its
        // rows are used.
        AccountActivity old = app.open(AccountActivity.class, new Intent(app.mainPage(), AccountActivity.class));
        settle(20);
        BalancePrepayActivity prepay = tap(app, old, R.id.ll_account_manager_yufufei, BalancePrepayActivity.class);
        assertEquals("￥500.00", text(prepay, R.id.tv_cash_money));
        RechargeActvity which = tap(app, prepay, R.id.tv_prepay_chongzhi, RechargeActvity.class);
        VipPrepaymentActivity topUp = tap(app, which, R.id.ll_recharge_replace_vip_chongzhi, VipPrepaymentActivity.class);
        assertEquals("代充值", text(topUp, R.id.top_view_mid));
        // In member mode, confirming with no phone number typed asks for the member's phone first.
        topUp.findViewById(R.id.vip_pre_confirm).performClick();
        assertEquals("请输入会员手机号", AppDriver.latestToast());

        ((EditText) topUp.findViewById(R.id.vip_pre_phone)).setText("13800000002");
        topUp.findViewById(R.id.tv_method_three).performClick();
        ((EditText) topUp.findViewById(R.id.vip_pre_money)).setText("100");
        ((EditText) topUp.findViewById(R.id.vip_pre_pay_password)).setText("123456");
        topUp.findViewById(R.id.vip_pre_confirm).performClick();
        settle(30);
        assertEquals("充值成功", AppDriver.latestToast());
        // The screens are opened again so their figures are read anew. The member's top-up leaves
        // own prepay at 500.00 and takes 100.00 from own cash: 1258.00 - 100.00 = 1158.00.
        prepay = tap(app, old, R.id.ll_account_manager_yufufei, BalancePrepayActivity.class);
        assertEquals("￥500.00", text(prepay, R.id.tv_cash_money));
        assertEquals("￥1158.00", text(tap(app, old, R.id.ll_account_manager_xianjing,
                com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.cash.BalanceCashActivity.class), R.id.tv_cash_usable_money));
    }
}
