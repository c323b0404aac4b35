package com.telmevel.tsh.purchasemobile.tsh.game.hitegg;

import static com.telmevel.tsh.purchasemobile.AppDriver.awaitNextActivity;
import static com.telmevel.tsh.purchasemobile.AppDriver.latestToast;
import static com.telmevel.tsh.purchasemobile.AppDriver.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.telmevel.tsh.purchasemobile.AppDriver;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.tsh.game.GameListActivity;
import com.telmevel.tsh.purchasemobile.tsh.game.hitegg.view.VerticalMarqueeView;
import com.telmevel.tsh.purchasemobile.tsh.game.hitegg.view.flip.FlipView;
import com.telmevel.tsh.purchasemobile.tsh.main.MainPageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/** The golden egg game from the main page against the backend stand-in (seeded prize pool). */
@RunWith(RobolectricTestRunner.class)
public class HitGoldEggTest {

    private AppDriver app;
    private TimeZone zone;

    @Before
    public void start() throws Exception {
        // A device on Beijing time: the game list otherwise asks AlarmManager to set the zone.
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        app = AppDriver.start();
    }

    @After
    public void stop() {
        app.stop();
        TimeZone.setDefault(zone);
    }

    @Test
    public void hittingAnEggShowsThePrizeAndLeavesOneChanceFewer() throws Exception {
        HitGoldEggActivity game = openGame(0);
        assertEquals(2, chancesLeft(game));
        int winners = ((VerticalMarqueeView) game.findViewById(R.id.tv_win_list_view)).getDatas().size();

        hitAnEgg(game);

        Dialog win = ShadowDialog.getLatestDialog();
        assertTrue(win.isShowing());
        assertEquals("Coupon 10 yuan", ((TextView) win.findViewById(R.id.tv_goods_name)).getText().toString());
        assertEquals(1, chancesLeft(game));
        assertEquals(winners + 1, ((VerticalMarqueeView) game.findViewById(R.id.tv_win_list_view)).getDatas().size());
    }

    @Test
    public void aDrawWithNoChanceLeftIsRefusedWithTheServersMessage() throws Exception {
        // "Order bonus" gives one draw: two screens open with it, the first uses it up.
        HitGoldEggActivity first = openGame(1);
        Intent again = new Intent(first.getIntent());
        HitGoldEggActivity second = app.open(HitGoldEggActivity.class, again);
        settle(20);
        pickRule(second, 1);
        assertEquals(1, chancesLeft(second));
        hitAnEgg(first);
        assertEquals(0, chancesLeft(first));

        hitAnEgg(second);

        assertEquals("你的抽奖机会已经用完啦！", latestToast());
        assertTrue(second.isFinishing());
    }

    /** From the main page's egg entry to the game screen, playing the rule at row. */
    private HitGoldEggActivity openGame(int row) throws Exception {
        MainPageActivity main = app.mainPage();
        main.findViewById(R.id.ll_hitegg).performClick();
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(GameListActivity.class.getName(), list.getComponent().getClassName());
        GameListActivity games = app.open(GameListActivity.class, list);
        Intent egg = awaitNextActivity(games);
        assertNotNull("the single egg game was not opened", egg);
        HitGoldEggActivity game = app.open(HitGoldEggActivity.class, egg);
        settle(20);
        pickRule(game, row);
        return game;
    }

    /** Taps a row of the draw-rule dialog, then waits until the eggs stop shuffling (the hammer hint shows). */
    private static void pickRule(HitGoldEggActivity game, int row) throws Exception {
        Dialog levels = ShadowDialog.getLatestDialog();
        ListView rules = (ListView) levels.findViewById(R.id.lv_prize_level);
        rules.getAdapter().getView(row, null, rules).performClick();
        View hint = ((ViewGroup) game.findViewById(R.id.iv_hammer)).getChildAt(1);
        for (int i = 0; i < 800 && hint.getVisibility() != View.VISIBLE; i++) {
            settle(1);
        }
    }

    /** Taps the first egg (touch up, as the egg grid listens), waits for the draw's answer, then the swing and the result. */
    private static void hitAnEgg(HitGoldEggActivity game) throws Exception {
        RecyclerView eggs = (RecyclerView) game.findViewById(R.id.egg_recyclerview);
        View egg = eggs.getChildAt(1);
        long now = SystemClock.uptimeMillis();
        MotionEvent up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0);
        egg.dispatchTouchEvent(up);
        View hammer = ((ViewGroup) game.findViewById(R.id.iv_hammer)).getChildAt(0);
        for (int i = 0; i < 400 && hammer.getVisibility() != View.VISIBLE && !game.isFinishing(); i++) {
            settle(1);
        }
        play(3000);
    }

    /** Lets replies arrive while the clock runs for millis: the hammer swing and the result dialog are timed. */
    private static void play(int millis) throws InterruptedException {
        for (int t = 0; t < millis; t += 50) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    private static int chancesLeft(HitGoldEggActivity game) {
        return ((FlipView) game.findViewById(R.id.flip_view)).getCurrentPage();
    }
}
