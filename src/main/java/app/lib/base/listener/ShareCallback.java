/*
 * Base for share listeners. Start is ignored, error and cancel are logged with the platform, and
 * onResult is left for each subclass to implement.
 */
package app.lib.base.listener;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.net.Logger;

/**
 * A share's outcome; only its result needs handling, the other events are logged.
 */
public abstract class ShareCallback implements UMShareListener {

    @Override
    public void onStart(SHARE_MEDIA media) {
    }

    @Override
    public void onError(SHARE_MEDIA media, Throwable throwable) {
        Logger.log("share error " + media + " " + throwable);
    }

    @Override
    public void onCancel(SHARE_MEDIA media) {
        Logger.log("share cancel " + media);
    }
}
