/*
 * One shared, mutable holder. card stays null until something assigns it.
 */
package app.common;

/**
 * Per-user switches from the server. card "1" hides the welfare tab.
 */
public class UserConfig {

    private static final UserConfig INSTANCE = new UserConfig();

    public String card;

    public static UserConfig getInstance() {
        return INSTANCE;
    }
}
