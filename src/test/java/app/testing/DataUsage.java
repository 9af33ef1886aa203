/*
 * Lets tests feed the device's data-usage statistics without a real service. install registers a
 * proxy netstats binder so the system manager can be obtained. The Manager shadow makes
 * querySummary build a NetworkStats whose constructor the Stats shadow has emptied. Stats then
 * hands out the buckets from the shared static list, each NetworkStats with its own cursor. Call
 * install before add, since install clears the list.
 */
package app.testing;

import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.net.INetworkStatsService;
import android.net.NetworkTemplate;
import android.os.Binder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * Test-only shadows: Robolectric 4.18.1 has none for NetworkStatsManager, so these stand in for the
 * device's usage stats. querySummary answers the buckets added with {@link #add}, one per call.
 */
public final class DataUsage {

    /**
     * Each entry holds uid, received bytes and sent bytes. The list is static, so every
     * NetworkStats in the test reads the same entries.
     */
    static final List<long[]> buckets = new ArrayList<>();

    /** Publishes the system's "netstats" service, so NetworkStatsManager can be had. */
    public static void install() {
        // Clearing here keeps buckets from an earlier test out of this one.
        buckets.clear();
        // The proxy answers only asBinder, with a fresh Binder. Every other service call returns
        // null.
        ShadowServiceManager.addBinderService(Context.NETWORK_STATS_SERVICE, INetworkStatsService.class,
                (INetworkStatsService) Proxy.newProxyInstance(DataUsage.class.getClassLoader(),
                        new Class<?>[]{INetworkStatsService.class}, (proxy, method, args) -> method.getName().equals("asBinder") ? new Binder() : null));
    }

    /** Adds a bucket of mobile data: uid, bytes received, bytes sent. */
    public static void add(int uid, long rxBytes, long txBytes) {
        // The uid is stored as a long in the array and cast back to int when a bucket is filled.
        buckets.add(new long[]{uid, rxBytes, txBytes});
    }

    @Implements(NetworkStatsManager.class)
    public static class Manager {
        @Implementation
        protected NetworkStats querySummary(int networkType, String subscriberId, long startTime, long endTime) {
            return ReflectionHelpers.callConstructor(NetworkStats.class,
                    ClassParameter.from(Context.class, null), ClassParameter.from(NetworkTemplate.class, null),
                    ClassParameter.from(int.class, 0), ClassParameter.from(long.class, startTime),
                    ClassParameter.from(long.class, endTime), ClassParameter.from(INetworkStatsService.class, null));
        }
    }

    @Implements(NetworkStats.class)
    public static class Stats {
        private int next;

        @Implementation
        protected void __constructor__(Context context, NetworkTemplate template, int flags, long start, long end, INetworkStatsService service) {
        }

        @Implementation
        protected boolean hasNextBucket() {
            return next < buckets.size();
        }

        @Implementation
        protected boolean getNextBucket(NetworkStats.Bucket bucket) {
            // When the buckets run out, it returns false and leaves the bucket as it was.
            if (!hasNextBucket()) {
                return false;
            }
            long[] b = buckets.get(next++);
            // Bucket's private fields are written directly. For example, add(1000, 500, 20)
            // followed by getNextBucket yields uid 1000, 500 bytes received and 20 sent.
            ReflectionHelpers.setField(bucket, "mUid", (int) b[0]);
            ReflectionHelpers.setField(bucket, "mRxBytes", b[1]);
            ReflectionHelpers.setField(bucket, "mTxBytes", b[2]);
            return true;
        }

        @Implementation
        protected void close() {
        }
    }
}
