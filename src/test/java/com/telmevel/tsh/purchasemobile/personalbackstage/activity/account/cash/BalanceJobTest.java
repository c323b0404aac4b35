/*
 * Three tests drive the cash account screens against the backend that AppDriver starts, with
 * SmsConsole copying the console so verification codes can be read back. The first withdraws 100
 * from the seeded 1258.00 and follows the change into the wallet total and the balance records,
 * including their type filter and start-date picker. The second submits a recharge that only adds
 * a pending record and leaves the balance alone. The third opens the older wallet screen directly
 * and repeats a recharge there. Screens are reached with Wallet.tap, which clicks a view and opens
 * the activity it started.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.cash;

import static com.telmevel.tsh.purchasemobile.AppDriver.settle;
import static com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.Wallet.next;
import static com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.Wallet.tap;
import static com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.Wallet.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.EditText;
import android.widget.ListView;

import com.telmevel.tsh.purchasemobile.AppDriver;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.SmsConsole;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.AccountActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.AccountCenterActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.Wallet;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.budget.CheckBalanceRecordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The cash account from the wallet: withdrawal to the bound card, recharge up to the provider, and the records. */
@RunWith(RobolectricTestRunner.class)
public class BalanceJobTest {

    /**
     * Created before each test and stopped after it.
     */
    private AppDriver app;
    /**
     * Copies console output for the whole test so printed codes can be read back.
     */
    private SmsConsole sms;

    @Before
    public void start() throws Exception {
        // Listening starts before the backend, so codes printed at any point in the test are
        // captured.
        sms = SmsConsole.listen();
        app = AppDriver.start();
    }

    @After
    public void stop() {
        app.stop();
        // System.out is restored last, after the backend has stopped.
        sms.close();
    }

    /**
     * Builds row i straight from the adapter with no recycled view, so the list needs no layout.
     */
    private static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    @Test
    public void aWithdrawalLeavesTheBalanceAndShowsInTheRecords() throws Exception {
        AccountCenterActivity wallet = Wallet.open(app);
        NewBalanceCashActivity cash = tap(app, wallet, R.id.ll_account_centre_cash, NewBalanceCashActivity.class);
        // The cash screen shows the seeded balance with a currency sign.
        assertEquals("￥1258.00", text(cash, R.id.tv_new_cash_zong_money));
        WithDrawalsActivity withdraw = tap(app, cash, R.id.ll_cash_tian, WithDrawalsActivity.class);
        // The preselected card is shown by the tail of its number in parentheses.
        assertEquals("(3445)", text(withdraw, R.id.tx_tixian_bankcard_number));

        ((EditText) withdraw.findViewById(R.id.et_tixian_money)).setText("20");
        // An amount of 20 is under the minimum, so the submit stops at the toast.
        withdraw.findViewById(R.id.tv_tixian_next_step).performClick();
        assertEquals("最低提现金额50元", AppDriver.latestToast());

        withdraw.findViewById(R.id.vip_ll_choice_bank).performClick();
        ListView cards = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        // Choosing row 0 in the card dialog sets the bank name read on the next line.
        cards.performItemClick(row(cards, 0), 0, 0);
        assertEquals("中国工商银行", text(withdraw, R.id.tv_tixian_bankname));
        ((EditText) withdraw.findViewById(R.id.et_tixian_money)).setText("100");
        ((EditText) withdraw.findViewById(R.id.et_tixian_password)).setText("123456");
        withdraw.findViewById(R.id.btn_send_code).performClick();
        // Gives the code request time to reach the backend, so the code is printed before codeFor
        // reads it.
        settle(10);
        ((EditText) withdraw.findViewById(R.id.login_et_testwords)).setText(sms.codeFor("wmacc-withdraw-getCode13800000001"));
        withdraw.findViewById(R.id.tv_tixian_next_step).performClick();
        settle(30);
        // A successful withdrawal shows a toast and closes the screen.
        assertEquals("提现成功", AppDriver.latestToast());
        assertTrue(withdraw.isFinishing());
        // The original wallet screen now shows 1258.00 minus 100, which is 1158.00.
        assertEquals("1158.00", text(wallet, R.id.tv_account_centre_cash));

        CheckBalanceRecordActivity records = tap(app, wallet, R.id.top_view_right, CheckBalanceRecordActivity.class);
        // The records total the withdrawal as 100.00 spent.
        assertEquals("100.00", text(records, R.id.balance_tv_expenditure));
        View first = row((ListView) records.findViewById(R.id.check_balance_listview), 0);
        assertEquals("提现", ((android.widget.TextView) first.findViewById(R.id.check_balance_projectType)).getText().toString());
        // The withdrawal is listed first, as a negative amount.
        assertEquals("￥-100.00", ((android.widget.TextView) first.findViewById(R.id.check_balance_money)).getText().toString());

        // the filter: money in only (none this month)
        records.findViewById(R.id.top_view_right).performClick();
        // The filter opens as a popup window, found through the application's shadow.
        View pop = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        GridView types = (GridView) pop.findViewById(R.id.check_screen_gv_type);
        // Item 1 of the type grid is picked before the filter is confirmed.
        types.performItemClick(types.getAdapter().getView(1, null, types), 1, 1);
        settle(10);
        pop.findViewById(R.id.check_screen_comfirm).performClick();
        settle(20);
        // With no matching entries, expenditure drops to 0.00 and the empty view is shown.
        assertEquals("0.00", text(records, R.id.balance_tv_expenditure));
        assertEquals(View.VISIBLE, records.findViewById(R.id.checkbalance_emptyview).getVisibility());

        // the dates: the start date dialog, confirmed as it opens (the first of this month)
        records.findViewById(R.id.balance_tv_start_time).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        settle(20);
        // Only the day part of the shown start date is checked.
        assertTrue(text(records, R.id.balance_tv_start_time).endsWith("-01"));
    }

    @Test
    public void aRechargeRunsUpToTheProviderAndLeavesTheBalance() throws Exception {
        AccountCenterActivity wallet = Wallet.open(app);
        NewBalanceCashActivity cash = tap(app, wallet, R.id.ll_account_centre_cash, NewBalanceCashActivity.class);
        NewVipRechargeActivity recharge = tap(app, cash, R.id.ll_cash_recharge, NewVipRechargeActivity.class);
        // Clears earlier toasts so latestToast reflects only this click.
        ShadowToast.reset();
        ((EditText) recharge.findViewById(R.id.et_newrecharge_money)).setText("50");
        recharge.findViewById(R.id.tv_new_recharge_next).performClick();
        // 50 is under the recharge minimum of 100, so no request is made.
        assertEquals("充值金额不能小于100元", AppDriver.latestToast());

        ShadowToast.reset();
        ((EditText) recharge.findViewById(R.id.et_newrecharge_money)).setText("200");
        recharge.findViewById(R.id.tv_new_recharge_next).performClick();
        settle(30);
        assertTrue(app.server.requests.contains("/acc/recharge/recharge.do"));
        // No toast after the 200 submit means no error was shown, while the request log confirms
        // the call was made.
        assertEquals(null, AppDriver.latestToast());

        cash = tap(app, wallet, R.id.ll_account_centre_cash, NewBalanceCashActivity.class);
        // A reopened cash screen still shows 1258.00, because the recharge never completed.
        assertEquals("￥1258.00", text(cash, R.id.tv_new_cash_zong_money));
        CheckCashRecordActivity records = tap(app, cash, R.id.top_view_right, CheckCashRecordActivity.class);
        View first = row((ListView) records.findViewById(R.id.check_money_listview), 0);
        assertEquals("充值", ((android.widget.TextView) first.findViewById(R.id.tv_check_money_item_order_type)).getText().toString());
        // The recharge is listed first, in its pending state, for 200.00.
        assertEquals("处理中", ((android.widget.TextView) first.findViewById(R.id.tv_check_money_item_order_result)).getText().toString());
        assertEquals("￥200.00", ((android.widget.TextView) first.findViewById(R.id.tv_check_money_item_order_money)).getText().toString());
    }

    /** No screen opens the older wallet but the result of a bank-card binding, which can't succeed here. */
    @Test
    public void theOlderWalletShowsTheLedgerAndRechargesUpToTheProvider() throws Exception {
        // Opened with an explicit intent that uses the signed-in main page as its context.
        AccountActivity old = app.open(AccountActivity.class, new Intent(app.mainPage(), AccountActivity.class));
        settle(20);
        // The seeded shop name and the count of two bank cards are shown.
        assertEquals("Green Valley Grocery", text(old, R.id.tv_account_manage_shop_name));
        assertEquals("2张", text(old, R.id.tv_account_manage_bankcard_sum));
        BalanceCashActivity cash = tap(app, old, R.id.ll_account_manager_xianjing, BalanceCashActivity.class);
        assertEquals("￥1258.00", text(cash, R.id.tv_cash_usable_money));
        // The seeded balance is all usable, so the unusable part is 0.00.
        assertEquals("￥0.00", text(cash, R.id.tv_cash_unusable_money));

        VipRechargeActivity recharge = tap(app, old, R.id.tv_account_chongzhi, VipRechargeActivity.class);
        assertEquals("移动支付", text(recharge, R.id.tv_method_one));
        recharge.findViewById(R.id.vip_recharge_confirm).performClick();
        // Confirming with no amount fails the completeness check.
        assertEquals("数据填写不完整", AppDriver.latestToast());
        // Clears that toast, so the null check after the 150 submit means no new toast appeared.
        ShadowToast.reset();
        ((EditText) recharge.findViewById(R.id.vip_recharge_money)).setText("150");
        recharge.findViewById(R.id.vip_recharge_confirm).performClick();
        settle(30);
        assertTrue(app.server.requests.contains("/acc/recharge/recharge.do"));
        assertEquals(null, AppDriver.latestToast());
        // A freshly opened cash screen still totals 1258.00 after the recharge.
        assertEquals("￥1258.00", text(tap(app, old, R.id.ll_account_manager_xianjing, BalanceCashActivity.class), R.id.tv_cash_zong_money));
    }
}
