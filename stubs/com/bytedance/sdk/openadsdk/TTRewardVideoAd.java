package com.bytedance.sdk.openadsdk;

/*
 * Stand-in for the Pangle ad SDK, which is not served and is not rebuilt here: only the members
 * the app calls. Loading answers through the load callbacks and showing plays the ad's events in
 * order (show, complete, reward, close); a code id that starts with "fail" fails to load.
 */
import android.app.Activity;

public class TTRewardVideoAd {
    private RewardAdInteractionListener listener;

    public void setShowDownLoadBar(boolean show) {
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The listener is dropped, so download events never arrive, unlike the Pangle SDK.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    /**
     * Shows nothing and always grants a verified reward of 1 named "reward", whereas the Pangle
     * SDK plays the video and verifies the reward itself.
     */
    public void showRewardVideoAd(Activity activity) {
        StandIn.post(() -> {
            listener.onAdShow();
            listener.onVideoComplete();
            listener.onRewardVerify(true, 1, "reward", 0, "");
            listener.onAdClose();
        });
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean verify, int amount, String name, int code, String msg);

        void onSkippedVideo();
    }
}
