/*
 * Navigates from the main page's fourth tab through MySettings and PasswordManage to
 * ModifyLoginPasswordActivity. It submits a wrong old password and then the right one, signs out
 * through the exit dialog, and checks that only the new password signs in. started scans the
 * intents an activity has started for the wanted class. submit fills the old password and the new
 * one twice, then clicks submit.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.password.login;

import static com.telmevel.tsh.purchasemobile.AppDriver.awaitNextActivity;
import static com.telmevel.tsh.purchasemobile.AppDriver.latestToast;
import static com.telmevel.tsh.purchasemobile.AppDriver.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.telmevel.tsh.purchasemobile.AppDriver;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.LoginActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.MySettings;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.PasswordManage;
import com.telmevel.tsh.purchasemobile.tsh.main.MainPageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Changing the sign-in password from the settings: the old one must be right; the new one then signs in. */
@RunWith(RobolectricTestRunner.class)
public class ModifyLoginPasswordTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = AppDriver.start();
    }

    @After
    public void stop() {
        app.stop();
    }

    private static Intent started(Activity from, Class<?> cls) {
        // Each getNextStartedActivity call removes that intent from the queue, so any skipped
        // intents are gone. The loop ends at the first null.
        for (Intent next = shadowOf(from).getNextStartedActivity(); next != null; next = shadowOf(from).getNextStartedActivity()) {
            if (cls.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        // Raised when the queue runs dry without the wanted class.
        throw new AssertionError("did not start " + cls.getSimpleName());
    }

    private static void submit(Activity screen, String oldPass, String newPass) throws InterruptedException {
        ((EditText) screen.findViewById(R.id.login_et_oldPass)).setText(oldPass);
        ((EditText) screen.findViewById(R.id.login_et_newPass)).setText(newPass);
        ((EditText) screen.findViewById(R.id.login_et_newPass_es)).setText(newPass);
        // The repeat field always equals the new password, so only the old-password check can fail
        // here.
        screen.findViewById(R.id.tv_submit).performClick();
        settle(30);
    }

    @Test
    public void aWrongOldPasswordIsRefusedAndTheNewOneSignsInAfterARightChange() throws Exception {
        // The main page is signed in as shop001, whose password pass1234 is accepted as the old
        // one below.
        MainPageActivity main = app.mainPage();
        ((FixedIndicatorView) main.findViewById(R.id.moretab_indicator)).getItemView(3).performClick();
        // Waits after switching to the fourth tab, so its views exist before they are clicked.
        settle(10);
        main.findViewById(R.id.tv_exit_out).performClick();
        MySettings settings = app.open(MySettings.class, started(main, MySettings.class));
        settle(10);
        settings.findViewById(R.id.ll_settings_passwd_manager).performClick();
        PasswordManage manage = app.open(PasswordManage.class, started(settings, PasswordManage.class));
        manage.findViewById(R.id.ll_modify_login_password).performClick();
        ModifyLoginPasswordActivity modify = app.open(ModifyLoginPasswordActivity.class, started(manage, ModifyLoginPasswordActivity.class));

        submit(modify, "wrong-pass", "newpass99");
        assertEquals("原密码错误", latestToast());
        // After the refusal the screen stays open, and the same screen is reused for the right
        // attempt.
        assertFalse(modify.isFinishing());

        submit(modify, "pass1234", "newpass99");
        assertEquals("密码修改成功", latestToast());
        // A successful change finishes the screen.
        assertTrue(modify.isFinishing());

        settings.findViewById(R.id.ll_settings_exit).performClick();
        // The exit needs the confirmation in the latest dialog. Confirming starts the login
        // screen, which started() then checks for.
        ShadowDialog.getLatestDialog().findViewById(R.id.exit_tv_sure).performClick();
        started(settings, LoginActivity.class);
        ShadowToast.reset();
        assertNull(awaitNextActivity(app.signIn("shop001", "pass1234")));
        // The old password no longer signs in.
        assertEquals("用户名或密码错误", latestToast());
        ShadowToast.reset();
        Intent next = awaitNextActivity(app.signIn("shop001", "newpass99"));
        assertNotNull(next);
        assertEquals(MainPageActivity.class.getName(), next.getComponent().getClassName());
    }
}
