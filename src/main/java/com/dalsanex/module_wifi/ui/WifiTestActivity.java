/*
 * Runs the Wi-Fi speed test screen. It starts the measurement once the pointer view's queue runs
 * and turns progress updates into a gauge reading. Three inputs arrive separately: the ad position
 * from the presenter, the ping delay and jitter, and the flag that the measurement is complete.
 * Each arrival calls checkReadyAndProceed, which moves on only when all three are present. Non-VIP
 * users then see a report dialog and a video ad before startResultPage passes the formatted
 * figures to the result screen and finishes this one.
 */
package com.dalsanex.module_wifi.ui;

import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrobex.lib_base.base.BaseActivity;
import com.ralrobex.beltevio_api.bean.wifi.GetWifiAdPositionBean;
import com.dalsanex.module_wifi.R;
import com.dalsanex.module_wifi.ui.widget.GettingReportDialog;

import app.base.AppConfig;
import app.lib.core.net.NumberFormatter;
import app.lib.core.net.TestResultValidator;
import app.net.ToastUtils;
import app.router.ProviderLocator;
import app.wifi.contract.WifiAdConfigContract;
import app.wifi.presenter.SpeedTestPresenter;
import app.ad.sdk.listener.callback.CallbackDispatcher;
import app.ad.sdk.listener.callback.KeepTryingListener;
import app.ad.sdk.listener.callback.ShowCallbackDispatcher;

import java.util.Collections;
import java.util.List;

@Route(path = "/wifi/activity_wifi_test")
public class WifiTestActivity extends BaseActivity implements WifiAdConfigContract.WifiAdConfigView {
    public final int requestCode = 1001;
    public TextView downloadText;
    public ImageView pointerImage;
    public float speed;
    public WifiAdConfigContract.WifiAdConfigPresenter presenter;
    /**
     * Null until onWifiAdPositionLoaded sets it. The null check in checkReadyAndProceed is what
     * makes the ad position one of the gating inputs.
     */
    public GetWifiAdPositionBean adPosition;
    public int adPositionRetries;
    public String delay;
    public String jitter;
    /**
     * Set only inside a runOnUiThread block when a progress update reports completion, so it
     * changes on the same thread as the other gating inputs.
     */
    public boolean measureDone;

    @Override
    public int getLayoutId() {
        return R.layout.module_wifi_activity_wifi_test;
    }

    @Override
    public List initPresenter() {
        presenter = new SpeedTestPresenter();
        return Collections.singletonList(presenter);
    }

    @Override
    public void initView() {
        downloadText = findViewById(R.id.tv_download);
        pointerImage = findViewById(R.id.iv_pointer);

        // Queued on the pointer view, so the test starts only after the view's queue runs. The
        // ad-position request on the next line goes out at once.
        pointerImage.post(() -> presenter.startSpeedTest(-1));
        presenter.getWifiAdPosition();
    }

    @Override
    public String getPath() {
        return "wifi_speed";
    }

    /**
     * Back is swallowed, so this screen only closes through finish() in startResultPage or after
     * the ad position keeps failing.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onWifiAdPositionLoaded(GetWifiAdPositionBean data) {
        adPosition = data;
        checkReadyAndProceed();
    }

    @Override
    public void onWifiAdError(Throwable e) {
        // An error sends another ad-position request, up to three. Then the screen says so and
        // closes, as back cannot close it.
        if (adPositionRetries++ >= 3) {
            ToastUtils.show(getString(R.string.net_error));
            finish();
        } else if (presenter != null) {
            presenter.getWifiAdPosition();
        }
    }

    @Override
    public void onPingResult(String delay, String jitter) {
        this.delay = delay;
        this.jitter = jitter;
        checkReadyAndProceed();
    }

    // Continues only once the ad config, latency values and the speed measurement are all available
    private void checkReadyAndProceed() {
        // A missing input just returns. When that input arrives later, it calls this method again,
        // so the three callbacks can come in any order.
        if (adPosition == null || !TestResultValidator.isValid(delay, jitter) || !measureDone) return;

        if (AppConfig.isVip()) {
            startResultPage();
        } else {
            // The dialog covers the wait for the video ad and is dismissed when the ad loads or
            // fails.
            GettingReportDialog dialog = GettingReportDialog.newInstance();
            dialog.show(getSupportFragmentManager(), GettingReportDialog.class.getCanonicalName());

            // Both onSuccess and onError lead to startResultPage, so a failed ad still takes the
            // user to the results.
            ProviderLocator.getCommonAdProvider().showVideoAd(adPosition.adSceneIdWifiSpeedCheckVideo, this, new KeepTryingListener() {
                @Override
                public void onLoaded() {
                    dialog.completeAndDismiss();
                }

                @Override
                public void onSuccess() {
                    proceedToResult(WifiTestActivity.this);
                }

                @Override
                public void onError() {
                    dialog.completeAndDismiss();
                    proceedToResult(WifiTestActivity.this);
                }

                @Override
                public void onShow() {
                    ShowCallbackDispatcher.dispatchShow(this);
                }

                @Override
                public void onDismiss() {
                    CallbackDispatcher.dispatchDismiss(this);
                }
            });
        }
    }

    private static void proceedToResult(WifiTestActivity activity) {
        activity.startResultPage();
    }

    @Override
    public void onSpeedTestProgress(boolean completed, float value) {
        // Negative progress values are clamped to zero before they reach the display or the result
        // page.
        speed = Math.max(0, value);

        runOnUiThread(() -> {
            downloadText.setText(NumberFormatter.format(speed));
            // The angle runs from 0 to 180, and subtracting 90 turns that into a sweep from -90 to
            // 90. For example, 150 Mbps gives an angle of 90 and a rotation of 0.
            pointerImage.setRotation(Math.max(speedToAngle(speed), 0) - 90);
        });

        // Completion goes to the main thread too, where the other inputs arrive.
        if (completed) {
            runOnUiThread(() -> {
                measureDone = true;
                checkReadyAndProceed();
            });
        }
    }

    private float speedToAngle(float speedInMbps) {
        final float maxDeg = 180f;
        final float maxSpeed = 300f;
        // A linear scale capped at 180. For example, 60 Mbps gives 60 / 300 * 180 = 36 degrees,
        // and any speed of 300 or more gives 180.
        return Math.min(speedInMbps / maxSpeed * maxDeg, maxDeg);
    }

    private void startResultPage() {
        // Upload is shown as a quarter of the download figure. In the broadband range the cast
        // applies to speed before the division, so 57.3 becomes 57; then 57 / 10 * 10 = 50 and (5
        // + 1) * 10 = 60, which gives "50M-60M".
        WifiTestCompleteActivity.launch(getPath(), this,
                delay, jitter,
                NumberFormatter.format(speed),
                NumberFormatter.format(speed / 4),
                getString(R.string.module_wifi_network_speed_equivalent_broadband, (int) speed / 10 * 10 + "M-" + ((int) speed / 10 + 1) * 10 + "M"),
                adPosition.adSceneIdWifiSpeedCheckFlow);
        // Finishing here removes the test screen from the back stack, since it ignores back
        // itself.
        finish();
    }
}
