/*
 * Keeps an ongoing foreground notification showing the Wi-Fi connection state and up to three
 * guide shortcuts. onStartCommand stores the guide list sent by the provider. onStartCommand,
 * onCreate and every network change call updateNotification, which loads each guide icon on an io
 * thread, then rebuilds the RemoteViews on the main thread and reposts them through
 * startForeground under one id. After privacy consent, a network change also shows a status prompt
 * when the app is in the foreground, or opens the Wi-Fi enhance screen when Wi-Fi becomes
 * available in the background.
 */
package com.dalsanex.module_wifi.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import android.support.annotation.Nullable;

import com.ralrobex.beltevio_api.bean.main.NotificationBean;
import com.dalsanex.module_wifi.R;

import app.base.AppConfig;
import app.base.common.util.CollectionUtils;
import app.net.NetworkMonitor;
import app.net.NetworkUtils;
import app.router.RouteNavigator;
import app.lib.base.manager.ActivityTracker;
import wifi.notification.GuideIconLoader;
import common.feature.status.WifiStatusNotifier;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

public class WifiNotificationService extends Service {


    /**
     * Picked once per service instance; reusing it in every startForeground call replaces the
     * shown notification instead of adding another.
     */
    public int notificationId = new Random().nextInt();
    /**
     * Guide entries in display order. It stays null until a start intent carries a list, and keeps
     * the last list when a later intent has none.
     */
    public List<NotificationBean.GuideInfo> guideInfos;
    public AtomicBoolean started = new AtomicBoolean(true);
    /**
     * Kept so that onDestroy unregisters the same listener instance from NetworkMonitor.
     */
    public NetworkMonitor.NetworkListener networkListener;


    private void loadGuideImages(List<NotificationBean.GuideInfo> list) {
        if (!CollectionUtils.isEmpty(list)) {
            // Each icon loads on its own subscription, and toList emits only when all have
            // finished, in list order, so each bitmap stays with its guide title. Any failure
            // drops the whole refresh after printing the error, leaving the previous notification
            // shown.
            Observable.fromIterable(list)
                    .concatMapEager(guideInfo -> Observable.just(guideInfo)
                            .map(new GuideIconLoader(this))
                            .subscribeOn(Schedulers.io()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .toList()
                    .subscribe(this::showNotification, Throwable::printStackTrace);
        } else {
            // With no guides the notification is built at once, without waiting for any icon load.
            showNotification(null);
        }
    }

    private void showNotification(List<Bitmap> list) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        String channelId = "important";
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId);
        // OREO channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists does not add another, so repeated refreshes
            // keep one silent channel.
            NotificationChannel channel = new NotificationChannel(channelId, "重要信息", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setSound(null, null);
            manager.createNotificationChannel(channel);
        }
        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.module_wifi_service_wifi_notification);
        // Wi-Fi state is read at build time, so each refresh shows the current connection with
        // either the normal or the gray icon and a matching text color.
        boolean wifiConnected = NetworkUtils.isWifiConnected(this);
        remoteViews.setImageViewResource(R.id.iv_wifi, wifiConnected ? R.mipmap.module_wifi_ic_wifi3 : R.mipmap.module_wifi_ic_wifi3_gray);
        remoteViews.setTextColor(R.id.tv_wifi_status, wifiConnected ? 0xff6792ff : 0xff999999);
        remoteViews.setTextViewText(R.id.tv_wifi_status, getString(wifiConnected ? R.string.module_wifi_connected : R.string.module_wifi_disconnected));

        Intent homeIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        homeIntent.setPackage(null);
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, -1, homeIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.ll_content, pendingIntent);
        //添加itemView
        if (CollectionUtils.isMatching(guideInfos, list)) {
            int[] iconIds = {R.id.iv_01, R.id.iv_02, R.id.iv_03};
            int[] titleIds = {R.id.tv_01, R.id.tv_02, R.id.tv_03};
            int[] layoutIds = {R.id.ll_01, R.id.ll_02, R.id.ll_03};
            // Only three slots exist: with five guides the first three are shown, and with two the
            // third slot is left untouched.
            int length = Math.min(3, guideInfos.size());
            for (int i = 0; i < length; i++) {
                NotificationBean.GuideInfo guideInfo = guideInfos.get(i);
                Bitmap bitmap = list.get(i);
                remoteViews.setImageViewBitmap(iconIds[i], bitmap);
                remoteViews.setTextViewText(titleIds[i], guideInfo.title);
                remoteViews.setViewVisibility(layoutIds[i], View.VISIBLE);

                if (!TextUtils.isEmpty(guideInfo.url)) {
                    Intent guideIntent = RouteNavigator.buildSplashIntent(this, "");
                    if (guideIntent != null) {
                        guideIntent.putExtra("afterOpen", guideInfo.url);
                        guideIntent.putExtra("type", guideInfo.type);
                        // Each slot uses its index as request code; PendingIntents that differ
                        // only in extras are treated as one, so FLAG_UPDATE_CURRENT would
                        // otherwise give every slot the last guide's url.
                        remoteViews.setOnClickPendingIntent(layoutIds[i], PendingIntent.getActivities(this, i, new Intent[]{guideIntent}, PendingIntent.FLAG_UPDATE_CURRENT));
                    }
                }
            }
        }
        builder.setContent(remoteViews);
        builder.setSmallIcon(com.ralrobex.lib_report.R.mipmap.ic_launcher);
        builder.setOngoing(true);
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        builder.setSound(null);
        builder.setAutoCancel(false);

        startForeground(notificationId, builder.build());
    }

    private void updateNotification() {
        loadGuideImages(guideInfos);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        NetworkMonitor.getInstance().addListener(this, networkListener = new NetworkMonitor.NetworkListener() {
            @Override
            public void onNetworkChanged(boolean wifiEnable) {
                updateNotification();
                // The notification refresh above runs whatever the consent; only the prompts below
                // need it.
                if (!AppConfig.isPrivacyAuthorized()) {
                    return;
                }
                if (ActivityTracker.getInstance().isForeground()) {
                    WifiStatusNotifier.show(RouteNavigator.buildWifiStatusIntent(getApplicationContext(), ""));
                } else if (wifiEnable) {
                    RouteNavigator.openWifiEnhance("");
                }
            }
        });
        // Runs before onStartCommand has stored any guides, so guideInfos is still null here.
        updateNotification();
    }

    @Override
    public void onDestroy() {
        // Passing true also removes the notification. Network changes no longer reach this service.
        NetworkMonitor.getInstance().removeListener(networkListener);
        stopForeground(true);
        super.onDestroy();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // When the system restarts this START_STICKY service the intent is null, so only the
        // onCreate refresh runs and no guide list is restored.
        if (intent != null) {
            ArrayList<NotificationBean.GuideInfo> infos = intent.getParcelableArrayListExtra("lockScreenList");
            if (infos != null) {
                guideInfos = infos;
            }
            updateNotification();
        }
        return START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }
}
