package com.telmevel.tsh.purchasemobile.tsh.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.telmevel.cashierlibrary.view.CashierB2BActivity;
import com.telmevel.cashierlibrary.view.ConfirmOrderActivity;
import com.telmevel.common.utils.SPUtils;
import com.telmevel.tsh.purchasemobile.AppDriver;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.tsh.main.MainPageActivity;

import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubserver.BackendServer;

/** Steps of the buying jobs as a user takes them from the main page: find a goods, choose skus, the cart, checkout. */
public final class ShopSteps {

    public final AppDriver app;
    public final MainPageActivity main;

    public ShopSteps(AppDriver app, MainPageActivity main) {
        this.app = app;
        this.main = main;
    }

    /** Opens the screen that from starts (within 5 s), which must be a type, and lets the backend answer. */
    public <T extends Activity> T next(Activity from, Class<T> type, int rounds) throws InterruptedException {
        Intent next = shadowOf(from).getNextStartedActivity();
        for (int i = 0; i < 200 && next == null; i++) {
            AppDriver.settle(1);
            next = shadowOf(from).getNextStartedActivity();
        }
        assertNotNull(type.getSimpleName() + " did not open; toast: " + AppDriver.latestToast(), next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        T opened = app.open(type, next);
        AppDriver.settle(rounds);
        return opened;
    }

    /** Searches from the main page's search bar and opens the first goods found. */
    public GoodsDetailActivity goods(String word) throws InterruptedException {
        main.findViewById(R.id.search_ll).performClick();
        SearchActivity search = next(main, SearchActivity.class, 10);
        ((EditText) search.findViewById(R.id.search_edt)).setText(word);
        search.findViewById(R.id.tv_search_btn).performClick();
        AppDriver.settle(20);
        ((ListView) search.findViewById(R.id.item_list)).getChildAt(0).performClick();
        return next(search, GoodsDetailActivity.class, 40);
    }

    /** Taps "add to cart" on a goods' details: its sku screen. */
    public <T extends Activity> T skuScreen(GoodsDetailActivity detail, Class<T> type) throws InterruptedException {
        detail.findViewById(R.id.add_cart_tv1).performClick();
        AppDriver.settle(2);
        return next(detail, type, 2);
    }

    /** The sku rows of the first tab of a GoodsSkuActivity1. */
    public static ViewGroup skuRows(GoodsSkuActivity1 sku) {
        return (ViewGroup) ((ViewGroup) sku.findViewById(R.id.vp_viewpager)).getChildAt(0).findViewById(R.id.ll_main);
    }

    /** Finds a goods, adds count of its first sku on the sku screen and confirms it into the cart: the goods' details. */
    public GoodsDetailActivity addToCart(String word, int count) throws InterruptedException {
        return addToCart(goods(word), count);
    }

    /** Adds count of the first sku of the goods on these details into the cart: the details. */
    public GoodsDetailActivity addToCart(GoodsDetailActivity detail, int count) throws InterruptedException {
        GoodsSkuActivity1 sku = skuScreen(detail, GoodsSkuActivity1.class);
        for (int i = 0; i < count; i++) {
            skuRows(sku).getChildAt(0).findViewById(R.id.goods_num_add).performClick();
        }
        sku.findViewById(R.id.goods_submit_tv).performClick();
        AppDriver.settle(40);
        assertTrue("the sku screen closes once the goods is in the cart", sku.isFinishing());
        return detail;
    }

    /** Opens the cart from a goods' details (its cart icon). */
    public CartActivity cart(GoodsDetailActivity detail) throws InterruptedException {
        detail.findViewById(R.id.car_tv).performClick();
        return next(detail, CartActivity.class, 40);
    }

    /** The view of the cart that CartActivity shows. */
    public static View cartView(CartActivity cart) {
        return cart.getSupportFragmentManager().getFragments().get(0).getView();
    }

    /** Opens the cart tab of the main page: its view. */
    public View cartTab() throws InterruptedException {
        ((FixedIndicatorView) main.findViewById(R.id.moretab_indicator)).getItemView(2).performClick();
        AppDriver.settle(40);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CartFragment1) {
                return f.getView();
            }
        }
        throw new AssertionError("no cart tab");
    }

    /** Taps the checkout of a cart that host shows: the order confirmation, once the server's preview has arrived. */
    public ConfirmOrderActivity checkout(Activity host, View cart) throws InterruptedException {
        cart.findViewById(R.id.submit_tv).performClick();
        AppDriver.settle(20);
        return next(host, ConfirmOrderActivity.class, 60);
    }

    /** Pays in the cashier from the balance with the pay password, as the cashier's password box asks. */
    public static void payFromBalance(CashierB2BActivity cashier, String password) throws InterruptedException {
        cashier.findViewById(R.id.ll_balance_pay).performClick();
        cashier.findViewById(R.id.tv_submit).performClick();
        Dialog pwd = ShadowDialog.getLatestDialog();
        ((EditText) pwd.findViewById(R.id.edt_pwd)).setText(password);
        pwd.findViewById(R.id.ok_btn).performClick();
        AppDriver.settle(40);
    }

    /** Asks the backend stand-in for path with the signed-in token and the given name/value pairs: its reply. */
    public JSONObject ask(String path, String... params) throws IOException {
        FormBody.Builder form = new FormBody.Builder().add("token", (String) SPUtils.get(main, "token", ""));
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        Request request = new Request.Builder().url("http://127.0.0.1:" + BackendServer.DEFAULT_PORT + path).post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JSON.parseObject(response.body().string());
        }
    }

    /** The dialog shown last that holds a view with this id. */
    public static Dialog shown(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).findViewById(id) != null) {
                return shown.get(i);
            }
        }
        throw new AssertionError("no dialog with " + id + " shown");
    }

    /** Lays a list out on a phone-sized screen, so that its rows exist. */
    public static <V extends View> V laidOut(V v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, 4000);
        return v;
    }
}
