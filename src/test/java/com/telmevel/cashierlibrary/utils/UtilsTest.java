/*
 * Pins the money helpers of the checkout: two-place formatting with half-up rounding, arithmetic
 * done on decimal strings, and the balance comparison.
 */
package com.telmevel.cashierlibrary.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Checkout money is decimal text: shown with two places, summed and split to the cent. */
public class UtilsTest {

    @Test
    public void formatMoneyShowsTwoPlacesRoundedHalfUp() {
        assertEquals("8.50", Utils.formatMoney("8.5"));
        // The expected 2.35 shows that rounding works on the decimal value: the nearest double to
        // 2.345 lies slightly below it and would round to 2.34.
        assertEquals("2.35", Utils.formatMoney("2.345"));
        assertEquals("100.00", Utils.formatMoney("1E+2"));
        // The leftover from a floating-point sum is cleaned up: 59.699999999999996 rounds to
        // 59.70.
        assertEquals("59.70", Utils.formatMoney("59.699999999999996"));
        // Empty and null input both count as zero instead of failing.
        assertEquals("0.00", Utils.formatMoney(""));
        assertEquals("0.00", Utils.formatMoney(null));
        assertEquals("12.30", Utils.double2decimal(12.3));
    }

    @Test
    public void moneyArithmeticSplitsPresaleDepositToTheCent() {
        // 99.90 at 30% deposit, 3 pieces: unit deposit 29.97, deposit 89.91, retainage 209.79.
        String unit = Utils.formatMoney(Utils.moneyMul("99.90", Utils.moneydiv("30", "100")));
        // Multiplies the unit deposit, already rounded, by the count: 29.97 × 3 = 89.91.
        String deposit = Utils.moneyMul(unit, "3");
        assertEquals("89.91", deposit);
        // The full price of 99.90 × 3 = 299.70, less the 89.91 deposit, gives 209.79.
        assertEquals("209.79", Utils.moneySub(Utils.moneyMul("99.90", "3"), deposit));
        assertEquals("123.45", Utils.moneydiv("12345", "100"));
        // Operands may have different scales, and the sum still comes back with two places: 25.00
        // + 5 = 30.00.
        assertEquals("30.00", Utils.moneyAdd("25.00", "5"));
        // moneyAdd2 keeps the exact sum, and an empty amount counts as 0.
        assertEquals("59.699999999999996", Utils.moneyAdd2("0", "59.699999999999996"));
        // The empty case, unlike the exact sum above, still comes back with two places.
        assertEquals("0.00", Utils.moneyAdd2("0.00", ""));
    }

    @Test
    public void moneyCompTellsWhetherABalanceCoversAnAmount() {
        // Equal amounts count as covered, so the test is greater-or-equal, and scale does not
        // matter: 300.00 against 300.
        assertTrue(Utils.moneyComp("300.00", "300"));
        assertTrue(Utils.moneyComp("300.01", "300.00"));
        assertFalse(Utils.moneyComp("299.99", "300.00"));
        // An empty balance covers nothing, not even 0.01.
        assertFalse(Utils.moneyComp("", "0.01"));
    }
}
