/*
 * Checks two claim cases in the coupon centre. A coupon the same shop already claimed outside the
 * app is not claimed again from the list on screen. A coupon with no copies left cannot be
 * claimed. The outside claim comes from a separate HTTP client posting the app's login token to
 * the claim endpoint on 127.0.0.1.
 */
package com.telmevel.tsh.purchasemobile.tsh.coupon;

import static com.telmevel.tsh.purchasemobile.AppDriver.latestToast;
import static com.telmevel.tsh.purchasemobile.AppDriver.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.telmevel.common.base.BaseApplication;
import com.telmevel.tsh.purchasemobile.AppDriver;
import com.telmevel.tsh.purchasemobile.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Claiming in the coupon centre: one coupon of a kind per shop, none when all are taken. */
@RunWith(RobolectricTestRunner.class)
public class CouponClaimTest {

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
    public void aCouponTheShopHoldsAlreadyIsNotClaimedAgainAndAnAllTakenOneNotAtAll() throws Exception {
        // The main page is reached first, and the centre is then opened directly from an empty
        // intent rather than from its entry.
        app.mainPage();
        CouponCentreActivity centre = app.open(CouponCentreActivity.class, new Intent());
        settle(30);
        // the same shop claims the first coupon elsewhere (another device) while this list is on screen
        try (Response other = new OkHttpClient().newCall(new Request.Builder()
                .url("http://127.0.0.1:" + stubserver.BackendServer.DEFAULT_PORT + "/shlq/app/coupon/receiveB2BCoupon.do")
                .post(new FormBody.Builder().add("token", BaseApplication.getInstance().token).add("ruleID", "501").build())
                .build()).execute()) {
            // The outside claim must succeed for this shop's token, and the try block closes the
            // response.
            assertTrue(other.body().string().contains("SUCCESS"));
        }
        ListView list = (ListView) centre.findViewById(R.id.lv_coupon_contre_content);
        // The first row on screen still offers the coupon. Tapping it tries the claim again, and
        // the reply shows in a dialog.
        list.getChildAt(0).performClick();
        settle(30);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertEquals("您已经领取过此优惠券\n请直接使用", ((TextView) shown.findViewById(R.id.tv_succes)).getText().toString());
        // Measuring and laying the list out again at 1080 by 4000 rebinds its rows, so the first
        // one now shows the use label with one character per line.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        assertEquals("去\n使\n用", ((TextView) list.getChildAt(0).findViewById(R.id.btn_used)).getText().toString());

        list.getChildAt(2).performClick();   // the seeded coupon whose every copy is claimed
        assertEquals("优惠券已领完", latestToast());
    }
}
