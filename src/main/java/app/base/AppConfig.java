/*
 * Reads and writes settings through SpUtils with a null context and the keys below. Each getter
 * returns its default while its key has never been stored. Boolean flags share the private get and
 * the public set, while the server URL, speed-test URL and ping host are strings with their own
 * getters. The speed-test default is built from the server URL at call time, so changing the
 * server also moves the test file unless a speed-test URL was stored.
 */
package app.base;

import app.net.SpUtils;

/**
 * Runtime settings. Each flag is kept in the app's preferences under its own key, so a run
 * changes it with {@link #set} without a rebuild; the defaults are those of a normal install.
 */
public class AppConfig {

    /**
     * Preference keys. Boolean flags are written through set and strings through their own
     * setters, because each getter casts the stored value to its own type.
     */
    public static final String REVIEW_MODE = "config_review_mode";
    public static final String WALK_ENABLED = "config_walk_enabled";
    public static final String TURNTABLE_ENABLED = "config_turntable_enabled";
    public static final String IDIOM_ENABLED = "config_idiom_enabled";
    public static final String TBK_ENABLED = "config_tbk_enabled";
    public static final String SERVER_URL = "config_server_url";
    public static final String LOCK_ICON_ENABLED = "config_lock_icon_enabled";
    public static final String QUICK_BACK_ENABLED = "config_quick_back_enabled";
    public static final String DOWNLOAD_CONFIRM_ENABLED = "config_download_confirm_enabled";
    public static final String PRELOAD_ENABLED = "config_preload_enabled";
    public static final String DEBUG = "config_debug";
    public static final String VIP = "config_vip";
    public static final String SPEED_TEST_URL = "config_speed_test_url";
    public static final String PING_HOST = "config_ping_host";

    /** The backend's base URL; by default the server on this machine. */
    public static String getServerUrl() {
        // The stored value is cast to String, so this key must only ever hold a string.
        return (String) SpUtils.get(null, SERVER_URL, "http://127.0.0.1:8360/");
    }

    public static void setServerUrl(String url) {
        SpUtils.put(null, SERVER_URL, url);
    }

    /** The file the speed test downloads; by default the backend's test file. */
    public static String getSpeedTestUrl() {
        // The default is the server URL with speedtest/file appended directly. The server URL's
        // trailing slash is what keeps the two parts joined correctly.
        return (String) SpUtils.get(null, SPEED_TEST_URL, getServerUrl() + "speedtest/file");
    }

    /** The host the speed test pings for latency and jitter; by default this machine. */
    public static String getPingHost() {
        return (String) SpUtils.get(null, PING_HOST, "127.0.0.1");
    }

    /**
     * Writes any boolean flag. The next getter call sees the change, since nothing here caches
     * values.
     */
    public static void set(String key, boolean value) {
        SpUtils.put(null, key, value);
    }

    private static boolean get(String key, boolean def) {
        // The stored value is unboxed to boolean, so a key holding another type throws instead of
        // falling back to def.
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

    /** Encrypted networks in the Wi-Fi list show a lock instead of the "free" card. */
    public static boolean isLockIconEnabled() {
        return get(LOCK_ICON_ENABLED, false);
    }

    /** Result pages show their back arrow at once instead of after 3 s. */
    public static boolean isQuickBackEnabled() {
        return get(QUICK_BACK_ENABLED, false);
    }

    /** Ads ask before downloading an app. */
    public static boolean isDownloadConfirmEnabled() {
        return get(DOWNLOAD_CONFIRM_ENABLED, true);
    }

    /** Ads are loaded again after each one closes. */
    public static boolean isPreloadEnabled() {
        return get(PRELOAD_ENABLED, true);
    }

    public static boolean isDebug() {
        return get(DEBUG, false);
    }

    /** A VIP user skips the speed test's video ad. */
    public static boolean isVip() {
        return get(VIP, false);
    }

    /** The user agreed to the privacy policy. */
    public static boolean isPrivacyAuthorized() {
        // Only the exact string "1" under sp_authorized_privacy counts as agreed. A missing key
        // falls back to a default that never equals "1", so the result is false.
        return "1".equals(SpUtils.get(null, "sp_authorized_privacy", ""));
    }
}
