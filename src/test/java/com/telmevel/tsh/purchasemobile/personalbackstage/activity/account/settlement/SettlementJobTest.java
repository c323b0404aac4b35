/*
 * Drives the wallet's settlement account under Robolectric, with a fresh AppDriver started before
 * the test and stopped after it. The test reads the settled sum on the wallet and again on the
 * balance screen, then opens the record list and narrows it through the filter popup's state grid.
 * Each screen is opened by a tap on the one before it, so the steps have to run in this order.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.settlement;

import static com.telmevel.tsh.purchasemobile.AppDriver.settle;
import static com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.Wallet.tap;
import static com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.Wallet.text;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.telmevel.tsh.purchasemobile.AppDriver;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.AccountCenterActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.Wallet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The settlement account from the wallet: what it received and its orders by settlement state. */
@RunWith(RobolectricTestRunner.class)
public class SettlementJobTest {

    /**
     * Driver for one test run; it is created in start and released in stop, so no screen or server
     * state carries into another test.
     */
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
    public void theSettlementAccountListsItsOrdersBySettlementState() throws Exception {
        AccountCenterActivity wallet = Wallet.open(app);
        // The wallet shows the bare sum and the balance screen shows the same sum with a currency
        // sign, so both places must report 32.00.
        assertEquals("32.00", text(wallet, R.id.tv_account_centre_settle));
        BalanceSettlementActivity account = tap(app, wallet, R.id.ll_account_centre_settle, BalanceSettlementActivity.class);
        assertEquals("¥32.00", text(account, R.id.tv_settle_zong_money));
        CheckSettlementRecordActivity orders = tap(app, account, R.id.tv_check_record, CheckSettlementRecordActivity.class);
        ListView list = (ListView) orders.findViewById(R.id.check_settlement_listview);
        assertEquals(2, list.getAdapter().getCount());
        // A null convertView makes the adapter inflate and bind a fresh row for position 0,
        // without the list needing a layout pass.
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("待结算", ((TextView) first.findViewById(R.id.tv_check_money_item_order_result)).getText().toString());
        assertEquals("3天支付", ((TextView) first.findViewById(R.id.tv_zhifu)).getText().toString());

        // The right-hand top button opens the filter popup. The popup is then taken as the latest
        // one the application showed, so no other popup may open between these two steps.
        orders.findViewById(R.id.top_view_right).performClick();
        View pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        GridView states = (GridView) pop.findViewById(R.id.check_screen_gv_status);
        // The item view is built from the grid's own adapter, so the click listener receives a
        // bound cell. Position 5 with id 5 selects the sixth state.
        states.performItemClick(states.getAdapter().getView(5, null, states), 5, 5);
        pop.findViewById(R.id.check_screen_comfirm).performClick();
        // Confirming reloads the list in the background, and settle lets that finish. getAdapter
        // is asked again afterwards, so the count comes from the filtered data (2 rows narrowed to
        // 1) even if the adapter was replaced.
        settle(20);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("D5003", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_check_money_item_order_code)).getText().toString());
    }
}
