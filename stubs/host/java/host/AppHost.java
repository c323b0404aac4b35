/*
 * Stand-in for the device that hosts the app: runs the program under Robolectric from its launcher
 * (the Application, then LoginActivity) against the backend stand-in, prints the text the screen
 * shows and saves a screenshot. With -Daccount=... -Dpassword=... it signs in and shows the main
 * page the same way. Run it with the command in README.md.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppHost {

    @Test
    public void run() throws Exception {
        BackendServer server = BackendServer.start(BackendServer.DEFAULT_PORT, BackendServer.defaultSeed());
        try {
            Activity shown = Robolectric.buildActivity(LoginActivity.class).setup().get();
            settle(shown, 10);
            show(shown, "login");
            String account = System.getProperty("account");
            if (account != null) {
                ((EditText) shown.findViewById(R.id.et_user_account)).setText(account);
                ((EditText) shown.findViewById(R.id.et_user_password)).setText(System.getProperty("password", ""));
                shown.findViewById(R.id.btn_login).performClick();
                Intent next = null;
                for (int i = 0; i < 200 && next == null && ShadowToast.getLatestToast() == null; i++) {
                    settle(shown, 1);
                    next = shadowOf(shown).getNextStartedActivity();
                }
                if (next == null) {
                    View toast = ShadowToast.getLatestToast() == null ? null : ShadowToast.getLatestToast().getView();
                    System.out.println("sign-in refused: " + (toast instanceof TextView ? ((TextView) toast).getText() : "no answer"));
                    show(shown, "login");
                    return;
                }
                @SuppressWarnings("unchecked")
                Class<? extends Activity> target = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                shown = Robolectric.buildActivity(target, next).setup().get();
                settle(shown, 40);
                show(shown, "main");
            }
        } finally {
            server.stop();
        }
    }

    /** Lets the main looper run for about 50 ms a round, so replies from the backend arrive. */
    private static void settle(Activity activity, int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
    }

    private static void show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(System.getProperty("screenshots", "target/screenshots"), name + ".png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof EditText) {
            EditText edit = (EditText) view;
            System.out.println("[" + (edit.length() > 0 ? edit.getText() : edit.getHint()) + "]");
        } else if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
