/*
 * Drives the recharge screen end to end against the local backend through AppDriver. Each test
 * logs in, taps the home page's recharge entry, opens the started activity, keys in a number and
 * picks the amount button with id 3. With the default login, submitting ends at a QR dialog whose
 * closing finishes the screen. The shop016 login goes through the customer and merchant-password
 * dialog, pays from cash and shows a receipt, and a third number is refused by the server.
 * cashBalance reads the balance straight from the backend, so the payment is checked on the
 * server's side and not only on screen.
 */
package com.telmevel.tsh.purchasemobile.tsh.recharge;

import static com.telmevel.tsh.purchasemobile.AppDriver.latestToast;
import static com.telmevel.tsh.purchasemobile.AppDriver.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.telmevel.common.base.BaseApplication;
import com.telmevel.tsh.purchasemobile.AppDriver;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.tsh.dialog.SubStoreDialog;
import com.telmevel.tsh.purchasemobile.tsh.main.MainPageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubserver.BackendServer;

/**
 * Mobile recharge from the home page: the number's operator, an amount, and the order's QR code, which
 * the customer would pay with a payment provider's app; none can be had here, so it stays unpaid. A shop
 * whose top-ups are not paid by QR code takes the money itself: it pays from its cash account with its
 * password and prints the receipt, which reaches the printer stand-in (no printer connected).
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeJobTest {

    /**
     * Each test gets a fresh driver, which is stopped after it.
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

    @Test
    public void aTopUpOrderShowsItsQrCodeAndEndsUnpaid() throws Exception {
        MainPageActivity main = app.mainPage();
        main.findViewById(R.id.ll_recharge).performClick();
        // The recharge screen is not launched automatically; the intent the home page started is
        // taken from its shadow and handed to the driver to create.
        RechargeActivity recharge = app.open(RechargeActivity.class, shadowOf(main).getNextStartedActivity());
        settle(20);
        RadioGroup amounts = (RadioGroup) recharge.findViewById(R.id.prices_rg);
        // Amount buttons are looked up by id, and 3 is the 50元 one that the tests select below.
        assertEquals("50元", ((TextView) amounts.findViewById(3)).getText().toString());

        EditText phone = (EditText) recharge.findViewById(R.id.phone_edt);
        // An eleven-digit number that the screen rejects, keyed in whole before the toast is
        // checked.
        type(phone, "12345678901");
        assertEquals("请输入正确的手机号码", latestToast());
        // The clear icon empties the field, so the next number starts from nothing.
        recharge.findViewById(R.id.clear_iv).performClick();
        type(phone, "13800001234");
        settle(20);
        // Typed digits come back grouped 3-4-4 with dashes.
        assertEquals("138-0000-1234", phone.getText().toString());
        // The operator line is read only after the settle that follows the typing.
        assertEquals("浙江杭州移动", ((TextView) recharge.findViewById(R.id.phone_info_txt)).getText().toString());

        amounts.check(3);
        recharge.findViewById(R.id.submit_btn).performClick();
        settle(20);

        Dialog qr = ShadowDialog.getLatestDialog();
        // The default shop pays top-ups by QR code, so submitting ends at this dialog, which shows
        // the order's code as text and as an image.
        assertTrue(qr instanceof QRDialog);
        assertEquals("QR-RC1000", ((TextView) qr.findViewById(R.id.qr_txt)).getText().toString());
        assertNotNull(((ImageView) qr.findViewById(R.id.qr_img)).getDrawable());
        assertFalse(recharge.isFinishing());
        // Closing the dialog without paying finishes the recharge screen instead of returning to
        // it.
        qr.findViewById(R.id.close_lly).performClick();
        settle(1);
        assertTrue(recharge.isFinishing());
    }

    @Test
    public void aShopThatSellsTopUpsOverTheCounterPaysFromItsCashAndPrintsTheReceipt() throws Exception {
        // This shop's recharge pay mode is not the QR code, so submitting opens the customer
        // dialog instead.
        MainPageActivity main = app.mainPage("shop016", "pass1234");
        main.findViewById(R.id.ll_recharge).performClick();
        RechargeActivity recharge = app.open(RechargeActivity.class, shadowOf(main).getNextStartedActivity());
        settle(20);
        type((EditText) recharge.findViewById(R.id.phone_edt), "13800005678");
        settle(20);
        ((RadioGroup) recharge.findViewById(R.id.prices_rg)).check(3);
        recharge.findViewById(R.id.submit_btn).performClick();
        settle(20);

        // the shop's recharge pay mode is not the QR code: the customer's details, then the merchant password
        SubStoreDialog customer = (SubStoreDialog) ShadowDialog.getLatestDialog();
        assertEquals("Xu Lan", customer.name_edt.getText().toString());
        // The first confirm reveals the password field instead of paying.
        customer.ok_btn.performClick();
        assertEquals(View.VISIBLE, customer.pwd_edt.getVisibility());
        // Confirming while that field is empty is refused with a toast.
        customer.ok_btn.performClick();
        assertEquals("商家密码为空", latestToast());
        customer.pwd_edt.setText("123456");
        // The balance is read before the paying confirm so that the drop can be measured.
        long cash = cashBalance();
        customer.ok_btn.performClick();
        settle(20);
        assertFalse(customer.isShowing());
        // 50元 is 5000 fen, the unit cashBalance returns.
        assertEquals(cash - 5000, cashBalance());

        // The receipt dialog comes up after a delay, so the main looper's clock is moved two
        // seconds on before the latest dialog is taken; before that, the latest would still be the
        // customer dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Dialog receipt = ShadowDialog.getLatestDialog();
        assertTrue(receipt.isShowing());
        // Printing with no printer connected ends in a toast and not in an error.
        receipt.findViewById(R.id.print_tv).performClick();
        settle(1);
        assertEquals("打印机未连接，请连接打印机。", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTopUpTheServerRefusesLeavesTheSubmitButtonForAnotherTry() throws Exception {
        MainPageActivity main = app.mainPage();
        main.findViewById(R.id.ll_recharge).performClick();
        RechargeActivity recharge = app.open(RechargeActivity.class, shadowOf(main).getNextStartedActivity());
        settle(20);
        type((EditText) recharge.findViewById(R.id.phone_edt), "13900001234");   // a number range the server does not serve
        settle(20);
        ((RadioGroup) recharge.findViewById(R.id.prices_rg)).check(3);
        recharge.findViewById(R.id.submit_btn).performClick();
        settle(20);
        // The server's refusal reaches the user as a toast that names the number.
        assertEquals("暂不支持该号码段：13900001234", latestToast());
        // After the refusal, submit is enabled again so the user can correct the number and retry.
        assertTrue(recharge.findViewById(R.id.submit_btn).isEnabled());
    }

    /** The shop's usable cash (fen), as the server answers it now. */
    private static long cashBalance() throws Exception {
        // A separate OkHttpClient posts the app's current token to the backend's account endpoint
        // on its default port, and try-with-resources closes the response once the body is read.
        try (Response reply = new OkHttpClient().newCall(new Request.Builder()
                .url("http://127.0.0.1:" + BackendServer.DEFAULT_PORT + "/acc/acc/getAccountCentreData.do")
                .post(new FormBody.Builder().add("token", BaseApplication.getInstance().token).build())
                .build()).execute()) {
            // The balance sits under data.cashBalance in the JSON reply.
            return JSON.parseObject(reply.body().string()).getJSONObject("data").getLongValue("cashBalance");
        }
    }

    /** Keys a number in digit by digit, as the screen's number pad does. */
    private static void type(EditText field, String digits) {
        // Each append is its own edit, so the field's listeners see the number grow one digit at a
        // time, as they do with the number pad.
        for (char c : digits.toCharArray()) {
            field.append(String.valueOf(c));
        }
    }
}
