package com.telmevel.tsh.purchasemobile.tsh.goods;

import static com.telmevel.tsh.purchasemobile.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.AppDriver;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.tsh.utils.BadgeView;
import com.telmevel.tsh.purchasemobile.tsh.utils.Const;
import com.telmevel.tsh.purchasemobile.tsh.vo.GoodsInfoAppVo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The cart opened from a goods' details: the count typed on the number pad takes its price tier; a deleted line leaves; the cart badges follow; a store's promotion opens its goods. */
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
    public void aStoresPromotionShowsAboveItsGoodsAndOpensThem() throws Exception {
        CartActivity cartScreen = steps.cart(steps.addToCart("milk", 1));   // 56.00, short of the promotion's 200
        RecyclerView stores = ShopSteps.laidOut((RecyclerView) ShopSteps.cartView(cartScreen).findViewById(R.id.rv_list));
        ViewGroup rows = (ViewGroup) stores.getChildAt(0).findViewById(R.id.goods_ll);
        View promotion = rows.getChildAt(0);
        assertEquals("满减", text(promotion, R.id.activity_type_tv));
        assertEquals("Dairy week,满200减20", text(promotion, R.id.activity_name_tv));
        ShadowToast.reset();
        rows.getChildAt(1).findViewById(R.id.goods_num_des).performClick();
        assertEquals("很抱歉，购买数量不能小于1", AppDriver.latestToast());

        assertEquals("去凑单", text(promotion, R.id.coudan_tv));
        promotion.findViewById(R.id.coudan_tv).performClick();
        ActivityGoodsActivity page = steps.next(cartScreen, ActivityGoodsActivity.class, 20);
        assertEquals("Dairy week", ((TopView) page.findViewById(R.id.top_view)).getMidView().getText().toString());
        GridView goods = ((PullToRefreshGridView) page.findViewById(R.id.goods_prgv)).getRefreshableView();
        assertEquals(1, goods.getAdapter().getCount());
        assertEquals("Whole milk 1L x 12", ((GoodsInfoAppVo) goods.getAdapter().getItem(0)).getGoodsName());
    }

    /** The first goods line of the first store in the cart. */
    private static View line(View cart) {
        RecyclerView stores = ShopSteps.laidOut((RecyclerView) cart.findViewById(R.id.rv_list));
        return ((ViewGroup) stores.getChildAt(0).findViewById(R.id.goods_ll)).getChildAt(0);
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
