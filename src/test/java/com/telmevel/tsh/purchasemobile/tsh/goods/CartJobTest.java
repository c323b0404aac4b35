package com.telmevel.tsh.purchasemobile.tsh.goods;

import static com.telmevel.tsh.purchasemobile.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.alibaba.fastjson.JSONObject;
import com.telmevel.cashierlibrary.view.CashierB2BActivity;
import com.telmevel.cashierlibrary.view.ConfirmOrderActivity;
import com.telmevel.cashierlibrary.vo.CommitResultVO;
import com.telmevel.common.utils.SPUtils;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.AppDriver;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.tsh.category.AllCategoryFragment;
import com.telmevel.tsh.purchasemobile.tsh.category.CategoryGoodsActivity;
import com.telmevel.tsh.purchasemobile.tsh.utils.BadgeView;
import com.telmevel.tsh.purchasemobile.tsh.utils.Const;
import com.telmevel.tsh.purchasemobile.tsh.utils.SwipeLayout;
import com.telmevel.tsh.purchasemobile.tsh.vo.GoodsInfoAppVo;
import com.telmevel.tsh.purchasemobile.tsh.vo.GuideCategoryInfoAppVo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The cart opened from a goods' details: the count typed on the number pad takes its price tier; a deleted line leaves; the
 * cart badges follow; a store's promotion opens its goods, the same goods added again from a cart line's details (the cart
 * screen and the cart tab both alive) stays one line under it in both, and once reached the promotion's money comes off
 * the cart, the confirmation and the paid order.
 */
@RunWith(RobolectricTestRunner.class)
public class CartJobTest {

    private AppDriver app;
    private ShopSteps steps;

    @Before
    public void setUp() throws Exception {
        Const.instance = null;
        app = AppDriver.start();
        steps = new ShopSteps(app, app.mainPage());
    }

    @After
    public void tearDown() {
        app.stop();
        Const.instance = null;
    }

    @Test
    public void aTypedCountTakesItsPriceTierAndADeletedLineLeavesTheCart() throws Exception {
        GoodsDetailActivity detail = steps.goods("crisps");   // 4.80 a bag, 4.50 from 10 bags
        GoodsSkuActivity1 sku = steps.skuScreen(detail, GoodsSkuActivity1.class);
        ShopSteps.skuRows(sku).getChildAt(0).findViewById(R.id.goods_num_add).performClick();
        sku.findViewById(R.id.goods_submit_tv).performClick();
        AppDriver.settle(40);
        assertEquals("1", detail.badgeView.getText().toString());
        assertEquals("1", badge(steps.main.getWindow().getDecorView()).getText().toString());   // on the cart tab

        CartActivity cartScreen = steps.cart(detail);
        View cart = ShopSteps.cartView(cartScreen);
        ShadowToast.reset();
        line(cart).findViewById(R.id.goods_num_des).performClick();
        assertEquals("很抱歉，购买数量不能小于1", AppDriver.latestToast());

        line(cart).findViewById(R.id.goods_item_count).performClick();
        View pad = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        pad.findViewById(R.id.one).performClick();
        pad.findViewById(R.id.two).performClick();
        pad.findViewById(R.id.sure).performClick();
        AppDriver.settle(20);
        assertEquals("12", text(line(cart), R.id.goods_item_count));
        assertEquals("4.50", text(line(cart), R.id.goods_price_tv));
        assertEquals("54", text(cart, R.id.total_tv));

        cart.findViewById(R.id.all_cb).performClick();   // nothing chosen
        AppDriver.settle(20);
        line(cart);
        assertEquals("0", text(cart, R.id.total_tv));
        cart.findViewById(R.id.all_cb).performClick();
        AppDriver.settle(20);
        line(cart);
        assertEquals("54", text(cart, R.id.total_tv));

        line(cart).findViewById(R.id.delete_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_tv).performClick();
        AppDriver.settle(20);
        assertTrue(Const.getInstance().getCart(cartScreen).isEmpty());
        assertEquals(View.GONE, detail.badgeView.getVisibility());
        assertEquals(View.GONE, badge(steps.main.getWindow().getDecorView()).getVisibility());
    }

    @Test
    public void aStoresPromotionShowsAboveItsGoodsOpensThemAndOnceReachedTakesItsMoneyOffTheOrder() throws Exception {
        AllCategoryFragment categories = AppDriver.fragment(steps.main, AllCategoryFragment.class);
        assertEquals("Dairy", ((GuideCategoryInfoAppVo) categories.acv.category_list.getAdapter().getItem(1)).getCategoryName());
        categories.acv.category_list.performItemClick(null, 1, 1);
        CategoryGoodsActivity dairy = steps.next(steps.main, CategoryGoodsActivity.class, 30);
        ShopSteps.laidOut((GridView) dairy.findViewById(R.id.xgridview)).getChildAt(0).findViewById(R.id.item_rip).performClick();
        GoodsDetailActivity detail = steps.addToCart(steps.next(dairy, GoodsDetailActivity.class, 40), 1);   // 56.00, short of the promotion's 200
        View cart = steps.cartTab();
        ViewGroup rows = rows(cart);
        View promotion = rows.getChildAt(0);
        assertEquals("满减", text(promotion, R.id.activity_type_tv));
        assertEquals("Dairy week,满200减20", text(promotion, R.id.activity_name_tv));
        ShadowToast.reset();
        rows.getChildAt(1).findViewById(R.id.goods_num_des).performClick();
        assertEquals("很抱歉，购买数量不能小于1", AppDriver.latestToast());

        assertEquals("去凑单", text(promotion, R.id.coudan_tv));
        assertEquals("56", text(cart, R.id.total_tv));   // nothing off below the promotion's 200
        promotion.findViewById(R.id.coudan_tv).performClick();
        ActivityGoodsActivity page = steps.next(steps.main, ActivityGoodsActivity.class, 20);
        assertEquals("Dairy week", ((TopView) page.findViewById(R.id.top_view)).getMidView().getText().toString());
        GridView goods = ((PullToRefreshGridView) page.findViewById(R.id.goods_prgv)).getRefreshableView();
        assertEquals(1, goods.getAdapter().getCount());
        assertEquals("Whole milk 1L x 12", ((GoodsInfoAppVo) goods.getAdapter().getItem(0)).getGoodsName());

        // The cart screen opened from the details while the cart tab stays alive: both refresh the one cart on an add.
        CartActivity cartScreen = steps.cart(detail);
        View screen = ShopSteps.cartView(cartScreen);
        ((SwipeLayout) rows(screen).getChildAt(1)).getSurfaceView().performClick();   // the milk line's details
        steps.addToCart(steps.next(cartScreen, GoodsDetailActivity.class, 40), 3);   // the same goods again: 4 × 56.00 = 224.00
        for (View shown : new View[] {screen, cart}) {
            rows = rows(shown);
            assertEquals(2, rows.getChildCount());   // the promotion's row and one goods line
            assertEquals("4", text(rows.getChildAt(1), R.id.goods_item_count));
            assertEquals("查看活动", text(rows.getChildAt(0), R.id.coudan_tv));
            assertEquals("采购单 ( 1 )", text(shown, R.id.top_titletext));
            assertEquals("204", text(shown, R.id.total_tv));   // 224 less the promotion's 20
        }

        long prepay = steps.ask("/acc/prepay/getPrepayAccount.do").getJSONObject("data").getLongValue("totalAmount");
        ConfirmOrderActivity confirm = steps.checkout(cartScreen, screen);
        assertEquals("-￥20.00", text(confirm.getWindow().getDecorView(), R.id.tv_deitMoney));
        assertEquals("￥204.00", text(confirm.getWindow().getDecorView(), R.id.tv_sifuMoney));
        confirm.findViewById(R.id.tv_submit).performClick();
        CashierB2BActivity cashier = steps.next(confirm, CashierB2BActivity.class, 40);
        assertEquals("204.00", ((CommitResultVO) cashier.getIntent().getSerializableExtra("commitresultvo")).getMoney());
        ShopSteps.payFromBalance(cashier, "123456");
        assertEquals(View.VISIBLE, ShopSteps.shown(R.id.rl_success).findViewById(R.id.rl_success).getVisibility());
        assertEquals(prepay - 20400, steps.ask("/acc/prepay/getPrepayAccount.do").getJSONObject("data").getLongValue("totalAmount"));
    }

    @Test
    public void aCheckedLineUnderAPromotionIsDeletedWhileItsStoresOtherLineStays() throws Exception {
        app.stop();
        SPUtils.clear(steps.main);   // signed out, to sign in again against the new backend
        app = AppDriver.start(AppDriver.seed(seed -> {   // River Dairy's yoghurt on sale
            for (Object goods : seed.getJSONArray("goods")) {
                ((JSONObject) goods).remove("onSale");
            }
        }));
        steps = new ShopSteps(app, app.mainPage());
        AllCategoryFragment categories = AppDriver.fragment(steps.main, AllCategoryFragment.class);
        categories.acv.category_list.performItemClick(null, 1, 1);   // Dairy
        CategoryGoodsActivity dairy = steps.next(steps.main, CategoryGoodsActivity.class, 30);
        GridView grid = ShopSteps.laidOut((GridView) dairy.findViewById(R.id.xgridview));
        for (int i = 0; i < 2; i++) {   // River Dairy's milk, under its promotion, and its yoghurt
            grid.getChildAt(i).findViewById(R.id.item_rip).performClick();
            steps.addToCart(steps.next(dairy, GoodsDetailActivity.class, 40), 1);
        }
        View cart = steps.cartTab();
        assertEquals("[Yoghurt 6 x 100g, Whole milk 1L x 12]", goodsNames(cart));
        lineOf(cart, "Yoghurt 6 x 100g").findViewById(R.id.fl_cb).performClick();   // so the store is not checked whole
        AppDriver.settle(20);

        cart.findViewById(R.id.top_rightbutton).performClick();
        cart.findViewById(R.id.del_tv).performClick();
        AppDriver.settle(20);
        assertEquals("[Yoghurt 6 x 100g]", goodsNames(cart));
        assertEquals(1, Const.getInstance().getTotalNum(Const.getInstance().getCart(steps.main)));
    }

    /** The names of the goods lines of the first store in the cart, in their order. */
    private static String goodsNames(View cart) {
        List<String> names = new ArrayList<>();
        ViewGroup rows = rows(cart);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (rows.getChildAt(i).findViewById(R.id.goods_name_tv) != null) {
                names.add(text(rows.getChildAt(i), R.id.goods_name_tv));
            }
        }
        return names.toString();
    }

    /** The goods line of that name of the first store in the cart. */
    private static View lineOf(View cart, String goodsName) {
        ViewGroup rows = rows(cart);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View name = rows.getChildAt(i).findViewById(R.id.goods_name_tv);
            if (name != null && goodsName.equals(((TextView) name).getText().toString())) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no line of " + goodsName);
    }

    /** The first goods line of the first store in the cart. */
    private static View line(View cart) {
        return rows(cart).getChildAt(0);
    }

    /** The rows (promotions and goods lines) of the first store in the cart. */
    private static ViewGroup rows(View cart) {
        RecyclerView stores = ShopSteps.laidOut((RecyclerView) cart.findViewById(R.id.rv_list));
        return (ViewGroup) stores.getChildAt(0).findViewById(R.id.goods_ll);
    }

    /** The cart badge in a screen's views. */
    private static BadgeView badge(View v) {
        if (v instanceof BadgeView) {
            return (BadgeView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            BadgeView found = badge(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

}
