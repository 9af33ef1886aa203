/*
 * Opens the main screen and waits for the Wi-Fi tab's first bubble, then checks several claim
 * paths. A tap raises the shown balance and starts the double offer. The double dialog credits
 * twice the coin once and rejects its ticket when it is reused. A repeat claim of the same bubble
 * is refused and leaves the balance unchanged. The recommended list opens task pages. The setup
 * step is the shared precondition for every test, and the last test feeds LoadWifiBean objects
 * straight into onWifiLoaded to check slot handling and the wave view's layout.
 */
package com.dalsanex.module_wifi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalsanex.module_wifi.ui.WifiFragment;
import com.ralrobex.lib_base.base.WebViewActivity;
import com.dalsanex.module_wifi.ui.widget.BubbleView2;
import com.dalsanex.module_wifi.ui.widget.DoubleRewardDialogActivity;
import com.dalsanex.module_wifi.ui.widget.DoubledRewardDialogActivity;
import com.ralrobex.beltevio_api.bean.wifi.GetX2BubbleBean;
import com.ralrobex.beltevio_api.bean.wifi.LoadWifiBean;
import com.ralrobex.module_main.ui.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import app.base.common.util.ServerClock;
import app.testing.Backend;

/** The Wi-Fi tab's bubbles, claimed through WifiPresenterImpl against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WifiClaimTest {

    @Rule
    public final Backend backend = new Backend();
    private WifiFragment wifi;

    @Before
    public void openWifiTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        wifi = (WifiFragment) main.fragments.get(0);
        // The claims below start from a ready bubble, so setup waits for both visibility and the
        // end of any countdown, not visibility alone.
        Backend.await("bubbles", () -> wifi.bubbleViews[0].getVisibility() == View.VISIBLE && !wifi.bubbleViews[0].isCountingDown());
    }

    @Test
    public void claimedBubbleRaisesTheShownBalanceAndOffersTheDouble() throws Exception {
        BubbleView2 bubble = wifi.bubbleViews[0];
        // Strips every non-digit from the label, so a label such as "+25" yields 25. This is the
        // amount that the balance and the doubled bean are checked against.
        int coin = Integer.parseInt(bubble.getText().replaceAll("\\D", ""));
        // The balance starts at 0, so after one claim it must equal the bubble's coin exactly.
        assertEquals("0", wifi.tokenText.getText().toString());
        bubble.performClick();
        Backend.await("balance", () -> String.valueOf(coin).equals(wifi.tokenText.getText().toString()));
        Intent next = shadowOf(wifi.getActivity()).getNextStartedActivity();
        assertEquals(DoubleRewardDialogActivity.class.getName(), next.getComponent().getClassName());
        // the reload brings the claimed bubble back counting down to its next show time
        Backend.await("cooldown", bubble::isCountingDown);
    }

    @Test
    public void watchingTheVideoDoublesTheClaimOnceOnly() throws Exception {
        int coin = Integer.parseInt(wifi.bubbleViews[0].getText().replaceAll("\\D", ""));
        wifi.bubbleViews[0].performClick();
        Backend.await("the double offer", () -> shadowOf(wifi.getActivity()).peekNextStartedActivity() != null);
        DoubleRewardDialogActivity offer = Robolectric.buildActivity(DoubleRewardDialogActivity.class,
                shadowOf(wifi.getActivity()).getNextStartedActivity()).setup().get();
        offer.findViewById(R.id.tv_double).performClick();
        Backend.await("the doubled popup", () -> shadowOf(offer).peekNextStartedActivity() != null);
        Intent doubled = shadowOf(offer).getNextStartedActivity();
        assertEquals(DoubledRewardDialogActivity.class.getName(), doubled.getComponent().getClassName());
        GetX2BubbleBean bean = doubled.getParcelableExtra("getX2BubbleBean");
        // The bean's coin is the single claim and user.coin is the new balance: a 25-coin bubble
        // gives 25, the doubling adds 25 more, and the balance reaches 50.
        assertEquals(coin, bean.coin);
        assertEquals(2 * coin, bean.user.coin);
        assertTrue(offer.isFinishing());

        // Replays the same index, coin and ticket that the dialog used, and expects the server to
        // refuse this second use with the toast checked below.
        DoubleRewardDialogActivity.getPresenter(offer).requestX2Bubble(offer.reward.index, offer.reward.coin, offer.reward.ticket);
        Backend.await("the refusal", () -> "this ticket was already used".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void secondClaimOfTheSameBubbleIsRefused() throws Exception {
        // Claims slot 0 straight through the presenter with index "1" and 10 coins, skipping the
        // click path so that the same call can be repeated exactly.
        wifi.bubblePresenter.loadRandomBubble(0, "1", 10);
        Backend.await("claim", () -> !"0".equals(wifi.tokenText.getText().toString()));
        String balance = wifi.tokenText.getText().toString();
        wifi.bubblePresenter.loadRandomBubble(0, "1", 10);
        Backend.await("refusal", () -> "this bubble was already claimed, it comes back later".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(balance, wifi.tokenText.getText().toString());
        // A refused claim must not disable the bubble.
        assertTrue(wifi.bubbleViews[0].isClickable());
    }

    @Test
    public void recommendedTaskOpensItsPageAndATapOnARemovedRowIsDropped() throws Exception {
        // Row 1 is the second recommended task, and its page URL must carry that task's id.
        Backend.await("the recommended tasks", () -> wifi.recommendList.getChildCount() == 2);
        wifi.recommendList.getChildAt(1).findViewById(R.id.ll_btn).performClick();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").endsWith("h5/task?id=2"));

        wifi.recommendAdapter.submitList(null);
        // This click reaches a row view whose item has just been removed by submitList(null), and
        // the test requires that no activity starts.
        wifi.recommendList.getChildAt(0).findViewById(R.id.ll_btn).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static LoadWifiBean.RandomBubble bubble(String index, String type) {
        LoadWifiBean.RandomBubble b = new LoadWifiBean.RandomBubble();
        b.index = index;
        b.type = type;
        b.coin = 10;
        // A show time one second in the past makes the bubble due now, so it is displayed rather
        // than counting down.
        b.showTime = ServerClock.getInstance().currentTime() - 1000;
        return b;
    }

    @Test
    public void reloadsKeepEachSlotToItsOwnBubbleAndAWalkBubbleStaysTappable() {
        LoadWifiBean load = wifi.wifiInfo;
        // A null entry in randomBubble is accepted, and the expected result is that bubbleViews[2]
        // ends up GONE.
        load.randomBubble = Arrays.asList(bubble("1", "coin"), null);
        wifi.onWifiLoaded(load);
        assertEquals(View.GONE, wifi.bubbleViews[2].getVisibility());

        load.randomBubble = Arrays.asList(bubble("1", "coin"), bubble("2", "walk"));
        wifi.onWifiLoaded(load);
        // A walk-type bubble in slot 1 must stay clickable after a tap.
        wifi.bubbleViews[1].performClick();
        assertTrue(wifi.bubbleViews[1].isClickable());

        // a second size change draws the wave from the new size's points alone
        wifi.waveView.layout(0, 0, 400, 400);
        wifi.waveView.layout(0, 0, 300, 300);
        // Exactly 13 points after the second layout means that none of the points from the
        // 400-pixel size remain.
        assertEquals(13, wifi.waveView.wavePoints.size());
    }
}
