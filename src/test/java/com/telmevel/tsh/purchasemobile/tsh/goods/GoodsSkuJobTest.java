/*
 * Checks the sku screen of a goods with two flavours. Confirming with nothing counted must toast
 * and leave the screen open. Counts on both rows must add up on screen and become two cart lines.
 * ShopSteps does the navigation from the main page, and Const.instance is cleared before and after
 * each test so that cart lines do not carry over between tests.
 */
package com.telmevel.tsh.purchasemobile.tsh.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.telmevel.tsh.purchasemobile.AppDriver;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.tsh.utils.Const;
import com.telmevel.tsh.purchasemobile.tsh.vo.CartStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The sku screen of a goods with two flavours: nothing chosen is refused, then each chosen flavour is a cart line. */
@RunWith(RobolectricTestRunner.class)
public class GoodsSkuJobTest {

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
    public void confirmingWithoutACountIsRefusedThenEachCountedSkuGoesIntoTheCart() throws Exception {
        GoodsSkuActivity1 sku = steps.skuScreen(steps.goods("biscuits"), GoodsSkuActivity1.class);
        // Reset so that latestToast returns the refusal, not a toast left over from the
        // navigation.
        ShadowToast.reset();
        sku.findViewById(R.id.goods_submit_tv).performClick();
        assertEquals("请先添加商品", AppDriver.latestToast());
        assertFalse(sku.isFinishing());

        ViewGroup rows = ShopSteps.skuRows(sku);   // Original, Chocolate
        // One of the first flavour and two of the second are counted.
        rows.getChildAt(0).findViewById(R.id.goods_num_add).performClick();
        rows.getChildAt(1).findViewById(R.id.goods_num_add).performClick();
        rows.getChildAt(1).findViewById(R.id.goods_num_add).performClick();
        assertEquals("3", ((TextView) sku.findViewById(R.id.tv_goods_count)).getText().toString());
        // With one of the first flavour plus two of the second, the total shown is 37.50.
        assertEquals("￥37.50", ((TextView) sku.findViewById(R.id.tv_total_money)).getText().toString());
        sku.findViewById(R.id.goods_submit_tv).performClick();
        AppDriver.settle(40);

        assertTrue(sku.isFinishing());
        CartStore store = Const.getInstance().getCart(steps.main).get(0);
        assertEquals(2, store.getGoods().size());
        // Only the sum is checked, because the test does not fix the order of the two lines.
        assertEquals(3, store.getGoods().get(0).getQuantity() + store.getGoods().get(1).getQuantity());
    }
}
