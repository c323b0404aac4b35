/*
 * Drives the app through Robolectric from the main page to a goods' details and on to its sku
 * screen, checking what the backend's data puts on screen. Each test gets a fresh AppDriver from
 * start, which stop shuts down afterwards. The first test reaches the goods by search, then checks
 * the promotions dialog and the tier labels on the sku screen. The second reaches a goods through
 * the recommended grid and uses addToCart first to go past a purchase limit and then to stay
 * within it. settle is called between steps so that queued work can run before the next lookup.
 */
package com.telmevel.tsh.purchasemobile.tsh.goods;

import static com.telmevel.tsh.purchasemobile.AppDriver.texts;
import static com.telmevel.tsh.purchasemobile.AppDriver.latestToast;
import static com.telmevel.tsh.purchasemobile.AppDriver.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.telmevel.tsh.purchasemobile.AppDriver;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.tsh.dialog.GoodsActivityDialog;
import com.telmevel.tsh.purchasemobile.tsh.main.MainPageActivity;
import com.telmevel.tsh.purchasemobile.tsh.utils.Const;
import com.telmevel.tsh.purchasemobile.tsh.vo.CartStore;
import com.telmevel.tsh.purchasemobile.tsh.vo.GoodsInfoAppVo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** A goods' details from a search: its promotions, and buying opens the sku screen with the goods' sku and batch price tiers. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailJobTest {

    /**
     * The driver of the app under test, replaced before every test.
     */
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
    public void promotionsAreListedAndBuyingOpensTheSkuWithItsPriceTiers() throws Exception {
        MainPageActivity main = app.mainPage();
        // A click only queues the SearchActivity intent, since Robolectric does not launch started
        // activities itself; app.open builds the screen from that intent.
        main.findViewById(R.id.search_ll).performClick();
        SearchActivity search = app.open(SearchActivity.class, shadowOf(main).getNextStartedActivity());
        ((EditText) search.findViewById(R.id.search_edt)).setText("milk");
        // Lets the text change run before the search button reads the field.
        settle(10);
        search.findViewById(R.id.tv_search_btn).performClick();
        settle(20);
        ((ListView) search.findViewById(R.id.item_list)).getChildAt(0).performClick();
        GoodsDetailActivity detail = app.open(GoodsDetailActivity.class, shadowOf(search).getNextStartedActivity());
        // 30 rounds let the details fill in before the name and the more label are read.
        settle(30);
        assertEquals("Whole milk 1L x 12", ((TextView) detail.findViewById(R.id.goods_name_tv)).getText().toString());
        View more = detail.findViewById(R.id.tv_activity_more);
        assertEquals(View.VISIBLE, more.getVisibility());
        // The more label is sent a touch-down event instead of a click, and that touch is what
        // opens the promotions dialog checked next.
        more.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        Dialog promotions = ShadowDialog.getLatestDialog();
        assertTrue(promotions instanceof GoodsActivityDialog);
        // Three rows in the dialog's list mean three promotions are listed for this goods.
        assertEquals(3, ((ListView) promotions.findViewById(R.id.lv_list)).getCount());
        // Dismissed so that the promotions dialog no longer covers the details before buying.
        promotions.dismiss();

        // add_cart_tv1 is read as a field of the activity, not looked up by id; the click must
        // queue the GoodsSkuActivity1 intent.
        detail.add_cart_tv1.performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(GoodsSkuActivity1.class.getName(), next.getComponent().getClassName());
        Activity sku = app.open(GoodsSkuActivity1.class, next);
        settle(10);
        List<String> shown = texts(sku.getWindow().getDecorView());
        // texts gathers every text under the decor view; the list is the failure message, so a
        // missing tier label shows what was there instead.
        assertTrue(shown.toString(), shown.contains("5箱起批") && shown.contains("￥54") && shown.contains("20箱起批"));
    }

    @Test
    public void moreOfAGoodsThanItsThemeLimitsIsRefused() throws Exception {
        MainPageActivity main = app.mainPage();
        // Each row's goods name is read from the adapter.
        GridView recommended = (GridView) main.findViewById(R.id.lv_recommend);
        for (int i = 0; i < recommended.getAdapter().getCount(); i++) {
            if ("Cola 330ml x 24".equals(((GoodsInfoAppVo) recommended.getAdapter().getItem(i)).getGoodsName())) {
                // A fresh row view from getView(i, null, ...) is clicked, so the test does not
                // depend on which grid children happen to exist.
                recommended.getAdapter().getView(i, null, recommended).findViewById(R.id.item_rip).performClick();
            }
        }
        // The details open from the intent that the row click queued.
        GoodsDetailActivity detail = app.open(GoodsDetailActivity.class, shadowOf(main).getNextStartedActivity());
        settle(30);
        // 50 a shop, and an open order of this shop holds 2: 49 are refused, 48 go into the cart
        assertEquals(0, addToCart(detail, 49).size());
        assertEquals("该商品限购50件，您已购买2件", latestToast());
        // The second try uses a new details screen built from the same intent, not the one used
        // for the refused add.
        GoodsDetailActivity again = app.open(GoodsDetailActivity.class, detail.getIntent());
        settle(30);
        // 48 plus the 2 already ordered comes to exactly 50, so this add is accepted and the first
        // line of the first store holds all 48.
        assertEquals(48, addToCart(again, 48).get(0).getGoods().get(0).getQuantity());
    }

    /** Picks count on the sku screen and adds it: the cart afterwards. */
    private List<CartStore> addToCart(GoodsDetailActivity detail, int count) throws Exception {
        // Only two settle rounds pass before the count taps, so the sku intent must already be
        // queued by this click.
        detail.add_cart_tv1.performClick();
        GoodsSkuActivity1 sku = app.open(GoodsSkuActivity1.class, shadowOf(detail).getNextStartedActivity());
        settle(2);
        for (int i = 0; i < count; i++) {
            // Each tap adds one, so count taps pick count.
            sku.findViewById(R.id.goods_num_add).performClick();
        }
        sku.findViewById(R.id.goods_submit_tv).performClick();
        settle(30);
        // The latest toast becomes the failure message, so a screen left open shows why the add
        // did not go through.
        assertTrue(latestToast(), sku.isFinishing());
        // The cart is read from the Const singleton, with the details screen as context, after the
        // submit has settled.
        return Const.getInstance().getCart(detail);
    }
}
