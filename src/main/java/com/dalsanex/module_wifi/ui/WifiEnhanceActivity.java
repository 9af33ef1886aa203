/*
 * Plays an enhancement animation and then runs an ad-backed flow to a result page. initView
 * rotates seven item icons, counts a score up from 30 to a random final value and marks the icons
 * done, all over 2 seconds, while the ad position is requested in parallel. startEnhanceFlow
 * proceeds only once the animation has ended (targetScore set) and the ad position has arrived, on
 * whichever of those two events comes second. In review mode it opens a description page with the
 * score; otherwise it shows a loading dialog and a video ad, and an ad success or error opens the
 * complete page.
 */
package com.dalsanex.module_wifi.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrobex.lib_base.base.BaseActivity;
import com.ralrobex.beltevio_api.bean.wifi.GetWifiAdPositionBean;
import com.dalsanex.module_wifi.R;
import com.dalsanex.module_wifi.ui.widget.GettingReportDialog;

import app.base.AppConfig;
import app.router.ProviderLocator;
import app.base.common.util.AnimUtils;
import app.net.NetworkUtils;
import app.wifi.contract.WifiAdPositionContract;
import app.wifi.presenter.WifiAdPositionPresenterImpl;
import app.ad.sdk.listener.callback.KeepTryingListener;

import java.util.Collections;
import java.util.List;
import java.util.Random;

@Route(path = "/wifi/activity_wifi_enhance")
public class WifiEnhanceActivity extends BaseActivity implements WifiAdPositionContract.WifiAdPositionView {
    public WifiAdPositionContract.WifiAdPositionPresenter presenter;

    public GetWifiAdPositionBean wifiAdPosition;
    public ImageView backButton;
    /**
     * Stays 0 until the animation ends, and serves as one of startEnhanceFlow's two conditions.
     */
    public int targetScore;

    @Override
    public List initPresenter() {
        presenter = new WifiAdPositionPresenterImpl();
        return Collections.singletonList(presenter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.module_wifi_activity_wifi_enhance;
    }

    @Override
    public void initView() {
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(v -> finish());
        TextView score = findViewById(R.id.tv_enhance_score);
        LinearLayout wifiLayout = findViewById(R.id.ll_wifi);
        ImageView[] icons = new ImageView[]{
                findViewById(R.id.iv_item_1),
                findViewById(R.id.iv_item_2),
                findViewById(R.id.iv_item_3),
                findViewById(R.id.iv_item_4),
                findViewById(R.id.iv_item_5),
                findViewById(R.id.iv_item_6),
                findViewById(R.id.iv_item_7)
        };
        wifiLayout.setVisibility(NetworkUtils.isWifiConnected(this) ? View.VISIBLE : View.GONE);
        ObjectAnimator[] animators = new ObjectAnimator[icons.length];
        for (int i = 0; i < icons.length; i++) {
            animators[i] = AnimUtils.startRotate(icons[i], 500);
        }
        // nextInt(7) gives 0 to 6, so the final score is 92 to 98.
        int finalScore = new Random().nextInt(7) + 92;
        ValueAnimator scoreAnimator = ValueAnimator.ofInt(30, finalScore).setDuration(2000);
        scoreAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                score.setText(String.valueOf(value));
            }
        });
        // The three values are evenly spaced keyframes: the first half goes from -1 to 0, and the
        // second half goes from 0 to 6. At -1 no icon is marked, and 6 is the last valid index of
        // the seven icons.
        ValueAnimator indexAnimator = ValueAnimator.ofInt(-1, 0, 6).setDuration(2000);
        indexAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int index = (int) animation.getAnimatedValue();
                // Every update marks all icons up to the current index, not only the new one. For
                // example, index 3 marks icons 0 to 3, stopping any rotation that is still running
                // and resetting the angle to 0.
                for (int i = 0; i < index + 1; i++) {
                    ObjectAnimator animator = animators[i];
                    if (animator.isRunning()) {
                        animator.cancel();
                    }
                    icons[i].setRotation(0);
                    icons[i].setImageResource(R.mipmap.module_wifi_ic_item_enhance_complete);
                }
            }
        });
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scoreAnimator, indexAnimator);
        animatorSet.start();
        // Added after start() but still in time, because the end of the animation is reported on a
        // later frame.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                targetScore = finalScore;
                startEnhanceFlow();
            }
        });
        presenter.getWifiAdPosition();
    }

    private void startEnhanceFlow() {
        // Returns until both the animation result and the ad position are present; the second of
        // the two callers gets through.
        if (targetScore <= 0 || wifiAdPosition == null) {
            return;
        }
        if (AppConfig.isReviewMode()) {
            WifiEnhanceDescActivity.launch(this,
                    getPath(), String.valueOf(targetScore),
                    wifiAdPosition.adSceneIdWifiCheckVideo,
                    wifiAdPosition.adSceneIdWifiCheckedFlow);
            // Finishing after the launch keeps this screen out of the back stack.
            finish();
        } else {
            GettingReportDialog dialog = GettingReportDialog.newInstance();
            dialog.show(getSupportFragmentManager(), GettingReportDialog.class.getCanonicalName());
            // The system back key is ignored, so this icon, whose click finishes the page, is the
            // way out while the ad runs.
            backButton.setVisibility(View.VISIBLE);
            ProviderLocator.getCommonAdProvider().showVideoAd(wifiAdPosition.adSceneIdWifiCheckVideo, this, new KeepTryingListener() {
                @Override
                public void onError() {
                    dialog.completeAndDismiss();
                    WifiEnhanceCompleteActivity.launch(WifiEnhanceActivity.this,
                            getPath(), wifiAdPosition.adSceneIdWifiCheckedFlow);
                    finish();
                }

                @Override
                public void onLoaded() {
                    // Loading the ad only closes the dialog; navigation waits for onSuccess or
                    // onError.
                    dialog.completeAndDismiss();
                }

                @Override
                public void onSuccess() {
                    WifiEnhanceCompleteActivity.launch(WifiEnhanceActivity.this,
                            getPath(), wifiAdPosition.adSceneIdWifiCheckedFlow);
                    finish();
                }
            });
        }
    }

    @Override
    public void onWifiAdPositionError(Throwable e) {
        // Each error requests the position again right away; the flow waits until one request
        // succeeds.
        if (presenter != null) {
            presenter.getWifiAdPosition();
        }
    }

    @Override
    public void onWifiAdPositionLoaded(GetWifiAdPositionBean bean) {
        wifiAdPosition = bean;
        startEnhanceFlow();
    }

    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }

    @Override
    public String getPath() {
        // Passed as the source path to the description and complete pages.
        return "wifi_check";
    }
}
