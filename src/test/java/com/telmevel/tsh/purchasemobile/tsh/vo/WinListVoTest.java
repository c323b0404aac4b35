/*
 * Checks WinListVo's derived display values: the masked winner phone, and the draw time rendered
 * in two formats from epoch milliseconds.
 */
package com.telmevel.tsh.purchasemobile.tsh.vo;

import static org.junit.Assert.assertEquals;

import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WinListVoTest {

    @Test
    public void hideDrawPhoneMasksTheMiddleFourDigits() {
        WinListVo vo = new WinListVo();
        // Eleven digits: characters four to seven become asterisks. The six-digit number below
        // comes back unchanged, and null gives an empty string.
        vo.setDrawPhone("13812345678");
        assertEquals("138****5678", vo.getHideDrawPhone());
        vo.setDrawPhone("123456");
        assertEquals("123456", vo.getHideDrawPhone());
        vo.setDrawPhone(null);
        assertEquals("", vo.getHideDrawPhone());
    }

    @Test
    public void drawTimeIsFormattedFromEpochMillis() {
        TimeZone saved = TimeZone.getDefault();
        // The expected strings depend on the default zone, so it is fixed to UTC+8 here and
        // restored in finally.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"));
        try {
            WinListVo vo = new WinListVo();
            vo.setDrawTime(1546311845000L); // 2019-01-01 11:04:05 +08:00
            assertEquals("2019-01-01 11:04:05", vo.getDrawTime());
            assertEquals("2019.01.01 11:04", vo.getDrawTime2());
            assertEquals(Long.valueOf(1546311845000L), vo.getDrawTimeLong());
        } finally {
            TimeZone.setDefault(saved);
        }
    }
}
