/*
 * Runs a reward screen. An open button pulses, a flow ad fills a frame, and a close button appears
 * after a delay. Tapping open plays a rewarded video and, if it succeeds, asks the presenter for a
 * reward. The presenter answers through getCoinSuccess or getCoinError: success hands the award to
 * a follow-up reward screen and finishes, and an error puts back the first buttons. The back key
 * does nothing, so the screen closes only through the close button or after a reward.
 */
package com.beltevio.module_wallet.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.ralrobex.lib_base.base.BaseDialogActivity;
import com.ralrobex.lib_base.widget.RewardDialogActivity;
import com.ralrobex.beltevio_api.bean.wallet.WithdrawGetCoinBean;
import com.beltevio.module_wallet.R;

import app.ad.sdk.listener.callback.FlowAdListener;
import app.ad.sdk.listener.callback.KeepTryingListener;
import app.router.ProviderLocator;
import app.net.Logger;
import app.net.ToastUtils;
import app.base.common.util.AnimUtils;
import app.wallet.mvp.contract.FloatBuoyRewardContract;
import app.wallet.mvp.presenter.FloatBuoyRewardPresenter;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ReceiveRedEnvelopeDialogActivity extends BaseDialogActivity implements FloatBuoyRewardContract.View {

    public FrameLayout flProgress;

    public ProgressBar pbProgress;

    public ImageView ivOpen;

    public ImageView ivClose;

    public ValueAnimator loadingAnimator;

    public String videoSceneId;

    public String closeSceneId;

    public FloatBuoyRewardContract.Presenter floatBuoyRewardPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.module_wallet_activity_dialog_bubble_reward;
    }

    /**
     * The assignment inside the argument stores the presenter in the field as it is handed over.
     * This lets the video callback in clickOpen reach it.
     */
    @Override
    public List initPresenter() {
        return Collections.singletonList(floatBuoyRewardPresenter = new FloatBuoyRewardPresenter());
    }

    @Override
    public String getPath() {
        return "new_withdraw_gift_guide";
    }

    @Override
    public void initView() {
        // The scene ids are read under the same keys that startActivity writes.
        String flowSceneId = getIntent().getStringExtra("flowSceneId");
        videoSceneId = getIntent().getStringExtra("videoSceneId");
        closeSceneId = getIntent().getStringExtra("closeSceneId");
        flProgress = findViewById(R.id.fl_progress);
        pbProgress = findViewById(R.id.pb_progressBar);
        flProgress.setVisibility(View.GONE);
        ivOpen = findViewById(R.id.iv_open);
        ivOpen.setOnClickListener(view -> clickOpen());
        AnimUtils.startPulse(ivOpen, 3000L, 0.75f, 1f, 0.75f);
        // Close appears at 3000 ms but cannot be tapped until 5000 ms. The callback runs after
        // initView returns, and by then ivClose has been found further down.
        disposable = Observable.timer(3000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    Logger.log(" ======= 计时3秒结束 ========");
                    ivClose.setVisibility(View.VISIBLE);
                    ivClose.setClickable(false);
                    ivClose.postDelayed(() -> {
                        ivClose.setClickable(true);
                    }, 2000);
                });
        FrameLayout flAd = findViewById(R.id.fl_ad);
        ProviderLocator.getCommonAdProvider().showFlowAd(flowSceneId, this, flAd, new FlowAdListener() {
        });
        ivClose = findViewById(R.id.iv_close);
        // Reports the close slot under this screen's path before finishing.
        ivClose.setOnClickListener(view -> {
                    ProviderLocator.getReportServiceProvider().reportEvent(new HashMap<String, String>() {{
                        put("path", getPath());
                        put("slot_id", "close");
                    }});
                    finish();
                }
        );
    }

    /**
     * A null context starts nothing.
     */
    public static void startActivity(Context context, String rurl, String flowSceneId, String videoSceneId, String closeSceneId) {
        if (context != null) {
            Intent intent = new Intent(context, ReceiveRedEnvelopeDialogActivity.class);
            intent.putExtra("rurl", rurl);
            intent.putExtra("flowSceneId", flowSceneId);
            intent.putExtra("videoSceneId", videoSceneId);
            intent.putExtra("closeSceneId", closeSceneId);
            context.startActivity(intent);
        }
    }

    /**
     * Holds the pending close-button timer. clickOpen disposes it and clears it, so the close
     * button does not appear while a video loads.
     */
    public Disposable disposable;

    private void clickOpen() {
        ProviderLocator.getReportServiceProvider().reportEvent(new HashMap<String, String>() {{
            put("path", getPath());
            put("slot_id", "open");
        }});
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        // Both buttons are hidden so the user cannot tap open twice or leave during loading.
        // resetView brings them back.
        ivOpen.setVisibility(View.INVISIBLE);
        ivClose.setVisibility(View.GONE);
        startLoadingAnimator();
        // The video request waits 1000 ms after the progress bar starts. onError restores the
        // buttons, onLoaded fills the bar, and onSuccess requests the reward.
        flProgress.postDelayed(() -> {
            ProviderLocator.getCommonAdProvider().showVideoAd(videoSceneId, this, new KeepTryingListener() {

                @Override
                public void onError() {
                    ToastUtils.show(getString(R.string.lib_common_reward_video_failed_tips));
                    resetView();
                }

                @Override
                public void onLoaded() {
                    loadingComplete();
                }

                @Override
                public void onSuccess() {
                    if (floatBuoyRewardPresenter != null) {
                        floatBuoyRewardPresenter.requestReward();
                    }
                }
            });
        }, 1000);
    }

    /**
     * Animates the bar from 0 to 100 over 5000 ms. With the default easing it shows 50 at 2500 ms.
     */
    private void startLoadingAnimator() {
        flProgress.setVisibility(View.VISIBLE);
        loadingAnimator = ValueAnimator.ofInt(0, 100).setDuration(5000);
        loadingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatedValue = (int) animation.getAnimatedValue();
                pbProgress.setProgress(animatedValue);
            }
        });
        loadingAnimator.start();
    }

    /**
     * The animation is cancelled first so a pending update cannot overwrite the zero progress.
     */
    final void resetView() {
        if (loadingAnimator != null) {
            loadingAnimator.cancel();
        }
        pbProgress.setProgress(0);
        flProgress.setVisibility(View.INVISIBLE);
        ivClose.setVisibility(View.VISIBLE);
        ivOpen.setVisibility(View.VISIBLE);
    }

    /**
     * Stops the animation and jumps the bar to 100. It skips the set when the bar is already full.
     */
    final void loadingComplete() {
        if (loadingAnimator != null) {
            loadingAnimator.cancel();
        }
        if (pbProgress.getProgress() >= 100) {
            return;
        }
        pbProgress.setProgress(100);
    }

    @Override
    public void onBackPressed() {
        //闭嘴，不给走
    }

    /**
     * The user part of the response is turned into JSON for the user-info provider. The award, its
     * scene id and closeSceneId then go to the follow-up screen.
     */
    @Override
    public void getCoinSuccess(WithdrawGetCoinBean response) {
        ProviderLocator.getUserInfoProvider().updateUserInfo(new Gson().toJson(response.user));
        RewardDialogActivity.start(this, getPath(), "new_withdraw_pop", response.award, response.scene_id, closeSceneId);
        finish();
    }

    /**
     * Shows the error's message and returns to the first layout, so open can be tapped again.
     */
    @Override
    public void getCoinError(Throwable throwable) {
        ToastUtils.show(throwable.getMessage());
        resetView();
    }
}
