/*
 * Dialog that shows the time left before the walk bubble ripens, with a center button whose role
 * depends on the accelerable argument. The arguments carry the remaining seconds, the flag and the
 * video scene id. The caller sets the listener separately, and outside code reads it through
 * getListener. The center and close buttons both send a report carrying the flag before acting.
 */
package com.dalsanex.module_wifi.ui.widget;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrobex.lib_base.base.BaseDialog;
import com.dalsanex.module_wifi.R;

import app.router.ProviderLocator;
import app.wifi.dialog.reward.CountdownTipsAdCallback;
import app.wifi.dialog.reward.CountdownTipsCenterReport;
import app.wifi.dialog.reward.CountdownTipsCloseButtonReport;

/**
 * The walk bubble's countdown tips. When no speed-up is left, the center button plays a video
 * that unlocks one (the listener's setAccelerable(true)); otherwise it only closes the tips.
 */
public class CountdownTipsDialog extends BaseDialog {

    public interface Listener {
        void setAccelerable(boolean accelerable);
    }

    /**
     * Not kept in the arguments; set through setListener after newInstance.
     */
    private Listener listener;

    public static CountdownTipsDialog newInstance(int remainSeconds, boolean accelerable, String videoSceneId) {
        Bundle bundle = new Bundle();
        bundle.putInt("remainTime", remainSeconds);
        bundle.putBoolean("accelerable", accelerable);
        bundle.putString("videoSceneId", videoSceneId);
        CountdownTipsDialog dialog = new CountdownTipsDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    public static Listener getListener(CountdownTipsDialog dialog) {
        return dialog.listener;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_wifi_dialog_countdown_tips, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int remain = getArguments().getInt("remainTime");
        // remain is in seconds, so 125 reads as 2 minutes 5 seconds. With accelerable true the
        // center reads got it, otherwise unlock speed-up.
        boolean accelerable = getArguments().getBoolean("accelerable");
        ((TextView) view.findViewById(R.id.tv_countdown)).setText(getString(R.string.module_wifi_countdown_tips, remain / 60, remain % 60));
        ((TextView) view.findViewById(R.id.tv_center)).setText(accelerable ? R.string.module_wifi_got_it : R.string.module_wifi_unlock_speed_up);
        LinearLayout center = view.findViewById(R.id.ll_center);
        center.setOnClickListener(v -> {
            ProviderLocator.getReportServiceProvider().report(new CountdownTipsCenterReport(this, accelerable));
            // With a speed-up already available, the button only closes the dialog.
            if (accelerable) {
                dismiss();
                return;
            }
            // Disabled before the video so repeated taps cannot start more; the ad callback
            // receives both this dialog and the button.
            center.setClickable(false);
            ProviderLocator.getCommonAdProvider().showVideoAd(getArguments().getString("videoSceneId"), getActivity(), new CountdownTipsAdCallback(this, center));
        });
        view.findViewById(R.id.iv_close).setOnClickListener(v -> {
            ProviderLocator.getReportServiceProvider().report(new CountdownTipsCloseButtonReport(this, accelerable));
            dismiss();
        });
    }

    @Override
    public String getPath() {
        return "walk_countdown_tips";
    }
}
