/*
 * Drives the favourites screen reached from the main page through the app driver. It opens the
 * screen and checks the goods and supplier lists. It then removes one favourite from each after
 * its confirmation dialog and reopens the screen to see that the removals were kept. Each test
 * starts its own driver and stops it afterwards. The helpers open the screen from its main-page
 * entry and bind list rows so their buttons can be tapped.
 */
package com.telmevel.tsh.purchasemobile.tsh.caigou;

import static com.telmevel.tsh.purchasemobile.AppDriver.latestToast;
import static com.telmevel.tsh.purchasemobile.AppDriver.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.telmevel.tsh.purchasemobile.AppDriver;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.tsh.main.MainPageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** My favourites from the main page: favourite goods by supplier and favourite suppliers, each removed after a confirmation. */
@RunWith(RobolectricTestRunner.class)
public class CollectJobTest {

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
    public void removedFavouritesAreGoneWhenTheListsOpenAgain() throws Exception {
        MainPageActivity main = app.mainPage();
        CollectActivity favourites = open(main);
        RecyclerView goods = goodsList(favourites);
        // Two supplier rows, each grouping that supplier's favourite goods.
        assertEquals(2, goods.getAdapter().getItemCount());

        // the newest favourite is off the shelf: the screen says so and opens nothing
        goodsRow(goods, 0).performClick();
        assertEquals("商品已下架！", latestToast());

        View cola = goodsRow(goods, 1);
        assertEquals("Cola 330ml x 24", ((TextView) cola.findViewById(R.id.tv_goods_name)).getText().toString());
        assertEquals("比收藏时降价2.00元", ((TextView) cola.findViewById(R.id.tv_scgoods_paricechange)).getText().toString());
        // Removing takes two taps, the row's cancel button and then OK in the dialog it shows,
        // followed by settle before the toast is read.
        cola.findViewById(R.id.bt_scgoods_qxsc).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        settle(30);
        assertEquals("取消收藏成功", latestToast());

        View storePage = AppDriver.fragment(favourites, CollectStoreFragment.class).getView();
        ListView stores = (ListView) storePage.findViewById(R.id.lv_sc_store);
        // getView binds a new row view for position 0 without adding it to the list, and its
        // button is tapped on that view.
        View dairy = stores.getAdapter().getView(0, null, stores);
        assertEquals("River Dairy", ((TextView) dairy.findViewById(R.id.tv_store_name)).getText().toString());
        dairy.findViewById(R.id.bt_store_qxsc).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        settle(30);
        // With the only favourite store removed, the store page shows its empty-list notice.
        assertEquals(View.VISIBLE, storePage.findViewById(R.id.tv_no_jl).getVisibility());

        // A second open builds a new screen from the main page, so these counts come from freshly
        // loaded lists: one goods row left and no stores.
        CollectActivity again = open(main);
        assertEquals(1, goodsList(again).getAdapter().getItemCount());
        assertEquals(0, ((ListView) AppDriver.fragment(again, CollectStoreFragment.class).getView()
                .findViewById(R.id.lv_sc_store)).getAdapter().getCount());
    }

    private CollectActivity open(MainPageActivity main) throws Exception {
        main.findViewById(R.id.ll_wdsc).performClick();
        CollectActivity favourites = app.open(CollectActivity.class, shadowOf(main).getNextStartedActivity());
        settle(30);
        return favourites;
    }

    private static RecyclerView goodsList(CollectActivity favourites) {
        return (RecyclerView) AppDriver.fragment(favourites, CollectGoodsFragment.class).getView().findViewById(R.id.lv_sc_goods);
    }

    /** The first goods of a supplier row of the favourite goods, as the list binds it. */
    private static View goodsRow(RecyclerView list, int supplier) {
        // A RecyclerView creates child views only during layout. The list is therefore measured
        // 1080 pixels wide with unbounded height and laid out to the measured height, so its rows
        // exist before getChildAt is called.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // Each supplier row holds its goods in goods_ll, and child 0 there is the first goods
        // view.
        return ((ViewGroup) list.getChildAt(supplier).findViewById(R.id.goods_ll)).getChildAt(0);
    }
}
