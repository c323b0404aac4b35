/*
 * Drives order confirmation end to end. The first test claims coupons from a store row in the cart
 * and checks which ones confirmation applies and how tapping them toggles them. It then adds a
 * buyer's note and reads the submitted order back from the server. The second test opens two
 * confirmations of one cart and submits both, so the second finds the stock gone. Each test starts
 * a fresh AppDriver with Const.instance cleared before and after it.
 */
package com.telmevel.cashierlibrary.view;

import static com.telmevel.tsh.purchasemobile.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.telmevel.cashierlibrary.vo.CommitResultVO;
import com.telmevel.tsh.purchasemobile.AppDriver;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.tsh.goods.CartActivity;
import com.telmevel.tsh.purchasemobile.tsh.goods.ShopSteps;
import com.telmevel.tsh.purchasemobile.tsh.utils.Const;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Order confirmation: coupons claimed in the cart come off the order, the buyer's note reaches it; a lost race for stock is shown. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderJobTest {

    private AppDriver app;
    private ShopSteps steps;

    @Before
    public void setUp() throws Exception {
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
    public void couponsFromTheCartAndTheBuyersNoteReachTheOrder() throws Exception {
        CartActivity cartScreen = steps.cart(steps.addToCart("biscuits", 8));   // 100.00 from Sunrise Foods; freight 10.00 below 199
        View cart = ShopSteps.cartView(cartScreen);
        View store = ShopSteps.laidOut((RecyclerView) cart.findViewById(R.id.rv_list)).getChildAt(0);
        store.findViewById(R.id.tv_lingjuang).performClick();   // claimable here: 10 off 100 anywhere, 5 off 50 at this store
        Dialog coupons = ShadowDialog.getLatestDialog();
        AppDriver.settle(20);
        ListView list = ShopSteps.laidOut((ListView) coupons.findViewById(R.id.lv_list));
        // Reset, so the toast read next can only come from this tap.
        ShadowToast.reset();
        // Claiming it is refused with a toast.
        list.getChildAt(2).performClick();   // every copy of this one is taken
        assertEquals("优惠券已领完", AppDriver.latestToast());
        // Both claimable coupons are taken, each given time to reach the server before the next
        // tap.
        list.getChildAt(0).performClick();
        AppDriver.settle(20);
        list.getChildAt(1).performClick();
        AppDriver.settle(20);
        // Closed before checkout, so each dialog opened later is the latest one.
        coupons.dismiss();

        ConfirmOrderActivity confirm = steps.checkout(cartScreen, cart);

        View sub = ShopSteps.laidOut((ListView) confirm.findViewById(R.id.rv_list)).getChildAt(0);
        // Only one store coupon is usable for this sub-order.
        assertEquals("1张可用", text(sub, R.id.tv_yhq_count));
        // At first both claimed coupons apply: 10 off from the platform plus 5 off from the store
        // make 15.00.
        assertEquals("-￥15.00", deit(confirm));   // the first coupon of each list is taken
        sub.findViewById(R.id.ll_select_yhq).performClick();
        // Tapping the applied store coupon unselects it, so only the platform's 10 remains.
        pick(ShadowDialog.getLatestDialog(), 0);   // the store's coupon is put back
        assertEquals("-￥10.00", deit(confirm));
        confirm.findViewById(R.id.ll_tsh_yhq).performClick();
        Dialog platform = ShadowDialog.getLatestDialog();
        pick(platform, 0);
        // Tapping the applied platform coupon removes it too, leaving no discount.
        assertEquals("-￥0.00", deit(confirm));
        pick(platform, 0);   // and the platform's taken again
        assertEquals("-￥10.00", deit(confirm));
        sub = ShopSteps.laidOut((ListView) confirm.findViewById(R.id.rv_list)).getChildAt(0);
        sub.findViewById(R.id.tv_ly).performClick();
        Dialog note = ShadowDialog.getLatestDialog();
        ((EditText) note.findViewById(R.id.edt)).setText("Leave it at the back door");
        note.findViewById(R.id.tv_submit).performClick();
        AppDriver.settle(10);
        // 100.00 of goods plus 10.00 freight, less the 10.00 coupon, gives the 100.00 shown.
        assertEquals("￥100.00", ((TextView) confirm.findViewById(R.id.tv_sifuMoney)).getText().toString());

        confirm.findViewById(R.id.tv_submit).performClick();
        CashierB2BActivity cashier = steps.next(confirm, CashierB2BActivity.class, 40);
        CommitResultVO order = (CommitResultVO) cashier.getIntent().getSerializableExtra("commitresultvo");
        // The cashier receives the same 100.00 that the confirmation screen showed.
        assertEquals("100.00", order.getMoney());
        // Reads the order back from the server, so the note and the discount are checked where
        // they were stored, not on screen.
        JSONObject unpaid = steps.ask("/orderapp/order/getNotPaidOrderList.do", "orderId", order.getOrderId()).getJSONObject("data");
        assertEquals("Leave it at the back door", unpaid.getJSONArray("subOrderVOList").getJSONObject(0).getString("buyersRemark"));
        // compareTo rather than equals, so a scale difference such as 10.00 against 10 still
        // matches.
        assertEquals(0, unpaid.getBigDecimal("deitMoney").compareTo(new java.math.BigDecimal("10")));
    }

    @Test
    public void anOrderWhoseStockWasTakenMeanwhileShowsTheChangeAndGoesBackToTheCart() throws Exception {
        // 50 of the 80 in stock, so one order of 50 fits but two cannot.
        steps.addToCart("milk", 50);   // 80 in stock
        View cart = steps.cartTab();
        ConfirmOrderActivity first = steps.checkout(steps.main, cart);
        // Both confirmations of the same cart are open before either is submitted.
        ConfirmOrderActivity second = steps.checkout(steps.main, cart);

        first.findViewById(R.id.tv_submit).performClick();
        AppDriver.settle(20);
        // The first order took 50, leaving 30, fewer than the 50 this submit asks for.
        second.findViewById(R.id.tv_submit).performClick();
        AppDriver.settle(20);

        Dialog change = ShadowDialog.getLatestDialog();
        assertEquals("您所选商品的库存发生变化\n请您重新确认。", text(change.getWindow().getDecorView(), R.id.tv_msg));
        // Confirming the notice closes this confirmation screen.
        change.findViewById(R.id.btn_ok).performClick();
        assertTrue(second.isFinishing());
    }

    /** Taps a coupon in a coupon dialog. */
    private static void pick(Dialog coupons, int position) throws InterruptedException {
        ListView list = ShopSteps.laidOut((ListView) coupons.findViewById(R.id.lv_list));
        // performItemClick goes through the list's item-click listener, which a plain click on the
        // row view would not.
        list.performItemClick(list.getChildAt(position), position, position);
        // Waits for the coupon change to reach the totals before the caller reads them.
        AppDriver.settle(30);
    }

    private static String deit(ConfirmOrderActivity confirm) {
        // Returns the discount line as displayed, including its -￥ prefix.
        return ((TextView) confirm.findViewById(R.id.tv_deitMoney)).getText().toString();
    }

}
