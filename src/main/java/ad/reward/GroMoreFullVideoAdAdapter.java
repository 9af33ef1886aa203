/*
 * Loads and shows one full-screen video ad through the com.bytedance.msdk mediation SDK. loadAd
 * first waits, if needed, for the SDK configuration through a one-shot callback that reruns
 * loadAd. It then reports the request and takes a cached ad from AdCacheHelper or loads a new
 * GMFullVideoAd. Both routes converge on handleLoaded, which reports the load once and replays any
 * show that came too early, using the activity saved by that call. show attaches the event
 * listener and calls showFullAd at most once. On close, if preloading is enabled, the listener
 * starts a preload for the same code id.
 */
package ad.reward;

import android.app.Activity;

import app.ad.AdCacheHelper;
import app.ad.base.BaseAd;
import app.net.Logger;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdListener;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;
import com.ralrobex.beltevio_api.bean.common_ad.AdGroupBean;

import app.base.AppConfig;
import app.router.ProviderLocator;

import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class GroMoreFullVideoAdAdapter extends BaseAd {
    public GMFullVideoAd fullVideoAd;
    public boolean showPending = false;
    /**
     * Overwritten on every show call so that handleLoaded can replay a deferred show with the most
     * recent activity.
     */
    public Activity pendingActivity;
    /**
     * Guards the listener setup and showFullAd so they happen only once per adapter, even when
     * show is also replayed from handleLoaded.
     */
    public final AtomicBoolean showOnce = new AtomicBoolean(true);
    /**
     * True until the ad has loaded. handleLoaded sets it to false once, and show defers while it
     * is still true.
     */
    public final AtomicBoolean awaitingLoad = new AtomicBoolean(true);


    public GroMoreFullVideoAdAdapter(AdGroupBean.AdConfig adConfig) {
        super(adConfig, "full");
    }

    @Override
    public void loadAd(final Activity activity) {
        if (!GMMediationAdSdk.configLoadSuccess()) {
            // Without a loaded configuration nothing is requested yet; the callback reruns the
            // whole loadAd once the configuration is ready.
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    // Unregistering before the retry keeps a later configuration event from
                    // starting a second load through this same callback.
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    //重新请求广告，此时SDK配置已经下载成功
                    loadAd(activity);
                }
            });
            return;
        }

        // Placed after the configuration wait, so a deferred load reports its request only when it
        // actually runs.
        reportRequest(null);

        fullVideoAd = AdCacheHelper.getCachedFullVideoAd(adConfig.codeId);
        Logger.log(" ==== GroMore 全屏视频获取的是缓存吗 " + (fullVideoAd != null));

        // A cached ad is treated as already loaded and skips the network request entirely.
        if (fullVideoAd != null) {
            handleLoaded();
            return;
        }

        fullVideoAd = new GMFullVideoAd(activity, adConfig.codeId);

        // Portrait orientation (1); the download type is 1 when download confirmation is enabled
        // and 0 otherwise.
        GMAdSlotFullVideo adSlotFullVideo = new GMAdSlotFullVideo.Builder()
                .setUserID(ProviderLocator.getUserInfoProvider().getUid()) //用户id
                .setOrientation(1)
                .setDownloadType(AppConfig.isDownloadConfirmEnabled() ? 1 : 0)
                .build();
        fullVideoAd.loadAd(adSlotFullVideo, new GMFullVideoAdLoadCallback() {
            @Override
            public void onFullVideoAdLoad() {
                handleLoaded();
            }

            @Override
            public void onFullVideoLoadFail(AdError adError) {
                Logger.log(" ==== GroMore onFullVideoLoadFail " + adError.code + "  " + adError.message);
                // The failure report includes the SDK's per-source load info list alongside the
                // code and message.
                reportError(false, adError.code + " " + adError.message+" "+fullVideoAd.getAdLoadInfoList(), null);
            }

            @Override
            public void onFullVideoCached() {
                Logger.log(" ===== GroMore 全屏视频 缓存成功 =========== ");
            }
        });
    }

    @Override
    public void show(Activity activity) {
        synchronized (this) {
            Logger.log(" ====== GroMore 开始显示全屏视频 ======= " + fullVideoAd + "   " + awaitingLoad.get()+"  "+showOnce.get());
            pendingActivity = activity;

            // A show that arrives before handleLoaded has run is remembered and returns at once;
            // handleLoaded calls show again later.
            if (fullVideoAd == null || awaitingLoad.get()) {
                showPending = true;
                return;
            }
            if (showOnce.compareAndSet(true, false)) {
                Logger.log(" ======= GroMore 调用了显示全屏视频 ========");
                // The listener is attached just before showing, so it also applies to an ad that
                // came from the cache.
                fullVideoAd.setFullVideoAdListener(new GMFullVideoAdListener() {

                    @Override
                    public void onFullVideoAdShow() {
                        Logger.log(" ==== GroMore onFullVideoAdShow ");
                        reportShow(new HashMap<String, String>() {{
                            put("gromore_ad_info", AdCacheHelper.getAdInfo(fullVideoAd));

                        }});
                    }

                    @Override
                    public void onFullVideoAdClick() {
                        Logger.log(" ==== GroMore onFullVideoAdClick ");
                        reportClick(new HashMap<String, String>() {{
                            put("gromore_ad_info", AdCacheHelper.getAdInfo(fullVideoAd));

                        }});
                    }

                    @Override
                    public void onFullVideoAdClosed() {
                        Logger.log(" ==== GroMore onFullVideoAdClosed ");
                        // Always reports true, because a full-screen video carries no separate
                        // reward signal here.
                        reportClose(true, new HashMap<String, String>() {{
                            put("gromore_ad_info", AdCacheHelper.getAdInfo(fullVideoAd));

                        }});
                        if (AppConfig.isPreloadEnabled() && adConfig != null) {
                            // Starts a fresh preload for this code id so that the next request can
                            // be served from AdCacheHelper.
                            AdCacheHelper.preloadFullVideoAds(activity, false, Collections.singletonList(adConfig.codeId), "3");
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        reportSkippedVideo();
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onVideoError() {
                        reportError(true, "播放失败", null);
                    }

                    @Override
                    public void onFullVideoAdShowFail(AdError adError) {
                        reportError(true, adError.code + " " + adError.message+" "+fullVideoAd.getAdLoadInfoList(), null);
                    }


                });
                fullVideoAd.showFullAd(activity);
            }
        }
    }

    private void handleLoaded() {
        // The compareAndSet lets only the first caller through, whether that call came from the
        // cache path or the load callback, so loaded is reported once.
        if (!awaitingLoad.compareAndSet(true, false)){
            Logger.log(" ==== GroMore 插屏 onNativeAdLoaded 第二次调用");
            return;
        }
        Logger.log(" ==== GroMore onInterstitialAdLoaded ");
        reportLoaded(null, new HashMap<String, String>() {{
            put("gromore_ad_info", AdCacheHelper.getAdInfo(fullVideoAd));

        }});
        if (showPending) {
            // Replays the deferred show; show is synchronized on this adapter and checks showOnce
            // again.
            show(pendingActivity);
        }
    }
}
