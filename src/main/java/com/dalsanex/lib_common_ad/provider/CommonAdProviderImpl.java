/*
 * Fetches a scene's ad configs, sorts them, then walks them one at a time. withConfigs fetches and
 * sorts; showFullScreen or showFlow then builds an ad for the current index and wraps the caller's
 * listener. The walk moves to the next index when the ad reports an error or the factory returns
 * null. Caller callbacks pass through unchanged, except that success also sends a close and
 * dislike also sends a close.
 */
package com.dalsanex.lib_common_ad.provider;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.provider.lib_provider.common_ad.ICommonAdProvider;
import com.ralrobex.beltevio_api.bean.common_ad.AdGroupBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ad.flow.FlowAd;
import ad.tracking.AdGroupCallback;
import ad.tracking.AdReporter;
import app.ad.AdFactory;
import app.ad.base.BaseAd;
import app.ad.sdk.listener.callback.FlowAdListener;
import app.ad.sdk.listener.callback.KeepTryingListener;
import app.net.Logger;

/**
 * Shows the ads of a scene. It fetches the scene's ad group from the server and tries its configs
 * in sortOrder: an ad that fails moves on to the next config, and the caller hears onError only
 * when none is left.
 */
@Route(path = "/common_ad/provider")
public class CommonAdProviderImpl implements ICommonAdProvider {

    /**
     * Nothing to set up; every call fetches its configs afresh.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public void showVideoAd(String sceneId, Activity activity, KeepTryingListener listener) {
        // listener::onError serves as the Runnable for a failed group fetch, and the walk over the
        // sorted configs starts at index 0.
        withConfigs(sceneId, listener::onError, configs -> showFullScreen(configs, 0, activity, listener));
    }

    @Override
    public void showPicAd(String sceneId, Activity activity, KeepTryingListener listener) {
        // Picture ads go down the same full-screen path as video ads.
        showVideoAd(sceneId, activity, listener);
    }

    @Override
    public void showFlowAd(String sceneId, Activity activity, ViewGroup container, FlowAdListener listener) {
        withConfigs(sceneId, listener::onError, configs -> showFlow(configs, 0, activity, container, listener));
    }

    /**
     * Receives the sorted configs once the group fetch succeeds.
     */
    private interface Then {
        void run(List<AdGroupBean.AdConfig> configs);
    }

    private static void withConfigs(String sceneId, Runnable onError, Then then) {
        AdReporter.requestAdGroup(sceneId, new AdGroupCallback() {
            @Override
            public void onSuccess(AdGroupBean bean) {
                // A copy is sorted so the bean's own list keeps its order. A null list becomes
                // empty, which makes the walk report onError at once.
                List<AdGroupBean.AdConfig> configs = bean.adGroupList == null ? new ArrayList<>() : new ArrayList<>(bean.adGroupList);
                // Collections.sort is stable, so configs with equal order keep the server's
                // sequence.
                Collections.sort(configs, (a, b) -> Integer.compare(order(a), order(b)));
                then.run(configs);
            }

            @Override
            public void onError(Throwable throwable) {
                Logger.log("ad group of " + sceneId + " failed: " + throwable.getMessage());
                onError.run();
            }
        });
    }

    private static int order(AdGroupBean.AdConfig config) {
        try {
            // sortOrder values "2", "1", "x" sort as 1, 2, then x last, because a null or
            // non-numeric value maps to Integer.MAX_VALUE.
            return Integer.parseInt(config.sortOrder);
        } catch (NumberFormatException e) {
            return Integer.MAX_VALUE;
        }
    }

    /**
     * Each fallback is a fresh call with index + 1, so at most one ad per config is tried.
     */
    private static void showFullScreen(List<AdGroupBean.AdConfig> configs, int index, Activity activity, KeepTryingListener listener) {
        // Past the last config, the caller finally hears onError; with no configs this happens on
        // the first call.
        if (index >= configs.size()) {
            listener.onError();
            return;
        }
        BaseAd ad = AdFactory.createInteractionAlertAd(configs.get(index));
        // A config the factory cannot build is skipped without any callback to the caller.
        if (ad == null) {
            showFullScreen(configs, index + 1, activity, listener);
            return;
        }
        ad.setListener(new KeepTryingListener() {
            @Override
            public void onLoaded() {
                listener.onLoaded();
            }

            @Override
            public void onShow() {
                listener.onShow();
            }

            @Override
            public void onClick() {
                listener.onClick();
            }

            @Override
            public void onSuccess() {
                // A completed full-screen ad is reported as success followed by close.
                listener.onSuccess();
                listener.onClose();
            }

            @Override
            public void onError() {
                // An ad error is never passed to the caller; the next config is tried with the
                // same activity and listener.
                showFullScreen(configs, index + 1, activity, listener);
            }
        });
        ad.loadAd(activity);
        ad.show(activity);
    }

    private static void showFlow(List<AdGroupBean.AdConfig> configs, int index, Activity activity, ViewGroup container, FlowAdListener listener) {
        if (index >= configs.size()) {
            listener.onError();
            return;
        }
        FlowAd ad = AdFactory.createAttachAd(false, configs.get(index));
        // As with full-screen ads, a config that cannot be built is skipped silently.
        if (ad == null) {
            showFlow(configs, index + 1, activity, container, listener);
            return;
        }
        ad.setListener(new FlowAdListener() {
            @Override
            public void onLoaded() {
                listener.onLoaded();
            }

            @Override
            public void onSuccess() {
                listener.onSuccess();
                // Success is forwarded and also reported as the ad being shown.
                listener.onShow();
            }

            @Override
            public void isTouch(String isTouch) {
                listener.isTouch(isTouch);
            }

            @Override
            public void onClicked() {
                listener.onClicked();
            }

            @Override
            public void onDislike() {
                listener.onDislike();
                // A dislike also counts as the ad closing.
                listener.onClose();
            }

            @Override
            public void onError() {
                // The next config loads into the same container.
                showFlow(configs, index + 1, activity, container, listener);
            }
        });
        ad.load(activity, container);
    }
}
