/*
 * Loads a GroMore mediation splash ad and shows it in container. If the SDK configuration is not
 * ready, load parks itself on a config callback and reruns once it is. Otherwise it sizes the
 * slot, reports the request and loads. On success it reports loaded with the ad's info and
 * attaches a listener that maps click, dismiss, skip, show and show failure to the base class. It
 * then shows the ad 500 ms later.
 */
package ad.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.ralrobex.beltevio_api.bean.common_ad.AdGroupBean;

import app.ad.AdCacheHelper;
import app.net.SpUtils;
import app.router.ProviderLocator;
import app.base.AppConfig;

import java.util.HashMap;

public class GromoreSplashAd extends SplashAd {

    public GromoreSplashAd(AdGroupBean.AdConfig config) {
        super(config);
    }


    @Override
    public void load(Activity activity, ViewGroup container, View skipView) {
        // 如果配置尚未加载成功，则延迟调用
        if (!GMMediationAdSdk.configLoadSuccess()) {
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    // The callback removes itself before retrying, so a repeated configLoad
                    // notification cannot start a second load. The retried load runs its readiness
                    // check again from the top.
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    GromoreSplashAd.this.load(activity, container, skipView);
                }
            });
            return;
        }
        int screenWidthPx = activity.getResources().getDisplayMetrics().widthPixels;
        int screenHeightPx = activity.getResources().getDisplayMetrics().heightPixels;
        // 容器尚未测量时使用屏幕尺寸
        int adWidth = container.getWidth() > 0 ? container.getWidth() : screenWidthPx;
        // Width and height fall back separately. A container measured 1080 wide but 0 tall
        // requests 1080 by the screen height.
        int adHeight = container.getHeight() > 0 ? container.getHeight() : screenHeightPx;
        String userId = ProviderLocator.getUserInfoProvider().getUid();
        // Declared final so the load and show callbacks below can capture it.
        final GMSplashAd ad = new GMSplashAd(activity, config.codeId);
        // 创建开屏广告请求参数
        GMAdSlotSplash adSlot = new GMAdSlotSplash.Builder()
                .setImageAdSize(adWidth, adHeight)
                .setUserID(userId)
                .setTimeOut(15000)
                .setDownloadType(AppConfig.isDownloadConfirmEnabled() ? 1 : 0)
                .setSplashButtonType(AppConfig.isDownloadConfirmEnabled() ? 2 : 1)
                .build();

        // Reported only on the pass that actually loads. A pass deferred for configuration reports
        // nothing.
        onAdRequest(null);
        // 加载开屏广告
        String gromoreSplashConfig = (String) SpUtils.get(activity, "sp_topon_splash_config", "");
        ad.loadAd(adSlot, null, new GMSplashAdLoadCallback() {
            @Override
            public void onAdLoadTimeout() {
                onAdError(false, "加载超时", null);
            }

            @Override
            public void onSplashAdLoadFail(AdError adError) {
                // The failure text appends the SDK's load-info list to the code and message. This
                // and a timeout count as load errors (404), while onAdShowFail reports 405.
                onAdError(false, adError.code + " " + adError.message + " " + ad.getAdLoadInfoList(), null);
            }

            @Override
            public void onSplashAdLoadSuccess() {
                if (ad == null) {
                    onAdError(false, "加载失败 TTSplashAd 为null", null);
                    return;
                }
                // The extra params carry AdCacheHelper.getAdInfo(ad) under gromore_ad_info. The
                // same key is attached to the click, dismiss and show reports.
                onAdLoaded(new HashMap<String, String>() {{
                    put("gromore_ad_info", AdCacheHelper.getAdInfo(ad));
                }});
                // 设置开屏广告监听
                ad.setAdSplashListener(new GMSplashAdListener() {
                    @Override
                    public void onAdClicked() {
                        // 广告被点击时调用
                        onAdClick(new HashMap<String, String>() {{
                            put("gromore_ad_info", AdCacheHelper.getAdInfo(ad));
                        }});
                    }

                    @Override
                    public void onAdDismiss() {
                        // 广告被关闭时调用
                        onAdDismissed(new HashMap<String, String>() {{
                            put("gromore_ad_info", AdCacheHelper.getAdInfo(ad));
                        }});
                    }

                    // Inside this listener the bare name onAdShow means the listener's own method,
                    // which hides the base-class one, hence the qualified call. onAdClick,
                    // onAdDismissed and onAdError have no same-named member here, so they resolve
                    // to GromoreSplashAd.
                    @Override
                    public void onAdShow() {
                        // 广告展示时调用
                        GromoreSplashAd.this.onAdShow(new HashMap<String, String>() {{
                            put("gromore_ad_info", AdCacheHelper.getAdInfo(ad));
                        }});
                    }

                    @Override
                    public void onAdShowFail(AdError adError) {
                        // 广告展示失败时调用
                        onAdError(true, adError.code + " " + adError.message + " " + ad.getAdLoadInfoList(), null);
                    }

                    @Override
                    public void onAdSkip() {
                        // This calls the listener's own onAdDismiss, so a skip sends the same
                        // dismissed report with gromore_ad_info. The dismissed guard keeps a later
                        // dismiss from reporting again.
                        onAdDismiss();
                    }
                });
                // 延迟 500ms 后将广告展示到 container 中
                container.postDelayed(() -> {
                    // The listener is attached before this runs, so callbacks raised by showAd
                    // reach it. postDelayed runs the call on the container's UI thread.
                    ad.showAd(container);
                }, 500);
            }
        });
    }


}
