package com.bytedance.msdk.api.v2.ad.nativeAd;

/*
 * Stand-in for the GroMore mediation SDK, which is not served and is not rebuilt here: only the
 * members the app calls. Loading answers through the load callbacks and showing plays the ad's
 * events in order (show, complete, reward, close); a unit id that starts with "fail" fails to load.
 */
import android.content.Context;

import com.bytedance.msdk.api.StandIn;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.Collections;

public class GMUnifiedNativeAd {
    private final Context context;
    private final String unitId;

    public GMUnifiedNativeAd(Context context, String unitId) {
        this.context = context;
        this.unitId = unitId;
    }

    public void loadAd(GMAdSlotNative slot, GMNativeAdLoadCallback callback) {
        StandIn.post(() -> {
            if (StandIn.fails(unitId)) {
                callback.onAdLoadedFail(StandIn.noAd(unitId));
                return;
            }
            // Always one ad here, whatever count the slot asks for.
            callback.onAdLoaded(Collections.singletonList(new GMNativeAd(StandIn.adView(context, unitId))));
        });
    }
}
