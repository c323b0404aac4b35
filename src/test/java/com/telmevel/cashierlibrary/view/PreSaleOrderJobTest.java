/*
 * Buys a presale goods from its sku screen and pays it in two stages, both from the prepay
 * balance. The first stage goes through PreSaleOrderActivity and the cashier. The second reaches
 * the same order again from the personal tab's unpaid list and OrderDetailsActivity. The prepay
 * total read first is the baseline for both balance checks. steps.ask queries confirm what is
 * still unpaid after each stage.
 */
package com.telmevel.cashierlibrary.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.telmevel.cashierlibrary.vo.CommitResultVO;
import com.telmevel.tsh.purchasemobile.AppDriver;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.order.IndicatorActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.order.OrderDetailsActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.order.OrderScreens;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.fragment.NewPersonFramgent;
import com.telmevel.tsh.purchasemobile.tsh.goods.GoodsSkuActivity;
import com.telmevel.tsh.purchasemobile.tsh.goods.ShopSteps;
import com.telmevel.tsh.purchasemobile.tsh.utils.Const;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * A presale goods bought at once from its sku screen: the presale confirmation, the deposit paid from the balance,
 * then the rest from the order's details.
 */
@RunWith(RobolectricTestRunner.class)
public class PreSaleOrderJobTest {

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
    public void theDepositIsPaidFirstAndTheRestFromTheOrdersDetails() throws Exception {
        // The account total is in hundredths, so paying 60.00 shows as 6000 less.
        long prepay = steps.ask("/acc/prepay/getPrepayAccount.do").getJSONObject("data").getLongValue("totalAmount");
        GoodsSkuActivity sku = steps.skuScreen(steps.goods("mooncake"), GoodsSkuActivity.class);   // 100.00, 30% deposit
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);   // the screen sets the first tier's count after 200 ms
        // Cleared so the toast read next comes from the decrease below.
        ShadowToast.reset();
        sku.findViewById(R.id.goods_num_des).performClick();
        // The count cannot go below the first tier's minimum, so decreasing is refused with a
        // toast.
        assertEquals("不能少于起订量", AppDriver.latestToast());
        sku.findViewById(R.id.goods_num_add).performClick();
        // goods_price_tv shows the per-piece deposit, 30% of 100.00 = 30; the confirmation's 60.00
        // deposit below means the count is now two.
        assertEquals("30", text(sku.findViewById(R.id.goods_price_tv)));
        sku.findViewById(R.id.goods_submit_tv).performClick();

        PreSaleOrderActivity confirm = steps.next(sku, PreSaleOrderActivity.class, 60);
        // Two pieces: deposit 2 × 30 = 60.00 and remainder 2 × 70 = 140.00, and only the deposit
        // (tv_sifuMoney) is paid now.
        assertEquals("￥60.00", text(confirm.findViewById(R.id.tv_deposit)));
        assertEquals("￥140.00", text(confirm.findViewById(R.id.tv_retainage)));
        assertEquals("￥60.00", text(confirm.findViewById(R.id.tv_sifuMoney)));
        confirm.findViewById(R.id.tv_submit).performClick();
        CashierB2BActivity cashier = steps.next(confirm, CashierB2BActivity.class, 40);
        CommitResultVO order = (CommitResultVO) cashier.getIntent().getSerializableExtra("commitresultvo");
        // The cashier is asked for the deposit alone, not the order's full price.
        assertEquals("60.00", order.getMoney());

        ShopSteps.payFromBalance(cashier, "123456");

        // Kept so the second payment can be shown to raise a new dialog rather than this one.
        Dialog paid = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, paid.findViewById(R.id.rl_success).getVisibility());
        // 60.00 in hundredths.
        assertEquals(prepay - 6000, steps.ask("/acc/prepay/getPrepayAccount.do").getJSONObject("data").getLongValue("totalAmount"));
        JSONObject rest = steps.ask("/orderapp/order/getNotPaidOrderList.do", "orderId", order.getOrderId());
        assertEquals("200", rest.getString("status"));   // the rest (140.00 and the freight) is still to pay

        // the rest, from the order's details: the personal tab's unpaid orders, the order, its package
        for (Fragment f : steps.main.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewPersonFramgent) {
                f.getView().findViewById(R.id.ll_new_check_daifukuang_order).performClick();
            }
        }
        IndicatorActivity orders = steps.next(steps.main, IndicatorActivity.class, 20);
        OrderDetailsActivity detail = new OrderScreens(app).details(orders, "1", 0);
        // The opened order is waiting for its remainder, with the 60.00 deposit recorded.
        assertEquals("待付尾款", text(detail.findViewById(R.id.tv_order_type)));
        assertEquals("60.00元", text(detail.findViewById(R.id.tv_goods_handsel)));
        detail.findViewById(R.id.tv_pay_retainage).performClick();
        PreSaleOrderActivity second = steps.next(detail, PreSaleOrderActivity.class, 40);
        assertEquals("￥140.00", text(second.findViewById(R.id.tv_retainage)));
        // The second confirmation is for stage two and charges the 140.00 remainder.
        assertEquals("阶段2：待支付", text(second.findViewById(R.id.tv_jd2)));
        second.findViewById(R.id.tv_submit).performClick();
        cashier = steps.next(second, CashierB2BActivity.class, 40);
        assertEquals("140.00", ((CommitResultVO) cashier.getIntent().getSerializableExtra("commitresultvo")).getMoney());
        // This time the password dialog is driven by hand, to check it rejects an empty password.
        cashier.findViewById(R.id.ll_balance_pay).performClick();
        cashier.findViewById(R.id.tv_submit).performClick();
        Dialog pwd = ShadowDialog.getLatestDialog();
        ShadowToast.reset();
        pwd.findViewById(R.id.ok_btn).performClick();
        // This toast carries its text directly, so ShadowToast reads it rather than
        // AppDriver.latestToast.
        assertEquals("请输入您的支付密码", ShadowToast.getTextOfLatestToast());
        ((EditText) pwd.findViewById(R.id.edt_pwd)).setText("123456");
        pwd.findViewById(R.id.ok_btn).performClick();
        // About 40 × 25 ms, longer while the server is still answering, for the payment reply to
        // arrive.
        AppDriver.settle(40);

        Dialog paidInFull = ShopSteps.shown(R.id.rl_success);   // the orders reload behind it
        // A different dialog from the deposit's, so the check cannot pass on the old one.
        assertNotSame(paid, paidInFull);
        assertEquals(View.VISIBLE, paidInFull.findViewById(R.id.rl_success).getVisibility());
        // 6000 + 14000 = 20000: both payments, 60.00 and 140.00, came from the balance.
        assertEquals(prepay - 20000, steps.ask("/acc/prepay/getPrepayAccount.do").getJSONObject("data").getLongValue("totalAmount"));
        // Once both stages are paid, the unpaid-orders query says the order has nothing left to
        // pay.
        assertEquals("该订单没有待付款的商品", steps.ask("/orderapp/order/getNotPaidOrderList.do", "orderId", order.getOrderId()).getString("msg"));
    }

    /**
     * The view must be a TextView; any other view throws ClassCastException.
     */
    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }
}
