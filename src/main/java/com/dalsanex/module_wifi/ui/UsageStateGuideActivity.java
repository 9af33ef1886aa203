/*
 * Shows a guide over a transparent window with a tip that names the app, and closes on a tap
 * anywhere on its root view. start() opens it and does nothing for a null context.
 */
package com.dalsanex.module_wifi.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import com.ralrobex.lib_base.base.BaseActivity;
import com.dalsanex.module_wifi.R;

import java.util.List;

public class UsageStateGuideActivity extends BaseActivity {

    public static void start(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, UsageStateGuideActivity.class);
        context.startActivity(intent);
    }

    @Override
    public List initPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.module_wifi_activity_usage_state_guide;
    }

    @Override
    public void initView() {
        // Clearing the window and decor backgrounds lets the screen below show through. Any
        // exception here is swallowed, and the page still opens with its default background.
        try {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().getDecorView().setBackground(null);
        } catch (Exception e) {
        }
        findViewById(R.id.cl_root).setOnClickListener(v -> finish());
        TextView textView = findViewById(R.id.tv_tips);
        textView.setText(getString(R.string.module_integral_usage_stats_guide_tips, getString(R.string.app_name)));
    }

}
