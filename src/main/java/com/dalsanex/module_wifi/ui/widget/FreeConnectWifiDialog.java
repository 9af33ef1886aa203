/*
 * Shows a connecting dialog for the scanned network given in its arguments. It displays the SSID,
 * blinks a connecting icon and steps a tip text through four messages over 3 s. At 3.5 s it
 * requests a video ad. When that ad reports error or success, the dialog switches to its failed
 * layout with close, next-network and password buttons. Next asks a ReviewWifiNewFragment target
 * to connect the next free network, and password opens ConnectWifiDialog2 for the same network.
 * Every button sends its report before acting.
 */
package com.dalsanex.module_wifi.ui.widget;

import android.app.Dialog;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrobex.lib_base.base.BaseDialog;
import com.dalsanex.module_wifi.R;
import com.dalsanex.module_wifi.ui.ReviewWifiNewFragment;

import app.router.ProviderLocator;
import app.base.common.util.AnimUtils;
import app.wifi.dialog.reward.FreeConnectCloseReport;
import app.wifi.dialog.reward.FreeConnectNextWifiReport;
import app.wifi.dialog.reward.FreeConnectPasswordReport;
import app.ad.sdk.listener.callback.CallbackDispatcher;
import app.ad.sdk.listener.callback.ShowCallbackDispatcher;
import app.ad.sdk.listener.callback.KeepTryingListener;

/**
 * <p>
 *     自动连接免费 wifi 的弹窗
 * </p>
 *
 */
public class FreeConnectWifiDialog extends BaseDialog {

    /**
     * Views are kept as fields because showConnectFailed, reached from the ad listener, changes
     * them after onViewCreated has set them.
     */
    public TextView tipsView;
    public TextView titleView;
    public ImageView connectingView;
    public ImageView connectErrorView;
    public CardView nextButton;
    public TextView passwordButton;
    public ImageView closeButton;

    /**
     * The ScanResult travels in the arguments bundle; onViewCreated reads it, so instances must
     * come from here.
     */
    public static FreeConnectWifiDialog newInstance(ScanResult scanResult) {
        Bundle args = new Bundle();
        args.putParcelable("scanResult", scanResult);

        FreeConnectWifiDialog fragment = new FreeConnectWifiDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_wifi_dialog_free_connect_wifi, container, false);
    }

    @Override
    public void onStart() {
        // Outside touches do nothing, and the key listener returns true for back key-down,
        // consuming it so back does not cancel. The window is widened to full width before
        // super.onStart shows the dialog.
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnKeyListener((d, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN);
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
        }
        super.onStart();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ScanResult scanResult = getArguments().getParcelable("scanResult");

        titleView = view.findViewById(R.id.tv_title);
        tipsView = view.findViewById(R.id.tv_connecting_tips);
        closeButton = view.findViewById(R.id.iv_close);
        closeButton.setOnClickListener(v -> {
            ProviderLocator.getReportServiceProvider().report(new FreeConnectCloseReport(this));
            dismiss();
        });

        TextView ssidView = view.findViewById(R.id.tv_ssid);
        ssidView.setText(scanResult.SSID);
        connectingView = view.findViewById(R.id.iv_connecting);
        connectErrorView = view.findViewById(R.id.iv_connect_error);
        nextButton = view.findViewById(R.id.cv_connect_next);
        // Reports and dismisses first, then asks the target fragment to try the next free network;
        // a missing target or one of another type gets no call.
        nextButton.setOnClickListener(v -> {
            ProviderLocator.getReportServiceProvider().report(new FreeConnectNextWifiReport(this));
            dismiss();
            if (getTargetFragment() instanceof ReviewWifiNewFragment) {
                ((ReviewWifiNewFragment) getTargetFragment()).connectNextFreeWifi();
            }
        });
        passwordButton = view.findViewById(R.id.tv_password_connect);
        passwordButton.setOnClickListener(v -> {
            ProviderLocator.getReportServiceProvider().report(new FreeConnectPasswordReport(this));
            // Opens the password dialog for the same ScanResult as a child of this dialog, which
            // stays open behind it.
            ConnectWifiDialog2.newInstance(scanResult)
                    .show(getChildFragmentManager(), ConnectWifiDialog2.class.getCanonicalName());
        });

        // Timeline while connecting: tips change at 1 ms, 1 s, 2 s and 3 s, then the video ad is
        // requested at 3.5 s, after the last tip.
        AnimUtils.startBlink(connectingView, 1000L);
        tipsView.postDelayed(() -> tipsView.setText(R.string.module_wifi_try_simple_password), 1);
        tipsView.postDelayed(() -> tipsView.setText(R.string.module_wifi_connect_passwrod_library), 1000);
        tipsView.postDelayed(() -> tipsView.setText(R.string.module_wifi_continue_try_connect), 2000);
        tipsView.postDelayed(() -> tipsView.setText(R.string.module_wifi_connect_router), 3000);
        view.postDelayed(() -> showVideoAd(), 3500);
    }

    private void showVideoAd() {
        ProviderLocator.getCommonAdProvider().showVideoAd("free_wifi_video", getActivity(), new KeepTryingListener() {
            @Override
            public void onShow() {
                ShowCallbackDispatcher.dispatchShow(this);
            }

            @Override
            public void onClose() {
                CallbackDispatcher.dispatchClose(this);
            }

            // Error and success both switch to the failed layout; onClose changes nothing on
            // screen.
            @Override
            public void onError() {
                CallbackDispatcher.dispatchError(this);
                showConnectFailed();
            }

            @Override
            public void onSuccess() {
                CallbackDispatcher.dispatchSuccess(this);
                showConnectFailed();
            }

            @Override
            public void onLoaded() {
                CallbackDispatcher.dispatchLoaded(this);
            }
        });
    }

    @Override
    public String getPath() {
        return "free_wifi_defeat_pop";
    }

    /**
     * Failed state: swaps the blinking icon for the error icon, sets the failure title and tip,
     * and shows the close, next and password buttons.
     */
    private void showConnectFailed() {
        closeButton.setVisibility(View.VISIBLE);
        titleView.setText(R.string.module_wifi_connection_failed);
        connectingView.setVisibility(View.GONE);
        connectErrorView.setVisibility(View.VISIBLE);
        tipsView.setText(R.string.module_wifi_connection_failed_tips);
        nextButton.setVisibility(View.VISIBLE);
        passwordButton.setVisibility(View.VISIBLE);
    }

}
