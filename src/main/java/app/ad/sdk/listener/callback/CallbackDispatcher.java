/*
 * Logs each ad lifecycle event at debug level with the concrete class of the listener that passed
 * it on, so each log line shows which listener reported the event.
 */
package app.ad.sdk.listener.callback;

import app.net.Logger;

/**
 * The default handling of an ad event that a listener passes on: it is logged with its source.
 */
public class CallbackDispatcher {

    private static void log(String event, Object listener) {
        // Calls listener.getClass(), so a null listener throws a NullPointerException instead of
        // logging.
        Logger.d("ad " + event + " <- " + listener.getClass().getName());
    }

    public static void dispatchLoaded(Object listener) {
        log("loaded", listener);
    }

    public static void dispatchSuccess(Object listener) {
        log("success", listener);
    }

    public static void dispatchError(Object listener) {
        log("error", listener);
    }

    public static void dispatchClose(Object listener) {
        log("close", listener);
    }

    public static void dispatchDismiss(Object listener) {
        log("dismiss", listener);
    }
}
