package com.qq.e.ads.rewardvideo;

/*
 * Stand-in for the GDT ad SDK, which is not served and is not rebuilt here: only the members the
 * app calls. Loading answers through the load callbacks and showing plays the ad's events in
 * order (show, complete, reward, close); a position id that starts with "fail" gets no ad.
 */
import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.qq.e.comm.util.StandIn;

import java.util.HashMap;

public class RewardVideoAD {
    private final String posId;
    private final RewardVideoADListener listener;
    private boolean shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        StandIn.post(() -> {
            if (StandIn.fails(posId)) {
                listener.onError(StandIn.noAd(posId));
                return;
            }
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public void showAD() {
        // hasShown turns true at once, before any event is posted, and showAD plays no video.
        shown = true;
        StandIn.post(() -> {
            listener.onADShow();
            listener.onADExpose();
            listener.onVideoComplete();
            listener.onReward(new HashMap<>());
            listener.onADClose();
        });
    }

    /**
     * The activity is ignored in this stub.
     */
    public void showAD(Activity activity) {
        showAD();
    }

    /** Valid for 30 minutes, on the elapsedRealtime clock. */
    public long getExpireTimestamp() {
        return SystemClock.elapsedRealtime() + 30 * 60_000;
    }

    public boolean hasShown() {
        return shown;
    }
}
