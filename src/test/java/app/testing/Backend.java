package app.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.base.AppConfig;
import backend.BackendServer;

/** Starts the backend stand-in for a test, points the app at it, and waits for the app's answers. */
public final class Backend {

    public static BackendServer start() throws Exception {
        BackendServer server = BackendServer.start(0);
        AppConfig.setServerUrl(server.baseUrl());
        return server;
    }

    /** Runs the main looper, its clock moving 50 ms a step, until the condition holds; at most 10 s of real time. */
    public static void await(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    private Backend() {
    }
}
