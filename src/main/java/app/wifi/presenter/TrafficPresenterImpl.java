/*
 * Builds a list of launchable non-system apps with their mobile-data byte counts for a time range.
 * loadTraffic runs inside TaskUtils.execute and sums the system's network usage per uid. It then
 * gets the app list from loadInstalledApps, copies each uid's totals onto the matching apps, sorts
 * the list and posts it to the view through UiHandler. Any failure becomes an empty list, so a set
 * view gets an answer either way.
 */
package app.wifi.presenter;

import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;

import android.support.annotation.RequiresApi;

import com.ralrobex.beltevio_api.bean.wifi.TrafficBean;

import app.base.BasePresenter;
import app.lib.core.net.UiHandler;
import app.net.TaskUtils;
import app.wifi.contract.TrafficContract;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

public class TrafficPresenterImpl extends BasePresenter<TrafficContract.TrafficView> implements TrafficContract.TrafficPresenter {

    /**
     * NetworkStatsManager exists only from API level 23, so callers must check the level before
     * calling.
     */
    @RequiresApi(api = 23)
    @Override
    public void loadTraffic(Context context, long startTime, long endTime) {
        TaskUtils.execute(() -> {
            try {
                NetworkStatsManager networkStatsManager = (NetworkStatsManager) context.getSystemService(Context.NETWORK_STATS_SERVICE);
                // Queries mobile traffic only, with a null subscriber id, between startTime and
                // endTime in epoch milliseconds as querySummary expects.
                NetworkStats networkStats = networkStatsManager.querySummary(ConnectivityManager.TYPE_MOBILE, null, startTime, endTime);
                // Sum up received and sent bytes per uid
                Map<Integer, TrafficBean> trafficByUid = new HashMap<>();
                // A single Bucket is reused, and getNextBucket overwrites its fields on each step,
                // so its values are copied into the map before the next call.
                NetworkStats.Bucket bucket = new NetworkStats.Bucket();
                do {
                    networkStats.getNextBucket(bucket);
                    long rxBytes = bucket.getRxBytes();
                    long txBytes = bucket.getTxBytes();
                    int uid = bucket.getUid();
                    // A uid can appear in several summary buckets, so bytes are added up; for
                    // example, buckets of 100 and 50 received bytes for one uid give rxBytes 150.
                    TrafficBean trafficBean = trafficByUid.get(uid);
                    if (trafficBean == null) {
                        trafficBean = new TrafficBean();
                        trafficByUid.put(uid, trafficBean);
                    }
                    trafficBean.uid = uid;
                    trafficBean.txBytes += txBytes;
                    trafficBean.rxBytes += rxBytes;
                } while (networkStats.hasNextBucket());
                networkStats.close();
                List<TrafficBean> data = loadInstalledApps(context);
                // Apps are matched to totals by uid, so apps that share a uid each get the same
                // full totals, and apps with no traffic keep the counts of a fresh bean.
                for (TrafficBean bean : data) {
                    TrafficBean traffic = trafficByUid.get(bean.uid);
                    if (traffic != null) {
                        bean.rxBytes = traffic.rxBytes;
                        bean.txBytes = traffic.txBytes;
                    }
                }
                // The order is whatever TrafficBean's compareTo defines.
                Collections.sort(data);
                if (view != null) {
                    // Delivery goes through UiHandler.post rather than a direct call, so the view
                    // receives the list on the handler's thread.
                    UiHandler.post(() -> view.onTrafficLoaded(data));
                }
            } catch (final Exception e) {
                // On any exception, including a failed query, the view still gets an empty list
                // rather than no answer.
                e.printStackTrace();
                if (view != null) {
                    UiHandler.post(() -> view.onTrafficLoaded(new ArrayList<>()));
                }
            }
        });
    }

    /**
     * Returns one entry per launchable, non-system package, with name, uid and icon filled in and
     * byte counts left to the caller.
     */
    private List<TrafficBean> loadInstalledApps(Context context) {
        List<TrafficBean> list = new ArrayList<>();
        Set<String> listed = new HashSet<>();
        try {
            final PackageManager pm = context.getPackageManager();
            final Intent launchIntent = new Intent(Intent.ACTION_MAIN);
            launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            // Only apps with a launcher activity are considered. An app with several launcher
            // activities appears once.
            final List<ResolveInfo> launchableActivities = pm.queryIntentActivities(launchIntent, 0);
            if (launchableActivities != null && !launchableActivities.isEmpty()) {
                for (final ListIterator<ResolveInfo> iterator = launchableActivities.listIterator(); iterator.hasNext();) {
                    final ResolveInfo resolveInfo = iterator.next();
                    // Set.add returns false for a package already seen, which is how repeats are
                    // skipped.
                    if (!listed.add(resolveInfo.activityInfo.packageName)) continue;
                    PackageInfo packageInfo;
                    try {
                        packageInfo = pm.getPackageInfo(resolveInfo.activityInfo.packageName, 0);
                    } catch (PackageManager.NameNotFoundException e) {
                        // uninstalled during the scan: the other apps are still listed
                        continue;
                    }
                    // Skip system apps
                    if((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0){
                        TrafficBean bean = new TrafficBean();
                        bean.appName = packageInfo.applicationInfo.loadLabel(pm).toString();
                        bean.uid = packageInfo.applicationInfo.uid;
                        bean.appIcon = pm.getApplicationIcon(packageInfo.applicationInfo);
                        list.add(bean);
                    }
                }
            }
        } catch (final Throwable t) {
        }
        // Any throwable during the scan is swallowed, so callers get the apps collected so far,
        // possibly none, instead of an exception.
        return list;
    }
}
