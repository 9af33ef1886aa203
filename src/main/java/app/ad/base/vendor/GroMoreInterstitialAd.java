/*
 * Shows one interstitial through the mediation SDK. loadAd first waits until the SDK's
 * configuration is ready, then reports the request and takes a cached ad for the code id or loads
 * a new one. show can arrive before loading ends: it saves the activity and sets pendingShow, and
 * onGmAdLoaded replays it. awaitingLoad makes load handling run once, and showOnce makes showAd
 * run once. On close the ad reports close and may preload another ad for the same code id.
 */
package app.ad.base.vendor;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdListener;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;
import com.ralrobex.beltevio_api.bean.common_ad.AdGroupBean;

import app.ad.AdCacheHelper;
import app.ad.base.BaseAd;
import app.net.Logger;
import app.base.AppConfig;

import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class GroMoreInterstitialAd extends BaseAd {

    /**
     * Set by show while the ad is not ready; read under the same lock in onGmAdLoaded.
     */
    public boolean pendingShow = false;
    /**
     * Either a cached ad or one created in loadAd; null until configuration is ready and loadAd
     * has run.
     */
    public GMInterstitialAd gmAd;
    /**
     * Cleared by the first show that finds the ad ready; every later show does nothing.
     */
    public final AtomicBoolean showOnce = new AtomicBoolean(true);
    /**
     * True until the first loaded callback. show() defers while it is still true.
     */
    public final AtomicBoolean awaitingLoad = new AtomicBoolean(true);
    /**
     * Last activity given to show; used by the replay and by the preload on close.
     */
    public Activity activity;

    public GroMoreInterstitialAd(AdGroupBean.AdConfig adConfig) {
        super(adConfig, "pic");
    }

    @Override
    public void loadAd(Activity activity) {
        // The callback unregisters itself and calls loadAd again with the same activity. Until
        // then nothing is reported.
        if (!GMMediationAdSdk.configLoadSuccess()) {
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    loadAd(activity);
                }
            });
            return;
        }

        reportRequest(null);

        // On a cache hit the network load is skipped and onGmAdLoaded runs at once.
        gmAd = AdCacheHelper.getCachedInterstitialAd(adConfig.codeId);
        Logger.log(" ==== GroMore 插屏是从缓存中获取的吗 " + (gmAd != null));
        if (gmAd != null) {
            onGmAdLoaded();
            return;
        }

        gmAd = new GMInterstitialAd(activity, adConfig.codeId);

        // Download type is 1 when download confirmation is enabled in AppConfig, otherwise 0.
        GMAdSlotInterstitial adSlot = new GMAdSlotInterstitial.Builder()
                .setImageAdSize(600, 600)
                .setDownloadType(AppConfig.isDownloadConfirmEnabled() ? 1 : 0)
                .build();

        gmAd.loadAd(adSlot, new GMInterstitialAdLoadCallback() {
            @Override
            public void onInterstitialLoad() {
                onGmAdLoaded();
            }

            @Override
            public void onInterstitialLoadFail(AdError adError) {
                Logger.log(" ==== GroMore onInterstitialAdLoadFail " + adError.code + "  " + adError.message);

                // Message is code, SDK message and load info list. It is dropped if the guard is
                // already taken.
                reportError(false, adError.code + " " + adError.message + " " + gmAd.getAdLoadInfoList(), null);
            }
        });
    }

    @Override
    public void show(Activity activity) {
        // Java locks are reentrant, so the replay from onGmAdLoaded can call this while it already
        // holds the lock.
        synchronized (this) {
            Logger.log(" ====== GroMore 开始显示插屏 ======= " + gmAd + "   " + awaitingLoad.get() + "  " + showOnce.get());

            this.activity = activity;

            // The show is deferred until onGmAdLoaded has cleared awaitingLoad.
            if (gmAd == null || awaitingLoad.get()) {
                pendingShow = true;
                return;
            }

            // Attaches the listener and calls showAd only once, even if the replay and a direct
            // call both get here.
            if (showOnce.compareAndSet(true, false)) {

                Logger.log(" ======= GroMore 调用了显示插屏 ========");

                // Set before showAd so that the show and close callbacks reach this listener.
                gmAd.setAdInterstitialListener(new GMInterstitialAdListener() {
                    @Override
                    public void onInterstitialShow() {
                        Logger.log(" ==== GroMore onInterstitialAdShow ");

                        reportShow(new HashMap<String, String>() {{
                            put("gromore_ad_info", AdCacheHelper.getAdInfo(gmAd));
                        }});
                    }

                    @Override
                    public void onInterstitialAdClick() {
                        Logger.log(" ==== GroMore onInterstitialAdClicked ");
                        reportClick(new HashMap<String, String>() {{
                            put("gromore_ad_info", AdCacheHelper.getAdInfo(gmAd));
                        }});
                    }

                    @Override
                    public void onInterstitialClosed() {
                        Logger.log(" ==== GroMore onInterstitialAdClose ");


                        reportClose(true, new HashMap<String, String>() {{
                            put("gromore_ad_info", AdCacheHelper.getAdInfo(gmAd));
                        }});
                        // Runs after the close report; it needs preloading enabled in AppConfig
                        // and a non-null config.
                        if (AppConfig.isPreloadEnabled() && adConfig != null) {
                            AdCacheHelper.preloadAds(activity, false, Collections.singletonList(adConfig.codeId), "3");
                        }

                    }

                    @Override
                    public void onAdLeftApplication() {
                        Logger.log(" ==== GroMore 插屏 onAdLeftApplication");
                    }

                    @Override
                    public void onAdOpened() {
                        Logger.log(" ===== GroMore 插屏 onAdOpened");
                    }

                    @Override
                    public void onInterstitialShowFail(AdError adError) {
                        // A show failure is reported as a show error. It is dropped if close was
                        // already reported.
                        reportError(true, adError.code + " " + adError.message + " " + gmAd.getAdLoadInfoList(), null);
                    }
                });

                gmAd.showAd(activity);
            }

        }
    }

    /**
     * Reached both from a cache hit and from the load callback. The compareAndSet lets only the
     * first call report loaded; a later call only logs and returns.
     */
    private void onGmAdLoaded() {
        if (!awaitingLoad.compareAndSet(true, false)) {
            Logger.log(" ==== GroMore 插屏 onNativeAdLoaded 第二次调用");
            return;
        }

        Logger.log(" ==== GroMore onInterstitialAdLoaded ");
        reportLoaded(null, new HashMap<String, String>() {{
            put("gromore_ad_info", AdCacheHelper.getAdInfo(gmAd));
        }});

        // This replays a show() that arrived before loading. It uses the activity saved by that
        // call. It reads pendingShow under show()'s lock, so a show() running meanwhile has either
        // set it or seen awaitingLoad cleared.
        synchronized (this) {
            if (pendingShow) {
                // pendingShow stays true after the replay, but showOnce stops a second showAd.
                show(activity);
            }
        }
    }
}
