/*
 * Throttles clicks per integer key using elapsedRealtime, which ignores wall-clock changes. With
 * 500 ms, clicks at 0, 300 and 600 ms pass, block and pass, because a blocked click does not reset
 * the time.
 */
package app.lib.base.util;

import android.os.SystemClock;
import android.util.SparseArray;

public class ClickUtils {

    private static final SparseArray<Long> LAST = new SparseArray<>();

    /** True when the same key was let through less than intervalMs ago; otherwise lets it through. */
    public static synchronized boolean isFastClick(int key, long intervalMs) {
        long now = SystemClock.elapsedRealtime();
        Long last = LAST.get(key);
        if (last != null && now - last < intervalMs) {
            return true;
        }
        LAST.put(key, now);
        return false;
    }
}
