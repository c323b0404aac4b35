package com.telmevel.common.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Cart and deposit sums are computed in decimal, so money totals come out exact. */
public class DoubleUtilTest {

    @Test
    public void arithmeticGivesExactDecimalResults() {
        DoubleUtil du = new DoubleUtil();
        assertEquals(0.3, du.add(0.1, 0.2), 0.0);
        assertEquals(0.1, du.sub(1.0, 0.9), 0.0);
        assertEquals(4.35, du.mul(43.5, 0.1), 0.0);
        assertEquals(59.97, du.add(0, du.mul(3, 19.99)), 0.0);
    }
}
