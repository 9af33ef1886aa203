package com.bytedance.msdk.api.v2.ad.interstitial;

/*
 * Stand-in for the GroMore mediation SDK, which is not served and is not rebuilt here: only the
 * members the app calls. Loading answers through the load callbacks and showing plays the ad's
 * events in order (show, complete, reward, close); a unit id that starts with "fail" fails to load.
 */
import com.bytedance.msdk.api.AdError;

public interface GMInterstitialAdListener {
    void onInterstitialShow();

    void onInterstitialAdClick();

    void onInterstitialClosed();

    void onAdLeftApplication();

    void onAdOpened();

    void onInterstitialShowFail(AdError error);
}
