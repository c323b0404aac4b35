/*
 * Walks one shop through the coupon flow via the app driver. It claims a coupon not yet valid and
 * one covering a snacks category, lists the goods the latter covers and checks the count in my
 * coupons. It then rebuys biscuits from quick purchase and sees the coupon offered and deducted at
 * checkout and in the amount passed to the cashier. Each test starts and stops its own driver and
 * clears the static Const instance on both sides.
 */
package com.telmevel.tsh.purchasemobile.tsh.coupon;

import static com.telmevel.tsh.purchasemobile.AppDriver.awaitNextActivity;
import static com.telmevel.tsh.purchasemobile.AppDriver.latestToast;
import static com.telmevel.tsh.purchasemobile.AppDriver.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telmevel.cashierlibrary.view.ConfirmOrderActivity;
import com.telmevel.cashierlibrary.vo.CommitResultVO;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.AppDriver;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.NewCouponActivity;
import com.telmevel.tsh.purchasemobile.tsh.caigou.CaiGouActivity;
import com.telmevel.tsh.purchasemobile.tsh.caigou.LiShiCaiGouFragment;
import com.telmevel.tsh.purchasemobile.tsh.goods.CartActivity;
import com.telmevel.tsh.purchasemobile.tsh.main.MainPageActivity;
import com.telmevel.tsh.purchasemobile.tsh.utils.Const;
import com.telmevel.tsh.purchasemobile.tsh.vo.GoodsInfoAppVo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The coupon centre from the main page: claiming, the goods a coupon covers, my coupons, and the coupon at checkout. */
@RunWith(RobolectricTestRunner.class)
public class CouponJobTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        // Clearing Const's static instance before start and after stop keeps values held there
        // from passing between tests.
        Const.instance = null;
        app = AppDriver.start();
    }

    @After
    public void stop() {
        app.stop();
        Const.instance = null;
    }

    @Test
    public void aClaimedCategoryCouponListsItsGoodsAndComesOffAtCheckout() throws Exception {
        MainPageActivity main = app.mainPage();
        main.findViewById(R.id.ll_yhq).performClick();
        CouponCentreActivity centre = app.open(CouponCentreActivity.class, shadowOf(main).getNextStartedActivity());
        settle(30);
        ListView coupons = (ListView) centre.findViewById(R.id.lv_coupon_contre_content);

        // a coupon whose use begins in 2098: claimed, but not usable yet
        row(coupons, 4).performClick();
        settle(30);
        // The first tap claimed the coupon. Clearing the toasts leaves only the one from the
        // second tap, which is on a coupon already claimed.
        ShadowToast.reset();
        row(coupons, 4).performClick();
        assertEquals("此优惠券未到使用时间，请在有效时间内使用", latestToast());

        // Row 3's first tap claims it and shows the success dialog. The second tap, on the now
        // claimed coupon, opens the goods it covers.
        row(coupons, 3).performClick();
        settle(30);
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.rl_success).getVisibility());
        row(coupons, 3).performClick();
        CouponGoodsActivity goods = app.open(CouponGoodsActivity.class, shadowOf(centre).getNextStartedActivity());
        settle(30);
        ListView covered = (ListView) goods.findViewById(R.id.goods_listview);
        assertEquals(2, covered.getAdapter().getCount());
        assertEquals("Butter biscuits 500g", ((GoodsInfoAppVo) covered.getAdapter().getItem(0)).getGoodsName());

        ((TopView) centre.findViewById(R.id.topView)).getRightView().performClick();
        // The top bar's right button opens my coupons, whose unused tab shows a count of two by
        // now in its title.
        NewCouponActivity mine = app.open(NewCouponActivity.class, shadowOf(centre).getNextStartedActivity());
        settle(30);
        assertEquals("未使用(2)", ((TabLayout) mine.findViewById(R.id.tabLayout)).getTabAt(0).getText().toString());

        // buy the biscuits again (2 x 12.50, 10 freight): the snacks coupon (3 yuan from 20) is offered and taken off
        main.findViewById(R.id.ll_yjbh).performClick();
        CaiGouActivity history = app.open(CaiGouActivity.class, shadowOf(main).getNextStartedActivity());
        settle(30);
        View page = AppDriver.fragment(history, LiShiCaiGouFragment.class).getView();
        ListView lines = (ListView) page.findViewById(R.id.shoppintcart_parent_listview);
        // Row 0 is the first supplier's header, so row 1, the biscuits line, is checked.
        // Submitting opens the cart with it.
        lines.getAdapter().getView(1, null, lines).findViewById(R.id.cb_cart_child_item).performClick();
        page.findViewById(R.id.btn_shoppingcart_submit).performClick();
        CartActivity cart = app.open(CartActivity.class, shadowOf(history).getNextStartedActivity());
        settle(40);
        // Toasts are cleared first so that, if checkout does not open, the assertion message shows
        // the toast this submit produced.
        ShadowToast.reset();
        cart.findViewById(R.id.submit_tv).performClick();
        Intent confirm = awaitNextActivity(cart);
        assertNotNull("checkout opens: " + latestToast(), confirm);
        ConfirmOrderActivity order = app.open(ConfirmOrderActivity.class, confirm);
        settle(60);
        // The goods come to 2 x 12.50 = 25.00, which clears the 20 threshold, so one coupon
        // applies: 25.00 + 10.00 freight - 3.00 = 32.00 to pay.
        assertEquals("1张可用", ((TextView) order.findViewById(R.id.tv_ths_yhq_count)).getText().toString());
        assertEquals("-￥3.00", ((TextView) order.findViewById(R.id.tv_ths_yhq_money)).getText().toString());
        assertEquals("￥32.00", ((TextView) order.findViewById(R.id.tv_sifuMoney)).getText().toString());
        ShadowToast.reset();
        // Submitting the order passes the cashier a CommitResultVO under commitresultvo, whose
        // money is the discounted 32.00.
        order.findViewById(R.id.tv_submit).performClick();
        Intent cashier = awaitNextActivity(order);
        assertEquals("32.00", ((CommitResultVO) cashier.getSerializableExtra("commitresultvo")).getMoney());
    }

    /** A coupon row as the list binds it now. */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }
}
