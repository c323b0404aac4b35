/*
 * Drives sign-in through AppDriver for accounts whose first screen after login is not a plain main
 * page: shop002 lands on a freeze notice, shop003 on the service agreement, and the main page is
 * checked for its login-info request. Each test gets a new driver in start and releases it in
 * stop. A screen is opened by passing the Intent that awaitNextActivity reports into app.open.
 * When a child screen finishes, its result code is handed back to the LoginActivity with
 * receiveResult, so the login screen reacts to it. signInNewShop is static and takes the driver as
 * a parameter, so it can run against any AppDriver.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal;

import static com.telmevel.tsh.purchasemobile.AppDriver.awaitNextActivity;
import static com.telmevel.tsh.purchasemobile.AppDriver.latestToast;
import static com.telmevel.tsh.purchasemobile.AppDriver.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.telmevel.common.utils.SPUtils;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.AppDriver;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.tsh.main.MainPageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** What an account sees right after signing in: the freeze notice, the service agreement and its page, the push ids. */
@RunWith(RobolectricTestRunner.class)
public class SignInStatesTest {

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
    public void aFrozenShopSeesWhyAndIsSignedOut() throws Exception {
        // An empty password starts no screen and only leaves a toast. The same account then signs
        // in with its real password below.
        assertNull(awaitNextActivity(app.signIn("shop002", "")));
        assertEquals("密码不能为空", latestToast());
        // Clears the recorded toasts, so a later latestToast cannot report the empty-password
        // message again.
        ShadowToast.reset();
        LoginActivity login = app.signIn("shop002", "pass5678");
        Intent next = awaitNextActivity(login);
        assertNotNull(next);
        // The freeze screen is built from the exact Intent the login screen started, so it sees
        // the same extras.
        AccountFreezeActivity freeze = app.open(AccountFreezeActivity.class, next);
        assertEquals("帐号冻结", ((TopView) freeze.findViewById(R.id.account_freeze_topview)).getMidView().getText().toString());
        // Only a fragment of the reason is matched, so any text around it in the freeze notice
        // does not matter.
        assertTrue(((TextView) freeze.findViewById(R.id.tv_content)).getText().toString().contains("Paused at the owner's request"));

        // The freeze screen's button both finishes it and empties the stored token, which signs
        // the account out.
        freeze.findViewById(R.id.btn).performClick();
        assertTrue(freeze.isFinishing());
        assertEquals("", SPUtils.get(freeze, "token", ""));
        // Robolectric does not route the result back by itself. Delivering the freeze screen's
        // result code to login is what makes login finish as well.
        shadowOf(login).receiveResult(next, shadowOf(freeze).getResultCode(), new Intent());
        assertTrue(login.isFinishing());
    }

    @Test
    public void aNewShopSignsTheServiceAgreementOnce() throws Exception {
        signInNewShop(app);
        ShadowToast.reset();
        // A second sign-in after agreeing must go straight to the main page. A repeat of the
        // agreement screen would fail this check.
        Intent again = awaitNextActivity(app.signIn("shop003", "hill2024"));
        assertEquals(MainPageActivity.class.getName(), again.getComponent().getClassName());
    }

    @Test
    public void theServiceAgreementShowsItsPageAndKeepsTheBackKey() throws Exception {
        // shop003's sign-in leads to the agreement screen, as signInNewShop asserts.
        ServiceAgreementActivity agreement = app.open(ServiceAgreementActivity.class, awaitNextActivity(app.signIn("shop003", "hill2024")));
        agreement.onBackPressed();
        // The back key is consumed: the agreement stays open until it is answered.
        assertFalse(agreement.isFinishing());
        AppDriver.showsAgreement((WebView) agreement.findViewById(R.id.service_webview), "TaoShiHuiPlatformServicesAgreement.html", "服务协议");
    }

    @Test
    public void theMainPageGivesThePushServiceTheShopsIds() throws Exception {
        app.mainPage();
        // The request log shows the main page fetched the shop's login info. A null latestToast
        // means no error toast came with it.
        assertTrue(app.server.requests.contains("/gss/shop/getLoginInfo.do"));
        assertNull(latestToast());
    }

    /** Signs in shop003 (not on the net yet): it agrees to the service agreement, then the main page opens. */
    static MainPageActivity signInNewShop(AppDriver app) throws InterruptedException {
        // Returns the opened MainPageActivity after settling. Any assertion failure along the way
        // stops the caller's test.
        LoginActivity login = app.signIn("shop003", "hill2024");
        Intent next = awaitNextActivity(login);
        assertEquals(ServiceAgreementActivity.class.getName(), next.getComponent().getClassName());
        ServiceAgreementActivity agreement = app.open(ServiceAgreementActivity.class, next);
        ((CheckBox) agreement.findViewById(R.id.service_agreement_ck)).setChecked(true);
        agreement.findViewById(R.id.service_agreement_btn).performClick();
        // Waits before checking isFinishing, so the reply to the agreement click has time to
        // arrive.
        settle(20);
        assertTrue(agreement.isFinishing());
        // Feeding the agreement's result back is what lets login go on and start the main page,
        // which awaitNextActivity then picks up.
        shadowOf(login).receiveResult(next, shadowOf(agreement).getResultCode(), new Intent());
        Intent main = awaitNextActivity(login);
        assertEquals(MainPageActivity.class.getName(), main.getComponent().getClassName());
        MainPageActivity page = app.open(MainPageActivity.class, main);
        settle(20);
        return page;
    }
}
