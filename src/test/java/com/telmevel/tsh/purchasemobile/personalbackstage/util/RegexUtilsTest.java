/*
 * Checks the input validators of RegexUtils and AppUtil: mobile and landline numbers, mainland ID
 * card numbers, and the name filter that strips characters a name may not hold.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The input checks of the registration, phone, bank card and address screens. */
@RunWith(RobolectricTestRunner.class)
public class RegexUtilsTest {

    @Test
    public void mobileNumbersMustBeElevenDigitsOfAMobileRange() {
        assertTrue(RegexUtils.checkMobile("13812345678"));
        assertTrue(RegexUtils.checkMobile("19912345678"));
        // The first three digits must be a mobile range: 138 and 199 pass, 128 fails. Ten or
        // twelve digits, a letter or null also fail.
        assertFalse(RegexUtils.checkMobile("12812345678"));
        assertFalse(RegexUtils.checkMobile("1381234567"));
        assertFalse(RegexUtils.checkMobile("138123456789"));
        assertFalse(RegexUtils.checkMobile("1381234567a"));
        assertFalse(RegexUtils.checkMobile(null));
    }

    @Test
    public void phoneNumbersMayBeMobileOrLandline() {
        assertTrue(RegexUtils.checkPhone("13812345678"));
        // A landline is a three- or four-digit area code, a hyphen, then seven or eight digits. A
        // mobile number split by hyphens fails.
        assertTrue(RegexUtils.checkPhone("010-12345678"));
        assertTrue(RegexUtils.checkPhone("0755-1234567"));
        assertFalse(RegexUtils.checkPhone("12345"));
        assertFalse(RegexUtils.checkPhone("138-1234-5678"));
        assertFalse(RegexUtils.checkPhone(""));
    }

    @Test
    public void idCardsNeedARealBirthDateAndTheRightCheckCharacter() {
        assertTrue(AppUtil.checkisIDCard("11010519491231002X"));
        assertTrue(AppUtil.checkisIDCard("11010519491231002x"));
        assertTrue(AppUtil.checkisIDCard("440308199901011234"));
        // This number differs from the first only in its last character, so the check character
        // must match the first seventeen digits. X may be either case.
        assertFalse(AppUtil.checkisIDCard("110105194912310021"));
        // Month 02, day 30 is no real date, so the number fails. The fifteen-digit form passes,
        // but seventeen digits fail.
        assertFalse(AppUtil.checkisIDCard("110105194902301234"));
        assertTrue(AppUtil.checkisIDCard("110105491231002"));
        assertFalse(AppUtil.checkisIDCard("11010519491231002"));
        assertFalse(AppUtil.checkisIDCard(null));
    }

    @Test
    public void nameFiltersKeepOnlyLettersChineseAndTheMiddleDot() {
        // Spaces, digits, punctuation and underscores are dropped, and the middle dot between name
        // parts stays.
        assertEquals("张三", RegexUtils.stringFilter("张 三1!"));
        assertEquals("Anna·李", RegexUtils.stringFilter("Anna·李@"));
        assertEquals("张三", AppUtil.stringFilter("张三_"));
    }
}
