/*
 * Checks under Robolectric that the compiled string arrays gss and orderapp resolve through
 * R.array, and that each one's first entry points at the local backend port.
 */
package com.telmevel.tsh.purchasemobile;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The base-URL arrays that Const.initUrls reads resolve through R.array from the binary resources. */
@RunWith(RobolectricTestRunner.class)
public class ResourcePipelineTest {

    @Test
    public void urlArraysPointAtTheLocalBackend() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // Only index 0 of each array is asserted. Any further entries are not checked.
        assertEquals("http://127.0.0.1:18765/gss/", res.getStringArray(R.array.gss)[0]);
        assertEquals("http://127.0.0.1:18765/orderapp/", res.getStringArray(R.array.orderapp)[0]);
    }
}
