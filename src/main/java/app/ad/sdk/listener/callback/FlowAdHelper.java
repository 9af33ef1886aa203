/*
 * Debug logging for the feed-ad events show, reward, close and touch. Each line ends with the
 * listener's class name.
 */
package app.ad.sdk.listener.callback;

import app.net.Logger;

/**
 * The default handling of the flow-ad events that carry data: each is logged with its source.
 */
public class FlowAdHelper {

    public static void dispatchShow(FlowAdListener listener) {
        Logger.d("flow ad show <- " + listener.getClass().getName());
    }

    public static void dispatchReward(FlowAdListener listener, boolean isReward, long id) {
        // Example: isReward true and id 7 log "flow ad reward true 7 <- " followed by the
        // listener's class name.
        Logger.d("flow ad reward " + isReward + " " + id + " <- " + listener.getClass().getName());
    }

    public static void dispatchClose(FlowAdListener listener) {
        Logger.d("flow ad close <- " + listener.getClass().getName());
    }

    public static void dispatchTouch(FlowAdListener listener, String isTouch) {
        Logger.d("flow ad isTouch " + isTouch + " <- " + listener.getClass().getName());
    }
}
