/*
 * Measures network quality for the view: a two-connection download whose speed is reported while
 * it runs and once more at the end, then a ping whose average latency and deviation are reported.
 * It also loads the wifi ad position from the API. startSpeedTest clears the running flag, may
 * schedule pingTask after a delay, and enqueues the download. taskEnd calls ping directly, and the
 * compareAndSet on running lets only the first of these two callers ping in each round. Ping
 * output is read on a TaskUtils worker, and results reach the view through UiHandler; every
 * callback skips the view when it is null.
 */
package app.wifi.presenter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ralrobex.beltevio_api.net.ApiHelper;

import app.base.AppConfig;
import app.base.BaseApp;
import app.base.BasePresenter;
import app.net.TaskUtils;
import app.net.Logger;
import app.lib.core.net.UiHandler;
import app.wifi.contract.WifiAdConfigContract;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class SpeedTestPresenter extends BasePresenter<WifiAdConfigContract.WifiAdConfigView> implements WifiAdConfigContract.WifiAdConfigPresenter {
    /**
     * Allows only one ping per test round; startSpeedTest clears it to start the next round.
     */
    public final AtomicBoolean running = new AtomicBoolean(false);
    /**
     * Kept as one Runnable instance so that removeCallbacks in ping cancels the same object that
     * startSpeedTest passed to postDelayed.
     */
    public Runnable pingTask = this::ping;

    @Override
    public void getWifiAdPosition() {
        // The subscription is handed to addDisposable, and each result reaches the view only if
        // one is still attached.
        addDisposable(ApiHelper.toSubscribe(ApiHelper.getRequest().getWifiAdPosition(),
                data -> {
                    if (view != null) {
                        view.onWifiAdPositionLoaded(data);
                    }
                },
                error -> {
                    if (view != null) {
                        view.onWifiAdError(error);
                    }
                }));
    }

    private void ping() {
        // If startSpeedTest is called with 3000 and the download ends after 2000 ms, taskEnd wins
        // the compareAndSet and the delayed run later finds running already true and does nothing.
        if (running.compareAndSet(false, true)) {
            // Drops any still-pending delayed run, since this round's ping has already started.
            TaskUtils.removeCallbacks(pingTask);

            // ping blocks until it finishes, so it runs off the calling thread
            TaskUtils.execute(() -> {
                Process process = null;
                try {
                    // Sends ten probes 0.2 seconds apart, so output takes about two seconds; the
                    // host comes from AppConfig.
                    process = Runtime.getRuntime().exec("ping -i 0.2 -c 10 " + AppConfig.getPingHost());
                    BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        Logger.d("延迟：" + line);
                        // On a summary such as "10 packets transmitted, 10 received, 0% packet
                        // loss", skipping ten characters past "received" lands on the percentage,
                        // and the substring ends just after '%', giving "0%"; this value is only
                        // logged.
                        if (line.contains("packet loss")) {
                            int receivedIndex = line.indexOf("received");
                            int percentIndex = line.indexOf("%");
                            String packetLoss = line.substring(receivedIndex + 10, percentIndex + 1);
                            Logger.d("延迟：丢包率:" + packetLoss);
                        }
                        // On "rtt min/avg/max/mdev = 12.3/23.4/34.5/5.6 ms" the search starts at
                        // index 20, past the header's slashes, so avg is the text up to the next
                        // '.', "23"; mdev is taken after the last slash, "5". Both are
                        // whole-millisecond strings.
                        if (line.contains("avg")) {
                            int avgSlash = line.indexOf("/", 20);
                            String avg = line.substring(avgSlash + 1, line.indexOf(".", avgSlash));
                            Logger.d("延迟：延迟:" + avg);
                            int mdevSlash = line.lastIndexOf("/");
                            String mdev = line.substring(mdevSlash + 1, line.indexOf(".", mdevSlash));
                            Logger.d("延迟：抖动:" + mdev);
                            // 延迟回调
                            // Read on the worker thread; the view gets it on the main thread.
                            UiHandler.post(() -> {
                                if (view != null) {
                                    view.onPingResult(avg, mdev);
                                }
                            });
                        }
                    }
                    return;
                } catch (Exception e) {
                    // Any exception ends reading without a result for the view; running stays set
                    // until the next startSpeedTest, so no second ping runs in this round.
                    e.printStackTrace();
                } finally {
                    // ends the process and closes its streams, read through or not
                    if (process != null) process.destroy();
                }
            });
        }
    }

    @Override
    public void startSpeedTest(long delay) {
        // Clearing the flag opens a new round in which one ping may run.
        running.set(false);
        // A negative delay schedules nothing, and the ping then comes only from taskEnd.
        if (delay >= 0) {
            TaskUtils.postDelayed(pingTask, delay);
        }

        //下载
        String url = AppConfig.getSpeedTestUrl();
        // The file goes to the cache dir under a fixed name. Progress is reported at most every 42
        // ms over two connections, and setPassIfAlreadyCompleted(false) makes a finished earlier
        // download run again instead of being skipped.
        DownloadTask.Builder builder = new DownloadTask.Builder(url, BaseApp.getInstance().getCacheDir()).setFilename("network_test")
                .setPriority(Integer.MAX_VALUE).setMinIntervalMillisCallbackProcess(42).setConnectionCount(2).setPassIfAlreadyCompleted(false);

        DownloadTask task = builder.build();
        task.enqueue(new DownloadListener4WithSpeed() {
            // value / 1000 is long division, so the remainder is dropped first: 2,500,000 gives
            // 2500, then 2.5, then 25.0, while 1999 gives 0.01.
            private float toSpeedValue(long value) {
                return (float) (value / 1000 * 1.0f / 1000 * 10.0f);
            }

            @Override
            public void taskStart(@NonNull DownloadTask task) {
            }

            @Override
            public void connectStart(@NonNull DownloadTask task, int blockIndex, @NonNull Map<String, List<String>> requestHeaderFields) {
            }

            @Override
            public void connectEnd(@NonNull DownloadTask task, int blockIndex, int responseCode,
                                   @NonNull Map<String, List<String>> responseHeaderFields) {
            }

            @Override
            public void taskEnd(@NonNull DownloadTask task,
                          @NonNull com.liulishuo.okdownload.core.cause.EndCause cause,
                          @Nullable Exception e,
                          @NonNull SpeedCalculator info) {
                // Despite the names, startTimestamp is the rate since the start, which is the
                // value the view receives. The other three are the instant rate, the SI-formatted
                // speed and the average speed, and they are only logged.
                long startTimestamp = info.getBytesPerSecondFromBegin();
                long totalLength = info.getInstantBytesPerSecondAndFlush();
                String responseFileName = info.getSpeedWithSIAndFlush();
                String eTag = info.averageSpeed();
                if (view != null) {
                    // Neither cause nor e is checked, so a failed download still sends a final
                    // value flagged true and still triggers the ping.
                    view.onSpeedTestProgress(true, toSpeedValue(startTimestamp));
                }
                Logger.d(" 测速 taskEnd ===== " + startTimestamp + "  " + totalLength + "   " + toSpeedValue(startTimestamp) + "  " + toSpeedValue(totalLength) + "  " + responseFileName + "  " + eTag);
                // 测完速后测延迟
                SpeedTestPresenter.this.ping();
                // The file only serves the measurement and is removed once the final speed has
                // been sent.
                File file = task.getFile();
                if (file != null) {
                    file.delete();
                }
            }

            @Override
            public void progressBlock(@NonNull DownloadTask task, int blockIndex, long currentOffset, @NonNull SpeedCalculator info) {

            }

            @Override
            public void blockEnd(@NonNull DownloadTask task, int blockIndex, com.liulishuo.okdownload.core.breakpoint.BlockInfo model, @NonNull SpeedCalculator info) {

            }

            @Override
            public void infoReady(@NonNull DownloadTask task, @NonNull BreakpointInfo cause, boolean realCause, @NonNull com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend.Listener4SpeedModel model) {

            }

            @Override
            public void progress(@NonNull DownloadTask task, long currentOffset, @NonNull SpeedCalculator info) {
                // Same readings as in taskEnd, sent with false to mark an intermediate value.
                long startTimestamp = info.getBytesPerSecondFromBegin();
                long totalLength = info.getInstantBytesPerSecondAndFlush();
                String responseFileName = info.getSpeedWithSIAndFlush();
                String eTag = info.averageSpeed();
                Logger.d(" 测速 progress ===== " + startTimestamp + "  " + totalLength + "   " + toSpeedValue(startTimestamp) + "  " + toSpeedValue(totalLength) + "  " + responseFileName + "  " + eTag);
                if (view != null) {
                    view.onSpeedTestProgress(false, toSpeedValue(startTimestamp));
                }
            }
        });
    }
}
