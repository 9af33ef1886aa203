/*
 * Shows an intermediate screen that plays a video ad after a short delay. Callers start it for a
 * result from either an Activity or a support Fragment and pass the ad id under "videoAd". The
 * ad's outcome is handled by WifiTestDescAdListener. Back is ignored, and none of these methods
 * finishes the screen.
 */
package com.dalsanex.module_wifi.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.ralrobex.lib_base.base.BaseActivity;
import com.dalsanex.module_wifi.R;

import app.lib.config.RemoteConfig;
import app.lib.core.net.UiHandler;
import app.router.ProviderLocator;
import wifi.stats.WifiTestDescAdListener;

import java.util.List;

public class WifiTestDescActivity extends BaseActivity {

    public static void startActivityForResult(String rurl, Activity activity, int requestCode, String adId) {
        if (activity != null) {
            Intent intent = new Intent(activity, WifiTestDescActivity.class);
            intent.putExtra("rurl", rurl);
            intent.putExtra("videoAd", adId);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public static void startActivityForResult(String rurl, Fragment fragment, int requestCode, String adId) {
        if (fragment != null) {
            // Calling fragment.startActivityForResult delivers the result to that fragment and not
            // only to its host activity.
            Intent intent = new Intent(fragment.getContext(), WifiTestDescActivity.class);
            intent.putExtra("rurl", rurl);
            intent.putExtra("videoAd", adId);
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.module_wifi_activity_wifi_test_desc;
    }

    @Override
    public List initPresenter() {
        return null;
    }

    @Override
    public void initView() {
        String adId = getIntent().getStringExtra("videoAd");
        TextView tvTips = findViewById(R.id.tv_tips);
        // The tips are hidden only when the remote ad flag is exactly "1". INVISIBLE keeps the
        // view's space in the layout.
        if ("1".equals(RemoteConfig.getConfig().ad)) {
            tvTips.setVisibility(View.INVISIBLE);
        } else {
            tvTips.setVisibility(View.VISIBLE);
        }
        // The ad is requested 1500 ms after setup, so the screen shows before the ad does.
        UiHandler.postDelayed(() -> {
            ProviderLocator.getCommonAdProvider().showVideoAd(adId, this, new WifiTestDescAdListener(this));
        }, 1500);
    }

    @Override
    public String getPath() {
        return "wifi_speed_mid";
    }

    @Override
    public void onBackPressed() {
    }
}
