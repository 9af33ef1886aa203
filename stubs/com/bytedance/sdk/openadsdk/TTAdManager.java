package com.bytedance.sdk.openadsdk;

/*
 * Stand-in for the Pangle ad SDK, which is not served and is not rebuilt here: only the members
 * the app calls. Loading answers through the load callbacks and showing plays the ad's events in
 * order (show, complete, reward, close); a code id that starts with "fail" fails to load.
 */
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.Collections;

public class TTAdManager {

    /** The placeholder an ad shows in place of the vendor's creative. */
    static View adView(Context context, String codeId) {
        TextView view = new TextView(context);
        view.setText("Ad " + codeId);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xFFFFFFFF);
        view.setBackgroundColor(0xFF6D4C41);
        view.setMinHeight(120);
        return view;
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative() {
            @Override
            public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
                StandIn.post(() -> {
                    if (StandIn.fails(slot.codeId)) {
                        // Every failure here reports code 40001, while the SDK reports the actual
                        // error.
                        listener.onError(40001, "no ad for " + slot.codeId);
                        return;
                    }
                    TTRewardVideoAd ad = new TTRewardVideoAd();
                    listener.onRewardVideoAdLoad(ad);
                    listener.onRewardVideoCached();
                    listener.onRewardVideoCached(ad);
                });
            }

            @Override
            public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
                StandIn.post(() -> {
                    if (StandIn.fails(slot.codeId)) {
                        listener.onError(40001, "no ad for " + slot.codeId);
                        return;
                    }
                    TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
                    listener.onFullScreenVideoAdLoad(ad);
                    listener.onFullScreenVideoCached();
                    listener.onFullScreenVideoCached(ad);
                });
            }

            @Override
            public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
                StandIn.post(() -> {
                    if (StandIn.fails(slot.codeId)) {
                        listener.onError(40001, "no ad for " + slot.codeId);
                        return;
                    }
                    listener.onSplashAdLoad(new TTSplashAd(adView(context, slot.codeId)));
                });
            }

            @Override
            public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
                StandIn.post(() -> {
                    if (StandIn.fails(slot.codeId)) {
                        listener.onError(40001, "no ad for " + slot.codeId);
                        return;
                    }
                    // Always one placeholder ad here, whatever count the slot asked for.
                    listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(adView(context, slot.codeId))));
                });
            }
        };
    }
}
