/*
 * Checks AppUtil's money and phone text helpers. Server amounts in cents become yuan with two
 * decimals, and printed amounts drop trailing zeros. Yuan strings are rounded and summed as exact
 * decimals, and phone numbers are masked.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

/** Amounts come from the server in cents and are shown in yuan; typed amounts are in yuan. */
@RunWith(RobolectricTestRunner.class)
public class AppUtilMoneyTest {

    @Test
    public void centsAreShownAsYuanWithTwoDecimals() {
        assertEquals("1234.56", AppUtil.formatMoney(123456L));
        // Cents are divided by 100 and the sign is kept, so 5 gives 0.05 and -5 gives -0.05.
        assertEquals("0.05", AppUtil.formatMoney(5));
        assertEquals("-0.05", AppUtil.formatMoney(-5L));
        // A fractional cent count is rounded to two decimals: 1234.5 cents is 12.345 yuan, shown
        // as 12.35. An empty string counts as zero.
        assertEquals("12.35", AppUtil.formatMoney(1234.5));
        assertEquals("15.00", AppUtil.formatMoney("1500"));
        assertEquals("0.00", AppUtil.formatMoney(""));
        assertEquals("3.20", AppUtil.formatMoney(new BigDecimal("320")));
        // format gives text that parses back as a number (compared with typed yuan amounts)
        assertEquals(50.0, Double.parseDouble(AppUtil.format(5000)), 0);
    }

    @Test
    public void printedAmountsDropZeroDecimals() {
        // 1500 cents is 15.00 yuan, printed as 15. 1550 keeps one decimal (15.5) and 1505 keeps
        // both.
        assertEquals("15", AppUtil.printFormatMoney("1500"));
        assertEquals("15.5", AppUtil.printFormatMoney("1550"));
        assertEquals("15.05", AppUtil.printFormatMoney("1505"));
        assertEquals("0", AppUtil.printFormatMoney("0"));
    }

    @Test
    public void yuanAmountsAreRoundedAndAddedExactly() {
        assertEquals("12.35", AppUtil.double2decimal(12.345));
        assertEquals("7.00", AppUtil.double2decimal(7));
        // In double arithmetic 0.1 + 0.2 is 0.30000000000000004, but this sum is exact and padded
        // to 0.30. An empty operand adds as zero.
        assertEquals("0.30", AppUtil.moneyAdd("0.1", "0.2"));
        assertEquals("10.50", AppUtil.moneyAdd("", "10.5"));
        assertEquals("88.80", AppUtil.formatYuanMoney("88.8"));
    }

    @Test
    public void phoneNumbersHideTheirMiddleDigits() {
        // Eleven digits keep the first three and the last four, with four stars between. Shorter
        // input comes back unchanged, and null stays null.
        assertEquals("138****5678", AppUtil.formatPhone("13812345678"));
        assertEquals("12345", AppUtil.formatPhone("12345"));
        assertNull(AppUtil.formatPhone(null));
    }
}
