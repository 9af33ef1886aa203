package com.qq.e.ads.interstitial2;

/*
 * Stand-in for the GDT ad SDK, which is not served and is not rebuilt here: only the members the
 * app calls. Loading answers through the load callbacks and showing plays the ad's events in
 * order (show, complete, reward, close); a position id that starts with "fail" gets no ad.
 */
import android.app.Activity;

import com.qq.e.comm.util.StandIn;

public class UnifiedInterstitialAD {
    private final String posId;
    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * The policy is ignored in this stub, whereas the GDT SDK uses it to decide when the video
     * plays.
     */
    public void setVideoPlayPolicy(int policy) {
    }

    public void loadAD() {
        StandIn.post(() -> {
            if (StandIn.fails(posId)) {
                listener.onNoAD(StandIn.noAd(posId));
                return;
            }
            listener.onADReceive();
            listener.onRenderSuccess();
            listener.onVideoCached();
        });
    }

    /**
     * Displays nothing and posts opened, exposure and closed back to back, while the GDT SDK keeps
     * the interstitial up until the user closes it.
     */
    public void show() {
        StandIn.post(() -> {
            listener.onADOpened();
            listener.onADExposure();
            listener.onADClosed();
        });
    }

    /**
     * Does nothing here, unlike the GDT SDK, which frees the ad.
     */
    public void destroy() {
    }
}
