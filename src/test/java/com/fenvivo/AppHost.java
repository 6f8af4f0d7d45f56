/*
 * Static helpers for tests that start the whole app. get reads from the root scope of the Koin
 * container that the app registered. waitFor idles the main looper in a loop, with 50 ms real
 * sleeps, until a condition holds.
 */
package com.fenvivo;

import static org.junit.Assert.assertTrue;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import app.timeline.coroutines.CoroutineUtils;


/** What the tests that run the app from its start share: the container's objects and waiting on the main looper. */
public final class AppHost {
    private AppHost() {
    }

    /** The object the app's container gives for that type, as the app gets it. */
    public static <T> T get(Class<T> type) {
        return CoroutineUtils.getKoin(null).getScopeRegistry().getRootScope().get(type, null, null);
    }

    /** Runs the main looper until the condition holds (at most 10 s of real time, for the app's background work). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        // The condition is checked once more after the loop, so running out of time fails the
        // test.
        assertTrue(condition.getAsBoolean());
    }
}
