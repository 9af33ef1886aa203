/*
 * Starts an already-built intent from the application object rather than from an activity, so the
 * new-task flag is added first.
 */
package common.feature.status;

import android.content.Intent;

import app.base.BaseApp;

/**
 * Shows the Wi-Fi status popup over whatever is on screen; a null intent (no popup route) shows nothing.
 */
public class WifiStatusNotifier {

    public static void show(Intent intent) {
        if (intent == null) {
            return;
        }
        // Starting an activity from a non-activity context needs this flag on Android.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApp.getInstance().startActivity(intent);
    }
}
