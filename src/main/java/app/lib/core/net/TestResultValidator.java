/*
 * Checks that both test results arrived; null and empty strings both count as missing.
 */
package app.lib.core.net;

import android.text.TextUtils;

public class TestResultValidator {

    /** Both test values are in. */
    public static boolean isValid(String first, String second) {
        return !TextUtils.isEmpty(first) && !TextUtils.isEmpty(second);
    }
}
