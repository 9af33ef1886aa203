/*
 * Forwards each ad event it receives as a KeepTryingListener to static dispatchers, passing itself
 * as the source. The show event goes to ShowCallbackDispatcher; close, error, loaded and success
 * go to CallbackDispatcher.
 */
package app.wifi.adapter;

import com.dalsanex.module_wifi.ui.adapter.KeepTryingDialogActivity;

import app.ad.sdk.listener.callback.CallbackDispatcher;
import app.ad.sdk.listener.callback.ShowCallbackDispatcher;
import app.ad.sdk.listener.callback.KeepTryingListener;

public class KeepTryingCallback implements KeepTryingListener {

    /**
     * Held for the lifetime of this callback; none of the methods here read it.
     */
    private final KeepTryingDialogActivity activity;

    public KeepTryingCallback(KeepTryingDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        CallbackDispatcher.dispatchClose(this);
    }
    @Override
    public void onError() {
        CallbackDispatcher.dispatchError(this);
    }
    @Override
    public void onLoaded() {
        CallbackDispatcher.dispatchLoaded(this);
    }
    @Override
    public void onShow() {
        ShowCallbackDispatcher.dispatchShow(this);
    }
    @Override
    public void onSuccess() {
        CallbackDispatcher.dispatchSuccess(this);
    }

}
