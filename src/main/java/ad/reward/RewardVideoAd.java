/*
 * Loads a rewarded video through the ad SDK and shows it at most once, whether show is called
 * before or after loading finishes. loadAd builds the request, reports it and gives the SDK a
 * RewardLoadListener. When the ad arrives, that listener stores it on this object, attaches a
 * RewardInteractionListener and a download tracker, and replays any show that was asked for
 * earlier. The interaction listener passes playback events to the base class's report methods, and
 * the reward flag it records is sent along when the ad closes.
 */
package ad.reward;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.ralrobex.beltevio_api.bean.common_ad.AdGroupBean;
import com.provider.lib_provider.user.IUserInfoProvider;

import app.base.BaseApp;
import app.ad.base.BaseAd;
import ad.tracking.AdDownloadListener;
import app.net.Logger;
import app.router.ProviderLocator;

import java.util.concurrent.atomic.AtomicBoolean;

public class RewardVideoAd extends BaseAd {
    /**
     * Last Activity passed to show, reused when a deferred show is replayed after loading.
     */
    public Activity activity;
    /**
     * Null until onRewardVideoAdLoad stores the loaded ad; show checks it to decide between
     * showing now and deferring.
     */
    public TTRewardVideoAd rewardVideoAd;
    //广告加载完成前已调用show，加载完成后再展示
    public boolean pendingShow = false;
    /**
     * Turns false on the first real display, so later show calls, including a replayed pending
     * one, do nothing.
     */
    public AtomicBoolean canShow = new AtomicBoolean(true);

    public RewardVideoAd(AdGroupBean.AdConfig adConfig) {
        super(adConfig, "video");
    }

    @Override
    public void loadAd(Activity activity) {
        // With no activity, the application instance is used so the request can still be made.
        Context context = activity != null ? activity.getApplication() : BaseApp.getInstance();
        IUserInfoProvider userInfoProvider = ProviderLocator.getUserInfoProvider();
        // Without a user provider an empty user id is sent.
        String userId = userInfoProvider == null ? "" : userInfoProvider.getUid();
        // AdSlot，广告请求参数封装
        AdSlot adSlot = new AdSlot.Builder()
                //广告位id
                .setCodeId(adConfig.codeId)
                //支持deeplink
                .setSupportDeepLink(true)
                .setImageAcceptedSize(500, 500)
                //穿山甲用户的userId
                .setUserID(userId)
                //期望视频的播放方向
                .setOrientation(1)
                .build();
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(context);
        //load广告
        reportRequest(null);
        ttAdNative.loadRewardVideoAd(adSlot, new RewardLoadListener(this));
    }

    @Override
    public void show(Activity activity) {
        synchronized (this) {
            // Stored on every call, so a deferred show uses the most recent activity passed in.
            this.activity = activity;
            if (rewardVideoAd != null) {
                //展示广告
                if (canShow.compareAndSet(true, false)) {
                    rewardVideoAd.showRewardVideoAd(activity);
                }
            } else {
                // onRewardVideoAdLoad checks this flag and calls show again with the stored
                // activity.
                pendingShow = true;
            }
        }
    }

    /**
     * Besides handling load results, holds the reward flag that onRewardVerify sets and onAdClose
     * reads.
     */
    public static class RewardLoadListener implements TTAdNative.RewardVideoAdListener {
        public final RewardVideoAd rewardVideoAd;
        public boolean rewarded;

        public RewardLoadListener(RewardVideoAd rewardVideoAd) {
            this.rewardVideoAd = rewardVideoAd;
        }

        @Override
        public void onError(int code, String message) {
            Logger.log(" ------------ 头条 onError   " + code + "  " + message);
            // false marks a load failure, unlike onVideoError's playback failure; message and code
            // are joined with no separator, e.g. "fail" and 5 give "fail5".
            rewardVideoAd.reportError(false, message + code, null);
        }

        @Override
        public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
            Logger.log(" ------------ 头条 onRewardVideoAdLoad");
            rewardVideoAd.reportLoaded(ttRewardVideoAd, null);
            // From here on, show calls display the ad immediately instead of deferring.
            this.rewardVideoAd.rewardVideoAd = ttRewardVideoAd;
            ttRewardVideoAd.setShowDownLoadBar(true);
            ttRewardVideoAd.setRewardAdInteractionListener(new RewardInteractionListener(this));
            // The tracker gets the same scene, platform, type, code id and video id as this ad, so
            // download reports carry matching identifiers.
            ttRewardVideoAd.setDownloadListener(new AdDownloadListener(rewardVideoAd.adConfig.adSlot, rewardVideoAd.adConfig.platform, rewardVideoAd.adType, rewardVideoAd.adConfig.codeId, rewardVideoAd.getVideoId()));
            // Replays a show that arrived while the ad was still loading.
            if (rewardVideoAd.pendingShow) {
                rewardVideoAd.show(rewardVideoAd.activity);
            }
        }

        @Override
        public void onRewardVideoCached() {
            Logger.log(" -------------- 头条 onRewardVideoCached ----------");
        }

        @Override
        public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
            Logger.log(" -------------- 头条 onRewardVideoCached ----------");
        }
    }

    public static class RewardInteractionListener implements TTRewardVideoAd.RewardAdInteractionListener {
        public final RewardLoadListener loadListener;

        public RewardInteractionListener(RewardLoadListener loadListener) {
            this.loadListener = loadListener;
        }

        @Override
        public void onAdShow() {
            loadListener.rewardVideoAd.reportShow(null);
        }

        @Override
        public void onAdVideoBarClick() {
            loadListener.rewardVideoAd.reportClick(null);
        }

        @Override
        public void onAdClose() {
            // rewarded stays false if onRewardVerify never ran or reported false.
            loadListener.rewardVideoAd.reportClose(loadListener.rewarded, null);
        }

        @Override
        public void onVideoComplete() {
            loadListener.rewardVideoAd.reportVideoComplete(null);
        }

        @Override
        public void onVideoError() {
            loadListener.rewardVideoAd.reportError(true, "播放失败", null);
        }

        @Override
        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMessage) {
            Logger.log(" ------- 头条 onRewardVerify -----    " + rewardVerify + "  --  " + rewardAmount + "  --  " + rewardName + "  " + errorCode + "  " + errorMessage);
            // Overwritten on each verify callback; only the last value reaches onAdClose.
            loadListener.rewarded = rewardVerify;
        }

        @Override
        public void onSkippedVideo() {
            loadListener.rewardVideoAd.reportSkippedVideo();
        }
    }
}
