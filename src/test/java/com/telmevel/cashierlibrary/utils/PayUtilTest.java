/*
 * Checks the two overloads of PayUtil.paySuccessJump under Robolectric: with an order id, it
 * starts the order details screen carrying that id, and without one, it starts the main page.
 */
package com.telmevel.cashierlibrary.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** After a payment the buyer lands on the order's detail screen, or on the main page without one. */
@RunWith(RobolectricTestRunner.class)
public class PayUtilTest {

    @Test
    public void paySuccessJumpsToOrderDetailOrMainPage() {
        // A bare Activity built through create is enough, since only the Intents it starts are
        // inspected.
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();

        PayUtil.paySuccessJump(activity, "SUB-1001");
        // getNextStartedActivity takes the oldest unread Intent off the queue, so the second check
        // below sees only the main-page jump.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.telmevel.tsh.purchasemobile.personalbackstage.activity.order.OrderDetailsActivity",
                detail.getComponent().getClassName());
        // The id is expected under the extra key orderid.
        assertEquals("SUB-1001", detail.getStringExtra("orderid"));

        PayUtil.paySuccessJump(activity);
        assertEquals("com.telmevel.tsh.purchasemobile.tsh.main.MainPageActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
