package com.bytedance.msdk.api.v2.ad.interstitial;

/*
 * Stand-in for the GroMore mediation SDK, which is not served and is not rebuilt here: only the
 * members the app calls. Loading answers through the load callbacks and showing plays the ad's
 * events in order (show, complete, reward, close); a unit id that starts with "fail" fails to load.
 */
import android.app.Activity;

import com.bytedance.msdk.api.StandIn;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;

import java.util.List;

public class GMInterstitialAd {
    private final String unitId;
    private GMInterstitialAdListener listener;

    public GMInterstitialAd(Activity activity, String unitId) {
        this.unitId = unitId;
    }

    public void loadAd(GMAdSlotInterstitial slot, GMInterstitialAdLoadCallback callback) {
        StandIn.post(() -> {
            if (StandIn.fails(unitId)) {
                callback.onInterstitialLoadFail(StandIn.noAd(unitId));
                return;
            }
            callback.onInterstitialLoad();
        });
    }

    public void setAdInterstitialListener(GMInterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Opened, show and closed fire at once here and nothing is displayed, while the SDK shows the
     * interstitial first.
     */
    public void showAd(Activity activity) {
        StandIn.post(() -> {
            listener.onAdOpened();
            listener.onInterstitialShow();
            listener.onInterstitialClosed();
        });
    }

    public List<String> getAdLoadInfoList() {
        return StandIn.loadInfo(unitId);
    }
}
