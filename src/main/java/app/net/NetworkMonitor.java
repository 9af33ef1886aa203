/*
 * Keeps a process-wide list of listeners and registers one connectivity receiver per application
 * context. Each broadcast rechecks connectivity and gives every listener the same answer. The
 * receiver exists only after addListener has been called with a non-null context; removeListener
 * only drops the listener.
 */
package app.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells its listeners whenever connectivity changes, from one receiver registered on the
 * application.
 */
public class NetworkMonitor {

    public interface NetworkListener {
        void onNetworkChanged(boolean available);
    }

    private static final NetworkMonitor INSTANCE = new NetworkMonitor();
    /**
     * Copy-on-write lets the receiver iterate while other threads add or remove listeners, without
     * locking.
     */
    private final List<NetworkListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Compared by identity with the application context; only the last one registered is
     * remembered.
     */
    private Context registeredWith;

    public static NetworkMonitor getInstance() {
        return INSTANCE;
    }

    /**
     * Adds the listener and returns whether a network is connected now.
     */
    public synchronized boolean addListener(Context context, NetworkListener listener) {
        // The listener is added even if already present, so a duplicate is notified twice and
        // needs two removals.
        listeners.add(listener);
        // registered once per application; a new application (a test's) registers again
        if (context != null && registeredWith != context.getApplicationContext()) {
            registeredWith = context.getApplicationContext();
            context.getApplicationContext().registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    // The state is read from the receiving context rather than from the intent's
                    // extras.
                    boolean available = NetworkUtils.isNetworkConnected(c);
                    for (NetworkListener l : listeners) {
                        l.onNetworkChanged(available);
                    }
                }
            }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        // A null context skips registration and returns false.
        return NetworkUtils.isNetworkConnected(context);
    }

    public void removeListener(NetworkListener listener) {
        listeners.remove(listener);
    }
}
