package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.telmevel.tsh.purchasemobile.AppDriver;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.tsh.main.MainPageActivity;

/** Test helper for the account screens: the wallet as the personal tab opens it, and the screens they start. */
public final class Wallet {

    private Wallet() {
    }

    /** Signs in (the seeded shop001) and opens the personal tab of the main page. */
    public static MainPageActivity personalTab(AppDriver app) throws InterruptedException {
        return personalTab(app, app.mainPage());
    }

    /** Signs in with another account and opens the personal tab of the main page. */
    public static MainPageActivity personalTab(AppDriver app, String account, String password) throws InterruptedException {
        MainPageActivity main = app.open(MainPageActivity.class, AppDriver.awaitNextActivity(app.signIn(account, password)));
        AppDriver.settle(20);
        return personalTab(app, main);
    }

    private static MainPageActivity personalTab(AppDriver app, MainPageActivity main) throws InterruptedException {
        ((FixedIndicatorView) main.findViewById(R.id.moretab_indicator)).getItemView(3).performClick();
        AppDriver.settle(10);
        return main;
    }

    /** Signs in, opens the personal tab and taps the fund centre: the wallet, with its data loaded. */
    public static AccountCenterActivity open(AppDriver app) throws InterruptedException {
        return tap(app, personalTab(app), R.id.ll_fund_centre, AccountCenterActivity.class);
    }

    /** Signs in with another account and opens its wallet. */
    public static AccountCenterActivity open(AppDriver app, String account, String password) throws InterruptedException {
        return tap(app, personalTab(app, account, password), R.id.ll_fund_centre, AccountCenterActivity.class);
    }

    /** Hands the result that opened (started for a result by from) finished with back to from. */
    public static void answer(Activity from, Activity opened) throws InterruptedException {
        shadowOf(from).receiveResult(opened.getIntent(), shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
        AppDriver.settle(5);
    }

    /** Opens the latest activity of type cls that from started (skipping others), and lets its data load. */
    public static <T extends Activity> T next(AppDriver app, Activity from, Class<T> cls) throws InterruptedException {
        Intent found = null;
        for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
            if (cls.getName().equals(i.getComponent().getClassName())) {
                found = i;
            }
        }
        if (found == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " did not start " + cls.getSimpleName()
                    + " (toast: " + AppDriver.latestToast() + ")");
        }
        T next = app.open(cls, found);
        AppDriver.settle(30);
        return next;
    }

    /** Taps view id of from and opens the screen of type cls that it starts. */
    public static <T extends Activity> T tap(AppDriver app, Activity from, int id, Class<T> cls) throws InterruptedException {
        from.findViewById(id).performClick();
        AppDriver.settle(5);
        return next(app, from, cls);
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
