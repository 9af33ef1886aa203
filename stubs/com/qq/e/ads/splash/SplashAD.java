package com.qq.e.ads.splash;

/*
 * Stand-in for the GDT ad SDK, which is not served and is not rebuilt here: only the members the
 * app calls. Loading answers through the load callbacks and showing plays the ad's events in
 * order (show, complete, reward, close); a position id that starts with "fail" gets no ad.
 */
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.StandIn;

public class SplashAD {
    private final Activity activity;
    private final View skipView;
    private final String posId;
    private final SplashADListener listener;
    private boolean dismissed;

    /**
     * fetchDelay is ignored here, while the GDT SDK uses it as the time allowed for fetching.
     */
    public SplashAD(Activity activity, View skipView, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.skipView = skipView;
        this.posId = posId;
        this.listener = listener;
    }

    /** Shows the splash for 5 s, or until its skip view is tapped. */
    public void fetchAndShowIn(ViewGroup container) {
        StandIn.post(() -> {
            if (StandIn.fails(posId)) {
                listener.onNoAD(StandIn.noAd(posId));
                return;
            }
            // Passes 5000 where the GDT SDK passes the ad's expiry time.
            listener.onADLoaded(5000);
            container.addView(StandIn.adView(activity, posId));
            listener.onADPresent();
            listener.onADExposure();
            // One tick only, whereas the GDT SDK ticks repeatedly as the countdown runs.
            listener.onADTick(5000);
            if (skipView != null) {
                skipView.setOnClickListener(v -> dismiss());
            }
            StandIn.postDelayed(this::dismiss, 5000);
        });
    }

    private void dismiss() {
        if (!dismissed) {
            dismissed = true;
            listener.onADDismissed();
        }
    }
}
