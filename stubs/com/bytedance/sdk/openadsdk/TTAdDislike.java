package com.bytedance.sdk.openadsdk;

/*
 * Stand-in for the Pangle ad SDK, which is not served and is not rebuilt here: only the members
 * the app calls. Loading answers through the load callbacks and showing plays the ad's events in
 * order (show, complete, reward, close); a code id that starts with "fail" fails to load.
 */
public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onSelected(int position, String value, boolean enforce);

        void onCancel();

        void onShow();
    }
}
