/*
 * Drives the Wi-Fi tab's mark icon from the main screen into the wallpaper guide, then checks that
 * the guide's card opens the system live wallpaper chooser aimed at MyWallpaperService. It then
 * installs that component directly and checks that the guide switches to its completed state. The
 * steps form one chain: the intent captured from the application is replayed to build the guide,
 * and the component read from the chooser intent is the one set as the wallpaper, so each check
 * depends on the ones before it.
 */
package com.dalsanex.module_wifi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;

import com.dalsanex.module_wifi.ui.WifiFragment;
import com.dalsanex.module_wifi.ui.WifiWallpaperGuideActivity;
import com.ralrobex.module_main.ui.MainActivity;
import com.ralrobex.module_main.wallpaper.MyWallpaperService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.testing.Backend;

/** The Wi-Fi tab's wallpaper mark: the guide page asks for this app's live wallpaper, then shows it done. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperGuideTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void markOpensTheGuideWhichAsksForTheLiveWallpaperUntilItIsSet() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Index 0 of main.fragments holds the WifiFragment in the normal tab set, as StartTest
        // also asserts.
        WifiFragment wifi = (WifiFragment) main.fragments.get(0);
        wifi.getView().findViewById(R.id.iv_mark).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WifiWallpaperGuideActivity.class.getName(), open.getComponent().getClassName());

        // The guide is built from the captured intent, so any extras the mark put in it reach the
        // activity.
        ActivityController<WifiWallpaperGuideActivity> controller = Robolectric.buildActivity(WifiWallpaperGuideActivity.class, open).setup();
        WifiWallpaperGuideActivity guide = controller.get();
        guide.openCard.performClick();
        Intent chooser = shadowOf(guide).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        ComponentName service = chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        // The chooser must name this app's own service, not just any live wallpaper.
        assertEquals(MyWallpaperService.class.getName(), service.getClassName());

        // the system's chooser sets it; here the test holds the permission that takes
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        WallpaperManager.getInstance(guide).setWallpaperComponent(service);
        // The pause and resume cycle mimics coming back from the chooser, and the test expects the
        // guide to read the wallpaper state again on resume.
        controller.pause().resume();
        assertEquals(guide.getString(R.string.module_wifi_complete), guide.openText.getText().toString());
        // a tap reaches the listener only while the card is clickable
        assertFalse(guide.openCard.isClickable());
    }
}
