/*
 * Runs the program's start under Robolectric against the backend that AppDriver brings up. When
 * the launcher finds a newer version, it must show the update dialog and refuse to download while
 * offline. Once online, a confirmation alert must appear and lead to the downloaded file being
 * handed to the package installer. The home page must show the seeded adverts and report a tap to
 * the server. Each test starts a new AppDriver and stops it afterwards.
 */
package com.telmevel.tsh.purchasemobile.tsh.main;

import static com.telmevel.tsh.purchasemobile.AppDriver.latestToast;
import static com.telmevel.tsh.purchasemobile.AppDriver.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.telmevel.tsh.purchasemobile.AppDriver;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.LoginActivity;
import com.telmevel.tsh.purchasemobile.tsh.dialog.UpdateDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

/** The home page from the program's start: the version check at the launcher, the advert carousel. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobTest {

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
    public void newVersionIsDownloadedFromTheServerAndHandedToTheInstaller() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // an install older than the server's version 1 (code 1), with storage allowed
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionCode = 0;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // setup runs LoginActivity through create, start and resume; the version check is started
        // from this screen, not from the AppDriver main page.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        settle(20);
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update instanceof UpdateDialog);
        // The server's release notes are shown unchanged, including their newline.
        assertEquals("1. Faster goods search\n2. Store notices", ((TextView) update.findViewById(R.id.update_msg)).getText().toString());

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The live network info is kept so that it can be put back after the offline step.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network, the update button only shows a toast and leaves the dialog open.
        shadowOf(cm).setActiveNetworkInfo(null);
        update.findViewById(R.id.isupdate).performClick();
        assertEquals("网络异常，请检查网络", latestToast());
        assertTrue(update.isShowing());

        shadowOf(cm).setActiveNetworkInfo(online);
        update.findViewById(R.id.isupdate).performClick();
        // Online, the same button raises a further alert, the latest dialog; its positive button
        // starts the download and closes the update dialog.
        AlertDialog onMobileData = (AlertDialog) ShadowDialog.getLatestDialog();
        onMobileData.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle(1);
        assertFalse(update.isShowing());
        Intent install = null;
        // Polls up to 100 times with 4 rounds each, because the installer intent is started only
        // once the download has finished.
        for (int i = 0; i < 100 && install == null; i++) {
            settle(4);
            install = shadowOf(login).getNextStartedActivity();
        }
        assertNotNull("the installer was not asked", install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The path of the intent's data URI is the downloaded file, whose bytes must equal the
        // package body the server sent.
        File apk = new File(Uri.parse(install.getDataString()).getPath());
        assertEquals("stand-in package of version 1.0", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void advertsShowOnTheHomePageAndATapIsCounted() throws Exception {
        MainPageActivity main = app.mainPage();
        // ssv is the advert carousel; its adverts are found by content description, not by shown
        // text.
        View ssv = main.findViewById(R.id.ssv);
        assertEquals(View.VISIBLE, ssv.getVisibility());
        ArrayList<View> found = new ArrayList<>();
        ssv.findViewsWithText(found, "Welcome to the spring sale", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals(1, found.size());

        found.get(0).performClick();
        settle(10);
        // server.requests records the paths the backend received, so the tap must have sent a
        // click record.
        assertTrue(app.server.requests.contains("/adms/recordClick"));
    }
}
