package com.telmevel.common.utils;

import java.math.BigDecimal;

/**
 * Money arithmetic without binary floating-point drift: each operand goes through its decimal
 * string form, so add(0.1, 0.2) is 0.3 rather than 0.30000000000000004.
 */
public class DoubleUtil {

    private static BigDecimal dec(double v) {
        return new BigDecimal(Double.toString(v));
    }

    public double add(double v1, double v2) {
        return dec(v1).add(dec(v2)).doubleValue();
    }

    public double add(double v1, BigDecimal v2) {
        return dec(v1).add(v2).doubleValue();
    }

    public double sub(double v1, double v2) {
        return dec(v1).subtract(dec(v2)).doubleValue();
    }

    public double mul(double v1, double v2) {
        return dec(v1).multiply(dec(v2)).doubleValue();
    }
}
