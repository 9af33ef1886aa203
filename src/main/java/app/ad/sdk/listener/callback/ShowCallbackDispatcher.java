/*
 * Logs an ad's show event at debug level with the listener's concrete class name. A null listener
 * throws.
 */
package app.ad.sdk.listener.callback;

import app.net.Logger;

/**
 * The default handling of an ad's show event: it is logged with its source.
 */
public class ShowCallbackDispatcher {

    public static void dispatchShow(Object listener) {
        Logger.d("ad show <- " + listener.getClass().getName());
    }
}
