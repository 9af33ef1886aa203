/*
 * A dialog-styled activity started with the reward amount, two ad scene ids, and the page path and
 * rurl. initView fills the coin text, loads a feed ad into fl_ad when sceneId is set, and wires
 * the confirm button, which requests the close scene's video ad when closeSceneId is set and then
 * finishes.
 */
package com.ralrobex.lib_base.widget;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralrobex.lib_base.R;
import com.ralrobex.lib_base.base.BaseDialogActivity;

import java.util.List;

import app.ad.sdk.listener.callback.FlowAdListener;
import app.ad.sdk.listener.callback.KeepTryingListener;
import app.router.ProviderLocator;

/**
 * The popup after a reward: shows the coins won with the feed ad of its scene; closing it plays
 * the close scene's video first, when there is one.
 */
public class RewardDialogActivity extends BaseDialogActivity {

    public static void start(Context context, String rurl, String path, int award, String sceneId, String closeSceneId) {
        Intent intent = new Intent(context, RewardDialogActivity.class);
        intent.putExtra("rurl", rurl);
        intent.putExtra("path", path);
        intent.putExtra("award", award);
        intent.putExtra("sceneId", sceneId);
        intent.putExtra("closeSceneId", closeSceneId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_activity_reward;
    }

    @Override
    public List initPresenter() {
        return null;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_reward)).setText(getString(R.string.reward_coins, getIntent().getIntExtra("award", 0)));
        FrameLayout adBox = findViewById(R.id.fl_ad);
        String sceneId = getIntent().getStringExtra("sceneId");
        // An empty or missing sceneId requests no ad, and fl_ad stays empty.
        if (!TextUtils.isEmpty(sceneId)) {
            // The listener overrides nothing, so no feed-ad event is handled here.
            ProviderLocator.getCommonAdProvider().showFlowAd(sceneId, this, adBox, new FlowAdListener() {
            });
        }
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // Read on each tap from the intent that started this activity.
            String closeSceneId = getIntent().getStringExtra("closeSceneId");
            if (!TextUtils.isEmpty(closeSceneId)) {
                ProviderLocator.getCommonAdProvider().showVideoAd(closeSceneId, this, new KeepTryingListener() {
                });
            }
            // finish runs right after showVideoAd is called, whether or not a video was requested.
            finish();
        });
    }

    @Override
    public String getPath() {
        // The path extra passed to start; null when the activity was started without it.
        return getIntent().getStringExtra("path");
    }
}
