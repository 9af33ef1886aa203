/*
 * Loads one GDT express ad, renders it, and puts the rendered view into the container, passing
 * each SDK event on to the FlowAd callbacks. onAdLoaded is reported before rendering starts, so
 * the container is filled only later, in onRenderSuccess.
 */
package com.dalsanex.lib_common_ad.ad.attach_ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.ralrobex.beltevio_api.bean.common_ad.AdGroupBean;

import java.util.List;

import ad.flow.FlowAd;

/**
 * GDT express feed ad, rendered into the container at its full width.
 */
public class GDTNativeExpressAttachAd extends FlowAd {
    /**
     * Holds the first returned view from load onward; null until then.
     */
    public NativeExpressADView adView;

    public GDTNativeExpressAttachAd(AdGroupBean.AdConfig config) {
        super(config);
    }

    @Override
    public void load(Activity activity, ViewGroup container) {
        // Reported before the SDK request starts.
        onAdRequest(null);
        new NativeExpressAD(activity, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), config.codeId, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> views) {
                // An empty or null list counts as a load error, not as success.
                if (views == null || views.isEmpty()) {
                    onAdError(false, "no ad", null);
                    return;
                }
                onAdLoaded(null);
                // Only the first view is used, since loadAD(1) asks for one.
                adView = views.get(0);
                adView.render();
            }

            @Override
            public void onNoAD(AdError error) {
                // The error text is the message, then a space and the code.
                onAdError(false, error.getErrorMsg() + " " + error.getErrorCode(), null);
            }

            @Override
            public void onRenderSuccess(NativeExpressADView view) {
                // Earlier content is cleared so that only the new ad shows.
                container.removeAllViews();
                container.addView(view);
            }

            @Override
            public void onRenderFail(NativeExpressADView view) {
                onAdError(true, "render failed", null);
            }

            @Override
            public void onADExposure(NativeExpressADView view) {
                onAdShow(null);
            }

            @Override
            public void onADClicked(NativeExpressADView view) {
                onAdClick(null);
            }

            @Override
            public void onADClosed(NativeExpressADView view) {
                container.removeAllViews();
                // The closed view is destroyed after it is removed, and the close is reported as a
                // dislike with the reason "closed".
                view.destroy();
                onDislike("closed", null);
            }
        }).loadAD(1);
    }
}
