/*
 * Registered as the application's lifecycle callbacks. It holds the top activity only weakly, so a
 * finished activity can still be garbage-collected, and it counts started minus stopped
 * activities.
 */
package app.lib.base.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Knows the activity on top (the one resumed last, or created last before any resumes) and
 * whether any activity is on screen.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    private static final ActivityTracker INSTANCE = new ActivityTracker();
    private WeakReference<Activity> top = new WeakReference<>(null);
    /**
     * Started minus stopped, so any value above zero means some activity is visible. It is changed
     * only from lifecycle callbacks, which run on the main thread.
     */
    private int started;

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public Activity getActivity() {
        return top.get();
    }

    /** True while one of the app's activities is on screen. */
    public boolean isForeground() {
        return started > 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        top = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        started++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        top = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        started--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The reference is cleared only when the destroyed activity is the tracked one, so
        // destroying a screen underneath leaves the top untouched.
        if (top.get() == activity) {
            top = new WeakReference<>(null);
        }
    }
}
