/*
 * Drives the cashier end to end through AppDriver and ShopSteps. One test pays an existing unpaid
 * order from the personal tab's order list with the balance and the pay password. The other pays a
 * fresh large cart and follows the golden-egg offer. Both check the server through steps.ask as
 * well as the screens.
 */
package com.telmevel.cashierlibrary.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.telmevel.cashierlibrary.vo.CommitResultVO;
import com.telmevel.tsh.purchasemobile.AppDriver;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.order.AllOrderFragment;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.order.IndicatorActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.fragment.NewPersonFramgent;
import com.telmevel.tsh.purchasemobile.tsh.game.GameListActivity;
import com.telmevel.tsh.purchasemobile.tsh.goods.ShopSteps;
import com.telmevel.tsh.purchasemobile.tsh.utils.Const;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The cashier: an unpaid order paid from my orders with the pay password; a large order offers the golden-egg game. */
@RunWith(RobolectricTestRunner.class)
public class CashierJobTest {

    private AppDriver app;
    private ShopSteps steps;

    @Before
    public void setUp() throws Exception {
        // Cleared before start, so AppDriver.start does not see a value left over from an earlier
        // test.
        Const.instance = null;
        app = AppDriver.start();
        steps = new ShopSteps(app, app.mainPage());
    }

    @After
    public void tearDown() {
        app.stop();
        Const.instance = null;
    }

    @Test
    public void anUnpaidOrderIsPaidFromMyOrdersOnceThePayPasswordIsGiven() throws Exception {
        // The balance is read before paying, so the end can check the exact drop: 25.00 shows up
        // as 2500.
        long prepay = prepay();
        IndicatorActivity orders = myOrders();
        RecyclerView list = allOrders(orders);   // the newest is the unpaid T4001, 25.00
        // Taps pay on the first row, which reopens order confirmation for that order.
        firstRow(list).findViewById(R.id.tv_order_fukuang).performClick();
        ConfirmOrderActivity confirm = steps.next(orders, ConfirmOrderActivity.class, 60);
        confirm.findViewById(R.id.tv_submit).performClick();
        CashierB2BActivity cashier = steps.next(confirm, CashierB2BActivity.class, 40);
        CommitResultVO order = (CommitResultVO) cashier.getIntent().getSerializableExtra("commitresultvo");
        assertEquals("25.00", order.getMoney());

        // Balance payment is chosen before submitting, so the pay-password dialog appears.
        cashier.findViewById(R.id.ll_balance_pay).performClick();
        cashier.findViewById(R.id.tv_submit).performClick();
        Dialog pwd = ShadowDialog.getLatestDialog();
        // Reset, so the toast checked next can only come from the empty-password tap.
        ShadowToast.reset();
        // OK with no password is refused with a prompt, and the dialog stays open for another try.
        pwd.findViewById(R.id.ok_btn).performClick();
        assertEquals("请输入您的支付密码", ShadowToast.getTextOfLatestToast());
        assertTrue(pwd.isShowing());
        ((EditText) pwd.findViewById(R.id.edt_pwd)).setText("123456");
        pwd.findViewById(R.id.ok_btn).performClick();
        AppDriver.settle(40);

        assertEquals(View.VISIBLE, ShopSteps.shown(R.id.rl_success).findViewById(R.id.rl_success).getVisibility());
        // Exactly the order's 25.00, as 2500, left the prepaid balance.
        assertEquals(prepay - 2500, prepay());
        // The server no longer lists the order as unpaid, so the payment was recorded, not just
        // shown.
        assertEquals("该订单没有待付款的商品", steps.ask("/orderapp/order/getNotPaidOrderList.do", "orderId", order.getOrderId()).getString("msg"));
    }

    @Test
    public void anOrderOf300OrMoreOffersTheGoldenEggGameOncePaid() throws Exception {
        steps.addToCart("cola", 7);   // 336.00
        ConfirmOrderActivity confirm = steps.checkout(steps.main, steps.cartTab());
        confirm.findViewById(R.id.tv_submit).performClick();
        CashierB2BActivity cashier = steps.next(confirm, CashierB2BActivity.class, 40);
        ShopSteps.payFromBalance(cashier, "123456");

        ShadowDialog.getLatestDialog().findViewById(R.id.tv_go_egg).performClick();
        Intent game = shadowOf(cashier).getNextStartedActivity();
        assertEquals(GameListActivity.class.getName(), game.getComponent().getClassName());
        // The cashier closes itself once it has handed over to the game list.
        assertTrue(cashier.isFinishing());
    }

    private long prepay() throws Exception {
        return steps.ask("/acc/prepay/getPrepayAccount.do").getJSONObject("data").getLongValue("totalAmount");
    }

    /** The personal tab's "all orders": the order screen it starts. */
    private IndicatorActivity myOrders() throws Exception {
        // Taps all orders on whichever attached fragment is the personal tab; if none is attached,
        // nothing is tapped.
        for (Fragment f : steps.main.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewPersonFramgent) {
                f.getView().findViewById(R.id.ll_new_check_all_order).performClick();
            }
        }
        return steps.next(steps.main, IndicatorActivity.class, 20);
    }

    /** The first row of an order list, bound as the list binds it. */
    @SuppressWarnings("unchecked")
    private static View firstRow(RecyclerView list) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // Creates and binds a holder for position 0 through the adapter, the same calls the list
        // makes, rather than relying on laid-out children.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        return row.itemView;
    }

    private static RecyclerView allOrders(IndicatorActivity orders) {
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            // Of the AllOrderFragment instances, the one whose status argument is 4 is taken as
            // the all-orders tab.
            if (f instanceof AllOrderFragment && "4".equals(f.getArguments().getString("status"))) {
                return (RecyclerView) f.getView().findViewById(R.id.fragmnet_all_orders_listview);
            }
        }
        // Fails with a clear message when that tab is not attached, rather than with a null
        // pointer later.
        throw new AssertionError("no all-orders tab");
    }
}
