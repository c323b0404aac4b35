/*
 * Checks which store coupons SubOrderVO.toJson sends, set by the coupon list and the chosen index,
 * and that the supplier and sub-order fields go with them.
 */
package com.telmevel.cashierlibrary.vo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * org.json is the Android framework's class, which Robolectric supplies to the JVM test.
 */
@RunWith(RobolectricTestRunner.class)
public class SubOrderVOTest {

    /**
     * Only the id tells coupons apart; the fixed money of 5 is enough for toJson to write them.
     */
    private static CouponVO coupon(int id) {
        CouponVO c = new CouponVO();
        c.setId(id);
        c.setMoney(new BigDecimal("5"));
        return c;
    }

    @Test
    public void toJsonSendsOnlyTheChosenStoreCoupon() throws Exception {
        SubOrderVO sub = new SubOrderVO();
        sub.setSupplyID("12");
        sub.setSubOrderNo("S1");

        // No store coupons: the key is left out.
        assertFalse(sub.toJson().has("couponVOList"));

        List<CouponVO> coupons = new ArrayList<CouponVO>();
        coupons.add(coupon(1));
        coupons.add(coupon(2));
        sub.setCouponVOList(coupons);
        // Index 1 picks the second coupon, so the single entry sent has id 2.
        sub.setUsedConPonVoIndex(1);
        JSONObject json = sub.toJson();
        JSONArray sent = json.getJSONArray("couponVOList");
        assertEquals(1, sent.length());
        assertEquals(2, sent.getJSONObject(0).getInt("id"));
        assertEquals("12", json.getString("supplyID"));
        assertEquals("S1", json.getString("subOrderNo"));

        // A negative index means no coupon chosen: an empty array.
        sub.setUsedConPonVoIndex(-1);
        assertEquals(0, sub.toJson().getJSONArray("couponVOList").length());
    }
}
