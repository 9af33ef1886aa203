/*
 * Exercises the common ad provider and the ad factory under Robolectric, with the Backend rule
 * serving ad configuration and answering the ad requests. Each test either drives a real screen or
 * calls the provider or an ad directly, waits with Backend.await for a visible effect, and then
 * checks the ad events that adReports recovers from the "wifi_app" log. Each recovered event pairs
 * a code id with an action code, so an assertion names the exact ad slot and event it expects.
 */
package com.dalsanex.lib_common_ad;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.dalsanex.module_wifi.R;
import com.dalsanex.module_wifi.ui.UsageStateGuideActivity;
import com.dalsanex.module_wifi.ui.WifiFragment;
import com.dalsanex.module_wifi.ui.widget.PoolRewardDialogActivity;
import com.ralrobex.beltevio_api.bean.common_ad.AdGroupBean;
import com.ralrobex.module_main.ui.MainActivity;
import com.ralrobex.module_main.ui.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import ad.flow.FlowAd;
import app.ad.AdFactory;
import app.ad.base.BaseAd;
import app.ad.sdk.listener.callback.KeepTryingListener;
import app.router.ProviderLocator;
import app.testing.Backend;

/** Ads driven by the common-ad provider through the vendor stand-ins, as the app's screens call them. */
@RunWith(RobolectricTestRunner.class)
public class AdProviderTest {

    /**
     * The rule's server field is what tests use to configure ad groups and to read back the
     * requests the app made.
     */
    @Rule
    public final Backend backend = new Backend();

    /** The ad events the report received, as "codeId:action". */
    private static List<String> adReports() {
        List<String> out = new ArrayList<>();
        // Only messages under the "wifi_app" tag are read, and only those that start with "report
        // {" and carry ad_id count as ad events.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("wifi_app")) {
            if (item.msg.startsWith("report {") && item.msg.contains("ad_id=")) {
                // The leading greedy pattern and the capture up to the next comma or closing brace
                // pull out the ad_id value; for "report {ad_id=splash_tt, action=100}" this yields
                // "splash_tt".
                String id = item.msg.replaceAll(".*ad_id=([^,}]*).*", "$1");
                // A report without an action field is recorded as "-", so every entry keeps the
                // "id:action" shape.
                String action = item.msg.contains("action=") ? item.msg.replaceAll(".*action=([^,}]*).*", "$1") : "-";
                out.add(id + ":" + action);
            }
        }
        // Entries keep log order and repeat when an event repeats, so callers test them with
        // contains or containsAll rather than equality.
        return out;
    }

    @Test
    public void poolVideoPaysThePoolAndItsPopupShowsAFeedAd() throws Exception {
        // setup() takes the activity through create, start and resume, so its fragments exist;
        // index 0 is expected to be the WifiFragment.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WifiFragment wifi = (WifiFragment) main.fragments.get(0);
        // The click waits until the button is shown and the presenter, when it is a
        // WifiPresenterImpl, holds a positive currentCoin.
        Backend.await("the receive button", () -> wifi.receiveButton.getVisibility() == View.VISIBLE);
        Backend.await("coins in the pool", () -> wifi.bubblePresenter instanceof app.wifi.presenter.WifiPresenterImpl
                && ((app.wifi.presenter.WifiPresenterImpl) wifi.bubblePresenter).currentCoin > 0);
        wifi.receiveButton.performClick();
        Backend.await("the pool popup", () -> shadowOf(main).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes the intent, which is then reused to build the popup
        // itself.
        Intent popup = shadowOf(main).getNextStartedActivity();
        assertEquals(PoolRewardDialogActivity.class.getName(), popup.getComponent().getClassName());
        // The receive button must be clickable again once the pool flow has run.
        assertTrue(wifi.receiveButton.isClickable());
        // The pool video slot must have reported all four action codes; containsAll ignores their
        // order and any other events.
        assertTrue(adReports().containsAll(java.util.Arrays.asList(
                "wifi_pool_video_tt:101", "wifi_pool_video_tt:102", "wifi_pool_video_tt:100", "wifi_pool_video_tt:300")));

        // Building the popup from the started intent gives it the same extras the main screen
        // sent.
        PoolRewardDialogActivity pool = Robolectric.buildActivity(PoolRewardDialogActivity.class, popup).setup().get();
        FrameLayout adBox = pool.findViewById(R.id.fl_ad);
        // The feed ad counts as shown once fl_ad holds exactly one child.
        Backend.await("the feed ad", () -> adBox.getChildCount() == 1);
        assertTrue(adReports().contains("wifi_pool_got_flow_tt:100"));
    }

    @Test
    public void failingConfigsFallThroughAndOnlyTheLastFailureReachesTheCaller() throws Exception {
        // The last colon-separated part of each entry is the code id that later appears in the
        // reports; scene_b's middle entry names a platform not otherwise used here.
        backend.server.configureAdGroup("scene_a", "tt:video:fail_tt", "gromore:full:gm_full");
        backend.server.configureAdGroup("scene_b", "tt:video:fail_1", "unknown:video:x", "gdt:video:fail_2");
        List<String> events = new ArrayList<>();
        // The host is only built, not set up, so it is never created or shown.
        SplashActivity host = Robolectric.buildActivity(SplashActivity.class).get();
        ProviderLocator.getCommonAdProvider().showVideoAd("scene_a", host, new KeepTryingListener() {
            @Override
            public void onSuccess() {
                events.add("a success");
            }

            @Override
            public void onError() {
                events.add("a error");
            }
        });
        ProviderLocator.getCommonAdProvider().showVideoAd("scene_b", host, new KeepTryingListener() {
            @Override
            public void onSuccess() {
                events.add("b success");
            }

            @Override
            public void onError() {
                events.add("b error");
            }
        });
        // The wait ends after two callbacks in total; the next assertion checks they came one from
        // each scene.
        Backend.await("both scenes", () -> events.size() == 2);
        // scene_a recovers through its second config after the first fails, while scene_b reports
        // a single error to its caller only after all its configs are tried.
        assertTrue(events.contains("a success") && events.contains("b error"));
        assertTrue(adReports().containsAll(java.util.Arrays.asList("fail_tt:404", "gm_full:300", "fail_1:404", "fail_2:405")));
        // The failed tt config must not carry the action code that gm_full reported.
        assertFalse(adReports().contains("fail_tt:300"));
    }

    @Test
    public void splashShowsItsAdThenOpensTheMainScreen() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        FrameLayout adBox = splash.findViewById(com.ralrobex.module_main.R.id.fl_splash);
        Backend.await("the splash ad", () -> adBox.getChildCount() == 1);
        // While the splash ad is up nothing has been started; the main screen only opens after the
        // ad is dismissed.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        Backend.await("the dismissal", () -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(adReports().containsAll(java.util.Arrays.asList("splash_tt:100", "splash_tt:300")));
        // The whole splash flow must raise no toast.
        assertNull(ShadowToast.getLatestToast());
    }

    /**
     * Builds a bare AdConfig with a fixed adSlot of "test_slot"; fields not set here keep their
     * defaults.
     */
    private static AdGroupBean.AdConfig config(String platform, String adType, String codeId) {
        AdGroupBean.AdConfig config = new AdGroupBean.AdConfig();
        config.platform = platform;
        config.adType = adType;
        config.codeId = codeId;
        config.adSlot = "test_slot";
        return config;
    }

    @Test
    public void gdtVideoShownBeforeItLoadsPlaysOnceEvenIfShownAgain() {
        BaseAd ad = AdFactory.createInteractionAlertAd(config("gdt", "video", "gdt_video"));
        SplashActivity host = Robolectric.buildActivity(SplashActivity.class).get();
        ad.loadAd(host);
        // show is called straight after loadAd, before the main looper has run, so the ad is shown
        // before it has loaded.
        ad.show(host);
        // Idling runs the queued main-looper work, letting the load finish and the early show
        // play.
        shadowOf(Looper.getMainLooper()).idle();
        // The second show comes after the video has already played.
        ad.show(host);
        shadowOf(Looper.getMainLooper()).idle();
        // One "gdt onADClose" log line means the video played exactly once.
        assertEquals(1, ShadowLog.getLogsForTag("wifi_app").stream().filter(item -> item.msg.contains("gdt onADClose")).count());
    }

    @Test
    public void feedAdArrivingAfterItsActivityIsDestroyedIsNotShown() {
        ActivityController<UsageStateGuideActivity> controller = Robolectric.buildActivity(UsageStateGuideActivity.class).setup();
        FrameLayout container = new FrameLayout(controller.get());
        // A bare container is added to the activity's content so the feed ad has a place to
        // attach.
        controller.get().addContentView(container, new FrameLayout.LayoutParams(300, 300));
        FlowAd ad = AdFactory.createAttachAd(false, config("tt", "flow", "flow_tt"));
        ad.load(controller.get(), container);
        // The activity is destroyed before the looper runs, so the load's result only arrives
        // afterward.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // The late result must add nothing to the container.
        assertEquals(0, container.getChildCount());
    }
}
