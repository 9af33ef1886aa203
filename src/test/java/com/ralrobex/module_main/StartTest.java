/*
 * Checks app startup and routing. launch() builds SplashActivity, waits until it starts
 * MainActivity and finishes, then builds MainActivity from that intent; both tab tests use it. The
 * normal start gives two Wi-Fi fragments with the first one visible. With the mode flag set
 * through AppConfig before launch, four fragments appear, and an RxBus event and a tab click move
 * main.current. Two further tests check that RouteNavigator.openWebView ends in a WebViewFragment
 * loading the URL, and that ProviderLocator and a route path resolve to the provider
 * implementations.
 */
package com.ralrobex.module_main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.dalsanex.module_wifi.ui.ReviewWifiNewFragment;
import com.dalsanex.module_wifi.ui.ReviewWifiTestFragment;
import com.dalsanex.module_wifi.ui.WifiFragment;
import com.dalsanex.module_wifi.ui.WifiFragment2;
import com.ralrobex.lib_base.base.WebViewActivity;
import com.ralrobex.lib_base.base.WebViewFragment;
import com.ralrobex.lib_base.provider.BaseProviderImpl;
import com.ralrobex.lib_common.rxbus.RxBus;
import com.ralrobex.lib_report.provider.ReportServiceProviderImpl;
import com.ralrobex.module_main.provider.MainProviderImpl;
import com.ralrobex.module_main.ui.MainActivity;
import com.ralrobex.module_main.ui.SplashActivity;
import com.ralrobex.user.provider.LoginInfoProviderImpl;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.base.AppConfig;
import app.router.ProviderLocator;
import app.router.RouteNavigator;
import app.testing.Backend;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Rule
    public final Backend backend = new Backend();

    private MainActivity launch() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash hands over only after its ad, so the test waits for the hand-off instead of a
        // fixed time.
        Backend.await("the splash ad to end", () -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Building from the splash's intent carries any extras it set into MainActivity.
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    @Test
    public void launcherOpensMainWithTheNormalTabs() throws Exception {
        MainActivity main = launch();
        assertEquals(2, main.fragments.size());
        assertTrue(main.fragments.get(0) instanceof WifiFragment);
        assertTrue(main.fragments.get(1) instanceof WifiFragment2);
        assertTrue(main.fragments.get(0).isVisible());
        // The first tab's label is read from tabBar's first child, which is expected to be a
        // TextView.
        assertEquals("WiFi", ((android.widget.TextView) main.tabBar.getChildAt(0)).getText().toString());
    }

    @Test
    public void reviewModeShowsTheReviewTabsAndTheirEventsSwitchThem() throws Exception {
        // The flag is set before launch so that MainActivity's setup sees it when the fragments
        // are built.
        AppConfig.set(AppConfig.REVIEW_MODE, true);
        MainActivity main = launch();
        assertEquals(4, main.fragments.size());
        assertTrue(main.fragments.get(0) instanceof ReviewWifiNewFragment);
        assertTrue(main.fragments.get(1) instanceof ReviewWifiTestFragment);
        assertEquals(0, main.current);
        RxBus.getDefault().post("to_review_wifi_test", null);
        // This assertion follows the post with no looper idle, so the switch has to happen during
        // the post itself.
        assertEquals(1, main.current);
        assertTrue(main.fragments.get(1).isVisible());
        assertFalse(main.fragments.get(0).isVisible());
        main.tabBar.getChildAt(0).performClick();
        // A tab click changes the same current index that the event changes.
        assertEquals(0, main.current);
    }

    @Test
    public void openWebViewShowsTheUrl() {
        RouteNavigator.openWebView("http://127.0.0.1/h5/home", "history", "push");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // The page hosts its content in a WebViewFragment inside fl_container, and its webView is
        // cast to WebView to read the URL that was loaded last.
        WebViewFragment fragment = (WebViewFragment) page.getSupportFragmentManager().findFragmentById(com.ralrobex.lib_base.R.id.fl_container);
        assertEquals("http://127.0.0.1/h5/home", shadowOf((WebView) fragment.webView).getLastLoadedUrl());
        // The second openWebView argument comes back as the page's path.
        assertEquals("history", page.getPath());
    }

    @Test
    public void providerPathsResolveToTheirImplementations() {
        assertTrue(ProviderLocator.getReportServiceProvider() instanceof ReportServiceProviderImpl);
        assertTrue(ProviderLocator.getMainProvider() instanceof MainProviderImpl);
        assertTrue(ProviderLocator.getBaseProvider() instanceof BaseProviderImpl);
        assertTrue(ProviderLocator.getLoginInfoProvider() instanceof LoginInfoProviderImpl);
        // A route path string resolves to the same implementation type as the typed locator
        // returns.
        assertTrue(RouteNavigator.findService("/login/logininfoservice") instanceof LoginInfoProviderImpl);
    }
}
