/*
 * Taps the Wi-Fi tab's enhance card and builds the optimising page from the intent it started. The
 * test then waits for that page to start the result page, builds the result page, and waits for
 * its feed ad to be added. Each activity is built from the intent that the previous one started,
 * so the chain fails at the first launch that does not happen.
 */
package com.dalsanex.module_wifi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsanex.module_wifi.ui.WifiEnhanceActivity;
import com.dalsanex.module_wifi.ui.WifiEnhanceCompleteActivity;
import com.dalsanex.module_wifi.ui.WifiFragment;
import com.ralrobex.module_main.ui.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.testing.Backend;

/** The Wi-Fi tab's enhance card: the optimising page, its video, then the result page with a feed ad. */
@RunWith(RobolectricTestRunner.class)
public class WifiEnhanceTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void enhanceCardRunsTheOptimisingPageThenShowsTheResult() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WifiFragment wifi = (WifiFragment) main.fragments.get(0);
        wifi.enhanceCard.performClick();
        Intent enhance = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WifiEnhanceActivity.class.getName(), enhance.getComponent().getClassName());

        WifiEnhanceActivity page = Robolectric.buildActivity(WifiEnhanceActivity.class, enhance).setup().get();
        // The optimising page moves on by itself, so the test waits for the start of the next
        // activity instead of driving it.
        Backend.await("the result page", () -> shadowOf(page).peekNextStartedActivity() != null);
        Intent result = shadowOf(page).getNextStartedActivity();
        assertEquals(WifiEnhanceCompleteActivity.class.getName(), result.getComponent().getClassName());
        // The score is read from the optimising page after the hand-off, and any value from 92 to
        // 98 inclusive is accepted.
        int score = Integer.parseInt(((TextView) page.findViewById(R.id.tv_enhance_score)).getText().toString());
        assertTrue(score >= 92 && score <= 98);
        assertTrue(page.isFinishing());
        // The optimising page must have called the ad-position path on the server;
        // backend.server.requests() lists the paths that were requested.
        assertTrue(backend.server.requests().contains("wifi/adPosition"));

        WifiEnhanceCompleteActivity complete = Robolectric.buildActivity(WifiEnhanceCompleteActivity.class, result).setup().get();
        LinearLayout adBox = complete.findViewById(R.id.ll_ad);
        // The ad is added asynchronously, so the test waits for exactly one child in ll_ad rather
        // than checking once.
        Backend.await("the feed ad", () -> adBox.getChildCount() == 1);
    }
}
