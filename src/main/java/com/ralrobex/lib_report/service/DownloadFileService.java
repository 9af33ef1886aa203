/*
 * startDownload hands a url to the service, which enqueues an OkDownload task saving into the
 * app's external Downloads folder. When the task ends it logs the cause, opens the installer
 * through FileUtils.installApk only if the download completed, and stops itself by start id.
 */
package com.ralrobex.lib_report.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener2;

import app.core.support.download.DownloadUtils;
import app.lib.base.util.FileUtils;
import app.net.Logger;

/**
 * Downloads a task's app package in the background, then opens the package installer on it.
 */
public class DownloadFileService extends Service {

    public static void startDownload(Context context, String url) {
        context.startService(new Intent(context, DownloadFileService.class).putExtra("url", url));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, as on a redelivery without one, or a missing url stops this start at
        // once.
        String url = intent == null ? null : intent.getStringExtra("url");
        if (url == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        new DownloadTask.Builder(url, getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS))
                .setFilename(DownloadUtils.getFileName(url))
                .setPassIfAlreadyCompleted(false)
                .build()
                .enqueue(new DownloadListener2() {
                    @Override
                    public void taskStart(@NonNull DownloadTask task) {
                    }

                    @Override
                    public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause) {
                        Logger.log("download " + task.getUrl() + " " + cause);
                        if (cause == EndCause.COMPLETED) {
                            FileUtils.installApk(DownloadFileService.this, task.getFile());
                        }
                        // stopSelf(startId) stops the service only if no newer start has arrived,
                        // so a later download keeps it running.
                        stopSelf(startId);
                    }
                });
        // START_NOT_STICKY: if the process is killed, the system does not recreate the service to
        // redeliver this url.
        return START_NOT_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
