/*
 * Checks that TimeUtils turns millisecond timestamps into date-time text from a long, a Long, a
 * numeric string or a Date, and how it handles empty and already formatted input.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.util;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.TimeZone;

/** Server times (milliseconds) as the text the record and order screens show. */
@RunWith(RobolectricTestRunner.class)
public class TimeUtilsTest {
    /**
     * The JVM default zone found before each test. It is put back afterwards so the pinned +08:00
     * zone does not leak into other tests.
     */
    private TimeZone saved;

    @Before
    public void useBeijingTime() {
        saved = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"));
    }

    @After
    public void restore() {
        TimeZone.setDefault(saved);
    }

    @Test
    public void millisecondsBecomeLocalDateAndTime() {
        // 2017-03-05 14:07:09 at +08:00
        long t = 1488694029000L;
        assertEquals("2017-03-05 14:07:09", TimeUtils.getTime(t));
        assertEquals("2017-03-05 14:07:09", TimeUtils.getTime(Long.valueOf(t)));
        assertEquals("2017-03-05 14:07:09", TimeUtils.getTime("1488694029000"));
        assertEquals("2017-03-05 14:07:09", TimeUtils.dateToString(new Date(t)));
        // getFormatTime keeps only the date part.
        assertEquals("2017-03-05", TimeUtils.getFormatTime(t));
    }

    @Test
    public void missingOrReadyMadeTimesPassThrough() {
        // Null and empty input give an empty string. A string that is not a count of milliseconds
        // is returned as it is.
        assertEquals("", TimeUtils.getTime((Long) null));
        assertEquals("", TimeUtils.getTime(""));
        assertEquals("2017-03-05 14:07", TimeUtils.getTime("2017-03-05 14:07"));
        assertEquals("", TimeUtils.dateToString(null));
    }
}
