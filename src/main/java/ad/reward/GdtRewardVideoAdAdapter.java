/*
 * Loads and shows one reward video ad through the com.qq.e SDK for a single ad configuration.
 * loadAd creates the RewardVideoAD with the shared gdtListener and starts loading. The listener's
 * onADLoad and onVideoCached callbacks each set a flag, and whichever of them arrives second
 * reports the ad as loaded and replays a show that was requested too early. show defers through
 * showPending until both flags are set, and showOnce lets showAD run only once per adapter. The
 * listener passes clicks, completion, close (with the reward flag) and errors to the BaseAd report
 * methods.
 */
package ad.reward;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import app.base.BaseApp;
import app.ad.base.BaseAd;
import app.net.Logger;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.ralrobex.beltevio_api.bean.common_ad.AdGroupBean;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 广点通激励视频
 */
public class GdtRewardVideoAdAdapter extends BaseAd {

    /**
     * Set by onADLoad; together with videoCached it gates both the loaded report and show.
     */
    public boolean adLoaded = false;
    public boolean videoCached = false;
    public RewardVideoAD gdtRewardAd;
    public boolean showPending = false;
    /**
     * Starts true and is flipped to false by the first show that gets past the readiness check, so
     * later show calls do nothing.
     */
    public AtomicBoolean showOnce = new AtomicBoolean(true);
    public TTRewardVideoAd csjRewardAd;


    public GdtRewardVideoAdAdapter(AdGroupBean.AdConfig adConfig) {
        super(adConfig, "video");
    }

    @Override
    public void loadAd(Activity activity) {
        // With an activity, its application context is used. Without one, the shared context from
        // BaseApp is used.
        Context context = activity == null ? BaseApp.getInstance() : activity.getApplication();
        // The listener is a field, so every callback for this ad lands in the same anonymous
        // instance and shares its rewarded flag.
        gdtRewardAd = new RewardVideoAD(context, adConfig.codeId, gdtListener);
        reportRequest(null);
        gdtRewardAd.loadAD();
    }


    public final RewardVideoADListener gdtListener = new RewardVideoADListener() {
        // Set by onReward and passed to reportClose; it is never reset, which fits because this
        // adapter shows at most one ad.
        public boolean rewarded = false;

        @Override
        public void onADLoad() {
            adLoaded = true;
            // Treats the SDK timestamp as being on the elapsedRealtime clock and turns it into
            // wall time: with elapsedRealtime at 1,000,000 ms and an expire timestamp of 4,600,000
            // ms, the date logged is one hour from now.
            String expireTime = "load ad success ! expireTime = " + new Date(System.currentTimeMillis() + gdtRewardAd.getExpireTimestamp() - SystemClock.elapsedRealtime());
            Logger.log(" ---- gdt on ad load " + expireTime + "   " + gdtRewardAd.getExpireTimestamp());
            // The two callbacks can arrive in either order, so each checks the other's flag; the
            // loaded report happens once both have arrived and the ad has not already been shown.
            if (videoCached && !gdtRewardAd.hasShown()) {
                reportLoaded(gdtRewardAd, null);
                if (showPending) show(null);
            }
        }

        @Override
        public void onVideoCached() {
            videoCached = true;
            Logger.log(" ---- gdt onVideoCached " + gdtRewardAd.getExpireTimestamp());
            if (adLoaded && !gdtRewardAd.hasShown()) {
                reportLoaded(gdtRewardAd, null);
                if (showPending) {
                    show(null);
                }
            }

        }

        @Override
        public void onADShow() {
            Logger.log(" ---- gdt onADShow ");
        }

        @Override
        public void onADExpose() {
            Logger.log(" ---- gdt onADExpose ");
            // Exposure is routed to onADShow, which only logs, so this adapter reports no separate
            // show event.
            onADShow();
        }

        @Override
        public void onReward(Map<String, Object> map) {
            Logger.log(" ---- gdt onReward ");
            rewarded = true;
        }

        @Override
        public void onADClick() {
            Logger.log(" ---- gdt onADClick ");
            reportClick(null);
        }

        @Override
        public void onVideoComplete() {
            Logger.log(" ---- gdt onVideoComplete ");
            reportVideoComplete(null);
        }

        @Override
        public void onADClose() {
            Logger.log(" ---- gdt onADClose ");
            reportClose(rewarded, null);
        }

        @Override
        public void onError(AdError adError) {
            Logger.log(" ---- gdt onError " + adError.getErrorMsg() + " " + adError.getErrorCode());
            reportError(true, adError.getErrorMsg() + " " + adError.getErrorCode(), null);
        }
    };

    @Override
    public void show(Activity activity) {
        synchronized (this) {
            // Either missing piece defers the call; the pending show is replayed from the listener
            // once loading and caching are both done.
            if (gdtRewardAd == null || !adLoaded || !videoCached) {
                showPending = true;
                return;
            }
            if (showOnce.compareAndSet(true, false)) {
                gdtRewardAd.showAD(activity);
            }
        }
    }
}
