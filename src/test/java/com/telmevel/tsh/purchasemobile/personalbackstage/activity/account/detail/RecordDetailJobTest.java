/*
 * Checks that each kind of record in the cash and prepay record lists opens its own detail screen,
 * with the expected amounts and fields. A new AppDriver is started and stopped around each test.
 * The detail helper finds a row by its type or note text, clicks it and returns what next reports,
 * so every lookup scans the same list again from the top. The cash test also drives the record
 * filter popup and counts the rows that are left.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.detail;

import static com.telmevel.tsh.purchasemobile.AppDriver.settle;
import static com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.Wallet.next;
import static com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.Wallet.tap;
import static com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.Wallet.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.telmevel.tsh.purchasemobile.AppDriver;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.AccountCenterActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.Wallet;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.cash.CheckCashRecordActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.cash.NewBalanceCashActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.prepay.CheckPrepayRecordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Each kind of record in the cash and prepay lists opens its detail, read back from the ledger. */
@RunWith(RobolectricTestRunner.class)
public class RecordDetailJobTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = AppDriver.start();
    }

    @After
    public void stop() {
        app.stop();
    }

    /** Taps the record of list (in from) whose type/note text is what, and opens the detail it starts. */
    private <T extends Activity> T detail(Activity from, int listId, String what, Class<T> cls) throws Exception {
        ListView list = (ListView) from.findViewById(listId);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built by the adapter from scratch, with no view to recycle, so its text
            // can be read and the row clicked on its own.
            View row = list.getAdapter().getView(i, null, list);
            String type = ((TextView) row.findViewById(R.id.tv_check_money_item_order_type)).getText().toString();
            String note = ((TextView) row.findViewById(R.id.tv_check_money_item_order_method)).getText().toString();
            // A row matches when its type equals what exactly or its note starts with it. The
            // first match in list order wins, so a label that is also the prefix of an earlier
            // row's note opens that earlier row instead.
            if (what.equals(type) || note.startsWith(what)) {
                row.performClick();
                return next(app, from, cls);
            }
        }
        // Reached only when no row matches, so a missing record fails with its label instead of
        // opening a wrong screen.
        throw new AssertionError("no record " + what);
    }

    @Test
    public void cashRecordsOpenTheirDetails() throws Exception {
        AccountCenterActivity wallet = Wallet.open(app);
        NewBalanceCashActivity cash = tap(app, wallet, R.id.ll_account_centre_cash, NewBalanceCashActivity.class);
        CheckCashRecordActivity records = tap(app, cash, R.id.top_view_right, CheckCashRecordActivity.class);
        int list = R.id.check_money_listview;
        // Six rows in all. The six labels used below each open a different detail screen:
        // recharge, withdrawal, transfer, order profit share, profit deducted on return, and
        // refund.
        assertEquals(6, ((ListView) records.findViewById(list)).getAdapter().getCount());

        RechargeDetailActivity recharge = detail(records, list, "充值", RechargeDetailActivity.class);
        assertEquals("￥1100.00", text(recharge, R.id.tv_cash_racharge_detail_chongzhi_money));
        assertEquals("6222020200112233445", text(recharge, R.id.tv_cash_recharge_detail_bankCard));
        assertEquals("交易成功", text(recharge, R.id.tv_cash_recharge_detail_status));
        TiXianDetailActivity withdrawal = detail(records, list, "提现", TiXianDetailActivity.class);
        assertEquals("￥100.00", text(withdrawal, R.id.tv_tixian_detail_type_money));
        assertEquals("Li Ming", text(withdrawal, R.id.tv_tixian_detail_account_name));
        TransferAccountsDetailActivity transfer = detail(records, list, "转账", TransferAccountsDetailActivity.class);
        assertEquals("￥236.10", text(transfer, R.id.transfer_detail_chongzhi_money));
        OrderFenRuiDetailActivity share = detail(records, list, "订单分润", OrderFenRuiDetailActivity.class);
        assertEquals("D5004", text(share, R.id.advance_payment_detail_order_code));
        // The share and deduction amounts are pinned with one decimal place (15.0 and -3.0), while
        // the others carry two, so any change in that formatting fails here.
        assertEquals("￥15.0", text(share, R.id.advance_payment_detail_zengsong_money));
        ReturnKouChuFenRunActivity deduction = detail(records, list, "退货扣除分润", ReturnKouChuFenRunActivity.class);
        assertEquals("￥-3.0", text(deduction, R.id.advance_payment_detail_zengsong_money));
        ReturnGoodsDetailActivity refund = detail(records, list, "退款", ReturnGoodsDetailActivity.class);
        assertEquals("B9001", text(refund, R.id.tv_refund_order_code));
        assertEquals("9.9元", text(refund, R.id.tv_refund_money));

        // the filter: withdrawals only
        records.findViewById(R.id.top_view_right).performClick();
        // The filter opens as a popup window, which is reached through Robolectric's shadow of the
        // application, not through the activity's own views.
        View pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        GridView types = (GridView) pop.findViewById(R.id.check_screen_gv_type);
        // The third cell of the type grid is clicked, with 2 passed as both position and id. After
        // confirming and settle, one of the six rows remains.
        types.performItemClick(types.getAdapter().getView(2, null, types), 2, 2);
        pop.findViewById(R.id.check_screen_comfirm).performClick();
        settle(20);
        assertEquals(1, ((ListView) records.findViewById(list)).getAdapter().getCount());
    }

    @Test
    public void aPrepayRechargeOpensItsDetailWithTheBonus() throws Exception {
        AccountCenterActivity wallet = Wallet.open(app);
        CheckPrepayRecordActivity records = tap(app, wallet, R.id.rl_yufufei, CheckPrepayRecordActivity.class);
        // The prepay list uses the same row ids as the cash list, which is why the one helper
        // serves both. This recharge of 500.00 carries a 20.00 bonus.
        AdvancePaymentDetailActivity detail = detail(records, R.id.check_pre_listview, "充值", AdvancePaymentDetailActivity.class);
        assertEquals("￥500.00", text(detail, R.id.advance_payment_detail_chongzhi_money));
        assertEquals("￥20.00", text(detail, R.id.advance_payment_detail_zengsong_yhq_money));
        assertEquals("交易成功", text(detail, R.id.advance_payment_detail_status));
    }
}
