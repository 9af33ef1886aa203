/*
 * Bridges reward-ad events to the bubble reward dialog activity. Loading and failure go to static
 * hooks on the activity, and a failure also shows a toast. A successful ad reports the activity's
 * bubble data through its presenter.
 */
package app.wifi.dialog.reward;

import com.dalsanex.module_wifi.R;
import com.dalsanex.module_wifi.ui.widget.BubbleRewardDialogActivity;

import app.net.ToastUtils;
import app.ad.sdk.listener.callback.KeepTryingListener;

public class BubbleRewardAdCallback implements KeepTryingListener {

    public final BubbleRewardDialogActivity activity;

    public BubbleRewardAdCallback(BubbleRewardDialogActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onLoaded() {
        BubbleRewardDialogActivity.onAdLoaded(activity);
    }

    @Override
    public void onSuccess() {
        // If the activity has no presenter, a success does nothing at all, and nothing else marks
        // the reward as earned.
        if (BubbleRewardDialogActivity.getPresenter(activity) != null) {
            BubbleRewardDialogActivity.getPresenter(activity).bubbleReport(BubbleRewardDialogActivity.getBubbleData(activity));
        }
    }

    @Override
    public void onError() {
        // The failure toast is shown before the activity's error hook runs.
        ToastUtils.show(activity.getString(R.string.lib_common_reward_video_failed_tips));
        BubbleRewardDialogActivity.onAdError(activity);
    }
}
