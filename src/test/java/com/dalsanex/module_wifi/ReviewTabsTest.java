/*
 * Covers MainActivity's review-mode tabs: the per-app data usage list and the plain Wi-Fi scan
 * list. Before each test the REVIEW_MODE flag is set and DataUsage is installed, and its shadows,
 * registered by @Config, supply per-uid usage that tests add with DataUsage.add. Tests allow or
 * deny usage access through the AppOpsManager shadow, register launcher apps in the package
 * manager shadow, open a tab by clicking its tab-bar entry through showTab, and read the rendered
 * RecyclerView rows.
 */
package com.dalsanex.module_wifi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Process;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dalsanex.module_wifi.ui.ReviewTrafficFragment;
import com.dalsanex.module_wifi.ui.ReviewWifiFragment;
import com.dalsanex.module_wifi.ui.UsageStateGuideActivity;
import com.dalsanex.module_wifi.ui.widget.ConnectWifiDialog2;
import com.ralrobex.lib_base.base.BaseFragment;
import com.ralrobex.module_main.ui.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import app.base.AppConfig;
import app.testing.Backend;
import app.testing.DataUsage;

/** The review set's data-usage and plain Wi-Fi list tabs, as MainActivity shows them. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DataUsage.Manager.class, DataUsage.Stats.class})
public class ReviewTabsTest {

    @Rule
    public final Backend backend = new Backend();

    // The Robolectric application, whose shadowed package manager and system services every test
    // configures.
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void reviewMode() {
        // The flag is set before any test builds MainActivity, so the activity shows the review
        // tabs.
        AppConfig.set(AppConfig.REVIEW_MODE, true);
        DataUsage.install();
    }

    // Picks the first fragment of the given type and clicks the tab-bar child at the same index,
    // which relies on the tab bar and the fragments list being in the same order.
    private <T extends BaseFragment> T showTab(MainActivity main, Class<T> type) {
        for (int i = 0; i < main.fragments.size(); i++) {
            if (type.isInstance(main.fragments.get(i))) {
                main.tabBar.getChildAt(i).performClick();
                // Idling lets the work posted by the tab click run before the fragment is
                // returned.
                shadowOf(android.os.Looper.getMainLooper()).idle();
                return type.cast(main.fragments.get(i));
            }
        }
        throw new AssertionError(type + " is not a tab");
    }

    private void installApp(String packageName, String label, int uid) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // The uid is what ties the usage figures added with DataUsage.add to this app.
        info.applicationInfo.uid = uid;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = packageName;
        launcher.activityInfo.name = packageName + ".Main";
        // Each call adds one more MAIN/LAUNCHER resolve entry, so every installed app appears
        // among the launchable apps.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), launcher);
    }

    // Rows are the list's laid-out children, so a row index matches an adapter position only while
    // the list is unscrolled.
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void trafficTabListsAppsByMobileDataWithTheNoConsumptionRow() throws Exception {
        // Usage access is allowed for this app's own uid, so the traffic tab can read usage.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        installApp("com.example.maps", "Maps", 10101);
        installApp("com.example.video", "Video", 10102);
        installApp("com.example.notes", "Notes", 10103);
        // gib is 2^30, that is 1073741824 bytes.
        long gib = 1L << 30;
        // Maps gets gib/2 here and gib/4 below, 0.75 GiB in all; Video gets gib and gib/2, shown
        // as 1.5G, so both figures of an add call count toward an app's total.
        DataUsage.add(10101, gib / 2, 0);
        DataUsage.add(10102, gib, gib / 2);
        DataUsage.add(10101, gib / 4, 0);
        // Notes gets only 1024 bytes.
        DataUsage.add(10103, 1024, 0);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ReviewTrafficFragment traffic = showTab(main, ReviewTrafficFragment.class);
        RecyclerView list = traffic.getView().findViewById(R.id.rv_traffic);
        Backend.await("the traffic rows", () -> list.getChildCount() >= 3);
        // Rows are ordered by total usage, largest first: Video at 1.5G, then Maps at 0.75G.
        assertEquals("Video", text(list, 0, R.id.tv_app_name));
        assertEquals("1.5G", text(list, 0, R.id.tv_traffic));
        assertEquals("Maps", text(list, 1, R.id.tv_app_name));
        assertEquals("0.75G", text(list, 1, R.id.tv_traffic));
        // The third row shows the no-consumption string instead of a size.
        assertEquals(app.getString(R.string.module_wifi_no_consumption), text(list, 2, R.id.tv_traffic));
    }

    @Test
    public void trafficTabListsAppsWhileOffline() throws Exception {
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // A null active network leaves the device offline; the row still appears because usage is
        // read on the device.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        installApp("com.example.maps", "Maps", 10101);
        // 1 << 29 bytes is half a GiB.
        DataUsage.add(10101, 1L << 29, 0);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ReviewTrafficFragment traffic = showTab(main, ReviewTrafficFragment.class);
        RecyclerView list = traffic.getView().findViewById(R.id.rv_traffic);
        Backend.await("the traffic row", () -> list.getChildCount() >= 1);
        assertEquals("Maps", text(list, 0, R.id.tv_app_name));
    }

    @Test
    public void trafficTabWithoutUsageAccessOpensTheGuide() {
        // MODE_IGNORED denies usage access, which sends the tab to the guide.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clearing the activities started during setup leaves only those the tab click started.
        shadowOf(app).clearNextStartedActivities();
        showTab(main, ReviewTrafficFragment.class);
        // the guide, started last, stands over the system's settings
        assertEquals(UsageStateGuideActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The second intent taken is the system's usage access settings screen.
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void wifiTabListsTheScanAndATapOpensThePasswordDialog() throws Exception {
        ScanResult home = new ScanResult();
        home.SSID = "home";
        // home is stronger at -50 than cafe at -70, while the scan lists cafe first, so the rows
        // being home then cafe shows they are sorted by signal.
        home.level = -50;
        home.capabilities = "[WPA2-PSK]";
        ScanResult cafe = new ScanResult();
        cafe.SSID = "cafe";
        cafe.level = -70;
        cafe.capabilities = "[ESS]";
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setScanResults(Arrays.asList(cafe, home));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ReviewWifiFragment wifi = showTab(main, ReviewWifiFragment.class);
        RecyclerView list = wifi.getView().findViewById(R.id.rv_wifi_list);
        // Exactly two rows, one per scan result.
        Backend.await("the scan rows", () -> list.getChildCount() == 2);
        assertEquals("home", text(list, 0, R.id.tv_content));
        assertEquals("cafe", text(list, 1, R.id.tv_content));

        list.getChildAt(1).performClick();
        // Running pending transactions adds the dialog now so it can be looked up by tag.
        wifi.getChildFragmentManager().executePendingTransactions();
        ConnectWifiDialog2 dialog = (ConnectWifiDialog2) wifi.getChildFragmentManager().findFragmentByTag(ConnectWifiDialog2.class.getCanonicalName());
        // The dialog gets the tapped network under the "scanResult" argument.
        assertEquals("cafe", ((ScanResult) dialog.getArguments().getParcelable("scanResult")).SSID);

        // a tap on a row that a cleared list has just removed is dropped
        wifi.wifiListAdapter.submitScanResults(null, null);
        // The click lands on a row view still laid out, and the adapter stays empty with nothing
        // thrown.
        list.getChildAt(0).performClick();
        assertEquals(0, wifi.wifiListAdapter.getItemCount());
    }
}
