/*
 * Covers the theme and sale screens reached from the main page against the local backend, checking
 * what they show through adapters and view trees. openNext moves between screens, and page selects
 * a category tab of a sale fragment and returns its grid. grid lays out a theme's goods list and
 * keeps the cards, while texts collects every visible text so that whole screens can be searched.
 * pull feeds a synthetic drag to the pull-to-refresh view to load the next page or reload the
 * first, and image finds a banner's clickable image. Reminders are tried first with input the
 * dialog rejects and then with valid input.
 */
package com.telmevel.tsh.purchasemobile.tsh.theme;

import static com.telmevel.tsh.purchasemobile.AppDriver.latestToast;
import static com.telmevel.tsh.purchasemobile.AppDriver.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.shizhefei.view.indicator.Indicator;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.AppDriver;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.tsh.goods.GoodsDetailActivity;
import com.telmevel.tsh.purchasemobile.tsh.main.MainPageActivity;
import com.telmevel.tsh.purchasemobile.tsh.panic.HuiqianggouActivity;
import com.telmevel.tsh.purchasemobile.tsh.panic.JijiangFragment;
import com.telmevel.tsh.purchasemobile.tsh.panic.XianshiActivity;
import com.telmevel.tsh.purchasemobile.tsh.panic.ZhengzaiFragment;
import com.telmevel.tsh.purchasemobile.tsh.utils.TshWebActivity;
import com.telmevel.tsh.purchasemobile.tsh.vo.GoodsInfoAppVo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Themes and sales from the home page: seckill slots and reminders, a theme's banner, sub-themes and coupons, panic
 * buying and limited-time sales.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeJobTest {

    private AppDriver app;
    private MainPageActivity main;

    @Before
    public void start() throws Exception {
        app = AppDriver.start();
        // Every test starts from a logged-in main page.
        main = app.mainPage();
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void aSeckillSlotNotStartedTakesAReminder() throws Exception {
        main.findViewById(R.id.tv_seckill).performClick();
        SeckillActivity seckill = openNext(main, SeckillActivity.class);
        ListView themes = (ListView) seckill.findViewById(R.id.lv_special);
        // The row is built straight from the adapter.
        View row = themes.getAdapter().getView(0, null, themes);
        assertEquals("Flash sale", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        row.findViewById(R.id.item_rip).performClick();
        ThemeDetailActivity detail = openNext(seckill, ThemeDetailActivity.class);
        // The failure message is the screen's visible text, so a mismatch shows what was there.
        assertEquals(texts(detail).toString(), 1, grid(detail).size());   // the running slot: cola, to buy now
        assertTrue(texts(grid(detail).get(0)).contains("Cola 330ml x 24"));

        ((Indicator) ((ViewGroup) detail.findViewById(R.id.head_ll)).getChildAt(0).findViewById(R.id.moretab_indicator))
                .getItemView(1).performClick();                   // the slot to come
        settle(30);
        // After the tab tap above switches to the slot to come, its first card is the biscuits.
        View biscuits = grid(detail).get(0);
        assertTrue(texts(biscuits).contains("Butter biscuits 500g"));
        // A slot that has not started offers a reminder on its card.
        assertEquals(View.VISIBLE, biscuits.findViewById(R.id.tv_remind).getVisibility());
        biscuits.findViewById(R.id.tv_remind).performClick();
        Dialog remind = ShadowDialog.getLatestDialog();
        ((EditText) remind.findViewById(R.id.et_phone)).setText("1380000");
        // A seven-digit number is refused with a toast before any settle.
        remind.findViewById(R.id.tv_sure).performClick();
        assertEquals("请输入正确格式的手机号码", latestToast());
        ((EditText) remind.findViewById(R.id.et_phone)).setText("13800000001");
        remind.findViewById(R.id.tv_sure).performClick();
        settle(20);
        // A full eleven-digit number is accepted, and the dialog closes itself.
        assertEquals("设置成功", latestToast());
        assertFalse(remind.isShowing());
    }

    @Test
    public void aPurchaseThemeShowsItsGoodsSubThemesAndBanner() throws Exception {
        ((ViewGroup) main.findViewById(R.id.ll_purchase_theme)).getChildAt(0).findViewById(R.id.iv_img).performClick();
        ThemeDetailActivity detail = openNext(main, ThemeDetailActivity.class);
        // Called only for its layout: texts below reads shown views, and the list's cards exist
        // only after grid lays it out.
        grid(detail);
        List<String> shown = texts(detail);
        assertTrue(shown.toString(), shown.contains("Limited goods") && shown.contains("Cola 330ml x 24")
                && shown.contains("Orange juice 1L") && shown.contains("Flash sales"));
        // The flash sale's running slot label is among the shown texts.
        assertTrue(shown.toString(), shown.contains("疯抢中"));   // the flash sale, its running slot first

        // The banner view sits in the first child of head_ll.
        View banner = ((ViewGroup) detail.findViewById(R.id.head_ll)).getChildAt(0).findViewById(R.id.banner_gisv);
        // Taps the first clickable image inside the banner.
        image(banner).performClick();
        TshWebActivity page = openNext(detail, TshWebActivity.class);
        assertEquals("How limited purchase works", ((TextView) page.findViewById(R.id.top_view_mid)).getText().toString());
        // The page's HTML is loaded with loadDataWithBaseURL, so the shadow's last such call gives
        // back the content.
        assertEquals("<p>Each shop may buy up to the limit shown while the sale runs.</p>",
                shadowOf((WebView) page.findViewById(R.id.tsh_webview)).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void panicBuyingShowsEachCategorysGoodsAndTheComingSalesGrid() throws Exception {
        main.findViewById(R.id.tv_huiqianggou).performClick();
        HuiqianggouActivity panic = openNext(main, HuiqianggouActivity.class);
        // The running sale's fragment, fetched from the activity through AppDriver.
        View running = AppDriver.fragment(panic, ZhengzaiFragment.class).getView();   // Morning rush, two categories
        // page taps each category tab and reads that category's own grid.
        assertEquals(Arrays.asList("Butter biscuits 500g", "Sea salt crisps 70g"), goods(page(running, 0)));
        GridView drinks = page(running, 1);
        assertEquals(Arrays.asList("Cola 330ml x 24", "Orange juice 1L"), goods(drinks));
        // The buy button on the first drinks card.
        drinks.getAdapter().getView(0, null, drinks).findViewById(R.id.tv_liji).performClick();   // 立即抢购
        // The intent is read directly because only it is checked; the goods screen is not opened.
        Intent buy = shadowOf(panic).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), buy.getComponent().getClassName());
        // goodsId travels as a long extra.
        assertEquals(1004L, buy.getLongExtra("goodsId", 0));

        View coming = AppDriver.fragment(panic, JijiangFragment.class).getView();   // Evening rush, no categories
        // With no categories the fragment shows a single xgridview instead of tabs.
        assertEquals(Arrays.asList("Butter biscuits 500g", "Whole milk 1L x 12"), goods((GridView) coming.findViewById(R.id.xgridview)));
    }

    @Test
    public void aComingPanicSaleTakesAReminderOnceItsTimeIsChosen() throws Exception {
        main.findViewById(R.id.tv_huiqianggou).performClick();
        HuiqianggouActivity panic = openNext(main, HuiqianggouActivity.class);
        // The coming sale's reminder button.
        AppDriver.fragment(panic, JijiangFragment.class).getView().findViewById(R.id.tv_tixing).performClick();
        Dialog remind = ShadowDialog.getLatestDialog();
        remind.findViewById(R.id.tv_sure).performClick();
        // With nothing typed, the phone number is asked for first.
        assertEquals("请输入手机号码", latestToast());
        ((EditText) remind.findViewById(R.id.et_phone)).setText("13800000001");
        remind.findViewById(R.id.tv_sure).performClick();
        // A valid number is not enough, because a reminder time must be chosen too.
        assertEquals("请选择提醒时间", latestToast());

        remind.findViewById(R.id.tv_setting).performClick();
        // The time list opens in a popup window, which Robolectric records on the application's
        // shadow.
        ListView times = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_time);
        // Clicks position 1 in the list, and the dialog's button then shows that entry's label.
        times.performItemClick(null, 1, 1);   // 1小时
        assertEquals("1小时", ((TextView) remind.findViewById(R.id.tv_setting)).getText().toString());
        remind.findViewById(R.id.tv_sure).performClick();
        settle(20);
        assertEquals("设置成功", latestToast());
        assertFalse(remind.isShowing());
    }

    @Test
    public void limitedTimeSalesShowTheRunningGridAndTheComingCategoriesThroughPulls() throws Exception {
        main.findViewById(R.id.tv_xianshi).performClick();
        XianshiActivity sales = openNext(main, XianshiActivity.class);
        // The title is read from the TopView's middle text.
        assertEquals("限时抢购", ((TopView) sales.findViewById(R.id.tv_huiqianggou)).getMidView().getText().toString());
        View running = AppDriver.fragment(sales, ZhengzaiFragment.class).getView();   // Weekend deals, no categories
        assertEquals(Arrays.asList("Sea salt crisps 70g", "Mooncake gift box"), goods((GridView) running.findViewById(R.id.xgridview)));

        View coming = AppDriver.fragment(sales, JijiangFragment.class).getView();   // Holiday preview: Breakfast, Gifts
        // The coming sale has categories, so its goods are reached through page.
        GridView breakfast = page(coming, 0);
        assertEquals(Arrays.asList("Butter biscuits 500g", "Whole milk 1L x 12"), goods(breakfast));
        PullToRefreshScrollView refresh = (PullToRefreshScrollView) coming.findViewById(R.id.refresh);
        // Dragging up asks for the next page; with no more goods, the two already shown stay.
        pull(refresh, -400);   // up: the next page, which has no more goods
        assertEquals(2, breakfast.getAdapter().getCount());
        // Dragging down reloads the first page, which replaces the list instead of adding to it.
        pull(refresh, 400);    // down: page 1 again, not added twice
        assertEquals(Arrays.asList("Butter biscuits 500g", "Whole milk 1L x 12"), goods(breakfast));
        // The second category has its own grid.
        assertEquals(Arrays.asList("Mooncake gift box"), goods(page(coming, 1)));
    }

    @Test
    public void aCouponClaimedOnAThemePageShowsTheThemeCouponDialog() throws Exception {
        ((ViewGroup) main.findViewById(R.id.ll_purchase_theme)).getChildAt(0).findViewById(R.id.iv_img).performClick();
        ThemeDetailActivity detail = openNext(main, ThemeDetailActivity.class);
        ViewGroup coupons = (ViewGroup) detail.findViewById(R.id.ll_store_coupon);
        // The theme page lists two coupons.
        assertEquals(2, coupons.getChildCount());
        coupons.getChildAt(1).performClick();   // all claimed
        assertEquals("优惠券已领完", latestToast());
        coupons.getChildAt(0).performClick();   // 10 off the whole shop
        settle(20);
        Dialog claimed = ShadowDialog.getLatestDialog();
        // A theme coupon's success dialog uses tv_msg, unlike the store's tv_succes.
        assertEquals("领取成功", ((TextView) claimed.findViewById(R.id.tv_msg)).getText().toString());
        claimed.findViewById(R.id.tv_ok).performClick();   // a coupon of the whole shop: back to shopping
        // Confirming finishes the theme screen.
        assertTrue(detail.isFinishing());
    }

    /**
     * Matches the store tests' helper but settles longer after opening; getNextStartedActivity
     * removes each intent it returns.
     */
    private <T extends Activity> T openNext(Activity from, Class<T> type) throws Exception {
        settle(20);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing opened", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        T opened = app.open(type, next);
        settle(40);
        return opened;
    }

    /** The grid of a panic sale's category tab, shown by tapping its tab. */
    private static GridView page(View fragment, int tab) throws Exception {
        ((Indicator) fragment.findViewById(R.id.moretab_indicator1)).getItemView(tab).performClick();
        ViewPager pager = (ViewPager) fragment.findViewById(R.id.id_viewpager);
        // instantiateItem returns an Object, which is cast to View to reach the tab's page.
        View page = (View) pager.getAdapter().instantiateItem(pager, tab);
        settle(20);
        // Category pages use xgridview_category, which is distinct from the plain xgridview of
        // fragments that have no categories.
        return (GridView) page.findViewById(R.id.xgridview_category);
    }

    private static List<String> goods(GridView grid) {
        List<String> names = new ArrayList<>();
        // Reads the adapter's items rather than its views, so no layout is needed; each item is a
        // GoodsInfoAppVo.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            names.add(((GoodsInfoAppVo) grid.getAdapter().getItem(i)).getGoodsName());
        }
        return names;
    }

    /** A finger drag of dy pixels over the laid-out scroll view, released. */
    private static void pull(PullToRefreshScrollView refresh, int dy) throws Exception {
        // An exact 1080 by 1600 size puts the touch point at x 500, y 800 inside the view.
        refresh.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        refresh.layout(0, 0, 1080, 1600);
        long t = SystemClock.uptimeMillis();
        // The finger lands at y 800, the middle of the laid-out height.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 800, 0));
        // Moves in steps of dy/10 from the first step up to dy itself. For -400 that is ten moves,
        // at y 760, 720 and on down to 400, and the loop stops at 360. The end test is equality,
        // and both callers pass multiples of ten that land on it.
        for (int y = 800 + dy / 10; y != 800 + dy + dy / 10; y += dy / 10) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 500, y, 0));
        }
        // The finger is released where the last move ended, at 800 + dy.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 500, 800 + dy, 0));
        // Settles before the caller reads the grid.
        settle(20);
    }

    /** The goods cards of a theme's list, laid out. */
    private static List<View> grid(Activity detail) {
        RecyclerView list = (RecyclerView) detail.findViewById(R.id.rv_list);
        // An 8000-pixel height lays out many cards at once instead of only those that fit one
        // screen height.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        List<View> cards = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only rows that have a goods_title count as goods cards, and any other rows are
            // skipped.
            if (list.getChildAt(i).findViewById(R.id.goods_title) != null) {
                cards.add(list.getChildAt(i));
            }
        }
        return cards;
    }

    private static ImageView image(View v) {
        // Searches depth-first, checking the view itself before its children, for the first
        // ImageView with a click listener.
        if (v instanceof ImageView && v.hasOnClickListeners()) {
            return (ImageView) v;
        }
        // The instanceof test in the loop condition ends the loop at once for views that are not
        // groups.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ImageView found = image(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        // Returns null when the subtree has no clickable image.
        return null;
    }

    private static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    private static List<String> texts(View v) {
        List<String> all = new ArrayList<>();
        // isShown is false when the view or any ancestor is not visible or it is not attached, so
        // hidden tabs and rows are left out.
        if (v instanceof TextView && v.isShown()) {
            all.add(((TextView) v).getText().toString());
        }
        // Children are visited in order, so the texts follow the view tree depth-first.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            all.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return all;
    }
}
