/*
 * Shows a dialog-styled gift screen with a flow ad, a pulsing open button and a close button that
 * appears after 3 s. Tapping open cancels that timer, hides both buttons and runs a 5 s progress
 * bar. One second after the tap it requests a video ad whose callback is built with this activity.
 * The static helpers let outside code fill the bar, reset the screen or reach the presenter.
 * Presenter results arrive in onGlobalFloatReceived, which updates user info, opens the reward
 * dialog and finishes. Errors arrive in onGlobalFloatError, which shows a toast and resets the
 * screen.
 */
package com.dalsanex.module_wifi.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.ralrobex.lib_base.base.BaseDialogActivity;
import com.ralrobex.lib_base.widget.RewardDialogActivity;
import com.ralrobex.beltevio_api.bean.main.GlobalFloatReceive;
import com.dalsanex.module_wifi.R;

import app.router.ProviderLocator;
import app.base.common.util.AnimUtils;
import app.net.ToastUtils;
import com.google.gson.Gson;
import app.net.Logger;
import app.wifi.contract.GlobalFloatContract;
import app.wifi.presenter.GlobalFloatPresenterImpl;
import app.wifi.dialog.reward.FloatBuoyCloseReport;
import app.wifi.dialog.reward.FloatBuoyRewardAdCallback;
import app.ad.sdk.listener.callback.CallbackDispatcher;
import app.ad.sdk.listener.callback.FlowAdHelper;
import app.ad.sdk.listener.callback.FlowAdListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class FloatBuoyRewardDialogActivity extends BaseDialogActivity implements GlobalFloatContract.GlobalFloatView {
    /**
     * Pending 3 s timer that reveals the close button; clickOpen disposes it and sets it to null,
     * and onDestroy disposes it if it is still set.
     */
    public Disposable timerDisposable;
    public ImageView closeButton;
    public FrameLayout progressLayout;
    public ProgressBar progressBar;
    public ValueAnimator loadingAnimator;
    public ImageView openButton;
    /**
     * Read from the intent in initView and used by the video ad request that clickOpen schedules 1
     * s after the tap.
     */
    public String videoSceneId;

    /**
     * Created in initPresenter as the only element of the returned list; getPresenter hands it to
     * code outside the class.
     */
    public GlobalFloatContract.GlobalFloatPresenter presenter;

    public static void startActivity(Context context, String rurl, String flowSceneId, String videoSceneId) {
        if (context != null) {
            Intent intent = new Intent(context, FloatBuoyRewardDialogActivity.class);
            intent.putExtra("rurl", rurl);
            intent.putExtra("flowSceneId", flowSceneId);
            intent.putExtra("videoSceneId", videoSceneId);

            context.startActivity(intent);
        }
    }

    /**
     * Empty body, so the back key does not close this dialog.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.module_wifi_activity_dialog_bubble_reward;
    }

    @Override
    public List initPresenter() {
        this.presenter = new GlobalFloatPresenterImpl();
        return Collections.singletonList(this.presenter);
    }

    @Override
    public void initView() {
        final String flowSceneId = getIntent().getStringExtra("flowSceneId");
        videoSceneId = getIntent().getStringExtra("videoSceneId");

        progressLayout = findViewById(R.id.fl_progress);
        progressBar = findViewById(R.id.pb_progressBar);
        progressLayout.setVisibility(View.GONE);

        openButton = findViewById(R.id.iv_open);
        openButton.setOnClickListener(v -> clickOpen());
        AnimUtils.startPulse(openButton, 3000L, 0.75f, 1f, 0.75f);

        // After 3 s on the main thread the close button appears but stays unclickable for 2 s
        // more, so it is first usable 5 s after initView. closeButton is looked up further down
        // this method; the lambda can use it because it runs only after the delay.
        timerDisposable = Observable.timer(3000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    Logger.log(" ======= 计时3秒结束 ========");
                    closeButton.setVisibility(View.VISIBLE);
                    closeButton.setClickable(false);
                    closeButton.postDelayed(() -> closeButton.setClickable(true), 2000);
                });

        final FrameLayout flAd = findViewById(R.id.fl_ad);
        ProviderLocator.getCommonAdProvider().showFlowAd(flowSceneId, this, flAd, new FlowAdListener() {
            @Override
            public void onShow() {
                FlowAdHelper.dispatchShow(this);
            }

            @Override
            public void onClose() {
                CallbackDispatcher.dispatchClose(this);
            }

            @Override
            public void isTouch(String isTouch) {
                FlowAdHelper.dispatchTouch(this, isTouch);
            }

            @Override
            public void onReward(boolean isReward, long id) {
                FlowAdHelper.dispatchReward(this, isReward, id);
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
            public void onLoaded() {
                CallbackDispatcher.dispatchLoaded(this);
            }
        });

        closeButton = findViewById(R.id.iv_close);
        closeButton.setOnClickListener(v -> {
            ProviderLocator.getReportServiceProvider().report(new FloatBuoyCloseReport(this));
            finish();
        });
    }

    @Override
    public void onDestroy() {
        // A pending 3 s timer would touch this screen's views after it is gone.
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Sends the open report, then cancels the close timer so the close button cannot reappear
     * during loading. Open is made INVISIBLE, keeping its space, and close GONE before the bar
     * starts.
     */
    private void clickOpen() {
        ProviderLocator.getReportServiceProvider().report(new HashMap<String, String>() {
            {
                put("path", getPath());
                put("slot_id", "open");
            }
        });
        if (timerDisposable != null) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
        openButton.setVisibility(View.INVISIBLE);
        closeButton.setVisibility(View.GONE);
        startLoadingAnimator();

        // The video ad is requested 1 s after the tap while the bar is running; its callback
        // object receives this activity.
        progressLayout.postDelayed(() -> ProviderLocator.getCommonAdProvider().showVideoAd(videoSceneId, this, new FloatBuoyRewardAdCallback(this)), 1000);
    }

    private void startLoadingAnimator() {
        progressLayout.setVisibility(View.VISIBLE);

        // Values run from 0 to 100 over 5 s with one setProgress per frame; halfway, at 2.5 s, the
        // bar shows 50.
        loadingAnimator = ValueAnimator.ofInt(0, 100).setDuration(5000L);
        loadingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                progressBar.setProgress(value);
            }
        });
        loadingAnimator.start();
    }

    /**
     * Static entry points let outside code fill the bar or reset the screen through the private
     * methods below.
     */
    public static void onAdLoaded(FloatBuoyRewardDialogActivity activity) {
        activity.loadingComplete();
    }

    public static GlobalFloatContract.GlobalFloatPresenter getPresenter(FloatBuoyRewardDialogActivity activity) {
        return activity.presenter;
    }

    public static void onAdError(FloatBuoyRewardDialogActivity activity) {
        activity.resetView();
    }

    /**
     * 重置界面到初始状态
     */
    private void resetView() {
        // Returns to the pre-open layout: animator cancelled, bar at 0, progress hidden, both
        // buttons visible. After clickOpen the close timer is already disposed, so the close
        // button shows at once instead of after 3 s.
        if (loadingAnimator != null) {
            loadingAnimator.cancel();
        }
        progressBar.setProgress(0);
        progressLayout.setVisibility(View.INVISIBLE);
        closeButton.setVisibility(View.VISIBLE);
        openButton.setVisibility(View.VISIBLE);
    }

    /**
     * 停止进度条动画并把进度填满
     */
    private void loadingComplete() {
        // The animator is cancelled first so no later frame can set a value below 100; a bar
        // already at 100 is left as it is.
        if (loadingAnimator != null) {
            loadingAnimator.cancel();
        }
        if (progressBar.getProgress() >= 100) {
            return;
        }
        progressBar.setProgress(100);
    }

    @Override
    public void onGlobalFloatReceived(GlobalFloatReceive data) {
        // The received user is turned into JSON with Gson for the user info provider. The reward
        // dialog then opens with the coin count and scene id before this screen finishes.
        ProviderLocator.getUserInfoProvider().updateUserInfo(new Gson().toJson(data.user));

        RewardDialogActivity.start(this, getPath(), "new_walk_move_gift_pop", data.coin, data.sceneId, "");
        finish();
    }

    @Override
    public void onGlobalFloatError(Throwable e) {
        // Shows the error message and puts the open button back so the gift can be opened again.
        ToastUtils.show(e.getMessage());
        resetView();
    }

    @Override
    public String getPath() {
        return "global_buoy_gift_guide";
    }
}
