/*
 * Walks the store features from the main page against the local backend. It covers a supplier
 * found through the category fragment, a store opened directly by supplyId, the coupon centre and
 * the notice list. Each move to a new screen goes through openNext, which takes the intent the
 * current activity started, checks its target class and has AppDriver create it. RecyclerViews and
 * ListViews are measured and laid out by hand before their rows are touched, because rows exist
 * only after layout. Claims and collecting are checked by what a following or reopened screen
 * shows.
 */
package com.telmevel.tsh.purchasemobile.tsh.store;

import static com.telmevel.tsh.purchasemobile.AppDriver.latestToast;
import static com.telmevel.tsh.purchasemobile.AppDriver.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.telmevel.tsh.purchasemobile.AppDriver;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.tsh.category.AllCategoryFragment;
import com.telmevel.tsh.purchasemobile.tsh.coupon.CouponCentreActivity;
import com.telmevel.tsh.purchasemobile.tsh.coupon.CouponGoodsActivity;
import com.telmevel.tsh.purchasemobile.tsh.goods.GoodsSkuActivity1;
import com.telmevel.tsh.purchasemobile.tsh.main.MainPageActivity;
import com.telmevel.tsh.purchasemobile.tsh.vo.GoodsInfoAppVo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Stores from the main page: a supplier's store with its coupons and collecting it, a coupon's goods, the store notices. */
@RunWith(RobolectricTestRunner.class)
public class StoreJobTest {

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
    public void aSuppliersStoreShowsItsGoodsGivesCouponsAndIsCollected() throws Exception {
        // The supplier tab lives in AllCategoryFragment's view, so that fragment is found among
        // the ones the activity holds.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof AllCategoryFragment) {
                f.getView().findViewById(R.id.top_gongingshang).performClick();
            }
        }
        RecyclerView suppliers = (RecyclerView) main.findViewById(R.id.item_list_one);
        // Without a measure and layout the RecyclerView has no children, and getChildAt(0) would
        // be null.
        suppliers.measure(0, 0);
        suppliers.layout(0, 0, 1080, 1920);
        suppliers.getChildAt(0).performClick();
        // Opens the first supplier in the list.
        StoreActivity store = openNext(main, StoreActivity.class);
        assertEquals("Sunrise Foods", text(store, R.id.tv_supplyName));
        assertEquals("Zhejiang" + "Hangzhou" + "Yuhang", text(store, R.id.tv_address));
        assertEquals(4, ((RecyclerView) store.findViewById(R.id.rv_list)).getAdapter().getItemCount());   // its goods in the seed

        ViewGroup coupons = (ViewGroup) store.findViewById(R.id.ll_store_coupon);
        // The store's coupon row holds four entries.
        assertEquals(4, coupons.getChildCount());
        coupons.getChildAt(2).performClick();   // every copy of it is taken
        assertEquals("优惠券已领完", latestToast());
        coupons.getChildAt(1).performClick();   // the store's own coupon
        settle(20);
        // A successful claim answers with a dialog rather than a toast.
        assertEquals("领取成功", text(ShadowDialog.getLatestDialog().findViewById(R.id.tv_succes)));
        ((ViewGroup) store.findViewById(R.id.ll_store_coupon)).getChildAt(1).performClick();
        settle(20);
        assertEquals("您已经领取过此优惠券\n请直接使用", text(ShadowDialog.getLatestDialog().findViewById(R.id.tv_succes)));

        store.findViewById(R.id.collect).performClick();
        settle(20);
        // Reopening with the same intent builds the store screen again, so the icon reflects the
        // collect that was sent and not only the tap.
        StoreActivity again = app.open(StoreActivity.class, store.getIntent());
        settle(20);
        // The background's resource id shows which drawable is set.
        assertEquals(R.drawable.goodscollected, shadowOf(again.findViewById(R.id.collect).getBackground()).getCreatedFromResId());
    }

    @Test
    public void aGoodsCardsCartButtonInTheStoreOpensItsSkuChoice() throws Exception {
        // The store is opened directly with supplyId 201, skipping the supplier list.
        StoreActivity store = app.open(StoreActivity.class, new Intent(main, StoreActivity.class).putExtra("supplyId", "201"));
        settle(30);
        RecyclerView goods = (RecyclerView) store.findViewById(R.id.rv_list);
        goods.measure(0, 0);
        // A tall layout builds the card rows so that the first one can be tapped.
        goods.layout(0, 0, 1080, 4000);
        goods.getChildAt(0).findViewById(R.id.iv_shopping_car).performClick();
        // Only the intent's target class is checked, not the SKU screen's content.
        openNext(store, GoodsSkuActivity1.class);
    }

    @Test
    public void aCouponForSomeGoodsListsThemOnceClaimed() throws Exception {
        main.findViewById(R.id.ll_yhq).performClick();
        CouponCentreActivity centre = openNext(main, CouponCentreActivity.class);
        ListView list = (ListView) centre.findViewById(R.id.lv_coupon_contre_content);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        list.getChildAt(5).performClick();      // the goods coupon for biscuits and crisps
        settle(20);
        // The list is laid out again after the claim before the same row is tapped; the second tap
        // on the now-claimed coupon opens its goods.
        list.layout(0, 0, 1080, 4000);
        list.getChildAt(5).performClick();
        CouponGoodsActivity goods = openNext(centre, CouponGoodsActivity.class);
        ListView found = (ListView) goods.findViewById(R.id.goods_listview);
        // Two goods are found, and the biscuits come first.
        assertEquals(2, found.getCount());
        assertEquals("Butter biscuits 500g", ((GoodsInfoAppVo) found.getAdapter().getItem(0)).getGoodsName());
    }

    @Test
    public void storeNoticesAreReadInTheirDetail() throws Exception {
        main.findViewById(R.id.tv_notice).performClick();
        NoticeActivity notices = openNext(main, NoticeActivity.class);
        ListView list = (ListView) notices.findViewById(R.id.lv_contant);
        assertEquals(2, list.getCount());
        // The row is built straight from the adapter, which needs no layout.
        View newest = list.getAdapter().getView(0, null, list);
        assertEquals(View.VISIBLE, newest.findViewById(R.id.notice_title_tv).getVisibility());   // not read yet
        newest.findViewById(R.id.notice_title_tv).performClick();
        // Tapping the title opens the notice's detail.
        NoticeDetailActivity detail = openNext(notices, NoticeDetailActivity.class);
        assertEquals("New payment password rules", text(detail, R.id.notice_title_tv));
        assertEquals("2024-02-01 10:30:00", text(detail, R.id.notice_date_tv));

        // The list is reopened after the notice has been read.
        NoticeActivity again = app.open(NoticeActivity.class, notices.getIntent());
        settle(20);
        ListView relisted = (ListView) again.findViewById(R.id.lv_contant);
        // The reread row is checked through notice_title_tv1.
        assertEquals(View.VISIBLE, relisted.getAdapter().getView(0, null, relisted).findViewById(R.id.notice_title_tv1).getVisibility());
    }

    /**
     * getNextStartedActivity removes the intent it returns, so a later call sees the next one or
     * null; the assertion message reports when nothing was started.
     */
    private <T extends Activity> T openNext(Activity from, Class<T> type) throws Exception {
        settle(20);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing opened", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        T opened = app.open(type, next);
        settle(30);
        return opened;
    }

    private static String text(Activity a, int id) {
        return text(a.findViewById(id));
    }

    /**
     * Casts to TextView, which every id passed here names.
     */
    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }
}
