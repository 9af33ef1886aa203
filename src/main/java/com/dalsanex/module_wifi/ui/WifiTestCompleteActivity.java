/*
 * Shows the finished speed-test results, passed in as intent extras, with a flow ad beneath them.
 * launch writes the strings under fixed keys and initView reads them back under the same keys, so
 * the two must match. Each ad callback is passed unchanged to the shared dispatchers. The
 * on-screen back arrow and the system back button both send a report event before leaving, but
 * each sends a different one.
 */
package com.dalsanex.module_wifi.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrobex.lib_base.base.BaseActivity;
import com.dalsanex.module_wifi.R;

import app.router.ProviderLocator;
import wifi.stats.WifiTestCompleteParams;
import app.ad.sdk.listener.callback.CallbackDispatcher;
import app.ad.sdk.listener.callback.FlowAdHelper;
import app.ad.sdk.listener.callback.FlowAdListener;

import java.util.HashMap;
import java.util.List;

public class WifiTestCompleteActivity extends BaseActivity {

    public static void launch(String rurl,
                              Context context,
                              String delay,
                              String jitter,
                              String download,
                              String upload,
                              String networkSpeed,
                              String adId) {
        // A null context starts nothing and raises no error.
        if (context != null) {
            Intent intent = new Intent(context, WifiTestCompleteActivity.class);
            intent.putExtra("rurl", rurl);
            intent.putExtra("delay", delay);
            intent.putExtra("jitter", jitter);
            intent.putExtra("download", download);
            intent.putExtra("upload", upload);
            intent.putExtra("networkSpeed", networkSpeed);
            // The flow ad scene id travels under the key "flowAd", which initView reads back as
            // adId.
            intent.putExtra("flowAd", adId);
            context.startActivity(intent);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.module_wifi_activity_wifi_test_complete;
    }

    @Override
    public List initPresenter() {
        return null;
    }

    @Override
    public void initView() {
        // getExtras returns null when the intent carries none, so this screen depends on being
        // started through launch, which always adds extras.
        Bundle bundle = getIntent().getExtras();
        String adId = bundle.getString("flowAd");
        String delay = bundle.getString("delay");
        String jitter = bundle.getString("jitter");
        String download = bundle.getString("download");
        String upload = bundle.getString("upload");
        String networkSpeed = bundle.getString("networkSpeed");

        // The back arrow reports a WifiTestCompleteParams event. The system back button in
        // onBackPressed reports a path and slot map instead.
        findViewById(R.id.iv_back).setOnClickListener(view -> {
            ProviderLocator.getReportServiceProvider().reportEvent(new WifiTestCompleteParams(this));
            finish();
        });
        ((TextView)findViewById(R.id.tv_delay)).setText(delay);
        ((TextView)findViewById(R.id.tv_jitter)).setText(jitter);
        ((TextView)findViewById(R.id.tv_download)).setText(download);
        ((TextView)findViewById(R.id.tv_upload)).setText(upload);
        ((TextView)findViewById(R.id.tv_network_speed)).setText(networkSpeed);

        LinearLayout adContainer = findViewById(R.id.ll_ad);

        // The flow ad is drawn into the ll_ad container. Each listener callback only passes the
        // event, along with the listener itself, to CallbackDispatcher or FlowAdHelper.
        ProviderLocator.getCommonAdProvider().showFlowAd(adId, this, adContainer, new FlowAdListener() {
            @Override
            public void onLoaded() {
                CallbackDispatcher.dispatchLoaded(this);
            }

            @Override
            public void onSuccess() {
                CallbackDispatcher.dispatchSuccess(this);
            }

            @Override
            public void onError() {
                CallbackDispatcher.dispatchError(this);
            }

            @Override
            public void onReward(boolean isReward, long id) {
                FlowAdHelper.dispatchReward(this, isReward, id);
            }

            @Override
            public void onClose() {
                FlowAdHelper.dispatchClose(this);
            }

            @Override
            public void onDismiss() {
                CallbackDispatcher.dispatchDismiss(this);
            }

            @Override
            public void isTouch(String isTouch) {
                FlowAdHelper.dispatchTouch(this, isTouch);
            }
        });
    }

    @Override
    public String getPath() {
        return "wifi_speed_result";
    }

    @Override
    public void onBackPressed() {
        // The anonymous HashMap subclass fills in path and slot_id in an instance initializer
        // before the map goes to the report provider. super.onBackPressed then closes the screen
        // as usual.
        ProviderLocator.getReportServiceProvider().reportEvent(new HashMap<String, String>() {{
            put("path", getPath());
            put("slot_id", "result_back");
        }});
        super.onBackPressed();
    }
}
