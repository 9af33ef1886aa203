/*
 * Gson target of wifi/load. adScene and wifiPool are nested objects that stay null when the answer
 * omits them, so they must be checked before adSceneIdWifiPoolGetVideo or maxCoin is read.
 */
package com.ralrobex.beltevio_api.bean.wifi;

import com.ralrobex.lib_common.base.BaseBean;

import java.util.List;

/**
 * The Wi-Fi home: the random bubbles, the coin pool's cap and the ad scenes.
 */
public class LoadWifiBean extends BaseBean {
    public List<RandomBubble> randomBubble;
    public AdScene adScene;
    public WifiPool wifiPool;

    public static class RandomBubble {
        public String index;
        public int coin;
        /** "cash", "walk" or a coin bubble. */
        public String type;
        /** Server time in ms from which the bubble can be claimed. */
        public long showTime;
    }

    public static class AdScene {
        public String adSceneIdWifiPoolGetVideo;
    }

    public static class WifiPool {
        public int maxCoin;
    }
}
