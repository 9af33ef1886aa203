/*
 * Ad display calls resolved through ARouter; each one names a server ad scene and the host
 * activity, and reports back through the listener it is given. Video and picture ads share
 * KeepTryingListener, while feed ads are drawn into a container the caller supplies and report
 * through FlowAdListener.
 */
package com.provider.lib_provider.common_ad;

import android.app.Activity;
import android.view.ViewGroup;
import com.alibaba.android.arouter.facade.template.IProvider;

import app.ad.sdk.listener.callback.FlowAdListener;
import app.ad.sdk.listener.callback.KeepTryingListener;

public interface ICommonAdProvider extends IProvider {

    /** Rewarded or full-screen video for the scene. */
    void showVideoAd(String sceneId, Activity activity, KeepTryingListener listener);

    /** Interstitial picture ad for the scene. */
    void showPicAd(String sceneId, Activity activity, KeepTryingListener listener);

    /** Feed ad for the scene, shown in the container. */
    void showFlowAd(String sceneId, Activity activity, ViewGroup container, FlowAdListener listener);
}
