package com.bytedance.msdk.api.v2.ad.nativeAd;

/*
 * Stand-in for the GroMore mediation SDK, which is not served and is not rebuilt here: only the
 * members the app calls. Loading answers through the load callbacks and showing plays the ad's
 * events in order (show, complete, reward, close); a unit id that starts with "fail" fails to load.
 */
import android.view.View;

import com.bytedance.msdk.api.StandIn;

public class GMNativeAd {
    private final View view;
    private GMNativeExpressAdListener listener;

    GMNativeAd(View view) {
        this.view = view;
    }

    public void setNativeAdListener(GMNativeExpressAdListener listener) {
        this.listener = listener;
    }

    /** Renders the ad; its view is then ready to be added. */
    public void render() {
        StandIn.post(() -> {
            listener.onRenderSuccess(view.getMinimumWidth(), view.getMinimumHeight());
            listener.onAdShow();
        });
    }

    public View getExpressView() {
        return view;
    }

    /**
     * Does nothing here, while the SDK releases the ad's resources.
     */
    public void destroy() {
    }
}
