/*
 * Dialog activity that claims one walk bubble. initView reads the bubble id and scene ids from the
 * launch intent, starts a feed ad in the ad frame and waits on the open button, which plays a
 * rewarded video through BubbleRewardAdCallback. The presenter's reply either stores the user,
 * opens the reward popup and finishes, or shows the error and restores the buttons. The static
 * helpers give outside code the progress bar, presenter and bubble id of a given instance.
 */
package com.dalsanex.module_wifi.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.ralrobex.beltevio_api.bean.step.BubbleReportBean;
import com.ralrobex.lib_base.base.BaseDialogActivity;
import com.ralrobex.lib_base.widget.RewardDialogActivity;
import com.dalsanex.module_wifi.R;

import app.ad.sdk.listener.callback.FlowAdListener;
import app.net.ToastUtils;
import app.router.ProviderLocator;
import app.wifi.contract.BubbleReportContract;
import app.wifi.dialog.reward.BubbleRewardAdCallback;
import app.wifi.dialog.reward.BubbleRewardCloseReport;
import app.wifi.presenter.BubbleReportPresenterImpl;

import java.util.Collections;
import java.util.List;

/**
 * Claims the walk bubble: "open" plays a video, whose success reports the bubble; the reply opens
 * the reward popup. A feed ad shows below.
 */
public class BubbleRewardDialogActivity extends BaseDialogActivity implements BubbleReportContract.BubbleReportView {
    public BubbleReportPresenterImpl presenter;
    public String bubbleId;
    public ProgressBar progressBar;
    public View openButton;
    public View closeButton;

    /**
     * No new-task flag is added, so the context passed in should be an Activity.
     */
    public static void start(Context context, String rurl, String bubbleId, String videoSceneId, String flowSceneId) {
        Intent intent = new Intent(context, BubbleRewardDialogActivity.class);
        intent.putExtra("rurl", rurl);
        intent.putExtra("bubbleId", bubbleId);
        intent.putExtra("videoSceneId", videoSceneId);
        intent.putExtra("flowSceneId", flowSceneId);
        context.startActivity(intent);
    }

    /**
     * Fills the progress bar once the video ad has loaded.
     */
    public static void onAdLoaded(BubbleRewardDialogActivity activity) {
        activity.progressBar.setProgress(100);
    }

    public static BubbleReportContract.BubbleReportPresenter getPresenter(BubbleRewardDialogActivity activity) {
        return activity.presenter;
    }

    public static String getBubbleData(BubbleRewardDialogActivity activity) {
        return activity.bubbleId;
    }

    /**
     * Resets the dialog after a failed video or report: the progress bar is emptied and open and
     * close show again, so the user can retry or leave.
     */
    public static void onAdError(BubbleRewardDialogActivity activity) {
        activity.progressBar.setProgress(0);
        activity.openButton.setVisibility(View.VISIBLE);
        activity.closeButton.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.module_wifi_activity_dialog_bubble_reward;
    }

    @Override
    public List initPresenter() {
        presenter = new BubbleReportPresenterImpl();
        return Collections.singletonList(presenter);
    }

    @Override
    public void initView() {
        bubbleId = getIntent().getStringExtra("bubbleId");
        progressBar = findViewById(R.id.pb_progressBar);
        openButton = findViewById(R.id.iv_open);
        closeButton = findViewById(R.id.iv_close);
        // Visible from the start, so the dialog can be left before any video plays.
        closeButton.setVisibility(View.VISIBLE);
        closeButton.setOnClickListener(v -> {
            ProviderLocator.getReportServiceProvider().report(new BubbleRewardCloseReport(this));
            finish();
        });
        openButton.setOnClickListener(v -> {
            // Hides both buttons while the video runs; INVISIBLE keeps the open button's space, so
            // the layout does not shift.
            openButton.setVisibility(View.INVISIBLE);
            closeButton.setVisibility(View.GONE);
            findViewById(R.id.fl_progress).setVisibility(View.VISIBLE);
            ProviderLocator.getCommonAdProvider().showVideoAd(getIntent().getStringExtra("videoSceneId"), this, new BubbleRewardAdCallback(this));
        });
        FrameLayout flAd = findViewById(R.id.fl_ad);
        ProviderLocator.getCommonAdProvider().showFlowAd(getIntent().getStringExtra("flowSceneId"), this, flAd, new FlowAdListener() {
        });
    }

    @Override
    public void onBubbleReported(BubbleReportBean data) {
        // The reply's user is stored first, then the reward popup opens with the reply's coin and
        // scene id, and this dialog closes.
        ProviderLocator.getUserInfoProvider().updateUserInfo(new Gson().toJson(data.user));
        RewardDialogActivity.start(this, getPath(), "new_walk_bubble_pop", data.coin, data.sceneId, "");
        finish();
    }

    @Override
    public void onBubbleReportError(Throwable e) {
        ToastUtils.show(e.getMessage());
        // Reuses the ad-error reset so a failed report leaves the dialog usable.
        onAdError(this);
    }

    @Override
    public String getPath() {
        return "new_walk_bubble_gift";
    }
}
