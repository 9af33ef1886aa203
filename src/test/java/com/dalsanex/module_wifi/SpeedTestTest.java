/*
 * Runs the Wi-Fi speed test from the normal WifiFragment card and from the review-mode test tab,
 * and checks what reaches the result page. awaitStart drains started intents until one for the
 * wanted activity appears, because ad activities may be started in between. Tests then compare the
 * measured speed, delay and jitter with the extras given to WifiTestCompleteActivity, check the
 * requests the server received, count the retries of a failing ad position request and check the
 * no-network state.
 */
package com.dalsanex.module_wifi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsanex.module_wifi.ui.ReviewWifiTestFragment;
import com.dalsanex.module_wifi.ui.WifiFragment;
import com.dalsanex.module_wifi.ui.WifiTestActivity;
import com.dalsanex.module_wifi.ui.WifiTestCompleteActivity;
import com.dalsanex.module_wifi.ui.WifiTestDescActivity;
import com.ralrobex.beltevio_api.bean.wifi.GetWifiAdPositionBean;
import com.ralrobex.module_main.ui.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.function.Supplier;

import app.base.AppConfig;
import app.lib.core.net.NumberFormatter;
import app.testing.Backend;

/** The speed test: a download of the stand-in's test file and a ping of this machine, then the result page. */
@RunWith(RobolectricTestRunner.class)
public class SpeedTestTest {

    @Rule
    public final Backend backend = new Backend();

    private final Application app = RuntimeEnvironment.getApplication();

    /** Waits for an activity of the given class among those started, skipping others (the ads'). */
    private static Intent awaitStart(Supplier<Intent> next, Class<?> type) throws Exception {
        // A one-element array lets the lambda store the match it finds.
        Intent[] found = new Intent[1];
        Backend.await(type.getSimpleName(), () -> {
            // Each poll pulls intents until none is left or a match is found; non-matching intents
            // are discarded and cannot be checked later.
            for (Intent i = next.get(); i != null && found[0] == null; i = next.get()) {
                // Intents without a component are skipped.
                if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void speedCardMeasuresTheTestFileThenTheResultPageGetsTheValues() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((WifiFragment) main.fragments.get(0)).getView().findViewById(R.id.cv_wifi_test).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(WifiTestActivity.class.getName(), open.getComponent().getClassName());

        WifiTestActivity test = Robolectric.buildActivity(WifiTestActivity.class, open).setup().get();
        // The result page's intent is taken from those started by the test activity itself.
        Intent result = awaitStart(shadowOf(test)::getNextStartedActivity, WifiTestCompleteActivity.class);
        // The download measured is of the server's "speedtest/file".
        assertTrue(backend.server.requests().contains("speedtest/file"));
        assertTrue(test.speed > 0);
        // The on-screen download text and the "download" extra both come from NumberFormatter
        // applied to the same speed.
        assertEquals(NumberFormatter.format(test.speed), test.downloadText.getText().toString());
        assertEquals(NumberFormatter.format(test.speed), result.getStringExtra("download"));
        // Upload is a quarter of the download speed; a speed of 8 would pass format(8 / 4).
        assertEquals(NumberFormatter.format(test.speed / 4), result.getStringExtra("upload"));
        // Delay and jitter are passed as integer strings of zero or more.
        assertTrue(Integer.parseInt(result.getStringExtra("delay")) >= 0);
        assertTrue(Integer.parseInt(result.getStringExtra("jitter")) >= 0);
        assertTrue(test.isFinishing());

        WifiTestCompleteActivity complete = Robolectric.buildActivity(WifiTestCompleteActivity.class, result).setup().get();
        // The result page shows the delay extra unchanged in tv_delay.
        assertEquals(result.getStringExtra("delay"), ((TextView) complete.findViewById(R.id.tv_delay)).getText().toString());
        LinearLayout adBox = complete.findViewById(R.id.ll_ad);
        Backend.await("the feed ad", () -> adBox.getChildCount() == 1);
    }

    @Test
    public void reviewTestGoesThroughTheVideoPageToTheResult() throws Exception {
        AppConfig.set(AppConfig.REVIEW_MODE, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab 1 is expected to hold the ReviewWifiTestFragment in review mode.
        main.showTab(1);
        ReviewWifiTestFragment review = (ReviewWifiTestFragment) main.fragments.get(1);
        review.testCard.performClick();

        Intent video = awaitStart(shadowOf(main)::getNextStartedActivity, WifiTestDescActivity.class);
        // The fragment marks the measurement finished before it opens the video page.
        assertTrue(review.speedTestFinished);
        WifiTestDescActivity desc = Robolectric.buildActivity(WifiTestDescActivity.class, video).setup().get();
        Backend.await("the video page to close", desc::isFinishing);
        ShadowActivity shadowDesc = shadowOf(desc);
        // receiveResult hands the video page's result back to the main activity as the answer to
        // the video intent.
        shadowOf(main).receiveResult(video, shadowDesc.getResultCode(), shadowDesc.getResultIntent());

        Intent result = awaitStart(shadowOf(app)::getNextStartedActivity, WifiTestCompleteActivity.class);
        assertEquals(review.downloadSpeedText.getText().toString(), result.getStringExtra("download"));
        // The video page closes without setting an OK result, yet the flow still reaches the
        // result page.
        assertEquals(Activity.RESULT_CANCELED, shadowDesc.getResultCode());
        // The finished flag is cleared once the result has been handled.
        assertFalse(review.speedTestFinished);
    }

    @Test
    public void reviewTestWhoseAdPositionArrivesLastStillGoesToTheVideoPage() throws Exception {
        AppConfig.set(AppConfig.REVIEW_MODE, true);
        // The ad position request keeps failing, so it is delivered by hand only after the
        // measurement has finished.
        backend.server.fail("wifi/adPosition");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.showTab(1);
        ReviewWifiTestFragment review = (ReviewWifiTestFragment) main.fragments.get(1);
        review.testCard.performClick();
        Backend.await("the measured test", () -> review.speedTestFinished && review.pingJitter != null);
        GetWifiAdPositionBean position = new GetWifiAdPositionBean();
        position.adSceneIdWifiSpeedCheckVideo = "wifi_speed_check_video";
        position.adSceneIdWifiSpeedCheckFlow = "wifi_speed_check_flow";
        // The position arrives after the measurement, the reverse of the usual order.
        review.onWifiAdPositionLoaded(position);
        awaitStart(shadowOf(main)::getNextStartedActivity, WifiTestDescActivity.class);
    }

    @Test
    public void speedTestWhoseAdPositionKeepsFailingClosesAfterThreeRetries() throws Exception {
        backend.server.fail("wifi/adPosition");
        // The test activity is built without an intent, and its ad position request fails each
        // time.
        WifiTestActivity test = Robolectric.buildActivity(WifiTestActivity.class).setup().get();
        Backend.await("the screen to close", test::isFinishing);
        // Four requests are the first try plus three retries.
        assertEquals(4, java.util.Collections.frequency(backend.server.requests(), "wifi/adPosition"));
        // The last toast is the network error string.
        assertEquals(app.getString(R.string.net_error), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutNetworkTheReviewTestShowsTheNoNetworkState() {
        AppConfig.set(AppConfig.REVIEW_MODE, true);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ReviewWifiTestFragment review = (ReviewWifiTestFragment) main.fragments.get(1);
        // The no-network layout is visible right after setup, without waiting.
        assertEquals(View.VISIBLE, review.noWifiLayout.getVisibility());
    }
}
