package com.bytedance.sdk.openadsdk;

/*
 * Stand-in for the Pangle ad SDK, which is not served and is not rebuilt here: only the members
 * the app calls. Loading answers through the load callbacks and showing plays the ad's events in
 * order (show, complete, reward, close); a code id that starts with "fail" fails to load.
 */
import android.app.Activity;

public class TTFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;

    /**
     * Ignored in this stub, while the Pangle SDK uses it to turn the video's download bar on or
     * off.
     */
    public void setShowDownLoadBar(boolean show) {
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The listener is dropped, so no download events ever arrive, unlike the Pangle SDK, which
     * reports progress for app-download ads.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    /**
     * Shows nothing and only posts show, complete and close in a row on the main thread, whereas
     * the Pangle SDK plays the video full screen until the user closes it.
     */
    public void showFullScreenVideoAd(Activity activity) {
        StandIn.post(() -> {
            listener.onAdShow();
            listener.onVideoComplete();
            listener.onAdClose();
        });
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
