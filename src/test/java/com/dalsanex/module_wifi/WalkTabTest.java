/*
 * Exercises WifiFragment2, the walk tab at index 1 of MainActivity, and compares what it shows
 * with the server's constants for bubble coins, bubble steps, daily speed-ups and float gift
 * coins. showWalkTab returns only once the walk state, float config and both texts have loaded.
 * claim advances the server's bubble state through the API before the tab loads, so a test can
 * start with a ripening bubble or with no speed-ups left. Tests then click through the dialogs and
 * pages each control opens.
 */
package com.dalsanex.module_wifi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.dalsanex.module_wifi.ui.WifiFragment2;
import com.dalsanex.module_wifi.ui.adapter.HowMakeMoneyDialog;
import com.dalsanex.module_wifi.ui.adapter.KeepTryingDialogActivity;
import com.dalsanex.module_wifi.ui.widget.BubbleRewardDialogActivity;
import com.dalsanex.module_wifi.ui.widget.CountdownTipsDialog;
import com.dalsanex.module_wifi.ui.widget.FloatBuoyRewardDialogActivity;
import com.dalsanex.module_wifi.ui.widget.FloatGuideImageView;
import com.ralrobex.beltevio_api.net.ApiHelper;
import com.ralrobex.lib_base.widget.RewardDialogActivity;
import com.ralrobex.module_main.ui.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import app.testing.Backend;
import backend.BackendServer;

/** The NEW_WIFI (walk) tab as MainActivity shows it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WalkTabTest {

    @Rule
    public final Backend backend = new Backend();

    private final Application app = RuntimeEnvironment.getApplication();

    private WifiFragment2 showWalkTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.showTab(1);
        WifiFragment2 walk = (WifiFragment2) main.fragments.get(1);
        // The tab is used only once walk and floatConf are set and both money and withdraw texts
        // are filled.
        Backend.await("the walk data", () -> walk.walk != null && walk.floatConf != null
                && walk.moneyText.length() > 0 && walk.withdrawText.length() > 0);
        return walk;
    }

    private Intent started(Class<?> type) {
        // Takes the next activity started anywhere in the app and asserts its class.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Claims the current bubble straight through the API, as the bubble dialog would. */
    private static void claim(int bubble) {
        // blockingFirst waits for the response, so the server's state changes before the tab
        // loads; claim(0) sends bubble id "walk-0".
        ApiHelper.getRequest().bubbleReport(ApiHelper.getText(Collections.singletonMap("bubbleId", "walk-" + bubble))).blockingFirst();
    }

    @Test
    public void ripeBubbleIsClaimedThroughItsDialogAndVideo() throws Exception {
        WifiFragment2 walk = showWalkTab();
        // A ripe bubble shows the walk-cash text on the button.
        assertEquals(app.getString(R.string.module_wifi_walk_cash), walk.walkButton.getText().toString());
        assertEquals(2, walk.operationsLayout.getChildCount());
        walk.walkButton.performClick();

        BubbleRewardDialogActivity dialog = Robolectric.buildActivity(BubbleRewardDialogActivity.class, started(BubbleRewardDialogActivity.class)).setup().get();
        dialog.openButton.performClick();
        Backend.await("the reward popup", () -> shadowOf(dialog).peekNextStartedActivity() != null);
        Intent reward = shadowOf(dialog).getNextStartedActivity();
        assertEquals(RewardDialogActivity.class.getName(), reward.getComponent().getClassName());
        // The reward popup receives the server's bubble coin amount as "award".
        assertEquals(BackendServer.WALK_BUBBLE_COIN, reward.getIntExtra("award", 0));
        assertTrue(dialog.isFinishing());

        // Resuming by hand makes the tab load the next bubble.
        walk.onFragmentResume();
        Backend.await("the next bubble", () -> walk.walk.remainTime > 0);
        // The new bubble's step count is the server's bubble steps.
        assertEquals(BackendServer.WALK_BUBBLE_STEPS, walk.walk.step);
    }

    @Test
    public void ripeningBubbleIsSpedUpByTheWalkButtonsVideo() throws Exception {
        // Claiming bubble 0 first leaves the next bubble ripening when the tab loads.
        claim(0);
        WifiFragment2 walk = showWalkTab();
        assertTrue(walk.walk.remainTime > 0 && walk.walk.accelerable);
        walk.walkButton.performClick();
        // The button stays unclickable while the speed-up video runs.
        assertFalse(walk.walkButton.isClickable());
        Backend.await("the sped-up bubble", () -> walk.walk.remainTime == 0);
        assertTrue(walk.walkButton.isClickable());
        // The speed-up goes through "step/bubbleToSpeed".
        assertTrue(backend.server.requests().contains("step/bubbleToSpeed"));
        assertEquals(app.getString(R.string.module_wifi_walk_cash), walk.walkButton.getText().toString());
    }

    @Test
    public void withNoSpeedUpLeftTheCountdownTipsUnlockOneWithAVideo() throws Exception {
        claim(0);
        // With N speed-ups a day this makes N speed-up calls and N + 1 claims, leaving none for
        // the tab.
        for (int i = 1; i <= BackendServer.WALK_SPEED_UPS_A_DAY; i++) {
            ApiHelper.getRequest().bubbleToSpeed().blockingFirst();
            claim(i);
        }
        WifiFragment2 walk = showWalkTab();
        assertFalse(walk.walk.accelerable);
        walk.walkButton.performClick();
        walk.getChildFragmentManager().executePendingTransactions();
        CountdownTipsDialog tips = (CountdownTipsDialog) walk.getChildFragmentManager().findFragmentByTag(CountdownTipsDialog.class.getCanonicalName());
        // Clicking ll_center in the tips dialog starts the video that unlocks a speed-up.
        tips.getView().findViewById(R.id.ll_center).performClick();
        Backend.await("the unlocked speed-up", () -> walk.walk.accelerable);
        Backend.await("the tips to close", () -> !tips.isAdded());
        // The button text is the assertion message, so a failure shows what it said instead.
        assertTrue(walk.walkButton.getText().toString(), walk.walkButton.getText().toString().startsWith("Speed up"));
    }

    @Test
    public void movingGiftTutorialAndBottomGiftOpenTheirPages() throws Exception {
        WifiFragment2 walk = showWalkTab();
        assertEquals(android.view.View.VISIBLE, walk.moveGift.getVisibility());
        walk.moveGift.performClick();
        FloatBuoyRewardDialogActivity buoy = Robolectric.buildActivity(FloatBuoyRewardDialogActivity.class, started(FloatBuoyRewardDialogActivity.class)).setup().get();
        buoy.findViewById(R.id.iv_open).performClick();
        Backend.await("the gift's reward popup", () -> shadowOf(buoy).peekNextStartedActivity() != null);
        // The gift's reward popup receives the server's float gift coin amount.
        assertEquals(BackendServer.FLOAT_GIFT_COIN, shadowOf(buoy).getNextStartedActivity().getIntExtra("award", 0));

        walk.getView().findViewById(R.id.tv_tutorial).performClick();
        walk.getChildFragmentManager().executePendingTransactions();
        Fragment tutorial = walk.getChildFragmentManager().findFragmentByTag(HowMakeMoneyDialog.class.getCanonicalName());
        assertTrue(tutorial instanceof HowMakeMoneyDialog);

        walk.getView().findViewById(R.id.iv_bottom_gift).performClick();
        // The -1 default proves the "exchangedStep" extra is present and 0.
        assertEquals(0, started(KeepTryingDialogActivity.class).getIntExtra("exchangedStep", -1));
    }

    @Test
    public void movingGiftsEndlessAnimationEndsWithItsView() throws Exception {
        FloatGuideImageView gift = (FloatGuideImageView) showWalkTab().moveGift;
        // The gift's animator set exists only once the floating animation has begun.
        Backend.await("the floating gift", () -> gift.animatorSet != null);
        // (the test's clock runs ahead, and Robolectric ends endless animations, so it is started again)
        gift.animatorSet.start();
        assertTrue(gift.animatorSet.isRunning());
        ((android.view.ViewGroup) gift.getParent()).removeView(gift);
        // Removing the view from its parent must stop the endless animation.
        assertFalse(gift.animatorSet.isRunning());
    }
}
