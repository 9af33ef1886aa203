package com.bytedance.msdk.api.v2.ad.splash;

/*
 * Stand-in for the GroMore mediation SDK, which is not served and is not rebuilt here: only the
 * members the app calls. Loading answers through the load callbacks and showing plays the ad's
 * events in order (show, complete, reward, close); a unit id that starts with "fail" fails to load.
 */
import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.msdk.api.StandIn;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

import java.util.List;

public class GMSplashAd {
    private final Activity activity;
    private final String unitId;
    private GMSplashAdListener listener;

    public GMSplashAd(Activity activity, String unitId) {
        this.activity = activity;
        this.unitId = unitId;
    }

    /** networkRequestInfo is the fallback network; the stand-in has none. */
    public void loadAd(GMAdSlotSplash slot, Object networkRequestInfo, GMSplashAdLoadCallback callback) {
        StandIn.post(() -> {
            if (StandIn.fails(unitId)) {
                callback.onSplashAdLoadFail(StandIn.noAd(unitId));
                return;
            }
            callback.onSplashAdLoadSuccess();
        });
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    /** Shows the splash in the container for 5 s. */
    public void showAd(ViewGroup container) {
        // This shows a placeholder view and always dismisses after a fixed 5 s, while the SDK
        // shows the creative and also reports skips and clicks.
        container.addView(StandIn.adView(activity, unitId));
        listener.onAdShow();
        StandIn.postDelayed(() -> listener.onAdDismiss(), 5000);
    }

    public List<String> getAdLoadInfoList() {
        return StandIn.loadInfo(unitId);
    }
}
