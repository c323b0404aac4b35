/*
 * Drives a large cart from the main page through ConfirmOrderActivity to CashierB2BActivity with
 * ShopSteps, tries the balance first, then Alipay, and asks the server through steps.ask for the
 * order's state. Each test gets its own AppDriver session from setUp, and Const.instance is
 * cleared on both sides of it.
 */
package com.telmevel.cashierlibrary.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.telmevel.cashierlibrary.vo.CommitResultVO;
import com.telmevel.tsh.purchasemobile.AppDriver;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.tsh.goods.ShopSteps;
import com.telmevel.tsh.purchasemobile.tsh.utils.Const;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** An order larger than the balance is paid by Alipay instead: its page is shown, no provider pays, the order stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class OtherPaymentsJobTest {

    private AppDriver app;
    private ShopSteps steps;

    @Before
    public void setUp() throws Exception {
        // Cleared before the app starts, so nothing a previous test left in it reaches this run.
        Const.instance = null;
        app = AppDriver.start();
        steps = new ShopSteps(app, app.mainPage());
    }

    @After
    public void tearDown() {
        // Every start binds BackendServer.DEFAULT_PORT, so this server has to stop before the next
        // test starts its own.
        app.stop();
        Const.instance = null;
    }

    @Test
    public void alipayShowsItsPageAndTheOrderStaysUnpaid() throws Exception {
        steps.addToCart("cola", 40);   // 1920.00: more than prepay and cash together
        ConfirmOrderActivity confirm = steps.checkout(steps.main, steps.cartTab());
        confirm.findViewById(R.id.tv_submit).performClick();
        CashierB2BActivity cashier = steps.next(confirm, CashierB2BActivity.class, 40);
        // The cashier's launching intent carries the committed order; its number and id are
        // checked against the Alipay page and the server below.
        CommitResultVO order = (CommitResultVO) cashier.getIntent().getSerializableExtra("commitresultvo");
        // Cleared so the assertion below can only see a toast raised by this balance attempt.
        ShadowToast.reset();
        cashier.findViewById(R.id.ll_balance_pay).performClick();
        cashier.findViewById(R.id.tv_submit).performClick();
        // The balance cannot cover 1920.00, so the cashier refuses with a toast and stays open for
        // another method.
        assertEquals("账户余额不足，请充值", AppDriver.latestToast());

        cashier.findViewById(R.id.ll_ali_pay).performClick();
        cashier.findViewById(R.id.tv_submit).performClick();
        PayAliActivity alipay = steps.next(cashier, PayAliActivity.class, 10);

        // The cashier closes itself once it has handed off to Alipay.
        assertTrue(cashier.isFinishing());
        // The Alipay screen fills wv_ali through loadDataWithBaseURL; the shadow keeps that last
        // HTML for searching.
        String page = shadowOf((WebView) alipay.findViewById(R.id.wv_ali)).getLastLoadDataWithBaseURL().data;
        // Passing page as the message prints it whenever the order number or the unpaid notice is
        // missing.
        assertTrue(page, page.contains(order.getOrderNO()) && page.contains("订单未支付"));
        assertEquals("200", steps.ask("/orderapp/order/getNotPaidOrderList.do", "orderId", order.getOrderId()).getString("status"));
    }
}
