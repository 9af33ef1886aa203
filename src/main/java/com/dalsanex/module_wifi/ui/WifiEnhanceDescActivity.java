/*
 * Shows the signal score passed in by launch, then 1.5 seconds later plays a video ad. The ad's
 * listener receives this activity and the flow-ad id. Back presses are swallowed, so the screen
 * stays open until something else finishes it.
 */
package com.dalsanex.module_wifi.ui;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.ralrobex.lib_base.base.BaseActivity;
import com.dalsanex.module_wifi.R;

import app.router.ProviderLocator;
import wifi.stats.WifiEnhanceDescAdListener;

import java.util.List;

public class WifiEnhanceDescActivity extends BaseActivity {

    /**
     * A null context makes this a no-op. The score travels as a string and is shown exactly as
     * given, with no number formatting.
     */
    public static void launch(Context context, String rurl, String score, String videoAd, String flowAd) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, WifiEnhanceDescActivity.class);
        intent.putExtra("rurl", rurl);
        intent.putExtra("score", score);
        intent.putExtra("videoAd", videoAd);
        intent.putExtra("flowAd", flowAd);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.module_wifi_activity_enhance_desc;
    }

    @Override
    public void initView() {
        String score = getIntent().getStringExtra("score");
        String videoAd = getIntent().getStringExtra("videoAd");
        String flowAd = getIntent().getStringExtra("flowAd");

        TextView scoreTextView = findViewById(R.id.tv_current_score);
        scoreTextView.setText(getString(R.string.module_wifi_current_signal_score, score));

        // The view's postDelayed runs the ad request on the main thread 1500 ms after initView,
        // once the score is already on screen.
        scoreTextView.postDelayed(() -> {
            ProviderLocator.getCommonAdProvider().showVideoAd(videoAd, this, new WifiEnhanceDescAdListener(this, flowAd));
        }, 1500);
    }

    @Override
    public void onBackPressed() {
        // not call super
    }

    @Override
    public String getPath() {
        return "wifi_check_mid";
    }

    @Override
    public List initPresenter() {
        return null;
    }
}
