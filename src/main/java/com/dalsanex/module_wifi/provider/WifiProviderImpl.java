/*
 * Routed provider that starts the Wi-Fi notification service with a list of guide entries, but
 * only once privacy consent is present.
 */
package com.dalsanex.module_wifi.provider;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Parcelable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.provider.lib_provider.wifi.IWifiProvider;
import com.dalsanex.module_wifi.service.WifiNotificationService;

import app.base.AppConfig;
import app.net.SpUtils;

import java.util.ArrayList;

@Route(path = "/wifi/wifi_provider")
public class WifiProviderImpl implements IWifiProvider {
    @Override
    public void init(Context context) {

    }

    @Override
    public void checkPrivacy(Context context, ArrayList<Parcelable> lockScreenList) {
        // Consent counts if AppConfig reports it or the stored preference equals "1"; with
        // neither, nothing is started.
        if (!AppConfig.isPrivacyAuthorized() && !"1".equals(SpUtils.getString(context, "sp_authorized_privacy", ""))) {
            return;
        }
        Intent intent = new Intent(context, WifiNotificationService.class).putParcelableArrayListExtra("lockScreenList", lockScreenList);
        // From Android O a background start must use startForegroundService, which requires the
        // service to call startForeground soon after.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }


}
