/*
 * Turns a reward-ad result for the countdown tips dialog into a dialog change or a layout change.
 */
package app.wifi.dialog.reward;

import android.widget.LinearLayout;

import com.dalsanex.module_wifi.ui.widget.CountdownTipsDialog;

import app.ad.sdk.listener.callback.KeepTryingListener;

public class CountdownTipsAdCallback implements KeepTryingListener {

    public final CountdownTipsDialog dialog;
    public final LinearLayout layout;

    public CountdownTipsAdCallback(CountdownTipsDialog dialog, LinearLayout layout) {
        this.dialog = dialog;
        this.layout = layout;
    }

    @Override
    public void onSuccess() {
        // On success, the dialog's listener, when one exists, is marked accelerable. The dialog is
        // then dismissed either way.
        if (CountdownTipsDialog.getListener(this.dialog) != null) {
            CountdownTipsDialog.getListener(this.dialog).setAccelerable(true);
        }
        dialog.dismiss();
    }


    @Override
    public void onError() {
        // On failure, the dialog stays open and the layout is made clickable again.
        layout.setClickable(true);
    }
}
