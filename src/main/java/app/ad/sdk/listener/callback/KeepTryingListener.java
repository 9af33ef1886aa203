/*
 * Shared by several kinds of full-screen ad, so one implementation can drive a screen whichever
 * kind it shows. Events it does not handle fall to the empty defaults.
 */
package app.ad.sdk.listener.callback;

/**
 * Events of a full-screen ad (video, full-screen video, interstitial): loaded, shown, clicked,
 * success (watched and closed), error, close and dismiss. Every event has an empty default, so a
 * caller overrides only those it needs.
 */
public interface KeepTryingListener {

    default void onLoaded() {
    }

    default void onShow() {
    }

    default void onClick() {
    }

    default void onSuccess() {
    }

    default void onError() {
    }

    default void onClose() {
    }

    default void onDismiss() {
    }
}
