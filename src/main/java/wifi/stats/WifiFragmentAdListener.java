/*
 * Handles the reward ad for WifiFragment. Success collects the pool bubble, and error shows the
 * common reward-video failure string.
 */
package wifi.stats;

import com.dalsanex.module_wifi.R;
import com.dalsanex.module_wifi.ui.WifiFragment;

import app.net.ToastUtils;
import app.ad.sdk.listener.callback.KeepTryingListener;

public class WifiFragmentAdListener implements KeepTryingListener {

    public final WifiFragment fragment;

    public WifiFragmentAdListener(WifiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError() {
        // The button is made clickable again on both outcomes so the user can tap it again.
        fragment.receiveButton.setClickable(true);
        ToastUtils.show(fragment.getString(R.string.lib_common_reward_video_failed_tips));
    }

    @Override
    public void onSuccess() {
        fragment.bubblePresenter.collectPoolBubble();
        fragment.receiveButton.setClickable(true);
    }
}
