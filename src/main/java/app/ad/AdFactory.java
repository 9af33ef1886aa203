/*
 * Maps an ad configuration's platform and adType strings to a concrete ad object for three
 * placements: pop-up style ads, ads attached into a layout, and splash ads. Each factory method
 * switches first on platform ("tt", "gdt" or "gromore") and then on adType. On a match it
 * constructs the matching class with the same config; otherwise it logs the pair through Logger
 * and returns null. The methods share no state and can be called in any order, but callers must
 * check for a null result.
 */
package app.ad;

import com.ralrobex.beltevio_api.bean.common_ad.AdGroupBean;
import com.dalsanex.lib_common_ad.ad.alert_ad.interaction.template.TTInteractionAlertAd;
import com.dalsanex.lib_common_ad.ad.attach_ad.GDTNativeExpressAttachAd;
import com.dalsanex.lib_common_ad.ad.attach_ad.GroMoreNativeAttachAd;
import com.dalsanex.lib_common_ad.ad.attach_ad.TTNativeExpressAttachAd;

import app.net.Logger;
import app.ad.base.BaseAd;
import app.ad.base.vendor.GroMoreInterstitialAd;
import app.ad.base.vendor.QqInterstitialAd;
import ad.reward.GdtRewardVideoAdAdapter;
import ad.reward.GroMoreFullVideoAdAdapter;
import ad.reward.TouTiaoFullScreenVideoAdAdapter;
import ad.reward.GroMoreRewardVideoAdAdapter;
import ad.reward.RewardVideoAd;
import ad.flow.FlowAd;
import ad.splash.SplashAd;
import ad.splash.GdtSplashAd;
import ad.splash.GromoreSplashAd;
import ad.splash.PangleSplashAd;

public class AdFactory {

    /**
     * Pop-up ad lookup. The supported pairs are tt with pic, video or full; gdt with pic or video;
     * and gromore with full, pic or video. For example, gdt with "full" logs and returns null,
     * because the gdt branch has no full case.
     */
    public static BaseAd createInteractionAlertAd(AdGroupBean.AdConfig adConfig) {
        // Switching on a String throws NullPointerException when platform is null. Matching is
        // also case-sensitive, so "TT" falls to the default branch.
        switch (adConfig.platform) {
            case "tt":
                // The inner switches likewise need a non-null adType.
                switch (adConfig.adType) {
                    case "pic":
                        return new TTInteractionAlertAd(adConfig);
                    case "video":
                        return new RewardVideoAd(adConfig);
                    case "full":
                        return new TouTiaoFullScreenVideoAdAdapter(adConfig);
                    default:
                        // 没有找到
                        Logger.log("没有找到对应的弹出广告平台"+adConfig.platform+" "+adConfig.adType);
                        // This break leaves only the inner switch; the outer break below then
                        // carries control to the final return null.
                        break;
                }
                break;
            case "gdt":
                switch (adConfig.adType) {
                    case "pic":
                        return new QqInterstitialAd(adConfig);
                    case "video":
                        return new GdtRewardVideoAdAdapter(adConfig);

                    default:
                        // 没有找到
                        Logger.log("没有找到对应的弹出广告平台"+adConfig.platform+" "+adConfig.adType);
                        break;
                }

                break;
            case "gromore":
                switch (adConfig.adType) {
                    case "full":
                        return new GroMoreFullVideoAdAdapter(adConfig);
                    case "pic":
                        return new GroMoreInterstitialAd(adConfig);
                    case "video":
                        return new GroMoreRewardVideoAdAdapter(adConfig);
                    // These three gromore image types are listed, but they share the default
                    // branch, so they log and yield null like any unknown type.
                    case "pic_full_screen":
                    case "pic_half_screen":
                    case "pic_red_envelope":
                    default:
                        // 没有找到
                        Logger.log("没有找到对应的弹出广告平台"+adConfig.platform+" "+adConfig.adType);
                        break;
                }
                break;
            default:
                // 没有找到
                Logger.log("没有找到对应的弹出广告平台"+adConfig.platform+" "+adConfig.adType);
                break;
        }
        // Every unmatched pair reaches this point after its log line.
        return null;
    }

    /**
     * isHalf matters only for gromore; the tt and gdt constructors receive just the config.
     */
    public static FlowAd createAttachAd(boolean isHalf, AdGroupBean.AdConfig adConfig) {
        switch (adConfig.platform) {
            case "tt":
                switch (adConfig.adType) {
                    // Only the plain "flow" type is accepted for tt and gdt, while the gromore
                    // branch also accepts six flow_ variants.
                    case "flow":
                        return new TTNativeExpressAttachAd(adConfig);
                    default:
                        // 没有找到
                        Logger.log("没有找到对应的附着广告平台"+adConfig.platform+" "+adConfig.adType);
                        break;
                }

                break;
            case "gdt":
                switch (adConfig.adType) {
                    case "flow":
                        return new GDTNativeExpressAttachAd(adConfig);
                    default:
                        // 没有找到
                        Logger.log("没有找到对应的附着广告平台"+adConfig.platform+" "+adConfig.adType);
                        break;
                }
                break;
            case "gromore":
                switch (adConfig.adType) {
                    // All seven types build the same GroMoreNativeAttachAd from isHalf and the
                    // config, so any difference between them can only come through the config
                    // object.
                    case "flow":
                    case "flow_dialog":
                    case "flow_newcomer":
                    case "flow_lock_screen":
                    case "flow_detain":
                    case "flow_turntable":
                    case "flow_mine":
                        return new GroMoreNativeAttachAd(isHalf, adConfig);
                    default:
                        // 没有找到
                        Logger.log("没有找到对应的附着广告平台"+adConfig.platform+" "+adConfig.adType);
                        break;
                }
                break;
            default:
                // 没有找到
                Logger.log("没有找到对应的附着广告平台"+adConfig.platform+" "+adConfig.adType);
                break;
        }
        return null;
    }


    /**
     * Splash lookup accepts only adType "splash", on each of the three platforms.
     */
    public static SplashAd createSplashAd(AdGroupBean.AdConfig adConfig) {
        // A null platform still throws here, before any adType test runs.
        switch (adConfig.platform) {
            case "tt":
                // "splash".equals tolerates a null adType: the test simply fails, and the branch
                // logs and breaks.
                if ("splash".equals(adConfig.adType)) {
                    return new PangleSplashAd(adConfig);
                }
                // 没有找到
                Logger.log("没有找到对应的开屏广告平台"+adConfig.platform+" "+adConfig.adType);
                break;
            case "gdt":
                if ("splash".equals(adConfig.adType)) {
                    return new GdtSplashAd(adConfig);
                }
                // 没有找到
                Logger.log("没有找到对应的开屏广告平台"+adConfig.platform+" "+adConfig.adType);
                break;
            case "gromore":
                if ("splash".equals(adConfig.adType)) {
                    return new GromoreSplashAd(adConfig);
                }
                // 没有找到
                Logger.log("没有找到对应的开屏广告平台"+adConfig.platform+" "+adConfig.adType);
                break;
            default:
                // 没有找到
                Logger.log("没有找到对应的开屏广告平台"+adConfig.platform+" "+adConfig.adType);
                break;
        }
        return null;
    }
}
