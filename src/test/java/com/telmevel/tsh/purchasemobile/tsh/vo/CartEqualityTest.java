/*
 * Pins down the equality rules the cart merge depends on. CartGoods compare by goodsId and skuid;
 * CartStore compares by supplyId. Quantity, price, checked state, store name and goods list play
 * no part. The final indexOf shows that a lookup by equals finds an existing line for a newly
 * added one.
 */
package com.telmevel.tsh.purchasemobile.tsh.vo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The cart merge (Const.addCartStore / addCartGoods) finds an existing store by equals on
 * supplyId and an existing line by equals on goodsId + skuid; everything else may differ.
 */
public class CartEqualityTest {

    /**
     * Sets only the fields the tests vary; everything else keeps the CartGoods defaults.
     */
    private static CartGoods goods(String goodsId, String skuid, int quantity, String price) {
        CartGoods cg = new CartGoods();
        cg.setGoodsId(goodsId);
        cg.setSkuid(skuid);
        cg.setQuantity(quantity);
        cg.setSalePrice(price);
        return cg;
    }

    @Test
    public void cartGoodsMatchOnGoodsIdAndSkuidOnly() {
        CartGoods inCart = goods("100", "7", 2, "12.5");
        CartGoods added = goods("100", "7", 5, "11");
        // Checked state differs as well, to show it takes no part in equals.
        added.setChecked(false);
        assertTrue(inCart.equals(added));

        assertFalse(inCart.equals(goods("100", "8", 2, "12.5")));
        assertFalse(inCart.equals(goods("101", "7", 2, "12.5")));

        // Lines never given a sku keep the default "0" and so match by goodsId.
        CartGoods noSku1 = new CartGoods();
        noSku1.setGoodsId("100");
        CartGoods noSku2 = new CartGoods();
        noSku2.setGoodsId("100");
        assertTrue(noSku1.equals(noSku2));

        // indexOf compares by equals in list order: the line with skuid "8" at index 0 is passed
        // over, and inCart at index 1 matches added.
        List<CartGoods> lines = new ArrayList<CartGoods>();
        lines.add(goods("100", "8", 1, "3"));
        lines.add(inCart);
        assertEquals(1, lines.indexOf(added));
    }

    @Test
    public void cartStoresMatchOnSupplyIdOnly() {
        CartStore inCart = new CartStore();
        inCart.setSupplyId(12L);
        inCart.setStoreName("A");
        inCart.getGoods().add(goods("1", "1", 1, "1"));

        CartStore added = new CartStore();
        added.setSupplyId(12L);
        added.setStoreName("B");
        added.setChecked(false);
        // These stores differ in name, checked state and goods (inCart was given one line, added
        // none), yet they are equal.
        assertTrue(inCart.equals(added));

        CartStore other = new CartStore();
        other.setSupplyId(13L);
        other.setStoreName("A");
        assertFalse(inCart.equals(other));
    }
}
