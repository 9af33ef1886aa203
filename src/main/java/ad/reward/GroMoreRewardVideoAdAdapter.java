/*
 * Loads and shows one reward video ad through the com.bytedance.msdk mediation SDK, following the
 * same flow as the full-screen GroMore adapter. loadAd waits for the SDK configuration when
 * needed, reports the request, and then takes a cached GMRewardAd or loads a new one. Both routes
 * end in handleLoaded, which reports the load once and replays a show that arrived too early. show
 * attaches a listener that records whether the reward was verified and passes it to reportClose.
 * On close, that listener also triggers a reward-ad preload for the same code id when preloading
 * is enabled.
 */
package ad.reward;

import android.app.Activity;

import app.ad.AdCacheHelper;
import app.ad.base.BaseAd;
import app.net.Logger;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.ralrobex.beltevio_api.bean.common_ad.AdGroupBean;

import app.base.AppConfig;
import app.router.ProviderLocator;

import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class GroMoreRewardVideoAdAdapter extends BaseAd {
    public GMRewardAd rewardAd;
    public boolean showPending = false;
    /**
     * Saved by each show call, so a deferred show is replayed in handleLoaded with the latest
     * activity passed in.
     */
    public Activity pendingActivity;
    /**
     * Only the first show call that finds the ad loaded attaches the listener and calls
     * showRewardAd.
     */
    public final AtomicBoolean showOnce = new AtomicBoolean(true);
    /**
     * True until the ad has loaded. handleLoaded sets it to false once, and show defers while it
     * is still true.
     */
    public final AtomicBoolean awaitingLoad = new AtomicBoolean(true);

    public GroMoreRewardVideoAdAdapter(AdGroupBean.AdConfig adConfig) {
        super(adConfig, "video");
    }

    @Override
    public void loadAd(final Activity activity) {
        if (!GMMediationAdSdk.configLoadSuccess()) {
            // Until the mediation configuration is loaded, a one-shot callback is registered that
            // unregisters itself and reruns loadAd.
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    //重新请求广告，此时SDK配置已经下载成功
                    loadAd(activity);
                }
            });
            return;
        }

        // Reported only once the configuration is ready, so a load that has to wait still reports
        // its request just once.
        reportRequest(null);

        // A cached ad from an earlier preload skips loading and goes straight to handleLoaded.
        GMRewardAd cachedAd = AdCacheHelper.getCachedRewardAd(adConfig.codeId);
        Logger.log(" ==== GroMore 是否从缓存中获取的激励视频 ===== " + (cachedAd != null));
        if (cachedAd != null) {
            this.rewardAd = cachedAd;
            handleLoaded();
            return;
        }

        rewardAd = new GMRewardAd(activity, adConfig.codeId);
        // Portrait orientation (1); the download type is 1 when download confirmation is enabled
        // and 0 otherwise.
        GMAdSlotRewardVideo adSlotRewardVideo = new GMAdSlotRewardVideo.Builder()
                .setUserID(ProviderLocator.getUserInfoProvider().getUid())
                .setOrientation(1)

                .setDownloadType(AppConfig.isDownloadConfirmEnabled()?1:0)
                .build();
        rewardAd.loadAd(adSlotRewardVideo, new GMRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoAdLoad() {
                Logger.log(" ==== GroMore onRewardVideoAdLoad ");
                handleLoaded();
            }

            @Override
            public void onRewardVideoCached() {
                Logger.log(" ==== GroMore onRewardVideoCached ");
            }

            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                Logger.log(" ==== GroMore 激励视频 onRewardVideoLoadFail  ========= " + adError.code + " " + adError.message);
                // The error text combines the SDK code, the message and the per-source load info
                // list.
                reportError(false, adError.code + " " + adError.message+" "+rewardAd.getAdLoadInfoList(), null);
            }
        });
    }

    @Override
    public void show(final Activity activity) {
        synchronized (this) {
            pendingActivity = activity;
            // If the ad is not ready yet, show only records the request; handleLoaded calls show
            // again with pendingActivity.
            if ( rewardAd==null ||awaitingLoad.get()) {
                showPending = true;
                return;
            }
            if (showOnce.compareAndSet(true, false)) {
                rewardAd.setRewardAdListener(new GMRewardedAdListener() {
                    // Starts false and is set only by onRewardVerify, so closing before
                    // verification reports no reward; a new listener is created for the single
                    // show.
                    public boolean rewarded;

                    /**
                     * 广告展示回调
                     */
                    @Override
                    public void onRewardedAdShow() {
                        Logger.log(" ==== GroMore onRewardedAdShow ");
                        reportShow(new HashMap<String, String>() {{
                            put("gromore_ad_info", AdCacheHelper.getAdInfo(rewardAd));

                        }});
                    }

                    /**
                     * 广告点击回调
                     */
                    @Override
                    public void onRewardClick() {
                        Logger.log(" ==== GroMore onRewardClick ");
                        reportClick(new HashMap<String, String>() {{
                            put("gromore_ad_info", AdCacheHelper.getAdInfo(rewardAd));

                        }});
                    }


                    @Override
                    public void onRewardVerify(RewardItem rewardItem) {
                        rewarded = true;
                    }

                    @Override
                    public void onRewardedAdShowFail(AdError adError) {
                        reportError(true, adError.code + " " + adError.message+" "+rewardAd.getAdLoadInfoList(), null);
                    }


                    /**
                     * 广告关闭的回调
                     */
                    @Override
                    public void onRewardedAdClosed() {
                        Logger.log(" ==== GroMore onRewardedAdClosed ");
                        // Passes whether onRewardVerify fired before the close, which is the only
                        // signal this adapter has that the user earned the reward.
                        reportClose(rewarded, new HashMap<String, String>() {{
                            put("gromore_ad_info", AdCacheHelper.getAdInfo(rewardAd));

                        }});
                        if (AppConfig.isPreloadEnabled() && adConfig != null) {
                            // Refills AdCacheHelper for this code id after the ad is consumed, so
                            // the next loadAd can use the cached path.
                            AdCacheHelper.preloadRewardAds(activity, false,Collections.singletonList(adConfig.codeId),"3");
                        }
                    }

                    @Override
                    public void onVideoError() {
                        reportError(true, "播放失败", null);
                    }

                    @Override
                    public void onSkippedVideo() {
                        reportSkippedVideo();

                    }

                    @Override
                    public void onVideoComplete() {
                        Logger.log(" ==== GroMore onVideoComplete ");
                        reportVideoComplete(new HashMap<String, String>() {{
                            put("gromore_ad_info", AdCacheHelper.getAdInfo(rewardAd));

                        }});
                    }


                });
                rewardAd.showRewardAd(activity);
            }
        }
    }

    private void handleLoaded() {
        // Whether it comes from the cache path or the SDK callback, only the first call gets past
        // this check; a repeat call is logged and ignored.
        if (!awaitingLoad.compareAndSet(true, false)){
            Logger.log(" ==== GroMore 激励视频 onVideoAdLoadedComplete 第二次调用");
            return;
        }
        Logger.log(" ==== GroMore onRewardedVideoAdLoaded "+showPending);
        reportLoaded(null, new HashMap<String, String>() {{
            put("gromore_ad_info", AdCacheHelper.getAdInfo(rewardAd));

        }});
        if (showPending) {
            // Runs a show that was requested before loading finished; the call into the
            // synchronized show still passes through the showOnce guard.
            show(pendingActivity);
        }
    }
}
