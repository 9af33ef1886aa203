package app.wifi.adapter;

import com.dalsanex.module_wifi.ui.adapter.KeepTryingDialogActivity;

import ads.callback.CallbackDispatcher;
import ads.callback.ShowCallbackDispatcher;
import ads.callback.KeepTryingListener;

/**
 * Passes every ad event on with itself as the source. onShow goes to ShowCallbackDispatcher and
 * the rest go to CallbackDispatcher.
 */
public class KeepTryingCallback implements KeepTryingListener {

    private final KeepTryingDialogActivity activity;

    public KeepTryingCallback(KeepTryingDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        CallbackDispatcher.onClose(this);
    }
    @Override
    public void onError() {
        CallbackDispatcher.onError(this);
    }
    @Override
    public void onLoaded() {
        CallbackDispatcher.onLoaded(this);
    }
    @Override
    public void onShow() {
        ShowCallbackDispatcher.onShow(this);
    }
    @Override
    public void onSuccess() {
        CallbackDispatcher.onSuccess(this);
    }

}
