package com.qq.e.ads.rewardvideo;

/*
 * Stand-in for the GDT ad SDK, which is not served and is not rebuilt here: only the members the
 * app calls. Loading answers through the load callbacks and showing plays the ad's events in
 * order (show, complete, reward, close); a position id that starts with "fail" gets no ad.
 */
import com.qq.e.comm.util.AdError;

import java.util.Map;

public interface RewardVideoADListener {
    void onADLoad();

    void onVideoCached();

    void onADShow();

    void onADExpose();

    void onReward(Map<String, Object> map);

    void onADClick();

    void onVideoComplete();

    void onADClose();

    void onError(AdError error);
}
