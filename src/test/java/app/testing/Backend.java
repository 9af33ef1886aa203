package app.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.core.download.DownloadStrategy;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.base.AppConfig;
import backend.BackendServer;

/**
 * A test's backend stand-in: started before the test with the app pointed at it, stopped after.
 * Also waits for the app's answers.
 */
public final class Backend extends ExternalResource {

    /**
     * Null until before() runs. Tests read baseUrl() and requests() from it.
     */
    public BackendServer server;

    @Override
    protected void before() throws Exception {
        // ARouter initialises once per JVM and keeps that first Application for context-free
        // navigation; each test has its own Application, so it is pointed at this one.
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        // The field is static, so set is given a null target.
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        // OkDownload is built on each test's Application, one block a download: OkDownload 1.0.7 can park
        // a block's thread for good when two blocks end at once, as the stand-in's loopback ranges do.
        Field okDownload = OkDownload.class.getDeclaredField("singleton");
        okDownload.setAccessible(true);
        okDownload.set(null, new OkDownload.Builder(RuntimeEnvironment.getApplication()).downloadStrategy(new DownloadStrategy() {
            @Override
            public boolean isUseMultiBlock(boolean acceptRange) {
                // Returning false makes every download a single block, whatever the server says
                // about range support.
                return false;
            }
        }).build());
        // Robolectric's StatFs reports no free space, which stops downloads that reserve their file's
        // length; a phone has room.
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getExternalFilesDir(null).getParentFile(), 100_000, 100_000, 100_000);
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getCacheDir(), 100_000, 100_000, 100_000);
        // FileProvider caches the first test's file roots; each test has its own directories.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // The URL is read back from the started server instead of being built beforehand. This is
        // why setServerUrl has to come after start.
        server = BackendServer.start(0);
        AppConfig.setServerUrl(server.baseUrl());
    }

    @Override
    protected void after() {
        // Runs after every test, so each test gets a fresh server and request log.
        server.stop();
    }

    /** Runs the main looper, its clock moving 50 ms a step, until the condition holds; at most 10 s of real time. */
    public static void await(String what, BooleanSupplier condition) throws InterruptedException {
        // The deadline is measured in real time, not looper time. A condition that never holds
        // fails after about 10 s no matter how far the virtual clock has moved.
        long end = System.currentTimeMillis() + 10_000;
        // The condition is checked before each step, so one that already holds returns at once
        // without idling the looper.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The short real sleep lets other threads, such as the server and downloads, make
            // progress between looper steps.
            Thread.sleep(10);
        }
    }
}
