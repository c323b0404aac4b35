/*
 * Two tests. The first goes from the personal tab into the wallet and opens the bank account form.
 * It checks the empty-form validation, submits a name, ID number and phone, and follows the app up
 * to BrowserActivity, which nothing answers. Returning to the wallet still offers the open button,
 * and the form keeps the typed name. The second registers three document-provider authorities with
 * the package manager and serves two of them from the in-memory Tables provider. It then checks
 * how BrowserConfig.getPathFromUri turns document URIs into file paths.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account;

import static com.telmevel.tsh.purchasemobile.AppDriver.settle;
import static com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.Wallet.tap;
import static com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.Wallet.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.EditText;

import com.telmevel.tsh.purchasemobile.AppDriver;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.order.OrderReturnsJobTest;
import com.telmevel.tsh.purchasemobile.tsh.main.MainPageActivity;
import com.webank.mbank.web.BrowserActivity;
import com.webank.walletsdk.browser.BrowserConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** The bank wallet from the wallet: the owner's details go to the bank's own pages, which no bank answers here. */
@RunWith(RobolectricTestRunner.class)
public class BankWalletJobTest {

    /**
     * Created before each test and stopped after it.
     */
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
        // Before an account exists, this entry only shows a toast and starts nothing.
        wallet.findViewById(R.id.ll_account_webank_cash).performClick();
        assertEquals("请先开通微众账号", AppDriver.latestToast());
        OpenWebankAccountActivity open = tap(app, wallet, R.id.btn_open_webank, OpenWebankAccountActivity.class);
        // The blank form is rejected by the name check, which is the first to fire.
        open.findViewById(R.id.btn_commit).performClick();
        assertEquals("请输入姓名", AppDriver.latestToast());
        // Lets the toast's looper work finish before the fields are filled.
        settle(1);

        ((EditText) open.findViewById(R.id.et_name)).setText("李明");
        ((EditText) open.findViewById(R.id.et_id)).setText("330106198503151238");
        ((EditText) open.findViewById(R.id.et_phone)).setText("13800000001");
        open.findViewById(R.id.btn_commit).performClick();
        settle(20);
        // Moves the main looper's clock 3.5 s forward so delayed posts after the submit run. The
        // settle calls on either side let the requests before and after them finish.
        ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS);
        settle(20);
        // The first activity the form starts must be the bank's browser screen, and the form
        // finishes itself.
        Intent bank = shadowOf(open).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), bank.getComponent().getClassName());
        assertTrue(open.isFinishing());
        // The browser screen is opened so its lifecycle runs. No bank replies, so the account
        // stays unopened.
        app.open(BrowserActivity.class, bank);
        settle(10);

        // Tapping the fund centre again opens a new wallet instance that reloads the account
        // state.
        wallet = tap(app, main, R.id.ll_fund_centre, AccountCenterActivity.class);
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.btn_open_webank).getVisibility());
        open = tap(app, wallet, R.id.btn_open_webank, OpenWebankAccountActivity.class);
        // The form is refilled with the name typed earlier.
        assertEquals("李明", text(open, R.id.et_name));
    }

    @Test
    public void aFileFromTheDocumentPickerIsFoundWhereItsProviderKeepsIt() {
        // Each authority gets a ResolveInfo for the documents provider interface, so the platform
        // treats URIs under it as document URIs.
        for (String authority : new String[]{"com.android.providers.media.documents",
                "com.android.providers.downloads.documents", "com.android.externalstorage.documents"}) {
            ResolveInfo documents = new ResolveInfo();
            documents.providerInfo = new ProviderInfo();
            documents.providerInfo.authority = authority;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                    .addResolveInfoForIntent(new Intent(DocumentsContract.PROVIDER_INTERFACE), documents);
        }
        // Serves the media and downloads authorities from Tables, which the lookups below query.
        Robolectric.buildContentProvider(Tables.class).create("media");
        Robolectric.buildContentProvider(Tables.class).create("downloads");
        // Keys join the queried URI path and the first selection argument. For example, a query on
        // /external/file with argument 7 finds /external/file#7.
        Tables.PATHS.put("/external/file#7", "/sdcard/DCIM/clip.mp4");
        Tables.PATHS.put("/public_downloads/12#12", "/sdcard/Download/bill.jpg");

        // The id video:7 makes the library query /external/file with argument 7, which matches the
        // first key.
        assertEquals("/sdcard/DCIM/clip.mp4", pathOf("com.android.providers.media.documents", "video:7"));
        // A plain downloads id of 12 is looked up as /public_downloads/12 with argument 12.
        assertEquals("/sdcard/Download/bill.jpg", pathOf("com.android.providers.downloads.documents", "12"));
        // A raw: id has no table entry, so its path is taken directly from the id.
        assertEquals("/sdcard/Download/a.png", pathOf("com.android.providers.downloads.documents", "raw:/sdcard/Download/a.png"));
        // A primary: id resolves relative to the external storage directory.
        assertEquals(Environment.getExternalStorageDirectory() + "/DCIM/shop.jpg",
                pathOf("com.android.externalstorage.documents", "primary:DCIM/shop.jpg"));
    }

    /**
     * Builds the document URI for the authority and id, then returns whatever path the library
     * derives from it.
     */
    private static String pathOf(String authority, String documentId) {
        return BrowserConfig.getPathFromUri(RuntimeEnvironment.getApplication(),
                DocumentsContract.buildDocumentUri(authority, documentId));
    }

    /** A media or downloads table: the _data of a row, kept by the table's path and the asked _id. */
    public static class Tables extends OrderReturnsJobTest.Photos {
        /**
         * Static, so both provider instances created above read the same entries.
         */
        static final Map<String, String> PATHS = new HashMap<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The columns are whatever the caller asked for. The single value per row fits a
            // one-column projection.
            MatrixCursor rows = new MatrixCursor(projection);
            // The first selection argument must be present, because it is read without a check.
            String path = PATHS.get(uri.getPath() + "#" + args[0]);
            if (path != null) {
                rows.addRow(new Object[]{path});
            }
            // An unknown key yields an empty cursor, so that lookup finds no path.
            return rows;
        }
    }
}
