/*
 * Preloads GroMore reward, full-screen video and interstitial ads for each unit id and keeps each
 * loaded ad in a static map keyed by that id, so a later screen can show it without waiting. Each
 * preload method starts one asynchronous load per id. Only the SDK's load-success callback puts
 * the ad in its map; a failed load is only logged. The getCached methods remove the ad as they
 * return it, so each preloaded ad is handed out at most once, and a second call for the same id
 * gets null until another preload finishes. All map access goes through synchronized static
 * methods because load callbacks and callers run at different times.
 */
package app.ad;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.net.Logger;

/**
 * GroMore ads loaded ahead of time, one per unit id, handed out once each; and the ids and load
 * info the ad reports carry.
 */
public class AdCacheHelper {

    /**
     * Keyed by unit id. A newer successful load for the same id replaces an ad still waiting here.
     */
    private static final Map<String, GMRewardAd> REWARD_ADS = new HashMap<>();
    private static final Map<String, GMFullVideoAd> FULL_VIDEO_ADS = new HashMap<>();
    private static final Map<String, GMInterstitialAd> INTERSTITIAL_ADS = new HashMap<>();

    /** A new id for one ad instance's reports. */
    public static String createVideoId() {
        return UUID.randomUUID().toString();
    }

    public static String getAdInfo(GMRewardAd ad) {
        // A null ad gives an empty string. Otherwise String.valueOf turns the load-info list into
        // text, and a null list becomes the text "null".
        return ad == null ? "" : String.valueOf(ad.getAdLoadInfoList());
    }

    public static String getAdInfo(GMFullVideoAd ad) {
        return ad == null ? "" : String.valueOf(ad.getAdLoadInfoList());
    }

    public static String getAdInfo(GMInterstitialAd ad) {
        return ad == null ? "" : String.valueOf(ad.getAdLoadInfoList());
    }

    public static String getAdInfo(GMSplashAd ad) {
        return ad == null ? "" : String.valueOf(ad.getAdLoadInfoList());
    }

    public static synchronized GMRewardAd getCachedRewardAd(String codeId) {
        // remove rather than get: the ad leaves the cache as it is handed out, so an id that is
        // missing or already taken returns null.
        return REWARD_ADS.remove(codeId);
    }

    public static synchronized GMFullVideoAd getCachedFullVideoAd(String codeId) {
        return FULL_VIDEO_ADS.remove(codeId);
    }

    public static synchronized GMInterstitialAd getCachedInterstitialAd(String codeId) {
        return INTERSTITIAL_ADS.remove(codeId);
    }

    /**
     * Shared by the three load callbacks. It is synchronized on the class like the getters, so a
     * put and a remove never interleave on the same HashMap.
     */
    private static synchronized <T> void put(Map<String, T> cache, String codeId, T ad) {
        cache.put(codeId, ad);
    }

    private static void failed(String codeId, AdError error) {
        Logger.log("preload " + codeId + " failed: " + error.code + " " + error.message);
    }

    public static void preloadRewardAds(Activity activity, boolean force, List<String> codeIds, String scene) {
        for (String codeId : codeIds) {
            // Each id gets a fresh ad object, which the callback captures and stores only once its
            // load succeeds.
            GMRewardAd ad = new GMRewardAd(activity, codeId);
            ad.loadAd(new GMAdSlotRewardVideo.Builder().setOrientation(1).build(), new GMRewardedAdLoadCallback() {
                @Override
                public void onRewardVideoAdLoad() {
                    put(REWARD_ADS, codeId, ad);
                }

                // Left empty, because the ad is cached when the load succeeds, before its video is
                // cached.
                @Override
                public void onRewardVideoCached() {
                }

                @Override
                public void onRewardVideoLoadFail(AdError error) {
                    failed(codeId, error);
                }
            });
        }
    }

    public static void preloadFullVideoAds(Activity activity, boolean force, List<String> codeIds, String scene) {
        for (String codeId : codeIds) {
            GMFullVideoAd ad = new GMFullVideoAd(activity, codeId);
            ad.loadAd(new GMAdSlotFullVideo.Builder().setOrientation(1).build(), new GMFullVideoAdLoadCallback() {
                @Override
                public void onFullVideoAdLoad() {
                    put(FULL_VIDEO_ADS, codeId, ad);
                }

                @Override
                public void onFullVideoLoadFail(AdError error) {
                    failed(codeId, error);
                }

                @Override
                public void onFullVideoCached() {
                }
            });
        }
    }

    public static void preloadAds(Activity activity, boolean force, List<String> codeIds, String scene) {
        for (String codeId : codeIds) {
            GMInterstitialAd ad = new GMInterstitialAd(activity, codeId);
            // Interstitials are requested at a 600 by 600 image size. Their callback has only load
            // and fail events to handle.
            ad.loadAd(new GMAdSlotInterstitial.Builder().setImageAdSize(600, 600).build(), new GMInterstitialAdLoadCallback() {
                @Override
                public void onInterstitialLoad() {
                    put(INTERSTITIAL_ADS, codeId, ad);
                }

                @Override
                public void onInterstitialLoadFail(AdError error) {
                    failed(codeId, error);
                }
            });
        }
    }
}
