/*
 * Checks that Logger writes to android.util.Log only while its static debug flag is on: warnings
 * at WARN, and exceptions at ERROR with the throwable attached. ShadowLog keeps the entries by tag
 * so they can be read back.
 */
package com.dratavia.analytics.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {

    @After
    public void tearDown() {
        // debug is static, so it is switched off after the test to keep it from carrying into
        // other tests in the same JVM.
        Logger.debug = false;
    }

    @Test
    public void writesOnlyWhileDebugIsOn() {
        Logger.logWarn("logger_test", "hidden");
        assertTrue(ShadowLog.getLogsForTag("logger_test").isEmpty());

        Logger.debug = true;
        Logger.logWarn("logger_test", "shown");
        Logger.logException("logger_test", "failed", new IllegalStateException("boom"));

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("logger_test");
        assertEquals(2, logs.size());
        assertEquals(Log.WARN, logs.get(0).type);
        assertEquals("shown", logs.get(0).msg);
        assertEquals(Log.ERROR, logs.get(1).type);
        assertEquals("boom", logs.get(1).throwable.getMessage());
    }
}
