/*
 * Loads one GroMore native express ad sized from the container's width, renders it, and places its
 * express view in the container. Every SDK event is forwarded to the FlowAd callbacks. The render
 * listener is set before render() is called so that its callbacks are not missed.
 */
package com.dalsanex.lib_common_ad.ad.attach_ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.ralrobex.beltevio_api.bean.common_ad.AdGroupBean;

import java.util.List;

import ad.flow.FlowAd;
import app.base.common.util.DensityUtils;

/**
 * GroMore express feed ad in the container; a half ad asks for half the container's width.
 */
public class GroMoreNativeAttachAd extends FlowAd {
    /**
     * Fixed at construction; true halves the requested width.
     */
    public final boolean isHalf;
    public GMNativeAd nativeAd;

    public GroMoreNativeAttachAd(boolean isHalf, AdGroupBean.AdConfig config) {
        super(config);
        this.isHalf = isHalf;
    }

    @Override
    public void load(Activity activity, ViewGroup container) {
        // Width in dp; a container that has not been laid out reports 0 and falls back to 350.
        int width = container.getWidth() > 0 ? DensityUtils.px2dp(activity, container.getWidth()) : 350;
        // Integer halving: for a half ad, a width of 350 gives 175, and 351 also gives 175.
        GMAdSlotNative slot = new GMAdSlotNative.Builder().setImageAdSize(isHalf ? width / 2 : width, 0).setAdCount(1).build();
        onAdRequest(null);
        new GMUnifiedNativeAd(activity, config.codeId).loadAd(slot, new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(List<GMNativeAd> ads) {
                // An empty or null list is reported as a load error.
                if (ads == null || ads.isEmpty()) {
                    onAdError(false, "no ad", null);
                    return;
                }
                onAdLoaded(null);
                // Kept in the field because onRenderSuccess reads its express view later.
                nativeAd = ads.get(0);
                nativeAd.setNativeAdListener(new GMNativeExpressAdListener() {
                    @Override
                    public void onAdClick() {
                        // Qualified with the outer this because the listener has methods of the
                        // same name; unqualified, the call would recurse into itself.
                        GroMoreNativeAttachAd.this.onAdClick(null);
                    }

                    @Override
                    public void onAdShow() {
                        GroMoreNativeAttachAd.this.onAdShow(null);
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        // No qualification is needed here: the listener has no onAdError, so the
                        // outer method is found.
                        onAdError(true, msg + " " + code, null);
                    }

                    @Override
                    public void onRenderSuccess(float width, float height) {
                        container.removeAllViews();
                        // The express view replaces whatever the container held.
                        container.addView(nativeAd.getExpressView());
                    }
                });
                nativeAd.render();
            }

            @Override
            public void onAdLoadedFail(AdError error) {
                // Here the code comes first, then a space and the message.
                onAdError(false, error.code + " " + error.message, null);
            }
        });
    }
}
