/*
 * Shows a dialog with the current Wi-Fi state and an entry for network acceleration, opened
 * through the router path on the class. Without Wi-Fi, the icon is tinted grey and the tip says
 * the signal is weak. The close button and the acceleration card each send a report before
 * finishing. The card first checks for any network connection and, if there is none, only shows a
 * toast.
 */
package com.dalsanex.module_wifi.ui.widget;

import android.support.v7.widget.CardView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrobex.lib_base.base.BaseDialogActivity;
import com.dalsanex.module_wifi.R;

import app.router.ProviderLocator;
import app.router.RouteNavigator;
import app.net.NetworkUtils;
import app.net.ToastUtils;
import app.wifi.dialog.reward.WifiStatusCloseReport;
import app.wifi.dialog.reward.WifiStatusSpeedReport;

import java.util.List;

@Route(path = "/wifi/dialog_activity_wifi_status")
public class WifiStatusDialogActivity extends BaseDialogActivity {

    @Override
    public int getLayoutId() {
        return R.layout.module_wifi_dialog_activity_wifi_status;
    }

    @Override
    public List initPresenter() {
        return null;
    }

    /**
     * Left empty so the back key cannot dismiss the dialog; the close button must be used.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void initView() {
        findViewById(R.id.iv_close).setOnClickListener(v -> {
            ProviderLocator.getReportServiceProvider().report(new WifiStatusCloseReport(this));
            finish();
        });
        boolean isConnected = NetworkUtils.isWifiConnected(this);
        ImageView ivWifi = (ImageView) findViewById(R.id.iv_wifi);
        if (!isConnected) {
            ivWifi.setColorFilter(0xFF999999);
        }
        TextView tvTips1 = (TextView) findViewById(R.id.tv_tips1);
        tvTips1.setText(isConnected ? R.string.module_wifi_connected_wifi : R.string.module_wifi_wifi_signal_weak);

        ((CardView) findViewById(R.id.cv_network_acceleration)).setOnClickListener(v -> {
            if (!NetworkUtils.isNetworkConnected(this)) {
                ToastUtils.show(getString(R.string.net_error));
                return;
            }
            ProviderLocator.getReportServiceProvider().report(new WifiStatusSpeedReport(this));
            // The path passed on is read from getPath at click time.
            RouteNavigator.openWifiEnhance(getPath());
            finish();
        });
    }

    @Override
    public String getPath() {
        // Wi-Fi is checked on each call, so the path follows the state at the moment of the call
        // and can differ from the state shown when initView ran.
        return NetworkUtils.isWifiConnected(this) ? "wifi_outside_on" : "wifi_outside_off";
    }
}
