/*
 * Loads and shows one full-screen video ad through the com.bytedance.sdk.openadsdk SDK. loadAd
 * builds a portrait ad slot sized to the screen, reports the request, and asks a TTAdNative to
 * load. When the ad arrives, the load callback stores it in csjAd, attaches interaction and
 * download listeners, and replays a show that was requested too early. show records the activity
 * and defers until csjAd is set; after that, showOnce lets showFullScreenVideoAd run only once.
 */
package ad.reward;

import android.app.Activity;
import android.content.Context;

import app.base.BaseApp;
import app.ad.base.BaseAd;
import app.net.Logger;
import ad.tracking.AdDownloadListener;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.ralrobex.beltevio_api.bean.common_ad.AdGroupBean;

import app.common.lib.util.ScreenUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class TouTiaoFullScreenVideoAdAdapter extends BaseAd {

    /**
     * Set when show is called before the ad has loaded; it is checked in onFullScreenVideoAdLoad.
     */
    public boolean showPending;
    public Activity pendingActivity;
    public TTFullScreenVideoAd csjAd;
    /**
     * Flipped to false by the first show that finds csjAd set, so the ad is shown only once.
     */
    public final AtomicBoolean showOnce = new AtomicBoolean(true);


    public TouTiaoFullScreenVideoAdAdapter(AdGroupBean.AdConfig adConfig) {
        super(adConfig, "full");
    }

    @Override
    public void loadAd(Activity activity) {
        // With an activity, its application context is used. Otherwise the shared BaseApp
        // context is used for sizing and creating the TTAdNative.
        Context context = activity == null ? BaseApp.getInstance() : activity.getApplication();

        // Both image dimensions come from the chosen context's screen size, and orientation 1
        // requests portrait.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adConfig.codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(ScreenUtils.getScreenWidth(context), ScreenUtils.getScreenHeight(context))
                .setOrientation(1)
                .build();

        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(context);

        reportRequest(null);

        ttAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                // The message and code are joined with no separator, so message "fail" with code
                // 20001 is reported as "fail20001".
                reportError(false, msg + code, null);
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {

            }

            @Override
            public void onFullScreenVideoCached() {

            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                Logger.log(" ------------ 头条 onFullVideoAdLoad");

                // Storing the ad here is what lets show stop deferring; show checks csjAd under
                // the lock.
                csjAd = ad;
                csjAd.setShowDownLoadBar(true);
                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    public boolean skipped;

                    @Override
                    public void onAdShow() {
                        reportShow(null);
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        reportClick(null);
                    }

                    @Override
                    public void onAdClose() {
                        Logger.log(" ------- 头条 onAdClose ----- ");
                        // Always reports true, because this full-screen ad carries no reward
                        // verification.
                        reportClose(true, null);
                    }

                    @Override
                    public void onVideoComplete() {
                        Logger.log(" ------- 头条 onVideoComplete ----- ");
                        reportVideoComplete(null);
                    }

                    @Override
                    public void onSkippedVideo() {
                        skipped=true;
                        reportSkippedVideo();
                        Logger.log(" ------- 头条 onSkippedVideo ----- ");
                    }
                });
                // Download events are tagged with this ad's slot, platform, type, code id and
                // video id.
                ad.setDownloadListener(new AdDownloadListener(adConfig.adSlot, adConfig.platform, adType, adConfig.codeId, getVideoId()));
                // Replays a show that came before loading finished, using the activity saved by
                // that call.
                if (showPending) {
                    show(pendingActivity);
                }
            }
        });
    }


    @Override
    public void show(Activity activity) {
        // Saved before any readiness check, so a deferred show can later be replayed with this
        // activity.
        pendingActivity = activity;
        synchronized (this) {
            if (csjAd == null) {
                showPending = true;
                return;
            }
            if (showOnce.compareAndSet(true, false)) csjAd.showFullScreenVideoAd(activity);
        }

    }
}
