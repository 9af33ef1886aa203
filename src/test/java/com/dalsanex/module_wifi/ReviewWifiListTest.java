/*
 * Drives ReviewWifiNewFragment, the first review-mode tab, with scan results and connection info
 * set on the WifiManager shadow. It checks the error state shown without location access, the
 * order and markers of the rows, the toast or password dialog a tap leads to, the offer
 * connectNextFreeWifi makes from pendingWifi, and that a stale tap or a call after the page is
 * removed throws nothing.
 */
package com.dalsanex.module_wifi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalsanex.module_wifi.ui.ReviewWifiNewFragment;
import com.dalsanex.module_wifi.ui.widget.ConnectWifiDialog2;
import com.dalsanex.module_wifi.ui.widget.FreeConnectWifiDialog;
import com.ralrobex.module_main.ui.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.Arrays;

import app.base.AppConfig;
import app.testing.Backend;

/** The review set's Wi-Fi list tab, fed by the phone's scan results. */
@RunWith(RobolectricTestRunner.class)
public class ReviewWifiListTest {

    @Rule
    public final Backend backend = new Backend();

    @Before
    public void startBackend() throws Exception {
        // Review mode must be on before MainActivity is built so its first tab is the review Wi-Fi
        // list.
        AppConfig.set(AppConfig.REVIEW_MODE, true);
    }

    private static ScanResult scan(String ssid, int level, String capabilities) {
        ScanResult r = new ScanResult();
        r.SSID = ssid;
        r.level = level;
        r.capabilities = capabilities;
        return r;
    }

    private static String ssidAt(RecyclerView list, int i) {
        return ((TextView) list.getChildAt(i).findViewById(R.id.tv_content)).getText().toString();
    }

    @Test
    public void withoutLocationAccessTheListAsksForIt() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = main.fragments.get(0).getView();
        // No location permission is granted here, so ll_wifi_error is visible and the list is
        // gone.
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_wifi_error).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.rv_wifi_list).getVisibility());
    }

    @Test
    public void listShowsTheConnectedNetworkFirstThenBySignalAndOpensThePasswordDialog() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Both location permissions and an enabled network provider are set up, unlike the
        // previous test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // Five results: office twice at -60 and -30, home at -80, cafe at -40, and an empty SSID
        // at -20.
        shadowOf(wifi).setScanResults(Arrays.asList(scan("office", -60, "[WPA2-PSK]"), scan("home", -80, "[WPA2-PSK]"),
                scan("cafe", -40, "[ESS]"), scan("office", -30, "[WPA2-PSK]"), scan("", -20, "[ESS]")));
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("home");
        // The phone reports being connected to home.
        shadowOf(wifi).setConnectionInfo(info);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ReviewWifiNewFragment page = (ReviewWifiNewFragment) main.fragments.get(0);
        RecyclerView list = page.wifiList;
        // Five results become three items: the empty SSID is dropped and the two office entries
        // become one.
        Backend.await("the list", () -> page.wifiListAdapter.getItemCount() == 3 && list.getChildCount() >= 2);
        // home comes first although weakest because it is connected; office ranks below cafe at
        // -40, so its -30 duplicate does not decide its place.
        assertEquals(Arrays.asList("home", "cafe", "office"), Arrays.asList(page.wifiListAdapter.getItem(0).SSID,
                page.wifiListAdapter.getItem(1).SSID, page.wifiListAdapter.getItem(2).SSID));
        assertEquals("cafe", ssidAt(list, 1));
        // Only the connected row shows tv_connected; the other rows keep its space as INVISIBLE.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.tv_connected).getVisibility());
        assertEquals(View.INVISIBLE, list.getChildAt(1).findViewById(R.id.tv_connected).getVisibility());
        // cafe's row, whose capabilities are only "[ESS]", shows cv_free.
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.cv_free).getVisibility());

        list.getChildAt(0).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Tapping the connected network only raises a toast.
        assertEquals(app.getString(R.string.module_wifi_this_wifi_is_connected), ShadowToast.getTextOfLatestToast());
        list.getChildAt(1).performClick();
        page.getChildFragmentManager().executePendingTransactions();
        // Tapping another network opens ConnectWifiDialog2 in the page's child fragment manager.
        assertTrue(page.getChildFragmentManager().findFragmentByTag(ConnectWifiDialog2.class.getCanonicalName()) instanceof ConnectWifiDialog2);

        // the guide's pending network is offered even when it lies before the tapped row
        page.nextFreeWifiIndex = 1;
        // pendingWifi is cafe at index 1, set together with nextFreeWifiIndex.
        page.pendingWifi = page.wifiListAdapter.getItem(1);
        page.connectNextFreeWifi();
        main.getSupportFragmentManager().executePendingTransactions();
        // The offer is added to the activity's fragment manager, not the page's, under
        // ConnectWifiDialog2's tag although it is a FreeConnectWifiDialog.
        FreeConnectWifiDialog offer = (FreeConnectWifiDialog) main.getSupportFragmentManager().findFragmentByTag(ConnectWifiDialog2.class.getCanonicalName());
        assertEquals("cafe", ((ScanResult) offer.getArguments().getParcelable("scanResult")).SSID);

        // a tap on a row that a cleared list has just removed is dropped
        page.wifiListAdapter.submitScanResults(null, info);
        list.getChildAt(0).performClick();
        assertEquals(0, page.wifiListAdapter.getItemCount());

        // once the page is gone, asking for the next network fails quietly
        main.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
        // Called after the page is removed; the test only requires that this throws nothing.
        page.connectNextFreeWifi();
    }
}
