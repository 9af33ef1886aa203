/*
 * Bridges reward-ad events to the float buoy reward activity. Loading and failure go to static
 * hooks on the activity, and failure also shows a toast. A successful ad triggers the presenter's
 * global float receive.
 */
package app.wifi.dialog.reward;

import com.dalsanex.module_wifi.R;
import com.dalsanex.module_wifi.ui.widget.FloatBuoyRewardDialogActivity;

import app.net.ToastUtils;
import app.ad.sdk.listener.callback.KeepTryingListener;

public class FloatBuoyRewardAdCallback implements KeepTryingListener {

    public final FloatBuoyRewardDialogActivity activity;

    public FloatBuoyRewardAdCallback(FloatBuoyRewardDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded() {
        FloatBuoyRewardDialogActivity.onAdLoaded(activity);
    }

    @Override
    public void onSuccess() {
        // Without a presenter, a success is dropped and no receive call is made.
        if (FloatBuoyRewardDialogActivity.getPresenter(activity) != null) {
            FloatBuoyRewardDialogActivity.getPresenter(activity).globalFloatReceive();
        }
    }

    @Override
    public void onError() {
        // The toast comes first, then the activity's error hook.
        ToastUtils.show(activity.getString(R.string.lib_common_reward_video_failed_tips));
        FloatBuoyRewardDialogActivity.onAdError(activity);
    }
}
