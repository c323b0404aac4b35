package com.telmevel.tsh.purchasemobile.tsh.recharge;

import static com.telmevel.tsh.purchasemobile.AppDriver.latestToast;
import static com.telmevel.tsh.purchasemobile.AppDriver.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.telmevel.tsh.purchasemobile.AppDriver;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.tsh.main.MainPageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Mobile recharge from the home page: the number's operator, an amount, and the order's QR code, which
 * the customer would pay with a payment provider's app; none can be had here, so it stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeJobTest {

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
    public void aTopUpOrderShowsItsQrCodeAndEndsUnpaid() throws Exception {
        MainPageActivity main = app.mainPage();
        main.findViewById(R.id.ll_recharge).performClick();
        RechargeActivity recharge = app.open(RechargeActivity.class, shadowOf(main).getNextStartedActivity());
        settle(20);
        RadioGroup amounts = (RadioGroup) recharge.findViewById(R.id.prices_rg);
        assertEquals("50元", ((TextView) amounts.findViewById(3)).getText().toString());

        EditText phone = (EditText) recharge.findViewById(R.id.phone_edt);
        type(phone, "12345678901");
        assertEquals("请输入正确的手机号码", latestToast());
        recharge.findViewById(R.id.clear_iv).performClick();
        type(phone, "13800001234");
        settle(20);
        assertEquals("138-0000-1234", phone.getText().toString());
        assertEquals("浙江杭州移动", ((TextView) recharge.findViewById(R.id.phone_info_txt)).getText().toString());

        amounts.check(3);
        recharge.findViewById(R.id.submit_btn).performClick();
        settle(20);

        Dialog qr = ShadowDialog.getLatestDialog();
        assertTrue(qr instanceof QRDialog);
        assertEquals("QR-RC1000", ((TextView) qr.findViewById(R.id.qr_txt)).getText().toString());
        assertNotNull(((ImageView) qr.findViewById(R.id.qr_img)).getDrawable());
        assertFalse(recharge.isFinishing());
        qr.findViewById(R.id.close_lly).performClick();
        settle(1);
        assertTrue(recharge.isFinishing());
    }

    /** Keys a number in digit by digit, as the screen's number pad does. */
    private static void type(EditText field, String digits) {
        for (char c : digits.toCharArray()) {
            field.append(String.valueOf(c));
        }
    }
}
