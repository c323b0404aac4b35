package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account;

import static com.telmevel.tsh.purchasemobile.AppDriver.settle;
import static com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.Wallet.tap;
import static com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.Wallet.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.telmevel.tsh.purchasemobile.AppDriver;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.tsh.main.MainPageActivity;
import com.webank.mbank.web.BrowserActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The bank wallet from the wallet: the owner's details go to the bank's own pages, which no bank answers here. */
@RunWith(RobolectricTestRunner.class)
public class BankWalletJobTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        // The bank wallet's requests prefer the cashier's static token, which an earlier test's session may have left.
        com.telmevel.cashierlibrary.view.BaseActivity.TOKEN = null;
        app = AppDriver.start();
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void openingRunsUpToTheBanksPagesAndTheAccountStaysUnopened() throws Exception {
        MainPageActivity main = Wallet.personalTab(app);
        AccountCenterActivity wallet = tap(app, main, R.id.ll_fund_centre, AccountCenterActivity.class);
        wallet.findViewById(R.id.ll_account_webank_cash).performClick();
        assertEquals("请先开通微众账号", AppDriver.latestToast());
        OpenWebankAccountActivity open = tap(app, wallet, R.id.btn_open_webank, OpenWebankAccountActivity.class);
        open.findViewById(R.id.btn_commit).performClick();
        assertEquals("请输入姓名", AppDriver.latestToast());
        settle(1);

        ((EditText) open.findViewById(R.id.et_name)).setText("李明");
        ((EditText) open.findViewById(R.id.et_id)).setText("330106198503151238");
        ((EditText) open.findViewById(R.id.et_phone)).setText("13800000001");
        open.findViewById(R.id.btn_commit).performClick();
        settle(20);
        ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS);
        settle(20);
        Intent bank = shadowOf(open).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), bank.getComponent().getClassName());
        assertTrue(open.isFinishing());
        app.open(BrowserActivity.class, bank);
        settle(10);

        wallet = tap(app, main, R.id.ll_fund_centre, AccountCenterActivity.class);
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.btn_open_webank).getVisibility());
        open = tap(app, wallet, R.id.btn_open_webank, OpenWebankAccountActivity.class);
        assertEquals("李明", text(open, R.id.et_name));
    }
}
