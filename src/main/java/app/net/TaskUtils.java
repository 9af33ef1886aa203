/*
 * Runs work on a shared cached thread pool and schedules or cancels delayed runnables on one
 * main-thread handler.
 */
package app.net;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background work, and delayed work on the main thread.
 */
public class TaskUtils {

    /**
     * The cached pool reuses idle threads and starts new ones as needed.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void execute(Runnable r) {
        EXECUTOR.execute(r);
    }

    public static void postDelayed(Runnable r, long delayMs) {
        HANDLER.postDelayed(r, delayMs);
    }

    public static void removeCallbacks(Runnable r) {
        // Cancels only pending posts of this same Runnable made through this handler, not those
        // made through UiHandler.
        HANDLER.removeCallbacks(r);
    }
}
