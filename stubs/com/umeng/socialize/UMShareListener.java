package com.umeng.socialize;

/*
 * Stand-in for the Umeng analytics, share and sign-in SDK, which is not served and is not rebuilt
 * here: only the members the app calls. Sharing reports success at once; sign-in authorizes this
 * device's local account; no share app counts as installed.
 */
import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {
    void onStart(SHARE_MEDIA media);

    void onResult(SHARE_MEDIA media);

    void onError(SHARE_MEDIA media, Throwable throwable);

    void onCancel(SHARE_MEDIA media);
}
