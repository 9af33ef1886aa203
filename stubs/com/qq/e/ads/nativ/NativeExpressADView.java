package com.qq.e.ads.nativ;

/*
 * Stand-in for the GDT ad SDK, which is not served and is not rebuilt here: only the members the
 * app calls. Loading answers through the load callbacks and showing plays the ad's events in
 * order (show, complete, reward, close); a position id that starts with "fail" gets no ad.
 */
import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.util.StandIn;

public class NativeExpressADView extends FrameLayout {
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, String posId, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        addView(StandIn.adView(context, posId));
    }

    /** Renders the ad, which then shows once attached. */
    public void render() {
        // Exposure is reported right after render, whether or not the view is attached or on
        // screen, unlike the GDT SDK, which reports it only when the ad is seen.
        StandIn.post(() -> {
            listener.onRenderSuccess(this);
            listener.onADExposure(this);
        });
    }

    /**
     * Does nothing here, while the GDT SDK releases the view.
     */
    public void destroy() {
    }
}
