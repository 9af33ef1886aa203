package com.dalsanex.module_wifi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalsanex.module_wifi.ui.WifiFragment;
import com.dalsanex.module_wifi.ui.widget.BubbleView2;
import com.dalsanex.module_wifi.ui.widget.DoubleRewardDialogActivity;
import com.ralrobex.module_main.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.testing.Backend;
import backend.BackendServer;

/** The Wi-Fi tab's bubbles, claimed through WifiPresenterImpl against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WifiClaimTest {

    private BackendServer server;
    private WifiFragment wifi;

    @Before
    public void openWifiTab() throws Exception {
        server = Backend.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        wifi = (WifiFragment) main.fragments.get(0);
        Backend.await("bubbles", () -> wifi.bubbleViews[0].getVisibility() == View.VISIBLE && !wifi.bubbleViews[0].isCountingDown());
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void claimedBubbleRaisesTheShownBalanceAndOffersTheDouble() throws Exception {
        BubbleView2 bubble = wifi.bubbleViews[0];
        int coin = Integer.parseInt(bubble.getText().replaceAll("\\D", ""));
        assertEquals("0", wifi.tokenText.getText().toString());
        bubble.performClick();
        Backend.await("balance", () -> String.valueOf(coin).equals(wifi.tokenText.getText().toString()));
        Intent next = shadowOf(wifi.getActivity()).getNextStartedActivity();
        assertEquals(DoubleRewardDialogActivity.class.getName(), next.getComponent().getClassName());
        // the reload brings the claimed bubble back counting down to its next show time
        Backend.await("cooldown", bubble::isCountingDown);
    }

    @Test
    public void secondClaimOfTheSameBubbleIsRefused() throws Exception {
        wifi.bubblePresenter.loadRandomBubble(0, "1", 10);
        Backend.await("claim", () -> !"0".equals(wifi.tokenText.getText().toString()));
        String balance = wifi.tokenText.getText().toString();
        wifi.bubblePresenter.loadRandomBubble(0, "1", 10);
        Backend.await("refusal", () -> "this bubble was already claimed, it comes back later".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(balance, wifi.tokenText.getText().toString());
        assertTrue(wifi.bubbleViews[0].isClickable());
    }
}
