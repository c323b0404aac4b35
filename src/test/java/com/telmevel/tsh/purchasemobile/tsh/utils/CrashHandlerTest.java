/*
 * Checks CrashHandler end to end under Robolectric. A recording handler is made the default first,
 * so that init finds it as the previous handler. A crash is then fed straight to the new default
 * handler rather than letting a thread die. The test asserts that the same Throwable reached the
 * recorder and that exactly one report file holds both the exception line and this test's own
 * stack frame. The runner's original handler is put back in finally.
 */
package com.telmevel.tsh.purchasemobile.tsh.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/**
 * Once installed, CrashHandler keeps a report of an uncaught exception (with its stack trace)
 * under the app's files, to be sent on a later start, and still hands the crash on to the
 * handler that was there before.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    @Test
    public void anUncaughtExceptionLeavesAReportAndGoesOnToThePreviousHandler() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        final Throwable[] passedOn = new Throwable[1];
        // Saved so the finally block can restore it; otherwise the recorder would stay installed
        // for every later test in the JVM.
        Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
        // Installed before init so CrashHandler takes it as the handler to pass crashes on to; it
        // only records the Throwable.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                passedOn[0] = e;
            }
        });
        try {
            CrashHandler.getInstance().init(ctx);
            IllegalStateException crash = new IllegalStateException("cart total went negative");
            // Called directly on the current thread, so the handler runs synchronously and its
            // work is done before the asserts below.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);

            assertSame(crash, passedOn[0]);
            // listFiles gives null when the directory does not exist, hence the null check ahead
            // of the count.
            File[] reports = new File(ctx.getFilesDir(), CrashHandler.CRASH_DIR).listFiles();
            assertNotNull(reports);
            assertEquals(1, reports.length);
            String report = new String(Files.readAllBytes(reports[0].toPath()), "UTF-8");
            assertTrue(report.contains("java.lang.IllegalStateException: cart total went negative"));
            assertTrue(report.contains("CrashHandlerTest.anUncaughtExceptionLeavesAReport"));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(original);
        }
    }
}
