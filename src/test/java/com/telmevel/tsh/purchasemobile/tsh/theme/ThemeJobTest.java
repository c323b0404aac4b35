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
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.shizhefei.view.indicator.Indicator;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.AppDriver;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.tsh.main.MainPageActivity;
import com.telmevel.tsh.purchasemobile.tsh.panic.HuiqianggouActivity;
import com.telmevel.tsh.purchasemobile.tsh.panic.JijiangFragment;
import com.telmevel.tsh.purchasemobile.tsh.panic.XianshiActivity;
import com.telmevel.tsh.purchasemobile.tsh.panic.ZhengzaiFragment;
import com.telmevel.tsh.purchasemobile.tsh.utils.TshWebActivity;
import com.telmevel.tsh.purchasemobile.tsh.vo.ThemeInfoAppVo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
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
        View row = themes.getAdapter().getView(0, null, themes);
        assertEquals("Flash sale", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        row.findViewById(R.id.item_rip).performClick();
        ThemeDetailActivity detail = openNext(seckill, ThemeDetailActivity.class);
        assertEquals(texts(detail).toString(), 1, grid(detail).size());   // the running slot: cola, to buy now
        assertTrue(texts(grid(detail).get(0)).contains("Cola 330ml x 24"));

        ((Indicator) ((ViewGroup) detail.findViewById(R.id.head_ll)).getChildAt(0).findViewById(R.id.moretab_indicator))
                .getItemView(1).performClick();                   // the slot to come
        settle(30);
        View biscuits = grid(detail).get(0);
        assertTrue(texts(biscuits).contains("Butter biscuits 500g"));
        assertEquals(View.VISIBLE, biscuits.findViewById(R.id.tv_remind).getVisibility());
        biscuits.findViewById(R.id.tv_remind).performClick();
        Dialog remind = ShadowDialog.getLatestDialog();
        ((EditText) remind.findViewById(R.id.et_phone)).setText("1380000");
        remind.findViewById(R.id.tv_sure).performClick();
        assertEquals("请输入正确格式的手机号码", latestToast());
        ((EditText) remind.findViewById(R.id.et_phone)).setText("13800000001");
        remind.findViewById(R.id.tv_sure).performClick();
        settle(20);
        assertEquals("设置成功", latestToast());
        assertFalse(remind.isShowing());
    }

    @Test
    public void aPurchaseThemeShowsItsGoodsSubThemesAndBanner() throws Exception {
        ((ViewGroup) main.findViewById(R.id.ll_purchase_theme)).getChildAt(0).findViewById(R.id.iv_img).performClick();
        ThemeDetailActivity detail = openNext(main, ThemeDetailActivity.class);
        grid(detail);
        List<String> shown = texts(detail);
        assertTrue(shown.toString(), shown.contains("Limited goods") && shown.contains("Cola 330ml x 24")
                && shown.contains("Orange juice 1L") && shown.contains("Flash sales"));
        assertTrue(shown.toString(), shown.contains("疯抢中"));   // the flash sale, its running slot first

        View banner = ((ViewGroup) detail.findViewById(R.id.head_ll)).getChildAt(0).findViewById(R.id.banner_gisv);
        image(banner).performClick();
        TshWebActivity page = openNext(detail, TshWebActivity.class);
        assertEquals("How limited purchase works", ((TextView) page.findViewById(R.id.top_view_mid)).getText().toString());
        assertEquals("<p>Each shop may buy up to the limit shown while the sale runs.</p>",
                shadowOf((WebView) page.findViewById(R.id.tsh_webview)).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void panicBuyingShowsTheRunningAndTheComingSale() throws Exception {
        main.findViewById(R.id.tv_huiqianggou).performClick();
        HuiqianggouActivity panic = openNext(main, HuiqianggouActivity.class);
        ZhengzaiFragment running = null;
        JijiangFragment coming = null;
        for (Fragment f : panic.getSupportFragmentManager().getFragments()) {
            running = f instanceof ZhengzaiFragment ? (ZhengzaiFragment) f : running;
            coming = f instanceof JijiangFragment ? (JijiangFragment) f : coming;
        }
        assertEquals("Morning rush", ((ThemeInfoAppVo) running.getArguments().getSerializable("vo")).getThemeName());
        assertEquals("Evening rush", ((ThemeInfoAppVo) coming.getArguments().getSerializable("vo")).getThemeName());

        coming.getView().findViewById(R.id.tv_tixing).performClick();
        Dialog remind = ShadowDialog.getLatestDialog();
        remind.findViewById(R.id.tv_sure).performClick();
        assertEquals("请输入手机号码", latestToast());
    }

    @Test
    public void aCouponClaimedOnAThemePageShowsTheThemeCouponDialog() throws Exception {
        ((ViewGroup) main.findViewById(R.id.ll_purchase_theme)).getChildAt(0).findViewById(R.id.iv_img).performClick();
        ThemeDetailActivity detail = openNext(main, ThemeDetailActivity.class);
        ViewGroup coupons = (ViewGroup) detail.findViewById(R.id.ll_store_coupon);
        assertEquals(2, coupons.getChildCount());
        coupons.getChildAt(1).performClick();   // all claimed
        assertEquals("优惠券已领完", latestToast());
        coupons.getChildAt(0).performClick();   // 10 off the whole shop
        settle(20);
        Dialog claimed = ShadowDialog.getLatestDialog();
        assertEquals("领取成功", ((TextView) claimed.findViewById(R.id.tv_msg)).getText().toString());
        claimed.findViewById(R.id.tv_ok).performClick();   // a coupon of the whole shop: back to shopping
        assertTrue(detail.isFinishing());
    }

    @Test
    public void limitedTimeSalesShowTheRunningOne() throws Exception {
        main.findViewById(R.id.tv_xianshi).performClick();
        XianshiActivity sales = openNext(main, XianshiActivity.class);
        assertEquals("限时抢购", ((TopView) sales.findViewById(R.id.tv_huiqianggou)).getMidView().getText().toString());
        for (Fragment f : sales.getSupportFragmentManager().getFragments()) {
            Object vo = f.getArguments() == null ? null : f.getArguments().getSerializable("vo");
            assertEquals(f instanceof ZhengzaiFragment ? "Weekend deals" : null, vo == null ? null : ((ThemeInfoAppVo) vo).getThemeName());
        }
        assertEquals(2, sales.getSupportFragmentManager().getFragments().size());
    }

    private <T extends Activity> T openNext(Activity from, Class<T> type) throws Exception {
        settle(20);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing opened", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        T opened = app.open(type, next);
        settle(40);
        return opened;
    }

    /** The goods cards of a theme's list, laid out. */
    private static List<View> grid(Activity detail) {
        RecyclerView list = (RecyclerView) detail.findViewById(R.id.rv_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        List<View> cards = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.goods_title) != null) {
                cards.add(list.getChildAt(i));
            }
        }
        return cards;
    }

    private static ImageView image(View v) {
        if (v instanceof ImageView && v.hasOnClickListeners()) {
            return (ImageView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ImageView found = image(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    private static List<String> texts(View v) {
        List<String> all = new ArrayList<>();
        if (v instanceof TextView && v.isShown()) {
            all.add(((TextView) v).getText().toString());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            all.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return all;
    }
}
