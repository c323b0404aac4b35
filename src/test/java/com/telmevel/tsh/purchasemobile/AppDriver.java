package com.telmevel.tsh.purchasemobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.LoginActivity;
import com.telmevel.tsh.purchasemobile.tsh.main.MainPageActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.function.Consumer;

import stubserver.BackendServer;

/** Test helper: runs the app from its launcher against the backend stand-in, as a user drives it. */
public final class AppDriver {

    public final BackendServer server;
    /** The running driver, whose server settle() waits for. */
    private static AppDriver current;

    private AppDriver(BackendServer server) {
        this.server = server;
    }

    public static AppDriver start() throws IOException {
        return start(BackendServer.defaultSeed());
    }

    /** Starts with the backend seeded from that file. */
    public static AppDriver start(Path seed) throws IOException {
        current = new AppDriver(BackendServer.start(BackendServer.DEFAULT_PORT, seed));
        return current;
    }

    /** A copy of the seed file with a change made to it, to start the backend with. */
    public static Path seed(Consumer<JSONObject> change) throws IOException {
        JSONObject seed = JSON.parseObject(new String(Files.readAllBytes(BackendServer.defaultSeed()), StandardCharsets.UTF_8));
        change.accept(seed);
        Path file = Files.createTempFile("seed", ".json");
        file.toFile().deleteOnExit();
        Files.write(file, seed.toJSONString().getBytes(StandardCharsets.UTF_8));
        return file;
    }

    public void stop() {
        server.stop();
    }

    /** Opens LoginActivity from the launcher and taps "sign in" with the given account. */
    public LoginActivity signIn(String account, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_user_account)).setText(account);
        ((EditText) login.findViewById(R.id.et_user_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    /** Signs in with the seeded account and opens the main page the way the login screen asks for it. */
    public MainPageActivity mainPage() throws InterruptedException {
        LoginActivity login = signIn("shop001", "pass1234");
        Intent next = awaitNextActivity(login);
        assertNotNull("sign-in opened nothing", next);
        MainPageActivity main = open(MainPageActivity.class, next);
        settle(20);
        return main;
    }

    /** Starts the activity an app screen asked for, with its intent, through onResume. */
    public <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper until the activity starts another one (returned) or a toast shows (null). */
    public static Intent awaitNextActivity(Activity activity) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            if (ShadowToast.getLatestToast() != null) {
                return null;
            }
            Thread.sleep(25);
        }
        return null;
    }

    /**
     * Lets replies from the backend arrive: runs the main looper for about rounds x 25 ms, and on
     * while the backend is still answering (a slow machine), until it has been quiet for 100 ms.
     */
    public static void settle(int rounds) throws InterruptedException {
        int quiet = 0;
        for (int i = 0; i < rounds || (quiet < 4 && i < rounds + 400); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
            quiet = current != null && !current.server.idle() ? 0 : quiet + 1;
        }
        ShadowLooper.idleMainLooper();
    }

    /** The text of the latest toast (the app's toasts carry their text in a custom view). */
    public static String latestToast() {
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    /** The fragment of that type the activity shows, also one nested a level down (pages of a pager). */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment in : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(in)) {
                    return type.cast(in);
                }
            }
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Signs in with the given seeded account and opens the main page the way the login screen asks for it. */
    public MainPageActivity mainPage(String account, String password) throws InterruptedException {
        Intent next = awaitNextActivity(signIn(account, password));
        assertNotNull("sign-in opened nothing", next);
        MainPageActivity main = open(MainPageActivity.class, next);
        settle(20);
        return main;
    }

    /** The text of the TextView with that id under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The web view shows the app's asset of that name, which is packaged and headed by the screen's title. */
    public static void showsAgreement(WebView page, String asset, String title) throws IOException {
        assertEquals("file:///android_asset/" + asset, shadowOf(page).getLastLoadedUrl());
        try (Scanner in = new Scanner(page.getContext().getAssets().open(asset), "UTF-8")) {
            assertTrue(in.useDelimiter("\\A").next().contains("<h3>" + title + "</h3>"));
        }
    }

    /** Every text under v, in layout order. */
    public static List<String> texts(View v) {
        List<String> all = new ArrayList<>();
        if (v instanceof TextView) {
            all.add(((TextView) v).getText().toString());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            all.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return all;
    }
}
