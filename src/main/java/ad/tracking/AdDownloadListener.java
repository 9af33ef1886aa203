/*
 * Turns the ad SDK's app download callbacks into events sent to the report service provider. Every
 * report map carries the identifiers given to the constructor, a per-event action code, byte
 * counts where the callback provides them and only the base name of the file. Progress reports are
 * throttled to one per second, and the finished and installed events are each sent at most once
 * per listener through atomic flags. Failed and paused events are sent every time they arrive, and
 * idle is only logged.
 */
package ad.tracking;

import android.os.SystemClock;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

import app.net.Logger;
import app.router.ProviderLocator;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdDownloadListener implements TTAppDownloadListener {
    public String sceneId;
    public String adPlatform;
    public String adType;
    public String adId;
    public String videoId;
    /**
     * Clock value of the last progress report; starting at 0 lets the first progress callback
     * through once the device has been up at least a second.
     */
    public long lastReportTime = 0;
    /**
     * Set by the first finished callback so repeated ones send nothing.
     */
    public final AtomicBoolean completed = new AtomicBoolean(false);
    /**
     * Set by the first install callback so repeated ones send nothing.
     */
    public final AtomicBoolean installed = new AtomicBoolean(false);

    public AdDownloadListener(String sceneId, String adPlatform, String adType, String adId, String videoId) {
        this.sceneId = sceneId;
        this.adPlatform = adPlatform;
        this.adType = adType;
        this.adId = adId;
        this.videoId = videoId;
    }

    @Override
    public void onIdle() {
        Logger.log(" tt download onIdle");
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        // 下载进度最多每秒上报一次
        if (SystemClock.elapsedRealtime() - lastReportTime >= 1000) {
            lastReportTime = SystemClock.elapsedRealtime();
            // Built with double-brace initialization, an anonymous HashMap subclass filled from
            // this listener's fields and the callback's arguments.
            ProviderLocator.getReportServiceProvider().report(new HashMap<String, String>() {
                {
                    put("scene_id", sceneId);
                    put("ad_pf", adPlatform);
                    put("ad_type", adType);
                    put("ad_id", adId);
                    put("video_id", videoId);
                    put("totalBytes", String.valueOf(totalBytes));
                    put("currBytes", String.valueOf(currBytes));
                    if (fileName != null) {
                        // Only the base name is sent, e.g. "/sdcard/Download/app.apk" becomes
                        // "app.apk"; a null name leaves the key out.
                        put("fileName", new File(fileName).getName());
                    }
                    // Put even when null, which HashMap accepts.
                    put("appName", appName);
                    put("action", "800");
                }
            });
        }
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        // No throttle or once-only flag: each failure callback sends a report.
        ProviderLocator.getReportServiceProvider().report(new HashMap<String, String>() {
            {
                put("scene_id", sceneId);
                put("ad_pf", adPlatform);
                put("ad_type", adType);
                put("ad_id", adId);
                put("video_id", videoId);
                put("totalBytes", String.valueOf(totalBytes));
                put("currBytes", String.valueOf(currBytes));
                if (fileName != null) {
                    put("fileName", new File(fileName).getName());
                }
                put("appName", appName);
                put("action", "802");
            }
        });
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        // Like failures, each pause callback is reported.
        ProviderLocator.getReportServiceProvider().report(new HashMap<String, String>() {
            {
                put("scene_id", sceneId);
                put("ad_pf", adPlatform);
                put("ad_type", adType);
                put("ad_id", adId);
                put("video_id", videoId);
                put("totalBytes", String.valueOf(totalBytes));
                put("currBytes", String.valueOf(currBytes));
                if (fileName != null) {
                    put("fileName", new File(fileName).getName());
                }
                put("appName", appName);
                put("action", "801");
            }
        });
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        // The callback gives no current byte count, so only the total is sent.
        if (completed.compareAndSet(false, true)) {
            ProviderLocator.getReportServiceProvider().report(new HashMap<String, String>() {
                {
                    put("scene_id", sceneId);
                    put("ad_pf", adPlatform);
                    put("ad_type", adType);
                    put("ad_id", adId);
                    put("video_id", videoId);
                    put("totalBytes", String.valueOf(totalBytes));
                    if (fileName != null) {
                        put("fileName", new File(fileName).getName());
                    }
                    put("appName", appName);
                    put("action", "803");
                }
            });
        }
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        // Install reports carry no byte counts, only identifiers and names.
        if (installed.compareAndSet(false, true)) {
            ProviderLocator.getReportServiceProvider().report(new HashMap<String, String>() {
                {
                    put("scene_id", sceneId);
                    put("ad_pf", adPlatform);
                    put("ad_type", adType);
                    put("ad_id", adId);
                    put("video_id", videoId);
                    if (fileName != null) {
                        put("fileName", new File(fileName).getName());
                    }
                    put("appName", appName);
                    put("action", "900");
                }
            });
        }
    }
}
