/*
 * Handles reward-ad results for the double reward activity. On success, it asks the activity's
 * presenter for a doubled bubble. Both outcomes make the triggering text view clickable again.
 */
package app.wifi.dialog.reward;

import android.widget.TextView;

import com.dalsanex.module_wifi.ui.widget.DoubleRewardDialogActivity;

import app.ad.sdk.listener.callback.KeepTryingListener;

public class DoubleRewardAdCallback implements KeepTryingListener {

    public final DoubleRewardDialogActivity activity;
    public final TextView textView;

    public DoubleRewardAdCallback(DoubleRewardDialogActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onSuccess() {
        if (DoubleRewardDialogActivity.getPresenter(this.activity) != null) {
            // The activity's reward is fetched three times, once each for index, coin and ticket.
            // This throws if getReward returns null.
            DoubleRewardDialogActivity.getPresenter(this.activity).requestX2Bubble(DoubleRewardDialogActivity.getReward(this.activity).index, DoubleRewardDialogActivity.getReward(this.activity).coin, DoubleRewardDialogActivity.getReward(this.activity).ticket);
        }
        // Clickability comes back even when no presenter exists and no request is sent.
        textView.setClickable(true);
    }

    @Override
    public void onError() {
        textView.setClickable(true);
    }
}
