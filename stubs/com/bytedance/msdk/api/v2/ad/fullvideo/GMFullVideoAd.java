package com.bytedance.msdk.api.v2.ad.fullvideo;

/*
 * Stand-in for the GroMore mediation SDK, which is not served and is not rebuilt here: only the
 * members the app calls. Loading answers through the load callbacks and showing plays the ad's
 * events in order (show, complete, reward, close); a unit id that starts with "fail" fails to load.
 */
import android.app.Activity;

import com.bytedance.msdk.api.StandIn;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;

import java.util.List;

public class GMFullVideoAd {
    private final String unitId;
    private GMFullVideoAdListener listener;

    public GMFullVideoAd(Activity activity, String unitId) {
        this.unitId = unitId;
    }

    public void loadAd(GMAdSlotFullVideo slot, GMFullVideoAdLoadCallback callback) {
        StandIn.post(() -> {
            if (StandIn.fails(unitId)) {
                callback.onFullVideoLoadFail(StandIn.noAd(unitId));
                return;
            }
            callback.onFullVideoAdLoad();
            callback.onFullVideoCached();
        });
    }

    public void setFullVideoAdListener(GMFullVideoAdListener listener) {
        this.listener = listener;
    }

    /**
     * Show, complete and close fire at once here and nothing is displayed, while the SDK plays a
     * full-screen video first.
     */
    public void showFullAd(Activity activity) {
        StandIn.post(() -> {
            listener.onFullVideoAdShow();
            listener.onVideoComplete();
            listener.onFullVideoAdClosed();
        });
    }

    public List<String> getAdLoadInfoList() {
        return StandIn.loadInfo(unitId);
    }
}
