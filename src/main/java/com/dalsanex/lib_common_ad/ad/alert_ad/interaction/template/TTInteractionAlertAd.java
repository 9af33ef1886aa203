/*
 * Reuses the full-screen video adapter and changes only its ad type.
 */
package com.dalsanex.lib_common_ad.ad.alert_ad.interaction.template;

import com.ralrobex.beltevio_api.bean.common_ad.AdGroupBean;

import ad.reward.TouTiaoFullScreenVideoAdAdapter;

/**
 * Pangle's interstitial ("pic"): Pangle serves it through its full-screen video ad.
 */
public class TTInteractionAlertAd extends TouTiaoFullScreenVideoAdAdapter {

    public TTInteractionAlertAd(AdGroupBean.AdConfig adConfig) {
        super(adConfig);
        // Set after super(), so this value replaces whatever the constructor chain left in the
        // field.
        adType = "pic";
    }
}
