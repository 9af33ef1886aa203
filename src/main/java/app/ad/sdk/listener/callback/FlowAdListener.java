/*
 * Callback contract for feed ads. Besides the plain lifecycle events, isTouch passes a string flag
 * and onReward passes whether a reward is due together with its id.
 */
package app.ad.sdk.listener.callback;

/**
 * Events of a feed ("flow") ad shown in a container. Every event has an empty default, so a
 * caller overrides only those it needs.
 */
public interface FlowAdListener {

    default void onLoaded() {
    }

    /** The ad is shown. */
    default void onSuccess() {
    }

    default void onShow() {
    }

    /** The ad config's isTouch flag, given right after the ad shows. */
    default void isTouch(String isTouch) {
    }

    default void onClicked() {
    }

    default void onDislike() {
    }

    default void onError() {
    }

    default void onReward(boolean isReward, long id) {
    }

    default void onClose() {
    }

    default void onDismiss() {
    }
}
