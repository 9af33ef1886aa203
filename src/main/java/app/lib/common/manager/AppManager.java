/*
 * Exits by calling finishAffinity on the tracked top activity. If no activity is tracked, exitApp
 * does nothing.
 */
package app.lib.common.manager;

import android.app.Activity;

import app.lib.base.manager.ActivityTracker;

public class AppManager {

    private static final AppManager INSTANCE = new AppManager();

    public static AppManager getInstance() {
        return INSTANCE;
    }

    /** Closes the app's screens: every activity of the task the top one is in. */
    public void exitApp() {
        Activity top = ActivityTracker.getInstance().getActivity();
        if (top != null) {
            top.finishAffinity();
        }
    }
}
