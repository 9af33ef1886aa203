/*
 * Lists nearby Wi-Fi networks with the current connection state and opens connection dialogs for
 * the chosen networks. While the fragment is resumed, a broadcast receiver and a 10-second scan
 * timer run. Scan-result, Wi-Fi-state and connectivity broadcasts all feed refreshWifiList and
 * refreshWifiStatus, which redraw the list, the error panel and the header. Item taps, the
 * "show_free_wifi_guide" bus event and connectNextFreeWifi each open a dialog with this fragment
 * as target under request code 1001. nextFreeWifiIndex and pendingWifi carry the last offered
 * position and a guide choice between those calls. In review mode, item taps open a different
 * dialog, the guide is skipped, and the settings icon and test card are hidden.
 */
package com.dalsanex.module_wifi.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrobex.lib_base.base.BaseFragment;
import com.ralrobex.lib_base.widget.ConfirmDialog;
import com.ralrobex.lib_common.rxbus.RxBus;
import com.ralrobex.lib_common.util.EasyPermission;
import com.dalsanex.module_wifi.R;
import com.dalsanex.module_wifi.ui.widget.ConnectWifiDialog2;
import com.dalsanex.module_wifi.ui.widget.FreeConnectWifiDialog;
import com.dalsanex.module_wifi.ui.widget.FreeWifiGuideDialog;

import app.base.AppConfig;
import app.router.ProviderLocator;
import app.router.RouteNavigator;
import app.net.Logger;
import app.net.NetworkUtils;
import app.net.ToastUtils;
import app.lib.core.net.UserState;
import app.wifi.adapter.ColorWifiAdapter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

@Route(path = "/wifi/fragment_review_wifi_new")
public class ReviewWifiNewFragment extends BaseFragment {
    /**
     * Position of the last offered list entry, and -1 before any. connectNextFreeWifi increments
     * it before use, so from -1 its first search begins at 0. onWifiItemClick sets it to the
     * tapped position, so the next call tries the entries after that one.
     */
    public int nextFreeWifiIndex = -1;

    public TextView wifiTipsText;
    public ImageView wifiIcon;
    public RecyclerView wifiList;
    public ColorWifiAdapter wifiListAdapter;
    public LinearLayout errorLayout;
    public TextView errorText;
    public TextView permissionText;
    /**
     * Subscription of the periodic scan; it is non-null only between startPeriodicScan and
     * stopPeriodicScan.
     */
    public Disposable scanTimer;
    /**
     * Network offered by the guide dialog. While it is set, connectNextFreeWifi searches from 0
     * for an entry with the same SSID instead of the next index. connectNextFreeWifi's finally
     * block clears it.
     */
    public ScanResult pendingWifi;
    /** True while connectNextFreeWifi retries once after an exception. */
    public boolean retryingFreeWifi;
    /**
     * Registered in onFragmentResume and unregistered in onFragmentPause. Each of the three
     * actions refreshes both the list and the header, only in a different order.
     */
    public final BroadcastReceiver wifiStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Logger.log("广播接受到的action：" + action);
            if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(action)) {
                refreshWifiList();
                refreshWifiStatus();
            } else if (action.equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
                int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, -1);
                refreshWifiStatus();
                refreshWifiList();
            } else if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                refreshWifiStatus();
                refreshWifiList();
            }
        }
    };

    /**
     * WifiInfo.getSSID returns the name in double quotes, so it goes through trimQuotes before it
     * is compared with the bare ScanResult.SSID. If the tapped network is the connected one, only
     * a toast is shown: nothing is tracked and no dialog opens.
     */
    private void onWifiItemClick(int position, ScanResult result) {
        if (getContext() == null) {
            return;
        }
        WifiManager wifiManager = (WifiManager) getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo connectionInfo = wifiManager.getConnectionInfo();
        if (NetworkUtils.trimQuotes(connectionInfo.getSSID()).equals(result.SSID)) {
            ToastUtils.show(getString(R.string.module_wifi_this_wifi_is_connected));
            return;
        }

        // Sent before the mode check, so every tap on a network other than the connected one is
        // tracked, in both modes.
        ProviderLocator.getReportServiceProvider().track(new HashMap<String, String>() {{
            put("path", getPath());
            put("slot_id", "wifi");
        }});


        if (AppConfig.isReviewMode()) {
            ConnectWifiDialog2 connectWifiDialog2 = ConnectWifiDialog2.newInstance(result);
            connectWifiDialog2.show(getChildFragmentManager(), ConnectWifiDialog2.class.getCanonicalName());
        } else {
            // Remembers the tapped position so a later connectNextFreeWifi continues with the
            // entries after it.
            nextFreeWifiIndex = position;
            FreeConnectWifiDialog freeConnectWifiDialog = FreeConnectWifiDialog.newInstance(result);
            freeConnectWifiDialog.setTargetFragment(this, 1001);
            // The dialog is added to the same FragmentManager that holds this fragment, as
            // setTargetFragment expects, so its result can come back under code 1001.
            freeConnectWifiDialog.show(getFragmentManager(), ConnectWifiDialog2.class.getCanonicalName());
        }

    }

    /**
     * The checks run in order: location permission, then the network location provider, then the
     * scan results. Each failing check shows the error panel with its own message and click action
     * and returns, so the list is updated only when both checks pass.
     */
    private void refreshWifiList() {
        if (getContext() == null) {
            return;
        }
        WifiManager wifiManager = (WifiManager) getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (!EasyPermission.hasPermissions(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
            wifiList.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            errorText.setText(R.string.module_wifi_no_permission_no_permission);
            permissionText.setVisibility(View.VISIBLE);
            // The click listener is replaced on every refresh, so the panel always acts on the
            // latest failing check. Request code 101 identifies the permission request.
            permissionText.setOnClickListener(view -> {
                ConfirmDialog.create(view.getContext())
                        .setContent(getString(R.string.module_wifi_no_permission_no_permission))
                        .setConfirmClickListener(view1 -> EasyPermission.requestPermissions(this, 101, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION))
                        .showCancelButton()
                        .show();
            });
            return;
        }
        LocationManager lm = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        if (!lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            wifiList.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            errorText.setText(R.string.module_wifi_no_permission_no_wifi2);
            permissionText.setVisibility(View.VISIBLE);
            permissionText.setOnClickListener(view -> {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // Opens the system location settings; request code 1315 identifies this return.
                startActivityForResult(intent, 1315);
            });
            return;
        }
        // The success path undoes both error states before it shows the list.
        permissionText.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        wifiList.setVisibility(View.VISIBLE);
        @SuppressLint("MissingPermission") List<ScanResult> wifiListBean = wifiManager.getScanResults();
        Logger.log("收到wifi列表" + wifiListBean.size());
        // Passes the cached scan results together with the current connection info.
        wifiListAdapter.submitScanResults(wifiListBean, wifiManager.getConnectionInfo());
    }

    /**
     * The icon and text depend only on NetworkUtils.isWifiConnected. A detached fragment (no
     * context) leaves the header unchanged.
     */
    private void refreshWifiStatus() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (NetworkUtils.isWifiConnected(context)) {
            wifiIcon.setImageResource(R.mipmap.module_wifi_iv_wifi_connected);
            wifiTipsText.setText(getString(R.string.module_wifi_wifi_connected2));
        } else {
            wifiIcon.setImageResource(R.mipmap.module_wifi_iv_wifi_not_connected);
            wifiTipsText.setText(getString(R.string.module_wifi_wifi_unconnected2));
        }
    }

    @Override
    public List initPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.module_wifi_fragment_review_wifi_new;
    }

    @Override
    public void initView(View view) {
        wifiIcon = view.findViewById(R.id.iv_wifi);
        wifiTipsText = view.findViewById(R.id.tv_wifi_tips1);
        errorLayout = view.findViewById(R.id.ll_wifi_error);
        errorText = view.findViewById(R.id.tv_wifi_error);
        permissionText = view.findViewById(R.id.tv_to_permission);
        wifiListAdapter = new ColorWifiAdapter();
        wifiListAdapter.setListener((position, wifi) -> onWifiItemClick(position, wifi));
        wifiList = view.findViewById(R.id.rv_wifi_list);
        wifiList.setAdapter(wifiListAdapter);

        ImageView setting = view.findViewById(R.id.iv_setting);
        // The settings icon is null-checked because the layout may lack it; the card and the text
        // views below are used without a check.
        if (setting != null) {
            setting.setVisibility(AppConfig.isReviewMode() ? View.GONE : View.VISIBLE);
            setting.setOnClickListener(view1 -> RouteNavigator.openSettings(getPath()));
        }
        CardView test = view.findViewById(R.id.cv_wifi_test);
        test.setOnClickListener(view12 -> RouteNavigator.openWifiEnhance(getPath()));
        if (AppConfig.isReviewMode()) {
            // INVISIBLE keeps the card's space in the layout, unlike GONE used for the settings
            // icon.
            test.setVisibility(View.INVISIBLE);
        }
        view.findViewById(R.id.tv_wifi_enhance)
                .setOnClickListener(view13 -> RouteNavigator.openWifiEnhance(getPath()));
        view.findViewById(R.id.tv_wifi_test).setOnClickListener(view1 -> {
            if (UserState.isLogin()) {
                RouteNavigator.openWifiTest(getPath());
            } else {
                // Users who are not logged in do not reach the test page; the key
                // "to_review_wifi_test" is posted on the RxBus instead.
                RxBus.getDefault().post("to_review_wifi_test", null);
            }
        });
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        // 移除广播监听者
        unregisterWifiReceiver();
        // The receiver and the scan timer live only between resume and pause, so no broadcasts or
        // scans reach a paused fragment.
        stopPeriodicScan();
    }


    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // The receiver is registered before the first scan, so the results of the scan fired at
        // tick 0 are delivered to it.
        registerReceiver();
        startPeriodicScan();
    }

    @Override
    public boolean useRxBus() {
        return true;
    }

    @Override
    public void onRxBusEvent(String key, Object value) {
        super.onRxBusEvent(key, value);
        switch (key) {
            case "show_free_wifi_guide": {
                showFreeWifiGuideDialog();
                break;
            }
        }
    }

    /**
     * Offers the first list entry whose SSID differs from the connected one and stores it in
     * pendingWifi, so a later connectNextFreeWifi targets that same network. An empty list, or one
     * holding only the connected network, shows nothing. Any exception, such as a null context,
     * falls back to connectNextFreeWifi.
     */
    private void showFreeWifiGuideDialog() {
        if (AppConfig.isReviewMode()) {
            return;
        }
        try {
            WifiManager wifiManager = (WifiManager) getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo connectionInfo = wifiManager.getConnectionInfo();
            String currentSSID = NetworkUtils.trimQuotes(connectionInfo.getSSID());
            int count = wifiListAdapter.getItemCount();
            for (int i = 0; i < count; i++) {
                ScanResult result = wifiListAdapter.getItem(i);
                if (!currentSSID.equals(result.SSID)) {
                    pendingWifi = result;
                    FreeWifiGuideDialog guideDialog = FreeWifiGuideDialog.newInstance(result);
                    guideDialog.setTargetFragment(this, 1001);
                    guideDialog.show(getFragmentManager(), ConnectWifiDialog2.class.getCanonicalName());
                    return;
                }
            }
        } catch (Exception e) {
            Logger.log(" ============ showFreeWifiGuideDialog Exception ==============");
            e.printStackTrace();
            connectNextFreeWifi();
        }
    }

    /**
     * Shows the cached results at once, then calls startScan at 0, 10, 20 seconds and so on. New
     * results arrive through SCAN_RESULTS_AVAILABLE_ACTION to the receiver, not from this call.
     * The WifiManager is looked up once and captured by the consumer.
     */
    private void startPeriodicScan() {
        refreshWifiList();
        WifiManager wifiManager = (WifiManager) getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (scanTimer != null) {
            // Disposing any earlier timer keeps only one scan loop running when resume is called
            // twice.
            scanTimer.dispose();
        }
        scanTimer = Observable.interval(0, 10, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) throws Exception {
                        // The catch is inside accept, so a failing startScan is only logged and
                        // the interval goes on ticking.
                        try {
                            // 开始自动扫描
                            boolean success = wifiManager.startScan();
                            Logger.log(" ====== 扫描wifi" + success);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void stopPeriodicScan() {
        if (scanTimer != null) {
            scanTimer.dispose();
            // Nulling the field makes later stop calls do nothing.
            scanTimer = null;
        }
    }

    /**
     * 移除组件广播
     */
    private void unregisterWifiReceiver() {
        // Unregistering a receiver that is not registered throws IllegalArgumentException; the
        // catch absorbs that, as it does a null context.
        try {
            // 移除广播监听者
            getContext().unregisterReceiver(wifiStateReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 注册广播
     */
    private void registerReceiver() {
        // 注册广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        // Registered on the fragment's context, the same one unregisterWifiReceiver uses.
        getContext().registerReceiver(wifiStateReceiver, intentFilter);
    }

    /**
     * 连接下一个空闲wifi
     */
    public void connectNextFreeWifi() {
        try {
            WifiManager wifiManager = (WifiManager) getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo connectionInfo = wifiManager.getConnectionInfo();
            String currentSSID = NetworkUtils.trimQuotes(connectionInfo.getSSID());
            // With 5 items, index 3 becomes 4. Index 4 becomes 5, which is not below 5, so the
            // search restarts at 0. A pending choice is searched for from 0, wherever it lies.
            nextFreeWifiIndex++;
            int count = wifiListAdapter.getItemCount();
            if (nextFreeWifiIndex >= count || pendingWifi != null) {
                nextFreeWifiIndex = 0;
            }
            for (; nextFreeWifiIndex < count; nextFreeWifiIndex++) {
                ScanResult result = wifiListAdapter.getItem(nextFreeWifiIndex);
                if (!currentSSID.equals(result.SSID)) {
                    if (pendingWifi == null || result.SSID.equals(pendingWifi.SSID)) {
                        FreeConnectWifiDialog freeConnectWifiDialog = FreeConnectWifiDialog.newInstance(result);
                        freeConnectWifiDialog.setTargetFragment(this, 1001);
                        freeConnectWifiDialog.show(getFragmentManager(), ConnectWifiDialog2.class.getCanonicalName());
                        // Returning leaves nextFreeWifiIndex on the offered entry, so the next
                        // call starts after it.
                        return;
                    }
                }
            }
        } catch (Exception e) {
            Logger.log(" ============ connectNextFreeWifi Exception ==============");
            e.printStackTrace();
            // One retry, from the next index; an exception that recurs ends there.
            if (!retryingFreeWifi) {
                retryingFreeWifi = true;
                connectNextFreeWifi();
                // Cleared after the retry, so a later, separate call may retry once again.
                retryingFreeWifi = false;
            }
        } finally {
            // The finally block runs after the return as well, so a guide choice serves one call
            // only. In a retry, the inner call still sees pendingWifi and clears it first.
            pendingWifi = null;
        }
    }

    @Override
    public String getPath() {
        // Passed as the source path in tracking and in every navigation from this screen.
        return "review_wifi_new";
    }
}
