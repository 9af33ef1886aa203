package com.umeng.socialize.media;

/*
 * Stand-in for the Umeng analytics, share and sign-in SDK, which is not served and is not rebuilt
 * here: only the members the app calls. Sharing reports success at once; sign-in authorizes this
 * device's local account; no share app counts as installed.
 */
import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    /**
     * All constructors and setThumb ignore their arguments in this stub.
     */
    public UMImage(Context context, Bitmap bitmap) {
    }

    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, String url) {
    }

    public void setThumb(UMImage thumb) {
    }
}
