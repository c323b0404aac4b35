/*
 * Checks browsing from the main page: the category tab's list, a search with a hit, a sold-out hit
 * and no hit, and collecting a goods. openNext is the common hop. It takes the intent the last
 * screen started, checks that intent's target and opens it through AppDriver, then settles. search
 * and categoryTab lead into it, layOut makes a list create its rows, and the two text helpers read
 * a TextView by id.
 */
package com.telmevel.tsh.purchasemobile.tsh.goods;

import static com.telmevel.tsh.purchasemobile.AppDriver.texts;
import static com.telmevel.tsh.purchasemobile.AppDriver.latestToast;
import static com.telmevel.tsh.purchasemobile.AppDriver.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telmevel.tsh.purchasemobile.AppDriver;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.tsh.caigou.CollectActivity;
import com.telmevel.tsh.purchasemobile.tsh.category.AllCategoryFragment;
import com.telmevel.tsh.purchasemobile.tsh.main.MainPageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** Browsing goods from the main page (category tab, search) to a goods' detail, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GoodsBrowseTest {

    private AppDriver app;
    private MainPageActivity main;

    @Before
    public void start() throws Exception {
        app = AppDriver.start();
        main = app.mainPage();
        // Lets the main page's first replies land before any test reads its lists.
        settle(20);
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void categoryGoodsOpenTheirDetailWithNameAndPrice() throws Exception {
        // The category tab's goods list lives in that fragment's view, not in the activity's
        // layout.
        RecyclerView goods = (RecyclerView) categoryTab().acv.getMainView().findViewById(R.id.item_list);
        // Without a measure and layout, the list has no children for getChildAt(0).
        layOut(goods);
        assertEquals("Butter biscuits 500g", text(goods.getChildAt(0), R.id.goods_title));

        goods.getChildAt(0).performClick();
        GoodsDetailActivity detail = openNext(main, GoodsDetailActivity.class);

        assertEquals("Butter biscuits 500g", text(detail, R.id.goods_name_tv));
        assertEquals("¥12.50", text(detail, R.id.goods_price_tv));
        assertEquals("Sunrise Foods", text(detail, R.id.store_name_tv));
    }

    @Test
    public void soldOutGoodsIsMarkedAndCannotBeBought() throws Exception {
        SearchActivity search = search("juice");
        View row = ((ListView) search.findViewById(R.id.item_list)).getChildAt(0);
        assertEquals("Orange juice 1L", text(row, R.id.goods_title));
        // The sold-out mark shows on the search row itself, before any details are opened.
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_sale_finish).getVisibility());

        row.performClick();
        GoodsDetailActivity detail = openNext(search, GoodsDetailActivity.class);
        assertEquals("Orange juice 1L", text(detail, R.id.goods_name_tv));
        detail.add_cart_tv1.performClick();
        // Settled briefly so the refusal toast arrives.
        settle(4);

        assertEquals("库存不足", latestToast());
        // A refused add starts no next screen, so there is no started intent.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void searchWithoutMatchShowsTheEmptyView() throws Exception {
        SearchActivity search = search("no such goods");

        assertEquals(View.VISIBLE, search.findViewById(R.id.rl_nogoods).getVisibility());
        // The list is empty, not just hidden, behind the empty view.
        assertEquals(0, ((ListView) search.findViewById(R.id.item_list)).getCount());
    }

    @Test
    public void collectedGoodsStaysCollectedAndIsListedInFavourites() throws Exception {
        SearchActivity search = search("crisps");
        ((ListView) search.findViewById(R.id.item_list)).getChildAt(0).performClick();
        GoodsDetailActivity detail = openNext(search, GoodsDetailActivity.class);
        assertEquals("未收藏", text(detail, R.id.collect_wenzi));

        detail.findViewById(R.id.collect_wenzi).performClick();
        settle(20);
        assertEquals("已收藏", text(detail, R.id.collect_wenzi));

        // A second details screen opened from the same intent loads fresh, so its label shows the
        // saved collected state, not the first screen's view.
        GoodsDetailActivity again = app.open(GoodsDetailActivity.class, detail.getIntent());
        settle(20);
        assertEquals("已收藏", text(again, R.id.collect_wenzi));

        // The main page's favourites entry lists every collected goods.
        main.findViewById(R.id.ll_wdsc).performClick();
        CollectActivity favourites = openNext(main, CollectActivity.class);
        assertTrue(texts(favourites.getWindow().getDecorView()).contains("Sea salt crisps 70g"));
    }

    private AllCategoryFragment categoryTab() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof AllCategoryFragment) {
                return (AllCategoryFragment) f;
            }
        }
        // Reached only when no AllCategoryFragment is attached.
        throw new AssertionError("no category tab");
    }

    /** Opens search from the main page's search bar and searches for word. */
    private SearchActivity search(String word) throws Exception {
        main.findViewById(R.id.search_ll).performClick();
        SearchActivity search = openNext(main, SearchActivity.class);
        ((EditText) search.findViewById(R.id.search_edt)).setText(word);
        // Settled before pressing search, so the typed word is in place when the search runs.
        settle(10);
        search.findViewById(R.id.tv_search_btn).performClick();
        settle(20);
        return search;
    }

    private <T extends Activity> T openNext(Activity from, Class<T> type) throws Exception {
        // Each call takes the next started intent once, so an earlier hop's intent is not seen
        // again.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing opened", next);
        // Fails early if a different screen opened than the one the test expects.
        assertEquals(type.getName(), next.getComponent().getClassName());
        T opened = app.open(type, next);
        settle(30);
        return opened;
    }

    private static void layOut(View v) {
        // An exact 1080 by 1920 size gives the list room to create rows. An empty list fails here
        // instead of later.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
        assertFalse("nothing listed", ((ViewGroup) v).getChildCount() == 0);
    }

    private static String text(Activity a, int id) {
        // A missing id or a view that is not a TextView fails here with an exception.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
