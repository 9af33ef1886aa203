/*
 * Treats a user as logged in once UserManager has a user, whether cached or stored.
 */
package app.lib.core.net;

import app.lib.user.UserManager;

public class UserState {

    public static boolean isLogin() {
        return UserManager.getUser() != null;
    }
}
