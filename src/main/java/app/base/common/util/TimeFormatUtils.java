/*
 * Example: 3725000 ms is 3725 s and gives 01:02:05. Hours are not wrapped, so 100 hours print as
 * 100.
 */
package app.base.common.util;

import java.util.Locale;

public class TimeFormatUtils {

    /** HH:mm:ss of a duration in ms; negative counts as 0. */
    public static String formatCountdown(long millis) {
        long s = Math.max(0, millis) / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }
}
