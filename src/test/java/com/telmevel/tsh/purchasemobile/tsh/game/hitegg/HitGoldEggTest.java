/*
 * Drives the golden-egg game from the main page under Robolectric. Each test starts the app with
 * AppDriver, goes through the game list into HitGoldEggActivity and picks a draw rule in the
 * dialog that opens, then checks the screen, dialogs, toasts and sounds. openGame calls pickRule.
 * hitAnEgg waits for the hammer, then calls play so the timed swing and the result can land. The
 * default time zone is JVM-wide state, so start changes it before the app starts and stop puts the
 * saved zone back.
 */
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
import android.media.SoundPool;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/** The golden egg games from the main page against the backend stand-in (a running game with its prize pool, an ended one). */
@RunWith(RobolectricTestRunner.class)
public class HitGoldEggTest {

    /**
     * Set in start and stopped in stop, so each test drives its own started app.
     */
    private AppDriver app;
    /**
     * The zone found before start changed it. It is kept because TimeZone.setDefault outlives this
     * test, and stop restores it.
     */
    private TimeZone zone;

    @Before
    public void start() throws Exception {
        // A device on Beijing time: the game list otherwise sets the default zone to GMT+08:00.
        zone = TimeZone.getDefault();
        // Set before AppDriver.start, so screens built while the app starts already read this
        // zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        app = AppDriver.start();
    }

    @After
    public void stop() {
        app.stop();
        // Restored after the app stops, so later tests in the same JVM see the zone they began
        // with.
        TimeZone.setDefault(zone);
    }

    @Test
    public void hittingAnEggShowsThePrizeAndLeavesOneChanceFewer() throws Exception {
        // Row 0 is a running game, and rule 0 gives two draws, as the assertion below checks.
        HitGoldEggActivity game = openGame(0, 0);
        Intent music;
        do {   // the services the app has asked for, up to the game's sounds
            // Each call takes the next started service intent in start order. Intents for other
            // services are skipped until the SoundService one comes up.
            music = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!SoundService.class.getName().equals(music.getComponent().getClassName()));
        // Robolectric does not run started services itself, so the service is built from that
        // intent and onStartCommand is run. The game's sound calls then reach a SoundPool whose
        // shadow can be checked.
        SoundService sounds = Robolectric.buildService(SoundService.class, music).create().startCommand(0, 1).get();
        assertEquals(2, chancesLeft(game));
        // Counted before the hit, so the check below shows the win added exactly one entry to the
        // marquee.
        int winners = ((VerticalMarqueeView) game.findViewById(R.id.tv_win_list_view)).getDatas().size();

        hitAnEgg(game);

        Dialog win = ShadowDialog.getLatestDialog();
        assertTrue(win.isShowing());
        assertEquals("Coupon 10 yuan", ((TextView) win.findViewById(R.id.tv_goods_name)).getText().toString());
        // soundPool is a private field of SoundService, read by reflection. Its shadow records
        // which resource ids were played.
        assertTrue(shadowOf((SoundPool) ReflectionHelpers.getField(sounds, "soundPool")).wasResourcePlayed(R.raw.zhongjiang));
        assertEquals(1, chancesLeft(game));
        assertEquals(winners + 1, ((VerticalMarqueeView) game.findViewById(R.id.tv_win_list_view)).getDatas().size());
    }

    @Test
    public void aDrawWithNoChanceLeftIsRefusedWithTheServersMessage() throws Exception {
        // "Order bonus" gives one draw: three screens open with it, the first uses it up.
        HitGoldEggActivity first = openGame(0, 1);
        // A copy of the first screen's intent opens a second screen on the same game. Each screen
        // shows its own rule dialog, which is taken right after settling, before the next open
        // replaces the latest dialog.
        HitGoldEggActivity second = app.open(HitGoldEggActivity.class, new Intent(first.getIntent()));
        settle(20);
        Dialog secondsRules = ShadowDialog.getLatestDialog();
        app.open(HitGoldEggActivity.class, new Intent(first.getIntent()));
        settle(20);
        Dialog thirdsRules = ShadowDialog.getLatestDialog();
        // The second screen picks the one-draw rule before the first screen spends the draw, so it
        // still shows 1. The third screen picks later with eggs false, so pickRule never reads its
        // null game.
        pickRule(secondsRules, second, 1, true);
        assertEquals(1, chancesLeft(second));
        hitAnEgg(first);
        assertEquals(0, chancesLeft(first));
        // the last draw of a game with a theme shows the theme's goods with the result
        assertEquals("Shop favourites", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_theme_name)).getText().toString());

        pickRule(thirdsRules, null, 1, false);
        settle(20);
        // The server refuses the third screen's late pick, and its message comes back in the
        // failure dialog.
        assertEquals("你的抽奖机会已经用完啦！", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_faile_msg)).getText().toString());
        // The second screen still shows one chance, so it sends a draw. The refusal arrives as a
        // toast with the same message, and the screen closes.
        hitAnEgg(second);

        assertEquals("你的抽奖机会已经用完啦！", latestToast());
        assertTrue(second.isFinishing());
    }

    @Test
    public void anEndedGameOpensItsWinnersAndTheShopFindsItsOwnPrize() throws Exception {
        // Row 1 is the ended game. After settling, its screen starts GameOverWinActivity instead
        // of offering eggs.
        HitGoldEggActivity game = openGame(1, 0);
        settle(20);
        GameOverWinActivity winners = app.open(GameOverWinActivity.class, shadowOf(game).getNextStartedActivity());
        settle(20);
        RecyclerView rows = (RecyclerView) winners.findViewById(R.id.recyclerview);
        assertEquals(2, rows.getAdapter().getItemCount());
        // Two winners and one page button: both winners fit on a single page.
        assertEquals(1, ((ViewGroup) winners.findViewById(R.id.rg_total_page)).getChildCount());

        game.findViewById(R.id.tv_rule).performClick();
        GameRuleActivity rules = app.open(GameRuleActivity.class, shadowOf(game).getNextStartedActivity());
        assertTrue(((TextView) rules.findViewById(R.id.tv_rule_info)).getText().toString().startsWith("Every shop hits two eggs"));

        game.findViewById(R.id.btn_search_win).performClick();
        SearchWinActivity mine = app.open(SearchWinActivity.class, shadowOf(game).getNextStartedActivity());
        settle(30);
        RecyclerView prizes = (RecyclerView) mine.findViewById(R.id.recyclerview);
        assertEquals(1, prizes.getAdapter().getItemCount());
        // The list was never laid out here, so the adapter creates and binds row 0 directly so its
        // text can be read.
        RecyclerView.ViewHolder prize = prizes.getAdapter().createViewHolder(prizes, 0);
        prizes.getAdapter().bindViewHolder(prize, 0);
        assertEquals("Coupon 5 yuan", ((TextView) prize.itemView.findViewById(R.id.tv_goods_name)).getText().toString());
    }

    /** From the main page's egg entry, the game at row of the game list, playing the draw rule at rule. */
    private HitGoldEggActivity openGame(int row, int rule) throws Exception {
        MainPageActivity main = app.mainPage();
        main.findViewById(R.id.ll_hitegg).performClick();
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(GameListActivity.class.getName(), list.getComponent().getClassName());
        GameListActivity games = app.open(GameListActivity.class, list);
        settle(20);
        RecyclerView grid = (RecyclerView) games.findViewById(R.id.recyclerview);
        // The list has no window size here. Measuring it at 1080 px wide with unbounded height,
        // then laying it out, creates the child rows that getChildAt(row) needs.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        grid.getChildAt(row).performClick();
        // The game may open only after a reply comes back, so the intent is awaited rather than
        // read at once.
        Intent egg = awaitNextActivity(games);
        assertNotNull("the game was not opened", egg);
        HitGoldEggActivity game = app.open(HitGoldEggActivity.class, egg);
        settle(20);
        // Only the running game in row 0 brings eggs to wait for.
        pickRule(ShadowDialog.getLatestDialog(), game, rule, row == 0);
        return game;
    }

    /** Taps a row of the draw-rule dialog, then waits until the eggs stop shuffling (the hammer hint shows) if eggs come. */
    private static void pickRule(Dialog levels, HitGoldEggActivity game, int row, boolean eggs) throws Exception {
        ListView rules = (ListView) levels.findViewById(R.id.lv_prize_level);
        // getView builds a fresh row from the adapter, and clicking it runs that row's click
        // handling.
        rules.getAdapter().getView(row, null, rules).performClick();
        // Child 1 of iv_hammer is the hint. The loop settles one step at a time, at most 800
        // times, and gives up silently, so a slow shuffle fails in a later assertion instead.
        for (int i = 0; eggs && i < 800 && ((ViewGroup) game.findViewById(R.id.iv_hammer)).getChildAt(1).getVisibility() != View.VISIBLE; i++) {
            settle(1);
        }
    }

    /** Taps the first egg (touch up, as the egg grid listens), waits for the draw's answer, then the swing and the result. */
    private static void hitAnEgg(HitGoldEggActivity game) throws Exception {
        RecyclerView eggs = (RecyclerView) game.findViewById(R.id.egg_recyclerview);
        View egg = eggs.getChildAt(1);
        long now = SystemClock.uptimeMillis();
        // A single ACTION_UP at (1, 1), with no ACTION_DOWN before it, is enough because the egg
        // list reacts on touch up.
        MotionEvent up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0);
        egg.dispatchTouchEvent(up);
        View hammer = ((ViewGroup) game.findViewById(R.id.iv_hammer)).getChildAt(0);
        // Child 0 of iv_hammer shows once the draw's answer arrives. The wait also stops when the
        // screen finishes, as it does on a refusal, and is capped at 400 settles.
        for (int i = 0; i < 400 && hammer.getVisibility() != View.VISIBLE && !game.isFinishing(); i++) {
            settle(1);
        }
        // The hammer swing and the result dialog are timed, so three more seconds of clock are
        // run.
        play(3000);
    }

    /** Lets replies arrive while the clock runs for millis: the hammer swing and the result dialog are timed. */
    private static void play(int millis) throws InterruptedException {
        // Steps 50 ms at a time, so 3000 ms takes 60 steps. Each step moves the main looper's
        // clock, then sleeps 20 ms of real time so replies from other threads can arrive.
        for (int t = 0; t < millis; t += 50) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    private static int chancesLeft(HitGoldEggActivity game) {
        // The flip view's current page is the number of draws left: 2 after rule 0, then 1 after
        // one hit.
        return ((FlipView) game.findViewById(R.id.flip_view)).getCurrentPage();
    }
}
