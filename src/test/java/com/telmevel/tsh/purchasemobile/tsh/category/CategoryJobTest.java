/*
 * Drives the category tab of the main page through the app driver. One test picks a second-level
 * category and, on its goods page, narrows by a third-level tab to an empty result, returns to
 * all, and sorts by price both ways. The other switches the tab to suppliers and opens the goods
 * of the first supplier's first picture. It then does the same from a search result, after the
 * empty-query toast. goodsOfFirstPicture serves both cases and returns the name on the details
 * page.
 */
package com.telmevel.tsh.purchasemobile.tsh.category;

import static com.telmevel.tsh.purchasemobile.AppDriver.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.telmevel.tsh.purchasemobile.AppDriver;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.tsh.goods.GoodsDetailActivity;
import com.telmevel.tsh.purchasemobile.tsh.goods.SearchActivity;
import com.telmevel.tsh.purchasemobile.tsh.goods.ShopSteps;
import com.telmevel.tsh.purchasemobile.tsh.main.MainPageActivity;
import com.telmevel.tsh.purchasemobile.tsh.vo.GoodsInfoAppVo;
import com.telmevel.tsh.purchasemobile.tsh.vo.GuideCategoryInfoAppVo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The category tab: a second-level category opens its page, whose third-level tabs and sort bar narrow and order the goods; a supplier's goods pictures open the goods. */
@RunWith(RobolectricTestRunner.class)
public class CategoryJobTest {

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
    public void aCategoryOfTheTabOpensItsPageWithThirdLevelTabsAndSorting() throws Exception {
        MainPageActivity main = app.mainPage();
        AllCategoryFragment tab = null;
        // The tab is found among the main page's fragments by type. If several match, the last one
        // wins, and if none does, tab stays null.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof AllCategoryFragment) {
                tab = (AllCategoryFragment) f;
            }
        }
        assertEquals("Soft drinks", ((GuideCategoryInfoAppVo)
                tab.acv.category_list.getAdapter().getItem(2)).getCategoryName());
        // Clicking position 2 (id 2) of the category list starts the category page, which is read
        // back as the next started intent.
        tab.acv.category_list.performItemClick(null, 2, 2);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        CategoryGoodsActivity page = app.open(CategoryGoodsActivity.class, next);
        settle(30);
        assertEquals("Soft drinks", ((TextView) page.findViewById(R.id.category_second_tv)).getText().toString());
        GridView grid = (GridView) page.findViewById(R.id.xgridview);
        // Two goods are listed under Soft drinks before any third-level tab is picked.
        assertEquals(2, grid.getAdapter().getCount());

        // Tea has no goods: the page says so
        page.moretab_indicator.getItemView(3).performClick();
        settle(20);
        assertEquals(0, grid.getAdapter().getCount());
        assertEquals(View.VISIBLE, page.empty_view.getVisibility());

        // back to all soft drinks, cheapest first
        page.moretab_indicator.getItemView(0).performClick();
        settle(20);
        // tv_sort_jf sorts by price. The first tap puts the cheaper orange juice first, and a
        // second tap reverses the order so cola leads.
        page.findViewById(R.id.tv_sort_jf).performClick();
        settle(20);
        assertEquals("Orange juice 1L", ((GoodsInfoAppVo) grid.getAdapter().getItem(0)).getGoodsName());
        assertEquals("Cola 330ml x 24", ((GoodsInfoAppVo) grid.getAdapter().getItem(1)).getGoodsName());
        page.findViewById(R.id.tv_sort_jf).performClick();
        settle(20);
        assertEquals("Cola 330ml x 24", ((GoodsInfoAppVo) grid.getAdapter().getItem(0)).getGoodsName());
    }

    @Test
    public void aSuppliersGoodsPictureOpensTheGoodsInTheTabAndInSearch() throws Exception {
        MainPageActivity main = app.mainPage();
        // The supplier button makes item_list_one hold supplier rows, each with its own list of
        // goods pictures.
        AppDriver.fragment(main, AllCategoryFragment.class).getView().findViewById(R.id.top_gongingshang).performClick();
        assertEquals("Butter biscuits 500g", goodsOfFirstPicture(main, R.id.item_list_one));

        main.findViewById(R.id.search_txt_one).performClick();
        SearchActivity search = app.open(SearchActivity.class, shadowOf(main).getNextStartedActivity());
        // An empty query only gives a toast. With Dairy typed, the first picture of the first
        // supplier in the results is the milk.
        search.findViewById(R.id.new_tv_search_btn).performClick();
        assertEquals("请输入搜索内容", AppDriver.latestToast());
        ((EditText) search.findViewById(R.id.search_edt)).setText("Dairy");
        search.findViewById(R.id.new_tv_search_btn).performClick();
        settle(20);
        assertEquals("Whole milk 1L x 12", goodsOfFirstPicture(search, R.id.list_view));
    }

    /** Taps the first goods picture of the first supplier in that list of from: the name on the goods' details. */
    private String goodsOfFirstPicture(Activity from, int listId) throws InterruptedException {
        // laidOut is applied so the outer list has child views. settle then lets the first row's
        // picture list fill before that inner list is laid out in turn.
        RecyclerView suppliers = ShopSteps.laidOut((RecyclerView) from.findViewById(listId));
        settle(20);
        RecyclerView pictures = ShopSteps.laidOut((RecyclerView) suppliers.getChildAt(0).findViewById(R.id.rv_supplier_list));
        pictures.getChildAt(0).findViewById(R.id.id_gallery_item_image).performClick();
        // The picture tap starts the details page from the given activity, and the page is opened
        // and settled before its goods name is read from the window's views.
        GoodsDetailActivity detail = app.open(GoodsDetailActivity.class, shadowOf(from).getNextStartedActivity());
        settle(30);
        return AppDriver.text(detail.getWindow().getDecorView(), R.id.goods_name_tv);
    }
}
