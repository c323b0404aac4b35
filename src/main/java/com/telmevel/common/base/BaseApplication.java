package com.telmevel.common.base;

import android.app.Application;

/**
 * The app-wide singleton: session data shared by every screen. The host app's Application class
 * extends this one; getInstance() returns it once onCreate has run.
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;

    /** Price text shown in place of real prices until the shop is verified (isAuth 1). */
    public static String flagString = "***";
    /** Status of the order list page the user came from; 1 hides the logistics button. */
    public static int orderTypeStatus;
    /** Repayment way chosen in the credit repayment list ("1" or "2"), sent with the payment. */
    public static String payType;
    /** The session cookie of the last backend reply that set one, handed to web pages. */
    public static String cookie = "";

    /** Session token of the signed-in shop ("" or null when signed out). */
    public String token;
    public String userId;
    /** Contact telephone of the shop, used by the prize games. */
    public String contactTel;
    /** Whether the shop is a company (rather than a private person) account. */
    public boolean isCompany;
    public boolean isOpenHuiNongFu;
    /** Whether the screen now opening was started from the main page. */
    public boolean isRequestFromMain;
    /** Whether this run has already asked the server for a newer version. */
    public boolean isCheckedUpdate;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
