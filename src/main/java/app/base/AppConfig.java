package app.base;

import app.net.SpUtils;

/**
 * Runtime settings. Each flag is kept in the app's preferences under its own key, so a run
 * changes it with {@link #set} without a rebuild; the defaults are those of a normal install.
 */
public class AppConfig {

    public static final String REVIEW_MODE = "config_review_mode";
    public static final String WALK_ENABLED = "config_walk_enabled";
    public static final String TURNTABLE_ENABLED = "config_turntable_enabled";
    public static final String IDIOM_ENABLED = "config_idiom_enabled";
    public static final String TBK_ENABLED = "config_tbk_enabled";
    public static final String SERVER_URL = "config_server_url";

    /** The backend's base URL; by default the server on this machine. */
    public static String getServerUrl() {
        return (String) SpUtils.get(null, SERVER_URL, "http://127.0.0.1:8360/");
    }

    public static void setServerUrl(String url) {
        SpUtils.put(null, SERVER_URL, url);
    }

    public static void set(String key, boolean value) {
        SpUtils.put(null, key, value);
    }

    private static boolean get(String key, boolean def) {
        return (boolean) SpUtils.get(null, key, def);
    }

    /** App-store review mode: the main screen shows the review tab set. */
    public static boolean isReviewMode() {
        return get(REVIEW_MODE, false);
    }

    public static boolean isWalkEnabled() {
        return get(WALK_ENABLED, true);
    }

    public static boolean isTurntableEnabled() {
        return get(TURNTABLE_ENABLED, true);
    }

    public static boolean isIdiomEnabled() {
        return get(IDIOM_ENABLED, true);
    }

    public static boolean isTbkEnabled() {
        return get(TBK_ENABLED, false);
    }
}
