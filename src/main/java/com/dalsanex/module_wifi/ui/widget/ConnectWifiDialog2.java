/*
 * Dialog that connects to the scanned network passed in its arguments. onViewCreated shows the
 * SSID and shows the password field only when NetworkUtils reports the network as encrypted. On
 * connect it checks the password, builds a WifiConfiguration, and adds and enables it through
 * WifiManager. A toast reports the outcome, and the dialog closes only on success.
 */
package com.dalsanex.module_wifi.ui.widget;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalsanex.module_wifi.R;
import com.ralrobex.lib_base.base.BaseDialog;

import app.net.NetworkUtils;
import app.net.ToastUtils;

/**
 * Connects to a network with the password the user types; an open network needs none.
 */
public class ConnectWifiDialog2 extends BaseDialog {

    public static ConnectWifiDialog2 newInstance(ScanResult scanResult) {
        Bundle args = new Bundle();
        args.putParcelable("scanResult", scanResult);
        ConnectWifiDialog2 dialog = new ConnectWifiDialog2();
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_wifi_dialog_connect_wifi, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ScanResult scanResult = getArguments().getParcelable("scanResult");
        ((TextView) view.findViewById(R.id.tv_ssid)).setText(scanResult.SSID);
        EditText password = view.findViewById(R.id.et_password);
        boolean encrypted = NetworkUtils.isEncrypted(scanResult);
        password.setVisibility(encrypted ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_connect).setOnClickListener(v -> {
            String pwd = password.getText().toString();
            // Eight characters is the WPA passphrase minimum; open networks skip the check.
            if (encrypted && pwd.length() < 8) {
                ToastUtils.show(getString(R.string.module_wifi_password_too_short));
                return;
            }
            // An open network gets a null password, so connect takes the no-key branch.
            boolean ok = connect(scanResult, encrypted ? pwd : null);
            ToastUtils.show(getString(ok ? R.string.module_wifi_connecting : R.string.module_wifi_connection_failed));
            if (ok) {
                dismiss();
            }
        });
    }

    @SuppressWarnings("deprecation")
    private boolean connect(ScanResult scanResult, String pwd) {
        WifiManager wifiManager = (WifiManager) getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiConfiguration config = new WifiConfiguration();
        // WifiConfiguration expects the SSID in double quotes; the passphrase below is quoted the
        // same way.
        config.SSID = "\"" + scanResult.SSID + "\"";
        if (TextUtils.isEmpty(pwd)) {
            // A null or empty password means an open network, configured with key management NONE.
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else {
            config.preSharedKey = "\"" + pwd + "\"";
        }
        int id = wifiManager.addNetwork(config);
        // addNetwork returns -1 on failure, and enableNetwork is then skipped; passing true
        // disables the other configured networks so this one is tried.
        return id != -1 && wifiManager.enableNetwork(id, true);
    }
}
