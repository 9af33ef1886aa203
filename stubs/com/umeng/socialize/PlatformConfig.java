package com.umeng.socialize;

/*
 * Stand-in for the Umeng analytics, share and sign-in SDK, which is not served and is not rebuilt
 * here: only the members the app calls. Sharing reports success at once; sign-in authorizes this
 * device's local account; no share app counts as installed.
 */
public class PlatformConfig {

    /**
     * These setters drop their keys, unlike the Umeng SDK, which stores them for each platform's
     * share and sign-in.
     */
    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }
}
