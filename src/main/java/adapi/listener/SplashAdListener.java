/*
 * Callback contract for a splash ad. onTick reports the milliseconds left on its countdown, and an
 * implementer overrides only the events it handles.
 */
package adapi.listener;

/**
 * Events of a splash ad: loaded, shown (success), ticks of its countdown, clicked, dismissed and
 * error. Every event has an empty default.
 */
public interface SplashAdListener {

    default void onLoaded() {
    }

    default void onSuccess() {
    }

    default void onTick(long millisUntilFinished) {
    }

    default void onClicked() {
    }

    default void onDismissed() {
    }

    default void onError() {
    }
}
