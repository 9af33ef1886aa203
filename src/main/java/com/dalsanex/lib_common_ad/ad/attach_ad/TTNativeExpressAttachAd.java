/*
 * Loads one express feed ad into a caller's container and frees it once it is no longer wanted.
 * load sizes the request from the container's width, then keeps the first returned ad in
 * expressAd, wires its click, show, render, download and dislike callbacks, and renders it. The
 * dislike callback, the lifecycle observer and the detach listener all share expressAd: whichever
 * runs first destroys it and sets it to null, and the others skip it. Progress goes to FlowAd
 * through onAdRequest, onAdLoaded, onAdShow, onAdClick, onAdError and onDislike.
 */
package com.dalsanex.lib_common_ad.ad.attach_ad;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.ralrobex.beltevio_api.bean.common_ad.AdGroupBean;

import app.base.common.util.DensityUtils;
import app.net.Logger;
import ad.tracking.AdDownloadListener;
import ad.flow.FlowAd;

import java.util.List;
import java.util.Map;

public class TTNativeExpressAttachAd extends FlowAd {
    /**
     * Null before a load succeeds and again after the ad is destroyed; the SDK, dislike, lifecycle
     * and detach callbacks all read and write it.
     */
    public TTNativeExpressAd expressAd;

    public TTNativeExpressAttachAd(AdGroupBean.AdConfig config) {
        super(config);
    }

    /**
     * Posting to the container runs the request after pending layout, so getWidth can return a
     * laid-out width. Each call sends a new request and adds a new detach listener, and for
     * AppCompatActivity hosts also a new lifecycle observer.
     */
    @Override
    public void load(Activity activity, ViewGroup container) {
        container.post(new Runnable() {
            @Override
            public void run() {
                int width = container.getWidth();
                int adWidthDp;
                // A container that is not yet laid out, or is zero wide, reports 0 and falls back
                // to 350 dp; otherwise its pixel width goes through DensityUtils.px2dp.
                if (width <= 0) {
                    adWidthDp = 350;
                } else {
                    adWidthDp = DensityUtils.px2dp(activity, width);
                }
                Logger.print(" -------- 请求的宽高 " + adWidthDp + "  " + 0);
                TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
                // One ad is requested and only element 0 of the result is used; the accepted size
                // is the dp width from above with a height of 0.
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(config.codeId)
                        .setSupportDeepLink(true).setAdCount(1)
                        //dp
                        .setExpressViewAcceptedSize(adWidthDp, 0).build();

                // 调用信息流广告Api
                onAdRequest(null);
                ttAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        // Load failures pass false to onAdError, and render failures below pass
                        // true, so the first argument tells the two stages apart.
                        onAdError(false, message + " " + code, null);

                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                        // A null or empty list counts as a load failure, so onAdLoaded is never
                        // reported without an ad.
                        if (ads == null || ads.isEmpty()) {
                            onAdError(false, "加载失败", null);
                            return;
                        }
                        // 广告加载成功
                        onAdLoaded(null);
                        // The activity can be destroyed while the request is out. Its observer has
                        // already run, so the late ad is freed here and not rendered.
                        if (activity.isDestroyed()) {
                            ads.get(0).destroy();
                            return;
                        }
                        expressAd = ads.get(0);
                        expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, int type) {
                                onAdClick(null);
                            }

                            @Override
                            public void onAdShow(View view, int type) {
                                TTNativeExpressAttachAd.this.onAdShow(null);
                            }

                            @Override
                            public void onRenderFail(View view, String message, int code) {
                                onAdError(true, message + " " + code, null);

                            }

                            @Override
                            public void onRenderSuccess(View view, float width, float height) {
                                Logger.print(" -------- 返回的宽高 " + width + "  " + height);
                                // Clearing first leaves the rendered ad view as the container's
                                // only child, replacing any earlier ad or placeholder.
                                container.removeAllViews();
                                container.addView(view);
                            }
                        });
                        expressAd.setDownloadListener(new AdDownloadListener(config.adSlot, config.platform, "flow", config.codeId, ""));
                        expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                            @Override
                            public void onSelected(int position, String value, boolean enforce) {
                                // Disliking empties the container and frees the ad at once; the
                                // null check covers the ad having already been freed by the
                                // observer or detach listener.
                                container.removeAllViews();
                                if (expressAd != null) {
                                    expressAd.destroy();
                                    expressAd = null;
                                }
                                Logger.print(" ====== 点击了不喜欢 === " + position + "  " + value + "  " + enforce);
                                onDislike(value, null);
                            }

                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onShow() {

                            }
                        });
                        expressAd.render();
                    }
                });


                // Only AppCompatActivity hosts get a lifecycle observer; for other activities the
                // ad is freed only by dislike or detachment.
                if (activity instanceof AppCompatActivity) {
                    Logger.print(" 广告Activity 注册生命周期监听 ");
                    ((AppCompatActivity) activity).getLifecycle().addObserver(new LifecycleObserver() {
                        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                        public void onDestroy() {
                            Logger.print(" 广告Activity 销毁了 ===== ");
                            if (expressAd != null) {
                                expressAd.destroy();
                                expressAd = null;
                            }
                            ((AppCompatActivity) activity).getLifecycle().removeObserver(this);
                        }

                    });
                }
                // Detaching the container from its window destroys the ad and removes this listener.
                // Reattaching does not reload it, so a new load() is needed.
                container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        Logger.print(" ==== 广告view attached to window ");
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        Logger.print(" ==== 广告view detached from window ");
                        if (expressAd != null) {
                            expressAd.destroy();
                            expressAd = null;
                        }
                        v.removeOnAttachStateChangeListener(this);
                    }
                });

            }
        });
    }
}
