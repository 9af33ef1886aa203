/*
 * Shows a guide dialog for the scanned network passed in its arguments, with the network's SSID, a
 * close button and a free-connect button. Both buttons send their report first. Free-connect asks
 * a ReviewWifiNewFragment target to connect the next free network and then dismisses. Outside
 * touches and the back key do not close it.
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
import app.wifi.dialog.reward.FreeWifiGuideCloseReport;
import app.wifi.dialog.reward.FreeWifiGuideAccessReport;

/**
 * <p>
 *     自动免费 wifi 引导弹窗
 * </p>
 *
 */
public class FreeWifiGuideDialog extends BaseDialog {
    public CardView freeConnectButton;
    public ImageView closeButton;

    /**
     * The ScanResult goes in the arguments bundle, which onViewCreated reads, so instances should
     * come from here.
     */
    public static FreeWifiGuideDialog newInstance(ScanResult scanResult) {
        Bundle args = new Bundle();
        args.putParcelable("scanResult", scanResult);
        FreeWifiGuideDialog fragment = new FreeWifiGuideDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_wifi_dialog_free_wifi_guide, container, false);
    }

    @Override
    public void onStart() {
        // Outside touches are ignored, back key-down is consumed, and the width is set to full
        // before super.onStart shows the dialog.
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

        closeButton = view.findViewById(R.id.iv_close);
        closeButton.setOnClickListener(v -> {
            ProviderLocator.getReportServiceProvider().report(new FreeWifiGuideCloseReport(this));
            dismiss();
        });

        TextView ssidView = view.findViewById(R.id.tv_ssid);
        ssidView.setText(scanResult.SSID);

        freeConnectButton = view.findViewById(R.id.cv_free_connect);
        // The target is asked to connect before dismiss runs, while this dialog is still showing;
        // no call is made when the target is null or another fragment type.
        freeConnectButton.setOnClickListener(v -> {
            ProviderLocator.getReportServiceProvider().report(new FreeWifiGuideAccessReport(this));
            if (getTargetFragment() instanceof ReviewWifiNewFragment) {
                ((ReviewWifiNewFragment) getTargetFragment()).connectNextFreeWifi();
            }
            dismiss();
        });
    }

    @Override
    public String getPath() {
        return "auto_free_wifi_pop";
    }
}
