/*
 * Dialog activity that shows a claimed bubble's coins and offers to double them. It reads the
 * reward bean from the launch intent, counts its coin up in the reward text, and plays a video
 * through DoubleRewardAdCallback when the double button is tapped. The doubled result arrives
 * through the X2Bubble presenter, opens the doubled-reward dialog and closes this one; an error
 * only shows a toast.
 */
package com.dalsanex.module_wifi.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.dalsanex.module_wifi.R;
import com.ralrobex.beltevio_api.bean.wifi.GetRandomBubbleBean;
import com.ralrobex.beltevio_api.bean.wifi.GetX2BubbleBean;
import com.ralrobex.lib_base.base.BaseDialogActivity;

import java.util.Collections;
import java.util.List;

import app.net.ToastUtils;
import app.router.ProviderLocator;
import app.wifi.contract.X2BubbleContract;
import app.wifi.dialog.reward.DoubleRewardAdCallback;
import app.wifi.dialog.reward.DoubleRewardCoinReport;
import app.wifi.dialog.reward.DoubleRewardTextAnimator;
import app.wifi.presenter.X2BubblePresenterImpl;

/**
 * The popup after a bubble is claimed: shows its coins and offers to double them with a video;
 * the doubled result opens DoubledRewardDialogActivity.
 */
public class DoubleRewardDialogActivity extends BaseDialogActivity implements X2BubbleContract.X2BubbleView {

    public GetRandomBubbleBean reward;
    public X2BubbleContract.X2BubblePresenter presenter;

    public static void start(Context context, String rurl, GetRandomBubbleBean reward) {
        // A null context makes start a no-op.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, DoubleRewardDialogActivity.class);
        intent.putExtra("rurl", rurl);
        intent.putExtra("getRandomBubbleBean", reward);
        // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static X2BubbleContract.X2BubblePresenter getPresenter(DoubleRewardDialogActivity activity) {
        return activity.presenter;
    }

    public static GetRandomBubbleBean getReward(DoubleRewardDialogActivity activity) {
        return activity.reward;
    }

    @Override
    public int getLayoutId() {
        return R.layout.module_wifi_dialog_activity_double_reward;
    }

    @Override
    public List initPresenter() {
        presenter = new X2BubblePresenterImpl();
        return Collections.singletonList(presenter);
    }

    @Override
    public void initView() {
        // The reward bean is read back as a Parcelable under the same key that start wrote.
        reward = getIntent().getParcelableExtra("getRandomBubbleBean");
        TextView rewardText = findViewById(R.id.tv_reward);
        // Counts from 0 up to the reward's coin over 400 ms; for 50 coins, each intermediate value
        // from 0 to 50 goes to DoubleRewardTextAnimator.
        ValueAnimator animator = ValueAnimator.ofInt(0, reward.coin).setDuration(400);
        animator.addUpdateListener(new DoubleRewardTextAnimator(this, rewardText));
        animator.start();
        TextView doubleText = findViewById(R.id.tv_double);
        doubleText.setOnClickListener(v -> {
            // Disabled before the video so a second tap cannot start another; the callback also
            // receives the button.
            doubleText.setClickable(false);
            ProviderLocator.getReportServiceProvider().report(new DoubleRewardCoinReport(this));
            ProviderLocator.getCommonAdProvider().showVideoAd(reward.adSceneIdWifiGiftDoubleVideo, this,
                    new DoubleRewardAdCallback(this, doubleText));
        });
        findViewById(R.id.iv_close).setOnClickListener(v -> finish());
    }

    @Override
    public void onX2BubbleLoaded(GetX2BubbleBean data) {
        DoubledRewardDialogActivity.launch(this, getPath(), data);
        finish();
    }

    @Override
    public void onX2BubbleError(Throwable e) {
        // The dialog stays open after an error.
        ToastUtils.show(e.getMessage());
    }

    @Override
    public String getPath() {
        return "wifi_bubble_double";
    }
}
