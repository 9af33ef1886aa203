/*
 * Reward-ad listener for the double reward activity. Each of its four callbacks only forwards to
 * the KeepTryingListener default method, so its behaviour matches the interface defaults.
 */
package app.wifi.dialog.reward;

import com.dalsanex.module_wifi.ui.widget.DoubleRewardDialogActivity;

import app.ad.sdk.listener.callback.KeepTryingListener;

public class DoubleRewardAdListener implements KeepTryingListener {

    public final DoubleRewardDialogActivity activity;

    public DoubleRewardAdListener(DoubleRewardDialogActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onLoaded() {
        // KeepTryingListener.super is how Java reaches an interface's default method from an
        // override.
        KeepTryingListener.super.onLoaded();
    }

    @Override
    public void onSuccess() {
        KeepTryingListener.super.onSuccess();
    }

    @Override
    public void onError() {
        KeepTryingListener.super.onError();
    }

    @Override
    public void onShow() {
        KeepTryingListener.super.onShow();
    }
}
