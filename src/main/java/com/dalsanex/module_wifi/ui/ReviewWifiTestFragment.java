/*
 * Runs a speed test, shows the download speed on a dial, and then opens a video page followed by a
 * result page. A card tap requests the ad position and starts the test through the presenter.
 * Presenter callbacks deliver the ping values, the speed progress and the ad position; each stores
 * its part and calls navigateToResult. Navigation needs all three: valid ping values, a finished
 * test and a loaded ad position. A network listener shows or hides the no-Wi-Fi panel.
 */
package com.dalsanex.module_wifi.ui;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrobex.lib_base.base.BaseFragment;
import com.ralrobex.beltevio_api.bean.wifi.GetWifiAdPositionBean;
import com.dalsanex.module_wifi.R;

import app.net.NetworkMonitor;
import app.lib.core.net.NumberFormatter;
import app.lib.core.net.TestResultValidator;
import app.lib.core.net.UiHandler;
import app.wifi.contract.WifiAdConfigContract;
import app.wifi.presenter.SpeedTestPresenter;

import java.util.Collections;
import java.util.List;

@Route(path = "/wifi/fragment_review_wifi_test")
public class ReviewWifiTestFragment extends BaseFragment implements WifiAdConfigContract.WifiAdConfigView {

    public TextView downloadSpeedText;
    public ImageView pointerImage;
    public CardView testCard;
    public TextView testingText;
    public LinearLayout noWifiLayout;
    public GetWifiAdPositionBean wifiAdPosition;
    public WifiAdConfigContract.WifiAdConfigPresenter presenter;

    private void showTestingView() {
        testingText.setVisibility(View.VISIBLE);
        testCard.setVisibility(View.GONE);
    }

    private void updateNoWifiVisible(boolean available) {
        noWifiLayout.setVisibility(available ? View.GONE : View.VISIBLE);
    }

    public String pingDelay;
    public String pingJitter;
    public float currentSpeed;
    public boolean speedTestFinished;
    /**
     * Set only by onActivityResult for request 1001 and cleared by the next navigateToResult that
     * launches the result page, so each return from the video page yields one result page.
     */
    public boolean returnedFromActivity;
    /**
     * Reset to 0 on each card tap and counted up by onWifiAdError.
     */
    public int adPositionRetries;
    public final int requestCode = 1001;

    /**
     * The fields are cleared immediately, so the next test waits for its own end. The gauge and
     * the card are restored 500 ms later.
     */
    private void resetSpeedTest() {
        pingDelay = "";
        pingJitter = "";
        currentSpeed = 0;
        speedTestFinished = false;
        UiHandler.postDelayed(() -> {
            downloadSpeedText.setText("0.00");
            pointerImage.setRotation(-90f);
            testingText.setVisibility(View.GONE);
            testCard.setVisibility(View.VISIBLE);
        }, 500);
    }

    /**
     * 速度转角度：0到300线性对应0—180度，超过300按180度计
     */
    private float speedToAngle(float speed) {
        return Math.min(speed / 300f * 180f, 180f);
    }

    /**
     * Called from four places: ad position, ad info, progress finish and activity result.
     * Whichever call comes last with every condition met opens the video page first, and its
     * result opens the result.
     */
    private void navigateToResult() {
        // Results that arrive before the ad position are kept, because onWifiAdPositionLoaded
        // calls this method again.
        if (wifiAdPosition == null) {
            return;
        }
        if (TestResultValidator.isValid(pingDelay, pingJitter)
                && speedTestFinished) {
            if (!returnedFromActivity) {
                WifiTestDescActivity.startActivityForResult(getPath(), this, requestCode, wifiAdPosition.adSceneIdWifiSpeedCheckVideo);
                return;
            }
            returnedFromActivity = false;
            // Example: currentSpeed 47.6 gives "47.60"-style speed text, a second value of 11.9,
            // and a bracket of (int)47.6/10*10 = 40 to (47/10+1)*10 = 50, that is "40M-50M". The
            // cast applies before the division.
            WifiTestCompleteActivity.launch(getPath(), getContext(), pingDelay, pingJitter,
                    NumberFormatter.format(currentSpeed), NumberFormatter.format(currentSpeed / 4),
                    getString(R.string.module_wifi_network_speed_equivalent_broadband, (int) currentSpeed / 10 * 10 + "M-" + ((int) currentSpeed / 10 + 1) * 10 + "M"),
                    wifiAdPosition.adSceneIdWifiSpeedCheckFlow);
            // 需要重置测速
            resetSpeedTest();
        }
    }

    @Override
    public void onPingResult(String delay, String jitter) {
        pingDelay = delay;
        pingJitter = jitter;
        navigateToResult();
    }

    @Override
    public List initPresenter() {
        presenter = new SpeedTestPresenter();
        return Collections.singletonList(presenter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.module_wifi_fragment_review_wifi_test;
    }

    @Override
    public String getPath() {
        return "review_wifi_test";
    }

    @Override
    public void initView(View view) {
        downloadSpeedText = view.findViewById(R.id.tv_download);
        pointerImage = view.findViewById(R.id.iv_pointer);
        testCard = view.findViewById(R.id.cv_test);
        testingText = view.findViewById(R.id.tv_testing);
        noWifiLayout = view.findViewById(R.id.ll_no_wifi);
        // A tap resets the retry count, requests the ad position and starts the test. A position
        // loaded by an earlier test stays in wifiAdPosition, so navigation does not wait for the
        // new request.
        testCard.setOnClickListener(view1 -> {
            adPositionRetries = 0;
            presenter.getWifiAdPosition();
            showTestingView();
            presenter.startSpeedTest(-1);
        });
        // The value returned by addListener sets the panel's initial state before any change is
        // reported.
        boolean result = NetworkMonitor.getInstance().addListener(getContext(), new NetworkMonitor.NetworkListener() {
            @Override
            public void onNetworkChanged(boolean available) {
                updateNoWifiVisible(available);
            }
        });
        updateNoWifiVisible(result);

    }

    @Override
    public void onSpeedTestProgress(boolean finished, float progress) {
        // Negative progress is clamped to 0; the text and pointer update are posted through
        // UiHandler.
        currentSpeed = Math.max(0, progress);
        UiHandler.post(() -> {
            downloadSpeedText.setText(NumberFormatter.format(currentSpeed));
            // The pointer rests at -90 degrees. Example: 150 maps to 90 and gives 0 degrees; 450
            // is capped at 180 and gives 90 degrees.
            pointerImage.setRotation(Math.max(speedToAngle(currentSpeed), 0f) - 90f);
        });
        if (finished) {
            speedTestFinished = true;
            navigateToResult();
        }
    }

    @Override
    public void onWifiAdError(Throwable e) {
        // Up to three retries a test.
        if (presenter != null && adPositionRetries++ < 3)
            presenter.getWifiAdPosition();
    }

    @Override
    public void onWifiAdPositionLoaded(GetWifiAdPositionBean bean) {
        wifiAdPosition = bean;
        navigateToResult();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the video page's request code marks the return and resumes navigation.
        if (requestCode == this.requestCode) {
            returnedFromActivity = true;
            navigateToResult();
        }
    }
}
