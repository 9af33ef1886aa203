package com.bytedance.sdk.openadsdk;

/*
 * Stand-in for the Pangle ad SDK, which is not served and is not rebuilt here: only the members
 * the app calls. Loading answers through the load callbacks and showing plays the ad's events in
 * order (show, complete, reward, close); a code id that starts with "fail" fails to load.
 */
import android.app.Activity;
import android.view.View;

public class TTNativeExpressAd {
    private final View view;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(View view) {
        this.view = view;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    /**
     * Ignored, so no dislike dialog or callback ever happens, unlike the Pangle SDK.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    /** Renders the ad's view, which then shows. */
    public void render() {
        StandIn.post(() -> {
            // Reports the view's minimum size as the rendered size and calls onAdShow right away,
            // where the Pangle SDK renders the creative and reports the show only once it is on
            // screen.
            listener.onRenderSuccess(view, view.getMinimumWidth(), view.getMinimumHeight());
            listener.onAdShow(view, 1);
        });
    }

    /**
     * Does nothing here, while the Pangle SDK releases the ad.
     */
    public void destroy() {
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
