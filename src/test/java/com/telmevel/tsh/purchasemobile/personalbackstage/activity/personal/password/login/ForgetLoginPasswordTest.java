/*
 * Exercises recovery of the login password. sendCode opens the phone screen from a fresh login
 * screen and requests a code, which SmsConsole records. submitCode enters a code and returns the
 * next screen's Intent, or null. A good code leads to SettingLoginPasswordActivity. Success is
 * proved by signing in: afterwards the old password fails and the new one opens the main page.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.password.login;

import static com.telmevel.tsh.purchasemobile.AppDriver.awaitNextActivity;
import static com.telmevel.tsh.purchasemobile.AppDriver.latestToast;
import static com.telmevel.tsh.purchasemobile.AppDriver.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.telmevel.tsh.purchasemobile.AppDriver;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.SmsConsole;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.LoginActivity;
import com.telmevel.tsh.purchasemobile.tsh.main.MainPageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A forgotten sign-in password, from the login screen: an SMS code to the account's phone, then a new password. */
@RunWith(RobolectricTestRunner.class)
public class ForgetLoginPasswordTest {

    private AppDriver app;
    private SmsConsole sms;

    @Before
    public void start() throws Exception {
        // The console is opened before the driver and closed after it in stop.
        sms = SmsConsole.listen();
        app = AppDriver.start();
    }

    @After
    public void stop() {
        app.stop();
        sms.close();
    }

    /** From the login screen: the phone screen, with a code sent to phone. */
    private ForgetLoginPassWordPhoneActivity sendCode(String phone) throws InterruptedException {
        // A fresh, logged-out login screen whose forgot-password button starts the phone screen.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_forget_pwd).performClick();
        ForgetLoginPassWordPhoneActivity screen = app.open(ForgetLoginPassWordPhoneActivity.class, shadowOf(login).getNextStartedActivity());
        ((EditText) screen.findViewById(R.id.login_et_phone_number)).setText(phone);
        screen.findViewById(R.id.btn_send_code).performClick();
        // Waits after the send click, so the code is recorded before the caller reads it.
        settle(10);
        return screen;
    }

    private static Intent submitCode(ForgetLoginPassWordPhoneActivity screen, String code) throws InterruptedException {
        // Reset first, so a toast after this submit belongs to this code alone.
        ShadowToast.reset();
        ((EditText) screen.findViewById(R.id.login_et_testwords)).setText(code);
        screen.findViewById(R.id.tv_submit).performClick();
        return awaitNextActivity(screen);
    }

    @Test
    public void aRecoveredPasswordReplacesTheOldOne() throws Exception {
        ForgetLoginPassWordPhoneActivity phone = sendCode("13800000001");
        // The code is read from the console under the same phone that was entered.
        Intent next = submitCode(phone, sms.codeFor("13800000001"));
        assertNotNull("code refused: " + latestToast(), next);
        SettingLoginPasswordActivity setting = app.open(SettingLoginPasswordActivity.class, next);
        ((EditText) setting.findViewById(R.id.login_et_pass)).setText("recover77");
        ((EditText) setting.findViewById(R.id.login_et_again_pass)).setText("recover77");
        setting.findViewById(R.id.tv_submit).performClick();
        settle(20);
        assertEquals("设置密码完成", latestToast());
        // The setting screen finishes once the new password is accepted.
        assertTrue(setting.isFinishing());

        ShadowToast.reset();
        // The old password is now refused with the server's message.
        assertNull(awaitNextActivity(app.signIn("shop001", "pass1234")));
        assertEquals("用户名或密码错误", latestToast());
        ShadowToast.reset();
        Intent main = awaitNextActivity(app.signIn("shop001", "recover77"));
        assertNotNull(main);
        assertEquals(MainPageActivity.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void aWrongSmsCodeIsRefused() throws Exception {
        ForgetLoginPassWordPhoneActivity phone = sendCode("13800000001");
        String right = sms.codeFor("13800000001");
        // Always differs from the real code: a real code of 000000 gives 111111, and any other
        // code gives 000000.
        String wrong = right.equals("000000") ? "111111" : "000000";
        assertNull(submitCode(phone, wrong));
        assertEquals("验证码错误", latestToast());
    }
}
