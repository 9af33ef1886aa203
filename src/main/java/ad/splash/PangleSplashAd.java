/*
 * Loads a Pangle splash ad through TTAdNative and inserts its view into container. The SDK
 * countdown is turned off, and a local CountDownTimer drives onAdTick and the final dismissal
 * instead. The skip button, SDK skip and SDK time-over each stop that timer and call
 * onAdDismissed, whose guard lets one report through. Load errors, timeouts and a null ad go to
 * onAdError. Clicks and show are wired to the base class once the ad arrives, and downloads go to
 * an AdDownloadListener.
 */
package ad.splash;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.ralrobex.beltevio_api.bean.common_ad.AdGroupBean;

import ad.tracking.AdDownloadListener;
import app.base.BaseApp;
import app.router.ProviderLocator;

public class PangleSplashAd extends SplashAd {

    public PangleSplashAd(AdGroupBean.AdConfig config) {
        super(config);
    }


    @Override
    public void load(Activity activity, ViewGroup container, View skipView) {
        int screenWidthPx = activity.getResources().getDisplayMetrics().widthPixels;
        int screenHeightPx = activity.getResources().getDisplayMetrics().heightPixels;
        // 容器尚未测量时使用屏幕尺寸
        int adWidth = container.getWidth() > 0 ? container.getWidth() : screenWidthPx;
        // Each dimension falls back on its own. A container measured 720 wide but 0 tall asks for
        // 720 by the screen height.
        int adHeight = container.getHeight() > 0 ? container.getHeight() : screenHeightPx;
        String userId = ProviderLocator.getUserInfoProvider().getUid();
        //创建广告位
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(config.codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(adWidth, adHeight)
                .setUserID(userId)
                .setOrientation(1)
                .build();

        //获取TTAdNative
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(BaseApp.getInstance());

        onAdRequest(null);

        // 加载开屏广告
        ttAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {

            @Override
            public void onError(int code, String message) {
                onAdError(false, code + " " + message, null);
            }

            @Override
            public void onTimeout() {
                onAdError(false, "加载超时", null);
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                if (ttSplashAd == null) {
                    onAdError(false, "加载失败 TTSplashAd 为null", null);
                    return;
                }
                onAdLoaded(null);
                // With the SDK countdown off, the timer below is what ends the splash when the
                // user does not skip.
                ttSplashAd.setNotAllowSdkCountdown();

                //创建个倒计时跳过的
                CountDownTimer timer = new CountDownTimer(5000, 1000) {
                    // The timer runs 5000 ms with a 1000 ms interval, so onTick passes the
                    // remaining milliseconds about once a second. onFinish then sends 0, so a
                    // countdown display reaches zero before onAdDismissed fires.
                    @Override
                    public void onFinish() {
                        onAdTick(0);
                        onAdDismissed(null);
                    }

                    @Override
                    public void onTick(long millisUntilFinished) {
                        onAdTick(millisUntilFinished);
                    }
                };
                timer.start();
                // The handler cancels the timer first, so no ticks follow a skip. skipView is
                // dereferenced here, so a null skipView throws.
                skipView.setOnClickListener((view) -> {
                    timer.cancel();
                    onAdDismissed(null);
                });

                //获取SplashView
                View view = ttSplashAd.getSplashView();
                // Clearing container first leaves the splash view as its only child.
                container.removeAllViews();
                container.addView(view);
                //设置开屏广告互动监听
                ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        onAdClick(null);
                    }

                    // The listener's onAdShow(View, int) hides the base method by name, so the
                    // call below is qualified with PangleSplashAd.this.
                    @Override
                    public void onAdShow(View view, int type) {
                        // 广告展示时调用
                        PangleSplashAd.this.onAdShow(null);
                    }

                    @Override
                    public void onAdSkip() {
                        // SDK skip and time-over stop the local timer too, and share the dismissed
                        // guard with it, so only the first report goes through.
                        timer.cancel();
                        onAdDismissed(null);
                    }

                    @Override
                    public void onAdTimeOver() {
                        timer.cancel();
                        onAdDismissed(null);
                    }
                });
                //设置下载监听
                ttSplashAd.setDownloadListener(new AdDownloadListener(config.adSlot, config.platform, "splash", config.codeId, ""));
            }
        }, 5000);

    }


}
