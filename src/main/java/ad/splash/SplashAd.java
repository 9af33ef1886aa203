/*
 * Base class for splash ads. A subclass implements load and calls onAdRequest, onAdLoaded,
 * onAdShow or onAdError, onAdClick, onAdTick and onAdDismissed as its ad network reports progress.
 * Every method except onAdTick logs and sends a report event built from config with ad_type
 * "splash". Every method except onAdRequest then forwards to the SplashAdListener, if one is set.
 * Two atomic flags hold the shared state: shown lets the first of onAdShow and onAdError report,
 * and dismissed lets the first onAdDismissed report.
 */
package ad.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.ralrobex.beltevio_api.bean.common_ad.AdGroupBean;

import app.net.Logger;
import app.router.ProviderLocator;
import adapi.listener.SplashAdListener;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SplashAd {
    /**
     * Unlike the flow base class, the error path here has no force option. Once onAdShow has
     * reported, a later show failure is dropped; after a load error, a late exposure callback is
     * dropped too.
     */
    public AtomicBoolean shown = new AtomicBoolean(false);
    /**
     * Independent of shown, so a dismissal still reports after an error or a show has set shown.
     */
    public AtomicBoolean dismissed = new AtomicBoolean(false);
    public AdGroupBean.AdConfig config;
    public SplashAdListener adListener;


    public SplashAd(AdGroupBean.AdConfig config) {
        this.config = config;
    }

    public abstract void load(Activity activity, ViewGroup viewGroup, View skipView);

    public void onAdRequest(Map<String, String> extraReportEventParams) {
        Logger.log(" ========= onAdRequest " + config);
        // Fixed keys are written first and extraReportEventParams last, so a caller key such as
        // scene_id overrides config.adSlot. A null map adds nothing. Each report reads several
        // config fields, so config must be non-null by the time any callback fires.
        ProviderLocator.getReportServiceProvider().reportEvent(new HashMap<String, String>() {
            {
                put("scene_id", config.adSlot);
                put("ad_pf", config.platform);
                put("ad_id", config.codeId);
                put("ad_model", config.adModel);
                put("ad_type", "splash");
                put("touch_mistake", config.isTouch);
                put("action", "101");
                if (extraReportEventParams != null) {
                    putAll(extraReportEventParams);
                }
            }
        });
    }

    public void onAdLoaded(Map<String, String> extraReportEventParams) {
        Logger.log(" ========= onAdLoaded " + config);
        ProviderLocator.getReportServiceProvider().reportEvent(new HashMap<String, String>() {
            {
                put("scene_id", config.adSlot);
                put("ad_pf", config.platform);
                put("ad_id", config.codeId);
                put("ad_model", config.adModel);
                put("ad_type", "splash");
                put("touch_mistake", config.isTouch);
                put("action", "102");
                if (extraReportEventParams != null) {
                    putAll(extraReportEventParams);
                }
            }
        });
        // A single read of adListener keeps the check and the call on one object if setListener
        // runs concurrently.
        SplashAdListener listener = adListener;
        if (listener != null) {
            listener.onLoaded();
        }
    }


    public void onAdError(boolean isShowError, String errorMessage, Map<String, String> extraReportEventParams) {
        // compareAndSet lets only the first caller through. For example, if GdtSplashAd gets
        // onNoAD first, this reports 404 and sets shown, and a later onADExposure then reports
        // nothing.
        if (!shown.compareAndSet(false, true)) {
            return;
        }
        Logger.log(" ========= onAdError " + config + " " + isShowError + " " + errorMessage);
        ProviderLocator.getReportServiceProvider().reportEvent(new HashMap<String, String>() {
            {
                put("scene_id", config.adSlot);
                put("ad_pf", config.platform);
                put("ad_id", config.codeId);
                put("ad_model", config.adModel);
                put("ad_type", "splash");
                put("msg", errorMessage);
                put("touch_mistake", config.isTouch);
                put("action", isShowError ? "405" : "404");
                if (extraReportEventParams != null) {
                    putAll(extraReportEventParams);
                }
            }
        });
        SplashAdListener listener = adListener;
        if (listener != null) {
            listener.onError();
        }
    }

    /**
     * Ticks are neither logged nor reported; they only reach the listener with the value the
     * subclass passes, such as 0 from the Pangle timer's finish.
     */
    public void onAdTick(long millisUntilFinished) {
        SplashAdListener listener = adListener;
        if (listener != null) {
            listener.onTick(millisUntilFinished);
        }
    }


    public void onAdShow(Map<String, String> extraReportEventParams) {
        if (!shown.compareAndSet(false, true)) {
            return;
        }
        Logger.log(" ========= onAdShow " + config);
        ProviderLocator.getReportServiceProvider().reportEvent(new HashMap<String, String>() {
            {
                put("scene_id", config.adSlot);
                put("ad_pf", config.platform);
                put("ad_id", config.codeId);
                put("ad_model", config.adModel);
                put("ad_type", "splash");
                put("touch_mistake", config.isTouch);
                put("action", "100");
                if (extraReportEventParams != null) {
                    putAll(extraReportEventParams);
                }
            }
        });
        SplashAdListener listener = adListener;
        if (listener != null) {
            listener.onSuccess();
        }
    }

    /**
     * Clicks have no guard, so repeated clicks each report and each notify the listener.
     */
    public void onAdClick(Map<String, String> extraReportEventParams) {
        Logger.log(" ========= onAdClick " + config);
        ProviderLocator.getReportServiceProvider().reportEvent(new HashMap<String, String>() {
            {
                put("scene_id", config.adSlot);
                put("ad_pf", config.platform);
                put("ad_id", config.codeId);
                put("ad_model", config.adModel);
                put("ad_type", "splash");
                put("touch_mistake", config.isTouch);
                if (extraReportEventParams != null) {
                    putAll(extraReportEventParams);
                }
            }
        });
        SplashAdListener listener = adListener;
        if (listener != null) {
            listener.onClicked();
        }
    }

    public void onAdDismissed(Map<String, String> extraReportEventParams) {
        // Pangle can reach here from its timer finish, the skip button, SDK skip and SDK
        // time-over. The first caller flips dismissed and reports action 300, and the rest return
        // at once.
        if (!dismissed.compareAndSet(false, true)) {
            return;
        }
        Logger.log(" ========= onAdDismissed " + config);
        ProviderLocator.getReportServiceProvider().reportEvent(new HashMap<String, String>() {
            {
                put("scene_id", config.adSlot);
                put("ad_pf", config.platform);
                put("ad_id", config.codeId);
                put("ad_model", config.adModel);
                put("ad_type", "splash");
                put("touch_mistake", config.isTouch);
                put("action", "300");
                if (extraReportEventParams != null) {
                    putAll(extraReportEventParams);
                }
            }
        });
        SplashAdListener listener = adListener;
        if (listener != null) {
            listener.onDismissed();
        }
    }

    /**
     * May be set before or after load. Callbacks that fire while it is null are still reported but
     * not forwarded.
     */
    public void setListener(SplashAdListener adListener) {
        this.adListener = adListener;
    }

}
