/*
 * Checks the login screen against the server's replies. A correct password stores a token and
 * opens the main page with its tabs. A wrong password shows the server's message and stores
 * nothing. An empty account is refused without any request. Each test uses a new AppDriver and
 * reads the Intent from awaitNextActivity, which is null when no screen was started.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal;

import static com.telmevel.tsh.purchasemobile.AppDriver.awaitNextActivity;
import static com.telmevel.tsh.purchasemobile.AppDriver.latestToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.telmevel.common.utils.SPUtils;
import com.telmevel.tsh.purchasemobile.AppDriver;
import com.telmevel.tsh.purchasemobile.tsh.main.MainPageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sign-in from the launcher against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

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
    public void rightPasswordOpensTheMainPageWithFourTabs() throws Exception {
        LoginActivity login = app.signIn("shop001", "pass1234");
        Intent next = awaitNextActivity(login);
        assertNotNull(next);
        assertEquals(MainPageActivity.class.getName(), next.getComponent().getClassName());
        // A non-empty token in SPUtils shows the session was saved before the main page opens.
        assertFalse(((String) SPUtils.get(login, "token", "")).isEmpty());
        MainPageActivity main = app.open(MainPageActivity.class, next);
        // The main page holds one fragment per tab, so the count of four is also the tab count.
        assertEquals(4, main.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        LoginActivity login = app.signIn("shop001", "wrong-password");
        // No next screen plus the server's message: the refusal came from the reply, not from a
        // local check.
        assertNull(awaitNextActivity(login));
        assertEquals("用户名或密码错误", latestToast());
        // The token stays empty, so a failed attempt leaves no session behind.
        assertTrue(((String) SPUtils.get(login, "token", "")).isEmpty());
    }

    @Test
    public void emptyAccountIsRefusedWithoutARequest() throws Exception {
        LoginActivity login = app.signIn("", "pass1234");
        assertNull(awaitNextActivity(login));
        assertEquals("账号不能为空", latestToast());
        // The login path is missing from the request log, so the empty account was rejected before
        // any network call.
        assertFalse(app.server.requests.contains("/auc/app/applogin.do"));
    }
}
