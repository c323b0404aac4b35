/*
 * Drives the order screens of the shop016 account through OrderScreens, with one AppDriver per
 * test. Each test opens an order list from the personal tab or from the cash account, acts on it
 * as a user would and waits with settle for the backend's answer. It then reads counts and bound
 * row texts from the lists. The test keeps the RecyclerView it took before acting and reads it
 * again afterwards, so the asserts see how that tab's adapter changed and not a newly opened
 * screen.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.order;

import static com.telmevel.tsh.purchasemobile.AppDriver.latestToast;
import static com.telmevel.tsh.purchasemobile.AppDriver.settle;
import static com.telmevel.tsh.purchasemobile.personalbackstage.activity.order.OrderScreens.list;
import static com.telmevel.tsh.purchasemobile.personalbackstage.activity.order.OrderScreens.row;
import static com.telmevel.tsh.purchasemobile.personalbackstage.activity.order.OrderScreens.shown;
import static com.telmevel.tsh.purchasemobile.personalbackstage.activity.order.OrderScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.AppDriver;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.AccountCenterActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.cash.CheckCashRecordActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.cash.NewBalanceCashActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.dialog.PiLiangShouHuoDiaglog;
import com.telmevel.tsh.purchasemobile.personalbackstage.dialog.ShouHuoDiaglog;
import com.telmevel.tsh.purchasemobile.tsh.main.MainPageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Orders by state from the personal tab's order entries (shop016): receipt of several packages at once, delete, and
 * a paid order opened from the cash account's records.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderStatesJobTest {

    private AppDriver app;
    /**
     * Built on the same driver, so every screen it opens and every next() it follows belongs to
     * this test's app.
     */
    private OrderScreens screens;

    /**
     * Each test gets its own AppDriver and OrderScreens, and stop() shuts that driver down once
     * the test ends.
     */
    @Before
    public void start() throws Exception {
        app = AppDriver.start();
        screens = new OrderScreens(app);
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void toReceiveEntryShowsShippedOrdersAndReceivesBothPackagesOfOneWithOnePassword() throws Exception {
        // The to-receive entry opens the order screen on its fourth tab (position 3), whose list
        // is the tab of status code 2.
        IndicatorActivity orders = screens.orders(R.id.ll_new_check_daishouhuo_order);
        assertEquals(3, ((TabLayout) orders.findViewById(R.id.tab_order)).getSelectedTabPosition());
        RecyclerView list = list(orders, "2");
        // The list starts with two shipped orders, and the first one's bound total reads 106.00.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("合计：￥106.00", text(row(list, 0), R.id.tv_good_sum_money));

        // The button on the first row opens the batch-receipt dialog, and confirming with the
        // password field empty is refused with a toast.
        row(list, 0).findViewById(R.id.tv_order_fukuang).performClick();
        PiLiangShouHuoDiaglog dialog = shown(PiLiangShouHuoDiaglog.class);
        dialog.are_tv_sure.performClick();
        assertEquals("密码不能为空", latestToast());

        // With a password, one confirm receives the whole order. After settling, the received
        // order has left the list held since the start, so one row is left: the other order, with
        // a total of 96.00.
        dialog.et_input_pwd.setText("123456");
        dialog.are_tv_sure.performClick();
        settle(20);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("合计：￥96.00", text(row(list, 0), R.id.tv_good_sum_money));
    }

    @Test
    public void aFinishedOrderIsDeletedFromItsDetailsAfterConfirming() throws Exception {
        // The finished entry opens the tab of status code 6, which starts with two orders.
        // details() taps the first of them and follows it to its first supplier order.
        IndicatorActivity orders = screens.orders(R.id.ll_yi_wan_cheng);
        RecyclerView list = list(orders, "6");
        assertEquals(2, list.getAdapter().getItemCount());
        OrderDetailsActivity detail = screens.details(orders, "6", 0);
        assertEquals("交易完成", text(detail, R.id.tv_order_type));
        assertEquals("D51614", text(detail, R.id.tv_order_number));

        // Cancelling the confirm dialog keeps the order, so the count is still two after settling.
        detail.findViewById(R.id.tv_comfirm).performClick();
        shown(ShouHuoDiaglog.class).are_tv_cancel.performClick();
        settle(5);
        assertEquals(2, list.getAdapter().getItemCount());

        // Confirming deletes the order: the details screen finishes, and the list still held drops
        // to one row, the other order, with a total of 59.40.
        detail.findViewById(R.id.tv_comfirm).performClick();
        shown(ShouHuoDiaglog.class).are_tv_sure.performClick();
        settle(20);
        assertTrue(detail.isFinishing());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("合计：￥59.40", text(row(list, 0), R.id.tv_good_sum_money));
    }

    @Test
    public void aPaidOrderOpensFromItsRecordInTheCashAccount() throws Exception {
        // The records are reached through the main page's fourth indicator item, its fund entry,
        // the cash account and the top bar's right button, and each next() waits for that screen's
        // backend answer.
        MainPageActivity main = screens.main();
        ((FixedIndicatorView) main.findViewById(R.id.moretab_indicator)).getItemView(3).performClick();
        main.findViewById(R.id.ll_fund_centre).performClick();
        AccountCenterActivity wallet = screens.next(main, AccountCenterActivity.class);
        wallet.findViewById(R.id.ll_account_centre_cash).performClick();
        NewBalanceCashActivity cash = screens.next(wallet, NewBalanceCashActivity.class);
        ((TopView) cash.findViewById(R.id.new_cash_details_topview)).getRightView().performClick();
        CheckCashRecordActivity records = screens.next(cash, CheckCashRecordActivity.class);
        ListView list = (ListView) records.findViewById(R.id.check_money_listview);
        // The second record (index 1) is bound through the adapter and tapped. It opens the paid
        // order's transaction details, with two goods and 56.00 due.
        list.getAdapter().getView(1, null, list).performClick();

        OrderTransactionDetails paid = screens.next(records, OrderTransactionDetails.class);
        assertEquals("T41612", text(paid, R.id.order_t_details_orderNo));
        assertEquals("共2件商品，应付金额：", text(paid, R.id.order_t_details_goods_num));
        assertEquals("56.00元", text(paid, R.id.order_t_details_money));
    }
}
