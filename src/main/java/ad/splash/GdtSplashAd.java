/*
 * Adapts the GDT SplashAD to SplashAd. load builds a listener that maps each SDK callback to the
 * matching base-class method. It then creates the SplashAD, and fetchAndShowIn both fetches the ad
 * and places it in container. The skipView is handed to the SDK rather than wired here.
 */
package ad.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.ralrobex.beltevio_api.bean.common_ad.AdGroupBean;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

public class GdtSplashAd extends SplashAd {

    public GdtSplashAd(AdGroupBean.AdConfig config) {
        super(config);
    }


    @Override
    public void load(Activity activity, ViewGroup container, View skipView) {
        SplashADListener adListener = new SplashADListener() {
            @Override
            public void onADDismissed() {
                GdtSplashAd.this.onAdDismissed(null);
            }

            @Override
            public void onNoAD(AdError adError) {
                // The error text is the SDK code and message joined by a space. A no-ad result
                // counts as a load error, so it is sent as action 404.
                GdtSplashAd.this.onAdError(false, adError.getErrorCode() + " " + adError.getErrorMsg(), null);
            }

            // Nothing is reported on present. The show report comes from onADExposure, so shown is
            // set only when exposure fires.
            @Override
            public void onADPresent() {
            }

            @Override
            public void onADClicked() {
                GdtSplashAd.this.onAdClick(null);
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                // Forwards the SDK countdown unchanged; the base class reports nothing for ticks.
                GdtSplashAd.this.onAdTick(millisUntilFinished);
            }

            @Override
            public void onADExposure() {
                GdtSplashAd.this.onAdShow(null);
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                GdtSplashAd.this.onAdLoaded(null);
            }

        };

        // onAdRequest runs before the SplashAD is built, so the request event comes before any
        // callback from it.
        onAdRequest(null);
        SplashAD splashAD = new SplashAD(activity, skipView, config.codeId, adListener, 5000);
        splashAD.fetchAndShowIn(container);

    }


}
