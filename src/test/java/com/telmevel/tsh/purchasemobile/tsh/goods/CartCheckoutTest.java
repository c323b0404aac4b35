/*
 * Runs the buying path through real screens. addToCart finds a goods the main page recommends by
 * its name, then adds it through the details and sku screens. toCashier also opens the cart tab,
 * checks out and confirms the order, and returns the cashier. pay and prepayBalance finish payment
 * and read the balance back through ShopSteps. Const.instance holds the cart across screens, so it
 * is cleared before start and after stop to keep one test's cart out of the next.
 */
package com.telmevel.tsh.purchasemobile.tsh.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.telmevel.cashierlibrary.view.CashierB2BActivity;
import com.telmevel.cashierlibrary.view.ConfirmOrderActivity;
import com.telmevel.cashierlibrary.vo.CommitResultVO;
import com.telmevel.tsh.purchasemobile.AppDriver;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.tsh.main.MainPageActivity;
import com.telmevel.tsh.purchasemobile.tsh.utils.Const;
import com.telmevel.tsh.purchasemobile.tsh.vo.CartGoods;
import com.telmevel.tsh.purchasemobile.tsh.vo.CartStore;
import com.telmevel.tsh.purchasemobile.tsh.vo.GoodsInfoAppVo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

/** From the main page: a goods into the cart, the cart tab, checkout, and payment from the balance. */
@RunWith(RobolectricTestRunner.class)
public class CartCheckoutTest {

    /**
     * Both names must be among the main page's recommended goods, because addToCart looks goods up
     * by this exact name.
     */
    private static final String BISCUITS = "Butter biscuits 500g";
    private static final String COLA = "Cola 330ml x 24";

    private AppDriver app;
    private MainPageActivity main;

    @Before
    public void setUp() throws Exception {
        // Cleared before the app starts, so the cart is built fresh instead of kept from the last
        // test.
        Const.instance = null;
        app = AppDriver.start();
        main = app.mainPage();
    }

    @After
    public void tearDown() {
        // app stays null if start threw in setUp.
        if (app != null) {
            app.stop();
        }
        Const.instance = null;
    }

    @Test
    public void paysAnOrderFromTheBalance() throws Exception {
        // Read before ordering, so the balance's drop can be compared with the order's amount.
        long prepayBefore = prepayBalance();
        CashierB2BActivity cashier = toCashier(BISCUITS, 1);
        // The amount the created order asks for, as a decimal string in yuan.
        String money = ((CommitResultVO) cashier.getIntent().getSerializableExtra("commitresultvo")).getMoney();

        pay(cashier, "123456");

        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, result.findViewById(R.id.rl_success).getVisibility());
        // Converts yuan to fen: "12.50" moves two places to 1250. longValueExact throws if more
        // decimals remain, so the test fails instead of rounding.
        long paid = new BigDecimal(money).movePointRight(2).longValueExact();
        assertEquals(prepayBefore - paid, prepayBalance());
        // The ordered lines left the cart when the order was created.
        assertTrue(Const.getInstance().getCart(main).isEmpty());
    }

    @Test
    public void aWrongPayPasswordIsRefusedAndNothingIsTaken() throws Exception {
        long prepayBefore = prepayBalance();
        CashierB2BActivity cashier = toCashier(BISCUITS, 1);

        pay(cashier, "999999");

        // The pay request did reach the server, so the refusal below comes from its answer, not
        // from a check in the app.
        assertTrue(app.server.requests.contains("/orderapp/order/payOrder.do"));
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        // A refused password leaves the prepay balance exactly as it was.
        assertEquals(prepayBefore, prepayBalance());
    }

    @Test
    public void aBalanceShortOfTheOrderIsRefused() throws Exception {
        // 40 cases of cola (48.00 each) cost more than the shop's prepay and cash together.
        CashierB2BActivity cashier = toCashier(COLA, 40);

        // Reset, so latestToast can only return a toast from this attempt.
        ShadowToast.reset();
        cashier.findViewById(R.id.ll_balance_pay).performClick();
        cashier.findViewById(R.id.tv_submit).performClick();
        AppDriver.settle(2);

        assertEquals("账户余额不足，请充值", AppDriver.latestToast());
        // No pay request was sent: the app stopped the payment itself.
        assertFalse(app.server.requests.contains("/orderapp/order/payOrder.do"));
    }

    @Test
    public void addingTheSameGoodsAndSkuAgainAddsUpOneLine() throws Exception {
        addToCart(BISCUITS, 1);
        // The same goods and first sku again adds to the existing line: 1 + 2 gives the 3 checked
        // below.
        addToCart(BISCUITS, 2);

        assertEquals(1, Const.getInstance().getCart(main).size());
        CartStore store = Const.getInstance().getCart(main).get(0);
        assertEquals(1, store.getGoods().size());
        CartGoods line = store.getGoods().get(0);
        assertEquals(3, line.getQuantity());
    }

    /** Opens a goods the main page recommends, picks count of its first sku and adds it to the cart. */
    private void addToCart(String goodsName, int count) throws Exception {
        GridView goodsList = (GridView) main.findViewById(R.id.lv_recommend);
        // Stays -1 when the name is not listed. If it is listed more than once, the last match
        // wins.
        int which = -1;
        for (int i = 0; i < goodsList.getAdapter().getCount(); i++) {
            if (goodsName.equals(((GoodsInfoAppVo) goodsList.getAdapter().getItem(i)).getGoodsName())) {
                which = i;
            }
        }
        assertTrue("the main page recommends " + goodsName, which >= 0);
        // The adapter builds the row, and its item_rip child carries the click that opens the
        // details.
        goodsList.getAdapter().getView(which, null, goodsList).findViewById(R.id.item_rip).performClick();
        Intent detailIntent = shadowOf(main).getNextStartedActivity();
        GoodsDetailActivity detail = app.open(GoodsDetailActivity.class, detailIntent);
        AppDriver.settle(40);
        ShadowToast.reset();
        detail.findViewById(R.id.add_cart_tv1).performClick();
        // The sku screen may open only after a reply, so its intent is awaited.
        Intent skuIntent = AppDriver.awaitNextActivity(detail);
        assertNotNull("the sku screen opens", skuIntent);
        GoodsSkuActivity1 sku = app.open(GoodsSkuActivity1.class, skuIntent);
        AppDriver.settle(2);
        // Each tap raises the count by one; one tap and then two taps add up to 3 in the test
        // above.
        for (int i = 0; i < count; i++) {
            sku.findViewById(R.id.goods_num_add).performClick();
        }
        sku.findViewById(R.id.goods_submit_tv).performClick();
        AppDriver.settle(40);
        assertTrue("the sku screen closes once the goods is in the cart", sku.isFinishing());
    }

    /** Adds count of a goods, opens the cart tab, checks out and confirms the order: the cashier. */
    private CashierB2BActivity toCashier(String goodsName, int count) throws Exception {
        addToCart(goodsName, count);
        FixedIndicatorView tabs = (FixedIndicatorView) main.findViewById(R.id.moretab_indicator);
        // Tab index 2 of the main page's indicator opens the cart.
        tabs.getItemView(2).performClick();
        AppDriver.settle(40);
        View cart = cartView();
        // The title's count must read 1, for the single goods line added.
        assertTrue(((TextView) cart.findViewById(R.id.top_titletext)).getText().toString().contains("( 1 )"));
        ShadowToast.reset();
        cart.findViewById(R.id.submit_tv).performClick();
        // Checkout may wait on the server. The toast in the message explains a refusal if nothing
        // opens.
        Intent confirmIntent = AppDriver.awaitNextActivity(main);
        assertNotNull("checkout opens the order confirmation: " + AppDriver.latestToast(), confirmIntent);
        assertEquals(ConfirmOrderActivity.class.getName(), confirmIntent.getComponent().getClassName());
        ConfirmOrderActivity confirm = app.open(ConfirmOrderActivity.class, confirmIntent);
        AppDriver.settle(60);
        ShadowToast.reset();
        confirm.findViewById(R.id.tv_submit).performClick();
        Intent cashierIntent = AppDriver.awaitNextActivity(confirm);
        // A missing cashier intent means order creation failed, and the toast is printed to show
        // why.
        assertNotNull("the order is created: " + ShadowToast.getTextOfLatestToast(), cashierIntent);
        CashierB2BActivity cashier = app.open(CashierB2BActivity.class, cashierIntent);
        AppDriver.settle(40);
        return cashier;
    }

    private View cartView() {
        // The cart's views belong to the CartFragment1 tab, not to the main page's layout, so the
        // fragment manager is searched.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CartFragment1) {
                return f.getView();
            }
        }
        // Reached only when no CartFragment1 is attached.
        throw new AssertionError("no cart tab");
    }

    /** Pays from the balance with the pay password, as the cashier's password box asks. */
    private void pay(CashierB2BActivity cashier, String password) throws Exception {
        ShadowToast.reset();
        ShopSteps.payFromBalance(cashier, password);
    }

    /** The shop's prepay balance (fen), as the server answers it now. */
    private long prepayBalance() throws Exception {
        // totalAmount is read as a whole number of fen, the same unit as the paid amount it is
        // compared with.
        return new ShopSteps(app, main).ask("/acc/prepay/getPrepayAccount.do").getJSONObject("data").getLongValue("totalAmount");
    }
}
