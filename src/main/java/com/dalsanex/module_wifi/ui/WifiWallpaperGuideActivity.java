/*
 * Guides the user to set the wallpaper and shows whether it is already set. initView wires the
 * back arrow and finds the open button. onResume checks the wallpaper state every time the screen
 * comes to the front, so the button is updated on returning from the wallpaper flow. Leaving by
 * the arrow and leaving by the back key report different events.
 */
package com.dalsanex.module_wifi.ui;

import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrobex.lib_base.base.BaseActivity;
import com.dalsanex.module_wifi.R;

import app.router.ProviderLocator;
import wifi.stats.WifiWallpaperBackParams;
import wifi.stats.WifiWallpaperSetParams;

import java.util.HashMap;
import java.util.List;

@Route(path = "/wifi/activity_wifi_wallpaper_guide")
public class WifiWallpaperGuideActivity extends BaseActivity {
    public CardView openCard;
    public TextView openText;

    @Override
    public int getLayoutId() {
        return R.layout.module_wifi_activity_wifi_wallpaper_guide;
    }

    @Override
    public List initPresenter() {
        return null;
    }

    @Override
    public void initView() {
        findViewById(R.id.iv_back).setOnClickListener(view -> {
            ProviderLocator.getReportServiceProvider().reportEvent(new WifiWallpaperBackParams(this));
            finish();
        });

        openCard = (CardView) findViewById(R.id.cv_open);
        openText = (TextView) findViewById(R.id.tv_open);
    }

    @Override
    public String getPath() {
        return "wifi_setwallpaper";
    }

    @Override
    public void onBackPressed() {
        ProviderLocator.getReportServiceProvider().reportEvent(new HashMap<String, String>() {{
            put("path", getPath());
            put("slot_id", "back");
        }});

        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses openCard and openText, which initView assigns. If the wallpaper is set, the card
        // turns grey, shows the complete text and stops taking clicks. Otherwise a click sends a
        // report and starts the wallpaper flow through the main provider.
        if (ProviderLocator.getMainProvider().isWallpaperSet(this)) {
            openCard.setCardBackgroundColor(Color.LTGRAY);
            openText.setText(R.string.module_wifi_complete);
            openCard.setClickable(false);
        } else {
            openCard.setOnClickListener(v -> {
                ProviderLocator.getReportServiceProvider().reportEvent(new WifiWallpaperSetParams(this));
                ProviderLocator.getMainProvider().setWallpaper(this, 4002);
            });
        }
    }
}
