/*
 * Holds one shared config object whose public fields are read and written in place.
 */
package app.lib.config;

/**
 * Switches the server can change; ad "1" means ad pages show no explanatory tip.
 */
public class RemoteConfig {

    private static final RemoteConfig CONFIG = new RemoteConfig();

    /**
     * Starts out null, so compare it with "1" using equals.
     */
    public String ad;

    public static RemoteConfig getConfig() {
        return CONFIG;
    }
}
