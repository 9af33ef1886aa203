/*
 * Handles the ad shown on the enhance description screen. Success and error both open the enhance
 * result screen with this screen's path and the given source, then close this screen.
 */
package wifi.stats;

import com.dalsanex.module_wifi.ui.WifiEnhanceCompleteActivity;
import com.dalsanex.module_wifi.ui.WifiEnhanceDescActivity;

import app.ad.sdk.listener.callback.KeepTryingListener;

public class WifiEnhanceDescAdListener implements KeepTryingListener {
    public final WifiEnhanceDescActivity activity;
    public final String source;

    public WifiEnhanceDescAdListener(WifiEnhanceDescActivity activity, String source) {
        this.activity = activity;
        this.source = source;
    }

    @Override
    public void onError() {
        // Handling an error the same way as success means a failed ad never leaves the user on
        // this screen.
        WifiEnhanceCompleteActivity.launch(activity, activity.getPath(), source);
        activity.finish();
    }

    @Override
    public void onSuccess() {
        WifiEnhanceCompleteActivity.launch(activity, activity.getPath(), source);
        activity.finish();
    }
}
