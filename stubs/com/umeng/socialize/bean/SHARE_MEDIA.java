package com.umeng.socialize.bean;

/*
 * Stand-in for the Umeng analytics, share and sign-in SDK, which is not served and is not rebuilt
 * here: only the members the app calls. Sharing reports success at once; sign-in authorizes this
 * device's local account; no share app counts as installed.
 */
public enum SHARE_MEDIA {
    /**
     * Only four platforms exist here, far fewer than the Umeng SDK's enum.
     */
    WEIXIN, WEIXIN_CIRCLE, QQ, SINA
}
