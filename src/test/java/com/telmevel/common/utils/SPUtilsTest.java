/*
 * Writes an int, a String, a boolean and a long through SPUtils.put and reads each back with a
 * default of the same type, checking that value and type survive. A key never written gives back
 * its default.
 */
package com.telmevel.common.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A stored value is read back with the type it was written with, as (int) SPUtils.get(ctx, "isAuth", 0) expects. */
@RunWith(RobolectricTestRunner.class)
public class SPUtilsTest {

    @Test
    public void valuesComeBackWithTheirTypes() {
        Context ctx = RuntimeEnvironment.getApplication();
        SPUtils.put(ctx, "isAuth", 1);
        SPUtils.put(ctx, "token", "t-42");
        SPUtils.put(ctx, "remember", true);
        // A value above int range checks that the long is not stored truncated.
        SPUtils.put(ctx, "lastLogin", 1500000000000L);

        assertEquals(1, (int) SPUtils.get(ctx, "isAuth", 0));
        assertEquals("t-42", SPUtils.get(ctx, "token", ""));
        assertEquals(Boolean.TRUE, SPUtils.get(ctx, "remember", false));
        assertEquals(1500000000000L, SPUtils.get(ctx, "lastLogin", 0L));
        assertEquals("-1", SPUtils.get(ctx, "shopId", "-1"));
    }
}
