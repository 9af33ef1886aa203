/*
 * Formats a float with two decimals and a dot separator.
 */
package app.lib.core.net;

import java.util.Locale;

public class NumberFormatter {

    /** Two decimals. */
    public static String format(float value) {
        // Locale.US keeps the dot on any device locale, so 1.5f gives "1.50".
        return String.format(Locale.US, "%.2f", value);
    }
}
