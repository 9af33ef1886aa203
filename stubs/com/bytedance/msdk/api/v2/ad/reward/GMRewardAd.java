package com.bytedance.msdk.api.v2.ad.reward;

/*
 * Stand-in for the GroMore mediation SDK, which is not served and is not rebuilt here: only the
 * members the app calls. Loading answers through the load callbacks and showing plays the ad's
 * events in order (show, complete, reward, close); a unit id that starts with "fail" fails to load.
 */
import android.app.Activity;

import com.bytedance.msdk.api.StandIn;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import java.util.List;

public class GMRewardAd {
    private final String unitId;
    private GMRewardedAdListener listener;

    public GMRewardAd(Activity activity, String unitId) {
        this.unitId = unitId;
    }

    public void loadAd(GMAdSlotRewardVideo slot, GMRewardedAdLoadCallback callback) {
        StandIn.post(() -> {
            if (StandIn.fails(unitId)) {
                callback.onRewardVideoLoadFail(StandIn.noAd(unitId));
                return;
            }
            callback.onRewardVideoAdLoad();
            callback.onRewardVideoCached();
        });
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    /**
     * Every show here ends in a reward with an empty RewardItem, although no video plays, while
     * the SDK rewards only after the video is watched.
     */
    public void showRewardAd(Activity activity) {
        StandIn.post(() -> {
            listener.onRewardedAdShow();
            listener.onVideoComplete();
            listener.onRewardVerify(new RewardItem());
            listener.onRewardedAdClosed();
        });
    }

    public List<String> getAdLoadInfoList() {
        return StandIn.loadInfo(unitId);
    }
}
