/*
 * Base class for feed-style ads. A subclass implements load and calls the on* methods as its ad
 * network reports progress. Each on* method logs and sends a report event built from config with
 * ad_type "flow". Every one except onAdRequest then forwards to the FlowAdListener given to
 * setListener, if one is set. The shown flag is state shared by onAdShow and onAdError: among
 * non-forced calls, only the first of them reports.
 */
package ad.flow;

import android.app.Activity;
import android.view.ViewGroup;

import com.ralrobex.beltevio_api.bean.common_ad.AdGroupBean;

import app.net.Logger;
import app.router.ProviderLocator;
import app.ad.sdk.listener.callback.FlowAdListener;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class FlowAd {
    /**
     * Set by whichever runs first, onAdShow or a non-forced onAdError. compareAndSet makes that
     * choice atomic, so callbacks arriving on different threads still produce one report. It
     * starts false and nothing in this class resets it.
     */
    public AtomicBoolean shown = new AtomicBoolean(false);
    public AdGroupBean.AdConfig config;
    public FlowAdListener adListener;


    public FlowAd(AdGroupBean.AdConfig config) {
        this.config = config;
    }

    /**
     * Implementations start loading into viewGroup. Nothing is reported or forwarded until they
     * call the on* methods below.
     */
    public abstract void load(Activity activity, ViewGroup viewGroup);

    public void onAdRequest(Map<String, String> extraReportEventParams) {
        Logger.log(" ========= onAdRequest " + config);
        // The fixed keys go in first and extraReportEventParams is merged last, so a caller's
        // entry replaces a fixed one with the same key. For example, passing an action of "999"
        // sends 999 instead of 101. A null map adds nothing. Every other value comes from config,
        // so config must be non-null.
        ProviderLocator.getReportServiceProvider().reportEvent(new HashMap<String, String>() {
            {
                put("scene_id", config.adSlot);
                put("ad_pf", config.platform);
                put("ad_id", config.codeId);
                put("ad_model", config.adModel);
                put("ad_type", "flow");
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
                put("ad_type", "flow");
                put("touch_mistake", config.isTouch);
                put("action", "102");
                if (extraReportEventParams != null) {
                    putAll(extraReportEventParams);
                }
            }
        });
        // Reading the field once into a local keeps the null check and the call on the same
        // object, even if setListener runs on another thread in between.
        FlowAdListener listener = adListener;
        if (listener != null) {
            listener.onLoaded();
        }
    }


    /**
     * This non-forced form reports only if neither a show nor an earlier error has already set
     * shown.
     */
    public void onAdError(boolean isShowError, String errorMessage, Map<String, String> extraReportEventParams) {
        onAdError(isShowError, errorMessage, extraReportEventParams, false);
    }

    // force 为 true 时不受 shown 状态限制，总会上报
    public void onAdError(boolean isShowError, String errorMessage, Map<String, String> extraReportEventParams, boolean force) {
        // With force false, the call goes on only if it flips shown from false to true. For
        // example, after onAdShow has run, a later onAdError(true, ...) returns here with nothing
        // reported. With force true the check is short-circuited and shown is left unchanged, so a
        // later onAdShow can still report. isShowError picks action 405 over 404.
        if (!force && !shown.compareAndSet(false, true)) {
            return;
        }
        Logger.log(" ========= onAdError " + isShowError + " " + errorMessage + " " + config);
        ProviderLocator.getReportServiceProvider().reportEvent(new HashMap<String, String>() {
            {
                put("scene_id", config.adSlot);
                put("ad_pf", config.platform);
                put("ad_id", config.codeId);
                put("ad_model", config.adModel);
                put("ad_type", "flow");
                put("msg", errorMessage);
                put("touch_mistake", config.isTouch);
                put("action", isShowError ? "405" : "404");
                if (extraReportEventParams != null) {
                    putAll(extraReportEventParams);
                }
            }
        });
        FlowAdListener listener = adListener;
        if (listener != null) {
            listener.onError();
        }
    }


    public void onAdShow(Map<String, String> extraReportEventParams) {
        // This is the same atomic guard as onAdError. If an error or a show was already reported,
        // this returns without reporting or notifying the listener.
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
                put("ad_type", "flow");
                put("touch_mistake", config.isTouch);
                put("action", "100");
                if (extraReportEventParams != null) {
                    putAll(extraReportEventParams);
                }
            }
        });
        FlowAdListener listener = adListener;
        if (listener != null) {
            listener.onSuccess();
            // After onSuccess the listener also receives config.isTouch, the same value sent as
            // touch_mistake.
            listener.isTouch(config.isTouch);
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
                put("ad_type", "flow");
                put("touch_mistake", config.isTouch);
                if (extraReportEventParams != null) {
                    putAll(extraReportEventParams);
                }
            }
        });
        FlowAdListener listener = adListener;
        if (listener != null) {
            listener.onClicked();
        }
    }

    /**
     * Reports action 301 with the fixed keys. errorMessage goes only to the log, not into the
     * report map.
     */
    public void onDislike(String errorMessage, Map<String, String> extraReportEventParams) {
        Logger.log(" ========= onDislike " + errorMessage + " " + config);
        ProviderLocator.getReportServiceProvider().reportEvent(new HashMap<String, String>() {
            {
                put("scene_id", config.adSlot);
                put("ad_pf", config.platform);
                put("ad_id", config.codeId);
                put("ad_model", config.adModel);
                put("ad_type", "flow");
                put("touch_mistake", config.isTouch);
                put("action", "301");
                if (extraReportEventParams != null) {
                    putAll(extraReportEventParams);
                }
            }
        });
        FlowAdListener listener = adListener;
        if (listener != null) {
            listener.onDislike();
        }
    }

    public void setListener(FlowAdListener adListener) {
        this.adListener = adListener;
    }

}
