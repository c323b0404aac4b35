package com.telmevel.tsh.purchasemobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;
import android.support.v4.view.ViewPager;

import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.LoginActivity;
import com.telmevel.tsh.purchasemobile.tsh.main.MainPageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

/**
 * The way in from the start, by touch, on a 360 x 740 dp phone: the sign-in screen, then each of
 * the main page's four tabs. Every shown control (a view with a click listener) has a size, lies
 * on the screen or inside something that scrolls, and a touch at it reaches it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest {

    private AppDriver app;

    @Before
    public void startBackend() throws Exception {
        app = AppDriver.start();
    }

    @After
    public void stopBackend() {
        app.stop();
    }

    @Test
    public void everyControlFromTheStartCanBeTouched() throws Exception {
        List<String> faults = new ArrayList<>();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        checkControls(login, "sign-in", faults);
        ((EditText) login.findViewById(R.id.et_user_account)).setText("shop001");
        ((EditText) login.findViewById(R.id.et_user_password)).setText("pass1234");
        touch(login.findViewById(R.id.btn_login));
        Intent next = AppDriver.awaitNextActivity(login);
        assertEquals(MainPageActivity.class.getName(), next.getComponent().getClassName());
        MainPageActivity main = app.open(MainPageActivity.class, next);
        AppDriver.settle(20);
        List<View> tabs = new ArrayList<>();
        for (View tab : shown(main.findViewById(R.id.moretab_indicator))) {
            if (tab.findViewById(R.id.tab_tv) != null && tab.getParent() == main.findViewById(R.id.moretab_indicator)) {
                tabs.add(tab);
            }
        }
        assertEquals(4, tabs.size());
        for (View tab : tabs) {
            String name = ((TextView) tab.findViewById(R.id.tab_tv)).getText().toString();
            touch(tab);
            AppDriver.settle(10);
            assertTrue(name + " is not the selected tab", tab.isSelected());
            checkControls(main, name, faults);
        }
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    /** Puts down a finger at the view's centre and lifts it there, as a tap. */
    private static void touch(View view) {
        press(view, 50, MotionEvent.ACTION_UP);
    }

    /**
     * Puts down a finger at the view's centre, holds it for that long and ends the gesture with
     * that action; true if the view (or a part of it) was pressed while the finger was down.
     */
    private static boolean press(View view, long holdMillis, int endAction) {
        int[] at = centre(view);
        View root = view.getRootView();
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        ShadowLooper.idleMainLooper(holdMillis, TimeUnit.MILLISECONDS);
        boolean pressed = pressedWithin(view);
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + holdMillis, endAction, at[0], at[1], 0));
        ShadowLooper.idleMainLooper();
        return pressed;
    }

    private static int[] centre(View view) {
        Rect shown = new Rect();
        view.getGlobalVisibleRect(shown);
        int[] root = new int[2];
        view.getRootView().getLocationOnScreen(root);
        return new int[] {shown.centerX() - root[0], shown.centerY() - root[1]};
    }

    private static void checkControls(Activity activity, String screen, List<String> faults) throws Exception {
        View root = activity.getWindow().getDecorView();
        Rect screenRect = new Rect(0, 0, root.getWidth(), root.getHeight());
        for (View control : shown(root)) {
            if (!hasClickListener(control)) {
                continue;
            }
            String name = screen + ": " + describe(control);
            Rect shown = new Rect();
            boolean visible = control.getGlobalVisibleRect(shown);
            if (control.getWidth() == 0 || control.getHeight() == 0) {
                faults.add(name + " is 0 px (" + control.getWidth() + "x" + control.getHeight() + ")");
            } else if (!visible || !screenRect.contains(shown) || shown.height() * 2 < control.getHeight()) {
                if (!scrolls(control)) {
                    faults.add(name + " is off the screen");
                }
            } else if (!reachedByTouch(control)) {
                faults.add(name + " is not reached by a touch");
            }
        }
    }

    /** Puts down a finger at the control and holds it past the tap timeout: the control (or a part of it) is pressed. */
    private static boolean reachedByTouch(View control) {
        return press(control, 300, MotionEvent.ACTION_CANCEL);
    }

    private static boolean pressedWithin(View view) {
        if (view.isPressed()) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (pressedWithin(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    /** Inside a list, a pager or a scroll view, where it is brought on screen by a swipe. */
    private static boolean scrolls(View view) {
        for (Object p = view.getParent(); p instanceof View; p = ((View) p).getParent()) {
            String type = p.getClass().getName();
            if (p instanceof AbsListView || type.contains("ScrollView") || type.contains("RecyclerView")
                    || type.contains("ViewPager")) {
                return true;
            }
        }
        return false;
    }

    /** The shown views under root: visible, with their parents, and on a pager's current page. */
    private static List<View> shown(View root) {
        List<View> all = new ArrayList<>();
        if (root.getVisibility() == View.VISIBLE) {
            all.add(root);
            for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
                View child = ((ViewGroup) root).getChildAt(i);
                if (!(root instanceof ViewPager) || child.getLeft() == root.getScrollX()) {
                    all.addAll(shown(child));
                }
            }
        }
        return all;
    }

    private static boolean hasClickListener(View view) throws Exception {
        Field info = View.class.getDeclaredField("mListenerInfo");
        info.setAccessible(true);
        Object listeners = info.get(view);
        if (listeners == null) {
            return false;
        }
        Field click = listeners.getClass().getDeclaredField("mOnClickListener");
        click.setAccessible(true);
        return click.get(listeners) != null;
    }

    private static String describe(View view) {
        String id = view.getId() <= 0 || view.getId() >>> 24 == 0 ? "" : "#" + view.getResources().getResourceEntryName(view.getId());
        List<String> texts = AppDriver.texts(view);
        texts.removeIf(String::isEmpty);
        return view.getClass().getSimpleName() + id + (texts.isEmpty() ? "" : " '" + texts.get(0) + "'");
    }
}
