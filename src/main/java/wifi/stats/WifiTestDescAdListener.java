/*
 * Handles the ad on the test description screen. Success and error both close the screen with
 * RESULT_CANCELED.
 */
package wifi.stats;

import android.app.Activity;

import com.dalsanex.module_wifi.ui.WifiTestDescActivity;

import app.ad.sdk.listener.callback.KeepTryingListener;

public class WifiTestDescAdListener implements KeepTryingListener {
    public final WifiTestDescActivity activity;

    public WifiTestDescAdListener(WifiTestDescActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError() {
        // The result is identical on both paths, so the caller cannot tell whether the ad played.
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }

    @Override
    public void onSuccess() {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
