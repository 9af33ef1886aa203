/*
 * Default third-party authorization callbacks. Start, complete, error and cancel each write one
 * log line naming the platform, and the error line adds its throwable. The action codes and the
 * returned data map are not used.
 */
package app.lib.common.share;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import app.net.Logger;

/**
 * Third-party authorization events; each is logged, and callers override those they act on.
 */
public class AuthListener implements UMAuthListener {

    @Override
    public void onStart(SHARE_MEDIA platform) {
        Logger.log("auth start " + platform);
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        Logger.log("auth complete " + platform);
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        Logger.log("auth error " + platform + " " + t);
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        Logger.log("auth cancel " + platform);
    }
}
