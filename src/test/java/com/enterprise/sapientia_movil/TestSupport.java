package com.enterprise.sapientia_movil;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;

import portal.PortalServer;

/** Shared by the tests: the portal stand-in, and waiting on the app's own threads (see BUILD.md). */
public final class TestSupport {

    private TestSupport() {
    }

    /** The portal stand-in, started once per JVM and back at its seed state. Call it before the app's network code loads. */
    public static PortalServer portal() {
        PortalServer portal = PortalServer.start();
        portal.reset();
        return portal;
    }

    /** Idles the main looper with short sleeps until done, for at most ~20 s. */
    public static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("gave up after 20 s waiting for the app");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs a blocking call (e.g. a SapientiaUtils request) on a background thread, idling the main looper meanwhile. */
    public static <T> T inBackground(Callable<T> call) {
        FutureTask<T> task = new FutureTask<>(call);
        new Thread(task, "test-background").start();
        idleUntil(task::isDone);
        try {
            return task.get();
        } catch (InterruptedException | ExecutionException e) {
            throw new AssertionError(e.getCause() != null ? e.getCause() : e);
        }
    }
}
