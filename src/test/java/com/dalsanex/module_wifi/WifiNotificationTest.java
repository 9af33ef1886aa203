/*
 * Marks privacy as authorised in shared preferences, calls the Wi-Fi provider's checkPrivacy with
 * two guide entries, and checks that it starts WifiNotificationService. The service is then run by
 * hand, and its foreground notification is inflated to read the status text and guide rows. A
 * connectivity broadcast reporting Wi-Fi must switch the status to connected, and once the service
 * is destroyed a later change must not be acted on. Without the preference, checkPrivacy starts no
 * service.
 */
package com.dalsanex.module_wifi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Parcelable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalsanex.module_wifi.service.WifiNotificationService;
import com.ralrobex.beltevio_api.bean.main.NotificationBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;

import app.net.SpUtils;
import app.router.ProviderLocator;
import app.testing.Backend;

/** The Wi-Fi provider's privacy check starts the status notification, which follows network changes. */
@RunWith(RobolectricTestRunner.class)
public class WifiNotificationTest {

    @Rule
    public final Backend backend = new Backend();

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds a GuideInfo from a freshly obtained Parcel, then sets a title, a resource image URI
     * and a url derived from the title, so each entry can be told apart by its text.
     */
    private static NotificationBean.GuideInfo guide(String title) {
        NotificationBean.GuideInfo info = new NotificationBean.GuideInfo(android.os.Parcel.obtain());
        info.title = title;
        info.img = "android.resource://com.ralrobex.module_main/" + R.mipmap.ic_launcher;
        info.url = "page_" + title;
        return info;
    }

    /**
     * Inflates the RemoteViews of the latest foreground notification into real views so the test
     * can read its TextViews; it returns null until the service has posted a notification.
     */
    private View shown(WifiNotificationService service) {
        Notification notification = shadowOf(service).getLastForegroundNotification();
        return notification == null ? null : notification.contentView.apply(app, new FrameLayout(app));
    }

    @Test
    public void withPrivacyAuthorisedTheNotificationShowsTheGuidesAndFollowsTheNetwork() throws Exception {
        // The second test leaves this key unset and expects no service, so this value is what lets
        // checkPrivacy start the service.
        SpUtils.put(app, "sp_authorized_privacy", "1");
        ArrayList<Parcelable> guides = new ArrayList<>();
        guides.add(guide("Games"));
        guides.add(guide("News"));
        ProviderLocator.getWifiProvider().checkPrivacy(app, guides);
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(WifiNotificationService.class.getName(), start.getComponent().getClassName());

        // startCommand(0, 1) passes no flags and start id 1, and delivers the captured intent with
        // its guides.
        ServiceController<WifiNotificationService> controller = Robolectric.buildService(WifiNotificationService.class, start).create().startCommand(0, 1);
        WifiNotificationService service = controller.get();
        // Waiting on the second guide row, not just on any notification, makes sure both guides
        // have been applied.
        Backend.await("the guide entries", () -> shown(service) != null
                && ((View) shown(service).findViewById(R.id.ll_02)).getVisibility() == View.VISIBLE);
        View view = shown(service);
        assertEquals(app.getString(R.string.module_wifi_disconnected), ((TextView) view.findViewById(R.id.tv_wifi_status)).getText().toString());
        assertEquals("Games", ((TextView) view.findViewById(R.id.tv_01)).getText().toString());
        assertEquals("News", ((TextView) view.findViewById(R.id.tv_02)).getText().toString());
        // Only two guides were given, so the third row stays hidden.
        assertEquals(View.GONE, view.findViewById(R.id.ll_03).getVisibility());

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network is set as active, and the broadcast below is what prompts the
        // service to read it again.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        String connected = app.getString(R.string.module_wifi_connected);
        Backend.await("the connected state", () ->
                connected.equals(((TextView) shown(service).findViewById(R.id.tv_wifi_status)).getText().toString()));

        // a stopped service no longer follows the network
        controller.destroy();
        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idles the main looper twenty times with 50 ms sleeps, about a second in all, so any late
        // receiver callback would run before the assertion.
        for (int i = 0; i < 20; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(shadowOf(service).isForegroundStopped());
    }

    @Test
    public void withoutPrivacyNoServiceStarts() {
        ProviderLocator.getWifiProvider().checkPrivacy(app, new ArrayList<>());
        assertNull(shadowOf(app).getNextStartedService());
    }
}
