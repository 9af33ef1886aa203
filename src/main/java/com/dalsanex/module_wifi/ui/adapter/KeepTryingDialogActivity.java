/*
 * Shows a full-screen prompt with the user's coins and money, a flow ad, and a close button that
 * appears after a three-second countdown. Tapping close finishes this screen and shows a video ad
 * on the activity that ActivityTracker reports as current. Opening and destruction each send a
 * page report with exchangedStep, using action 100 and action 300. Back is ignored, so the close
 * button is the way out.
 */
package com.dalsanex.module_wifi.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrobex.lib_base.base.BaseActivity;
import com.dalsanex.module_wifi.R;

import app.lib.base.manager.ActivityTracker;
import app.router.ProviderLocator;
import app.wifi.adapter.KeepTryingCallback;
import app.ad.sdk.listener.callback.CallbackDispatcher;
import app.ad.sdk.listener.callback.FlowAdHelper;
import app.ad.sdk.listener.callback.FlowAdListener;

import java.util.HashMap;
import java.util.List;

public class KeepTryingDialogActivity extends BaseActivity {
    /**
     * The last value given to the flow ad's isTouch callback. Unlike the other callbacks, this one
     * is stored here rather than forwarded.
     */
    public String touchInfo;

    /**
     * Read from the intent, defaulting to 0, and sent as walk_value in both page reports.
     */
    public int exchangedStep;

    public static void launch(Context context, int exchangedStep, String adScene, String picScene, String rurl) {
        // A null context returns without starting anything.
        if (context == null) {
            return;
        }
            Intent intent = new Intent(context, KeepTryingDialogActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("exchangedStep", exchangedStep);
            bundle.putString("adScene", adScene);
            bundle.putString("picScene", picScene);
            bundle.putString("rurl", rurl);
            intent.putExtras(bundle);
            context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.module_wifi_dialog_keep_trying;
    }

    @Override
    public List initPresenter() {
        return null;
    }

    @Override
    public void initView() {
        exchangedStep = getIntent().getIntExtra("exchangedStep", 0);
        String flowId = getIntent().getStringExtra("adScene");
        String picId = getIntent().getStringExtra("picScene");

        TextView tvCountDown = findViewById(R.id.tv_countdown);
        ImageView ivClose = findViewById(R.id.iv_close);
        TextView tvTips = findViewById(R.id.tv_tips);
        TextView tvToken = findViewById(R.id.tv_token);
        TextView tvMoney = findViewById(R.id.tv_money);
        FrameLayout flAd = findViewById(R.id.fl_ad);

        tvTips.setText(getString(R.string.module_wifi_keep_try_tips));
        // Coins and money are read once, during setup. Money is shown in Java's default double
        // format, so 1.5 appears as "1.5".
        int yb = ProviderLocator.getUserInfoProvider().getCoin();
        double money = ProviderLocator.getUserInfoProvider().getMoney();
        tvToken.setText(yb + "≈");
        tvMoney.setText(money + getString(R.string.rmb));

        // The close button's visibility is set only in the timer's onFinish, three seconds after
        // this call.
        startCountdown(tvCountDown, ivClose);

        ivClose.setOnClickListener(v -> {
            // finish() is requested first. The ad is then shown on the activity ActivityTracker reports
            // as current, not on this one.
            finish();
            ProviderLocator.getCommonAdProvider().showVideoAd(picId,
                    ActivityTracker.getInstance().getActivity(),
                    new KeepTryingCallback(this)
            );
        });

        ProviderLocator.getCommonAdProvider().showFlowAd(flowId, this, flAd, new FlowAdListener() {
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
                touchInfo = isTouch;
            }
        });

        // Opening report, action 100. onDestroy sends the matching action 300 with the same
        // walk_value.
        ProviderLocator.getReportServiceProvider().reportEvent(new HashMap<String, String>() {{
            put("path", getPath());
            put("slot_id", "page");
            put("walk_value", String.valueOf(exchangedStep));
            put("action", "100");
        }});
    }

    @Override
    public String getPath() {
        return "come_on";
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onDestroy() {
        ProviderLocator.getReportServiceProvider().reportEvent(new HashMap<String, String>() {{
            put("path", getPath());
            put("slot_id", "page");
            put("walk_value", String.valueOf(exchangedStep));
            put("action", "300");
        }});
        if (countdown != null) {
            // Cancelling stops onFinish from changing views after the screen is gone.
            countdown.cancel();
        }
        super.onDestroy();
    }

    /**
     * Null until startCountdown runs, which is why onDestroy checks it.
     */
    public CountDownTimer countdown;

    private void startCountdown(TextView tvCountdown, View ivClose) {
        // Three seconds in total, ticking each second. It is cancelled in onDestroy.
        countdown = new CountDownTimer(3*1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks can arrive slightly short of a whole second, for example 2998 ms. Rounding
                // shows 3S, 2S and 1S, where truncating would show 2S, 1S and 0S.
                int whole = Math.round(millisUntilFinished / 1e3f);
                if (tvCountdown != null && whole >= 0) {
                    tvCountdown.setVisibility(View.VISIBLE);
                    tvCountdown.setText(whole + "S");
                }
            }

            @Override
            public void onFinish() {
                if (tvCountdown != null) {
                    tvCountdown.setVisibility(View.GONE);
                }
                // Revealing the close button here gives the screen its exit, since back is
                // ignored.
                ivClose.setVisibility(View.VISIBLE);
            }
        }.start();
    }
}
