/*
 * Handles the reward ad for WifiFragment2. Success runs the bubble presenter's bubbleToSpeed, and
 * error shows a toast instead.
 */
package wifi.stats;

import com.dalsanex.module_wifi.ui.WifiFragment2;

import app.net.ToastUtils;
import app.ad.sdk.listener.callback.KeepTryingListener;

public class WifiFragment2AdListener implements KeepTryingListener {

    public final WifiFragment2 fragment;

    public WifiFragment2AdListener(WifiFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError() {
        // The button is made clickable again on both outcomes so the user can retry; the toast
        // says the ad failed to load and to try later.
        WifiFragment2.getReceiveButton(fragment).setClickable(true);
        ToastUtils.show("创意广告加载失败，请稍后重试");
    }

    @Override
    public void onSuccess() {
        WifiFragment2.getBubblePresenter(fragment).bubbleToSpeed();
        WifiFragment2.getReceiveButton(fragment).setClickable(true);
    }
}
