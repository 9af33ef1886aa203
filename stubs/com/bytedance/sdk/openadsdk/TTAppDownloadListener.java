package com.bytedance.sdk.openadsdk;

/*
 * Stand-in for the Pangle ad SDK, which is not served and is not rebuilt here: only the members
 * the app calls. Loading answers through the load callbacks and showing plays the ad's events in
 * order (show, complete, reward, close); a code id that starts with "fail" fails to load.
 */
public interface TTAppDownloadListener {
    void onIdle();

    void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadFinished(long totalBytes, String fileName, String appName);

    void onInstalled(String fileName, String appName);
}
