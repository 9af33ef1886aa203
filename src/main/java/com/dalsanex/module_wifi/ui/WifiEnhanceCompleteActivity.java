/*
 * Shows the result screen after a WiFi enhancement: a random speed gain, a shortcut to the speed
 * test, and a flow ad loaded into a container using the "flowAd" extra that launch passes in. The
 * back arrow appears after a delay. Both the arrow and the system back key report an event before
 * closing, and the system back key does nothing while the arrow is still hidden.
 */
package com.dalsanex.module_wifi.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrobex.lib_base.base.BaseActivity;
import com.dalsanex.module_wifi.R;

import app.ad.sdk.listener.callback.FlowAdListener;
import app.base.AppConfig;
import app.router.ProviderLocator;
import app.router.RouteNavigator;
import wifi.stats.WifiEnhanceCompleteParams;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class WifiEnhanceCompleteActivity extends BaseActivity {

    public ImageView backView;

    /**
     * A null context makes this a no-op. Both values travel as string extras, and initView reads
     * them back by the same keys.
     */
    public static void launch(Context context, String rurl, String flowAd) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, WifiEnhanceCompleteActivity.class);
        intent.putExtra("rurl", rurl);
        intent.putExtra("flowAd", flowAd);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.module_wifi_activity_enhance_complete;
    }

    @Override
    public void initView() {
        String flowAd = getIntent().getStringExtra("flowAd");

        backView = findViewById(R.id.iv_back);
        // The delay is 0 ms when quick back is enabled and 3000 ms otherwise. onBackPressed checks
        // this same visibility, so system back stays blocked until this runnable has run.
        backView.postDelayed(() -> backView.setVisibility(View.VISIBLE), AppConfig.isQuickBackEnabled() ? 0 : 3000);
        backView.setOnClickListener(view -> {
            ProviderLocator.getReportServiceProvider().report(new WifiEnhanceCompleteParams(this));
            finish();
        });

        TextView speedTextView = findViewById(R.id.tv_speed);
        // nextInt(9) yields 0 to 8, so the text ranges from 90% to 98%. The two ints are added
        // before "%" is appended, because + evaluates left to right: a roll of 5 gives 5 + 90 =
        // 95, then "95%".
        speedTextView.setText(getString(R.string.module_wifi_speed_increased_by, new Random().nextInt(9) + 90 + "%"));

        CardView speedTestCard = findViewById(R.id.cv_speed_test);
        speedTestCard.setOnClickListener(view -> RouteNavigator.openWifiTest(getPath()));

        LinearLayout container = findViewById(R.id.ll_ad);
        // all callbacks keep the listener's default behaviour
        ProviderLocator.getCommonAdProvider().showFlowAd(flowAd, this, container, new FlowAdListener() {
        });
    }

    @Override
    public void onBackPressed() {
        // While the arrow is hidden this does nothing at all: it neither reports nor calls super,
        // so the user cannot leave before the delay set in initView ends.
        if (backView != null && backView.getVisibility() == View.VISIBLE) {
            ProviderLocator.getReportServiceProvider().report(new HashMap<String, String>() {{
                put("path", getPath());
                put("slot_id", "result_back");
            }});
            super.onBackPressed();
        }
    }

    @Override
    public String getPath() {
        return "wifi_check_result";
    }

    @Override
    public List initPresenter() {
        return null;
    }
}
