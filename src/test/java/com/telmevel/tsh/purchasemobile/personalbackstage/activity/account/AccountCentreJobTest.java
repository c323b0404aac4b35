/*
 * Drives the main page under Robolectric against the backend that AppDriver starts. From tab 3 it
 * opens the wallet and checks the seeded cash and prepaid amounts. From tab 0 it opens the coupon
 * centre, clicks the first coupon, and checks that the owner's coupon list then holds exactly one
 * unused coupon worth 10. Each screen is reached by clicking a view, taking the intent that view
 * started with started, and opening it through AppDriver.open. The settle calls let the loaded
 * data arrive before each assertion.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account;

import static com.telmevel.tsh.purchasemobile.AppDriver.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.AppDriver;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.tsh.coupon.CouponCentreActivity;
import com.telmevel.tsh.purchasemobile.tsh.main.MainPageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The shop owner's wallet and coupons, from the main page. */
@RunWith(RobolectricTestRunner.class)
public class AccountCentreJobTest {

    /**
     * Built anew before each test and stopped after it.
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

    /** The next activity the screen started that is of the given class (skipping others it started). */
    static Intent started(Activity from, Class<?> cls) {
        // Drains the activity's queue of started intents in order and returns the first whose
        // component class matches. Intents that come before it are consumed and lost, while later
        // ones stay queued for the next call.
        for (Intent next = shadowOf(from).getNextStartedActivity(); next != null; next = shadowOf(from).getNextStartedActivity()) {
            if (cls.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        // Reached when the queue empties with no match, so a missing navigation fails here instead
        // of as a null intent later.
        throw new AssertionError("did not start " + cls.getSimpleName());
    }

    @Test
    public void walletShowsTheSeededBalanceAndAClaimedCouponShowsInMyCoupons() throws Exception {
        MainPageActivity main = app.mainPage();
        ((FixedIndicatorView) main.findViewById(R.id.moretab_indicator)).getItemView(3).performClick();
        settle(10);
        main.findViewById(R.id.ll_fund_centre).performClick();
        AccountCenterActivity wallet = app.open(AccountCenterActivity.class, started(main, AccountCenterActivity.class));
        settle(30);
        // The cash field must equal the seeded balance exactly. The prepaid field carries other
        // text around the amount, so only containment is checked.
        assertEquals("1258.00", ((TextView) wallet.findViewById(R.id.tv_account_centre_cash)).getText().toString());
        assertTrue(((TextView) wallet.findViewById(R.id.tv_account_centre_yufufei)).getText().toString().contains("500.00"));

        ((FixedIndicatorView) main.findViewById(R.id.moretab_indicator)).getItemView(0).performClick();
        settle(5);
        main.findViewById(R.id.ll_yhq).performClick();
        CouponCentreActivity centre = app.open(CouponCentreActivity.class, started(main, CouponCentreActivity.class));
        settle(30);
        ListView list = (ListView) centre.findViewById(R.id.lv_coupon_contre_content);
        // Clicking the first coupon row triggers the request that the following settle waits on.
        list.getChildAt(0).performClick();
        settle(30);
        // Measuring and laying the list out again makes its child views reflect the data after the
        // click, so getChildAt(0) is the refreshed row.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        // The button text has one character per line, so the expected string includes the line
        // breaks.
        assertEquals("去\n使\n用", ((TextView) list.getChildAt(0).findViewById(R.id.btn_used)).getText().toString());

        ((TopView) centre.findViewById(R.id.topView)).getRightView().performClick();
        NewCouponActivity mine = app.open(NewCouponActivity.class, started(centre, NewCouponActivity.class));
        settle(30);
        TabLayout tabs = (TabLayout) mine.findViewById(R.id.tabLayout);
        // The count in parentheses on tab 0 must be 1, which ties the claimed coupon to this list.
        assertEquals("未使用(1)", tabs.getTabAt(0).getText().toString());
        ListView coupons = (ListView) mine.findViewById(R.id.all_new_conpou_listview);
        assertNotNull(coupons.getAdapter());
        assertEquals(1, coupons.getAdapter().getCount());
        // getView with no recycled view builds row 0 straight from the adapter, without laying out
        // the list.
        TextView money = (TextView) coupons.getAdapter().getView(0, null, coupons).findViewById(R.id.tv_money);
        assertEquals("10", money.getText().toString());
    }
}
