/*
 * Base for ad units that each load and show one ad and report its lifecycle to the report service
 * provider. Each event (request, loaded, show, click, close, error, video complete) is sent as a
 * string map holding the config fields, the ad type, this instance's video id and an action code.
 * After sending, most events call the matching KeepTryingListener method if a listener is set.
 * Subclasses implement loadAd and show and call the report methods from their SDK callbacks.
 * reportGuard is shared by close and non-forced error reports, so whichever of them runs first is
 * the only one sent.
 */
package app.ad.base;

import android.app.Activity;

import com.ralrobex.beltevio_api.bean.common_ad.AdGroupBean;
import com.ralrobex.beltevio_api.net.ApiHelper;

import ad.tracking.AdReporter;
import app.ad.AdCacheHelper;
import app.net.Logger;
import app.net.ObjectFormatter;
import app.router.ProviderLocator;
import app.ad.sdk.listener.callback.KeepTryingListener;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BaseAd {
    /**
     * Set by the constructor; the subclasses shown pass "pic". reportClose sends its extra report
     * only when this equals "video".
     */
    public String adType;
    /**
     * Generated once per instance, so every event from one ad carries the same video_id.
     */
    public String videoId;
    /**
     * May stay null; every report checks it before calling, so events are still sent without a
     * listener.
     */
    public KeepTryingListener listener;

    /**
     * Set by reportErrorInternal, forced calls included, and cleared by reportLoaded.
     */
    public boolean hasError;
    /**
     * Set before the guard check, so it becomes true even when an error report has already taken
     * the guard.
     */
    public boolean closed;

    // Ensures only one of close / error is reported per ad
    public AtomicBoolean reportGuard = new AtomicBoolean(false);

    /**
     * Every report reads its fields, so it must not be null.
     */
    public final AdGroupBean.AdConfig adConfig;

    public BaseAd(AdGroupBean.AdConfig adConfig, String adType) {
        this.adConfig = adConfig;
        this.adType = adType;

        videoId = AdCacheHelper.createVideoId();
    }

    public String getVideoId() {
        return videoId;
    }

    public boolean getHasError() {
        return hasError;
    }

    public boolean getClosed() {
        return closed;
    }

    /**
     * Extras are added last with putAll, so they overwrite base keys: an extras entry for "action"
     * would replace "101". Null extras are skipped. No listener method is called for a request.
     */
    public void reportRequest(Map<String, String> extras) {
        Logger.log(" ========= onAdRequest " + adConfig);

        // Anonymous HashMap subclass filled in its instance initializer; put and putAll act on the
        // map, while getVideoId and adConfig resolve to this ad.
        ProviderLocator.getReportServiceProvider().reportEvent(new HashMap<String, String>() {{
            put("scene_id", adConfig.adSlot);
            put("ad_pf", adConfig.platform);
            put("ad_id", adConfig.codeId);
            put("ad_type", adType);
            put("ad_model", adConfig.adModel);
            put("ad_order", adConfig.sortOrder);
            put("touch_mistake", adConfig.isTouch);

            put("video_id", getVideoId());
            put("action", "101");

            if (extras != null) {
                putAll(extras);
            }
        }});
    }

    /**
     * The object is formatted into "msg", turned into text by ApiHelper.getText, and sent in a
     * second map under video_info. The subclasses shown pass null.
     */
    public void reportLoaded(Object object, Map<String, String> extras) {
        hasError = false;

        Logger.log(" ========= onAdLoaded " + adConfig);

        // Built first because the second map passed below needs it.
        String text = ApiHelper.getText(new HashMap<String, Object>() {{
            put("msg", ObjectFormatter.format(object));
        }});

        ProviderLocator.getReportServiceProvider().reportEventWithInfo(new HashMap<String, String>() {{
            put("scene_id", adConfig.adSlot);
            put("ad_pf", adConfig.platform);
            put("ad_id", adConfig.codeId);
            put("ad_type", adType);
            put("ad_model", adConfig.adModel);
            put("ad_order", adConfig.sortOrder);
            put("touch_mistake", adConfig.isTouch);


            put("video_id", getVideoId());
            put("action", "102");

            if (extras != null) {
                putAll(extras);
            }
        }}, new HashMap<String, String>() {{
            put("video_info", text);
        }});
        if (listener != null) {
            listener.onLoaded();
        }
    }

    /**
     * Uses force false, so the shared guard decides whether anything is sent.
     */
    public void reportError(boolean isShowError, String msg, Map<String, String> extras) {
        reportErrorInternal(isShowError, msg, extras, false);
    }

    /**
     * Non-forced calls go on only if they flip reportGuard from false to true. For example, after
     * close has been reported, a show failure returns here without setting hasError. With force
     * true the event is sent anyway, but onError is not called.
     */
    public void reportErrorInternal(boolean isShowError, String msg, Map<String, String> extras, boolean force) {
        if (!force && !reportGuard.compareAndSet(false, true)) return;

        hasError = true;
        Logger.log(" ========= onAdError " + isShowError + " " + msg + " " + adConfig);

        ProviderLocator.getReportServiceProvider().reportEvent(new HashMap<String, String>() {{
            put("scene_id", adConfig.adSlot);
            put("ad_pf", adConfig.platform);
            put("ad_id", adConfig.codeId);
            put("ad_type", adType);
            put("ad_model", adConfig.adModel);
            put("ad_order", adConfig.sortOrder);
            put("touch_mistake", adConfig.isTouch);

            put("video_id", getVideoId());
            put("msg", msg);
            // A show failure (isShowError true) sends "405"; a load failure sends "404".
            put("action", isShowError ? "405" : "404");


            if (extras != null) {
                putAll(extras);
            }
        }});
        if (!force && listener != null) {
            listener.onError();
        }
    }

    /**
     * Not guarded, so repeated SDK callbacks send repeated show events.
     */
    public void reportShow(Map<String, String> extras) {
        Logger.log(" ========= onAdShow " + adConfig);

        ProviderLocator.getReportServiceProvider().reportEvent(new HashMap<String, String>() {{
            put("scene_id", adConfig.adSlot);
            put("ad_pf", adConfig.platform);
            put("ad_id", adConfig.codeId);
            put("ad_type", adType);
            put("ad_model", adConfig.adModel);
            put("ad_order", adConfig.sortOrder);
            put("touch_mistake", adConfig.isTouch);

            put("video_id", getVideoId());
            put("action", "100");

            if (extras != null) {
                putAll(extras);
            }
        }});

        if (listener != null) {
            listener.onShow();
        }
    }

    /**
     * Also unguarded; each click callback produces one event.
     */
    public void reportClick(Map<String, String> extras) {
        Logger.log(" ========= onAdClick " + adConfig);

        ProviderLocator.getReportServiceProvider().reportEvent(new HashMap<String, String>() {{
            put("scene_id", adConfig.adSlot);
            put("ad_pf", adConfig.platform);
            put("ad_id", adConfig.codeId);
            put("ad_type", adType);
            put("ad_model", adConfig.adModel);
            put("ad_order", adConfig.sortOrder);
            put("touch_mistake", adConfig.isTouch);

            put("video_id", getVideoId());
            put("action", "200");

            if (extras != null) {
                putAll(extras);
            }
        }});
        if (listener != null) {
            listener.onClick();
        }
    }

    /**
     * Calls onSuccess only when this close wins the guard. For "video" ads it also sends an
     * AdReporter record with "1" when playComplete is true and "0" when it is false.
     */
    public void reportClose(boolean playComplete, Map<String, String> extras) {
        closed = true;

        // Fails when an error or an earlier close was already reported, so at most one close or
        // non-forced error goes out per ad.
        if (!reportGuard.compareAndSet(false, true)) return;

        Logger.log(" ------- onAdClose " + adConfig);

        ProviderLocator.getReportServiceProvider().reportEvent(new HashMap<String, String>() {{
            put("scene_id", adConfig.adSlot);
            put("ad_pf", adConfig.platform);
            put("ad_id", adConfig.codeId);
            put("ad_type", adType);
            put("ad_model", adConfig.adModel);
            put("ad_order", adConfig.sortOrder);
            put("touch_mistake", adConfig.isTouch);

            put("video_id", getVideoId());
            put("action", "300");

            if (extras != null) {
                putAll(extras);
            }
        }});

        if (listener != null) {
            listener.onSuccess();
        }
        if ("video".equals(adType)) {
            AdReporter.reportAd(adConfig.adSlot, "1", adConfig.platform, playComplete ? "1" : "0");
        }
    }

    /**
     * Sent without the guard and without a listener call.
     */
    public void reportVideoComplete(Map<String, String> extras) {
        Logger.log(" ========= onVideoComplete " + adConfig);

        ProviderLocator.getReportServiceProvider().reportEvent(new HashMap<String, String>() {{
            put("scene_id", adConfig.adSlot);
            put("ad_pf", adConfig.platform);
            put("ad_id", adConfig.codeId);
            put("ad_type", adType);
            put("ad_model", adConfig.adModel);
            put("ad_order", adConfig.sortOrder);
            put("touch_mistake", adConfig.isTouch);

            put("video_id", getVideoId());
            put("action", "700");

            if (extras != null) {
                putAll(extras);
            }
        }});

    }

    /**
     * Only logs; no event is sent.
     */
    public void reportSkippedVideo() {
        Logger.log(" ========= onSkippedVideo " + adConfig);
    }

    /**
     * Listener calls happen only for events that occur after this is set, so set it before loadAd
     * to receive onLoaded or onError.
     */
    public void setListener(KeepTryingListener listener) {
        this.listener = listener;
    }

    /**
     * Implementations shown report the request, then reach reportLoaded or reportError through SDK
     * callbacks.
     */
    public abstract void loadAd(Activity activity);

    /**
     * Implementations shown may be called before loading ends; they remember the request and show
     * once loading finishes.
     */
    public abstract void show(Activity activity);
}
