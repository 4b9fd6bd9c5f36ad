/*
 * Checks that an exception escaping a plain thread becomes exactly one remoteLogs entry on the
 * server. Its Msg must start with the exception's type and message and name this test class.
 */
package com.welneren.geozoncare.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.welneren.geozoncare.support.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The crash handler that App installs posts the crash to the server's remote log. */
@RunWith(RobolectricTestRunner.class)
public class CrashHandlerUtilTest extends Backend {

    @Test
    public void anUncaughtExceptionIsPostedWithItsStackTrace() throws InterruptedException {
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("boom");
        });
        crashing.start();
        // The uncaught-exception handler runs on the dying thread, so join returns only after it
        // has finished.
        crashing.join();
        JsonArray logs = server().table("remoteLogs");
        assertEquals(1, logs.size());
        String msg = logs.get(0).getAsJsonObject().get("Msg").getAsString();
        assertTrue(msg, msg.startsWith("java.lang.IllegalStateException: boom") && msg.contains("CrashHandlerUtilTest"));
    }
}
