/*
 * Shows one interstitial through UnifiedInterstitialAD. loadAd creates the ad with adListener,
 * reports the request and starts loading. show waits until onADReceive sets adReceived, and a show
 * that came earlier is replayed from there. On close the SDK object is destroyed and cleared, and
 * then the close is reported.
 */
package app.ad.base.vendor;

import android.app.Activity;

import com.ralrobex.beltevio_api.bean.common_ad.AdGroupBean;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import app.ad.base.BaseAd;
import app.net.Logger;

import java.util.concurrent.atomic.AtomicBoolean;

public class QqInterstitialAd extends BaseAd {

    /**
     * Created by loadAd and set to null on close; a show after close only sets pendingShow.
     */
    public UnifiedInterstitialAD unifiedAd;
    public final AtomicBoolean showOnce = new AtomicBoolean(true);
    /**
     * Set by show before the ad is received; onADReceive checks it to replay the show.
     */
    public boolean pendingShow;
    /**
     * Set only in onADReceive; show needs it to be true before calling unifiedAd.show.
     */
    public boolean adReceived;

    public QqInterstitialAd(AdGroupBean.AdConfig adConfig) {
        super(adConfig, "pic");

    }

    @Override
    public void loadAd(Activity activity) {
        // adListener is a field initializer, so it is already non-null when loadAd runs.
        unifiedAd = new UnifiedInterstitialAD(activity, adConfig.codeId, adListener);

        reportRequest(null);
        // 加载插屏广告
        unifiedAd.setVideoPlayPolicy(1);
        unifiedAd.loadAD();
    }

    @Override
    public void show(Activity activity) {
        synchronized (this) {
            if (unifiedAd == null || !adReceived) {
                Logger.log(" ==== tt开始请求插屏 曝光" + adConfig.codeId);
                pendingShow = true;
            } else {
                // Makes sure the SDK show runs at most once for this ad.
                if (showOnce.compareAndSet(true, false)) {
                    Logger.log(" ==== tt开始请求插屏曝光" + adConfig.codeId);
                    unifiedAd.show();
                }
            }
        }
    }


    /**
     * Maps SDK callbacks onto the BaseAd reports; the render, cache, exposure and leave callbacks
     * only log or do nothing.
     */
    public final UnifiedInterstitialADListener adListener = new UnifiedInterstitialADListener() {

        /**
         * 插屏广告加载完毕
         */
        @Override
        public void onADReceive() {
            // Runs before adReceived is set. A listener that calls show from onLoaded therefore
            // only sets pendingShow, and the check below replays it.
            reportLoaded(null, null);

            adReceived = true;
            if (unifiedAd != null && pendingShow) {
                // A null activity is accepted because show never reads its argument.
                show(null);
            }
        }

        /**
         * 广告渲染成功回调
         */
        @Override
        public void onRenderSuccess() {

        }

        /**
         * 广告渲染失败回调
         */
        @Override
        public void onRenderFail() {

        }

        @Override
        public void onVideoCached() {

        }

        /**
         * 插屏广告展示时回调
         */
        @Override
        public void onADExposure() {
            Logger.log(" --------- onADExposure");
        }

        /**
         * 插屏广告请求出错
         *
         * @param adError 错误码
         */
        @Override
        public void onNoAD(AdError adError) {
            Logger.log(" --------- onNoAD  " + adError.getErrorMsg() + "  " + adError.getErrorCode());

            // Error message and code are joined with no separator.
            reportError(false, adError.getErrorMsg() + adError.getErrorCode(), null);
        }

        /**
         * 插屏广告展开时回调
         */
        @Override
        public void onADOpened() {
            Logger.log(" --------- onADOpened");
            // The show event is reported when the ad opens, not on exposure.
            reportShow(null);

        }


        /**
         * 插屏广告点击时回调
         */
        @Override
        public void onADClicked() {
            Logger.log(" --------- onADClicked");
            reportClick(null);
        }

        /**
         * 插屏广告点击离开应用时的回调
         */
        @Override
        public void onADLeftApplication() {
            Logger.log(" --------- onADLeftApplication");
        }

        /**
         * 插屏广告关闭时回调
         */
        @Override
        public void onADClosed() {
            Logger.log(" --------- onADClosed");
            // Released before reporting, so a later show only records pendingShow.
            if (unifiedAd != null) {
                unifiedAd.destroy();
                unifiedAd = null;
            }

            reportClose(true, null);
        }
    };
}
