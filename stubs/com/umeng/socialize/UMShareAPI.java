package com.umeng.socialize;

/*
 * Stand-in for the Umeng analytics, share and sign-in SDK, which is not served and is not rebuilt
 * here: only the members the app calls. Sharing reports success at once; sign-in authorizes this
 * device's local account; no share app counts as installed.
 */
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /**
     * Always false here, while the Umeng SDK checks whether the platform's app is on the device.
     */
    public boolean isInstall(Activity activity, SHARE_MEDIA media) {
        return false;
    }

    /** Authorizes the device's local account for the platform. */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA media, UMAuthListener listener) {
        // Builds the user data on the device instead of asking the platform: uid is the lower-case
        // platform name, a dash and ANDROID_ID, and the token is the hex hash code of that
        // platform name joined with ANDROID_ID.
        String id = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        Map<String, String> data = new HashMap<>();
        data.put("uid", media.name().toLowerCase() + "-" + id);
        data.put("accessToken", Integer.toHexString((media.name() + id).hashCode()));
        data.put("name", "Local user");
        data.put("iconurl", "");
        data.put("gender", "");
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(media);
            listener.onComplete(media, 2, data);
        });
    }
}
