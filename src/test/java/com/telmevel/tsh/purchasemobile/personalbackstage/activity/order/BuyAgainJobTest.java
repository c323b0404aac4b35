/*
 * Checks that 再来一单 on an order's details carries its goods to the cashier library's confirm
 * screen, creates a new order, pays it from the balance through the password dialog, and lists it
 * above the old order. OrderScreens handles the moves: orders opens a tab's order screen, next
 * opens the activity that the previous screen started, and list, row and text read the views. The
 * RecyclerView taken at the start is read again after payment, so the test depends on the order
 * list refreshing in place.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.order;

import static com.telmevel.tsh.purchasemobile.AppDriver.settle;
import static com.telmevel.tsh.purchasemobile.personalbackstage.activity.order.OrderScreens.list;
import static com.telmevel.tsh.purchasemobile.personalbackstage.activity.order.OrderScreens.row;
import static com.telmevel.tsh.purchasemobile.personalbackstage.activity.order.OrderScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import com.telmevel.cashierlibrary.view.CashierB2BActivity;
import com.telmevel.cashierlibrary.view.ConfirmOrderActivity;
import com.telmevel.cashierlibrary.vo.CommitResultVO;
import com.telmevel.tsh.purchasemobile.AppDriver;
import com.telmevel.tsh.purchasemobile.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 再来一单 from an order's details (shop016): the order's goods go to the confirm screen, and the new order is paid and listed. */
@RunWith(RobolectricTestRunner.class)
public class BuyAgainJobTest {

    private AppDriver app;
    /**
     * Built after the driver has started, because it opens screens through that driver.
     */
    private OrderScreens screens;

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
    public void anOrderIsBoughtAgainFromItsDetailsAndListedWithItsOwnNumber() throws Exception {
        IndicatorActivity orders = screens.orders(R.id.ll_new_check_all_order);
        // Tab "4" is the fragment created with status 4, the same all-orders tab that
        // MyOrdersTest's allOrdersList looks for.
        RecyclerView list = list(orders, "4");
        row(list, 0).performClick();
        NewOrderDetailsActivity details = screens.next(orders, NewOrderDetailsActivity.class);
        assertTrue(text(details, R.id.tv_new_order_detial__number).contains("T41611"));   // 4 biscuits from 201, 1 milk from 202
        assertEquals("再来一单", text(details, R.id.tv_new_order_detial__submit));

        details.findViewById(R.id.tv_new_order_detial__submit).performClick();
        ConfirmOrderActivity confirm = screens.next(details, ConfirmOrderActivity.class);
        assertEquals(2, ((ListView) confirm.findViewById(R.id.rv_list)).getAdapter().getCount());
        // This screen formats money with the full-width yen sign, unlike the ¥ on the settlement
        // screen.
        assertEquals("￥126.00", text(confirm, R.id.tv_sifuMoney));   // 50.00 + 56.00, and 10.00 freight each below 199
        confirm.findViewById(R.id.tv_submit).performClick();
        // Submitting posts the order, and settle lets the reply start the cashier before next
        // looks for the started activity.
        settle(20);
        CashierB2BActivity cashier = screens.next(confirm, CashierB2BActivity.class);
        // The new order number comes from the "commitresultvo" extra the cashier was started with,
        // so the list can be matched without knowing the number in advance.
        CommitResultVO order = (CommitResultVO) cashier.getIntent().getSerializableExtra("commitresultvo");

        // Balance payment is chosen first, so the following submit opens the pay-password dialog.
        cashier.findViewById(R.id.ll_balance_pay).performClick();
        cashier.findViewById(R.id.tv_submit).performClick();
        // The latest dialog is the one that submit just opened.
        Dialog pwd = ShadowDialog.getLatestDialog();
        pwd.findViewById(R.id.ok_btn).performClick();   // no password yet
        assertEquals("请输入您的支付密码", ShadowToast.getTextOfLatestToast());
        ((EditText) pwd.findViewById(R.id.edt_pwd)).setText("123456");
        pwd.findViewById(R.id.ok_btn).performClick();
        // The longer wait covers both the payment request and the reload of the order list behind
        // it.
        settle(40);

        assertEquals("待发货", text(row(list, 0), R.id.tv_type));   // paid
        // After payment the new order sits at row 0 and the original one has moved down to row 1.
        assertTrue(number(orders, list, 0).contains(order.getOrderNO()));
        assertTrue(number(orders, list, 1).contains("T41611"));
    }

    /** The order number on the details of a row of the list. */
    private String number(IndicatorActivity orders, RecyclerView list, int position) throws Exception {
        row(list, position).performClick();
        return text(screens.next(orders, NewOrderDetailsActivity.class), R.id.tv_new_order_detial__number);
    }
}
