/*
 * Keeps a RecyclerView of nearby Wi-Fi networks current while the fragment is in the foreground,
 * and opens a connect dialog for a tapped network. On resume it registers a receiver for
 * scan-results broadcasts, fills the list at once from the last scan, then asks WifiManager for a
 * new scan. Each finished scan fires the receiver, which refreshes the same adapter. On pause the
 * receiver is unregistered, so resume and pause must stay paired; the adapter reports taps back
 * through onWifiClick.
 */
package com.dalsanex.module_wifi.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrobex.lib_base.base.BaseFragment;
import com.dalsanex.module_wifi.R;
import com.dalsanex.module_wifi.ui.widget.ConnectWifiDialog2;

import app.wifi.adapter.WifiAdapter;

import java.util.List;

/**
 * Review tab: the plain Wi-Fi scan list. While shown it follows the scan broadcasts; a tapped
 * network opens the password dialog.
 */
@Route(path = "/wifi/fragment_review_wifi")
public class ReviewWifiFragment extends BaseFragment implements WifiAdapter.WifiClickListener {
    /**
     * Created in initView and fed by refreshWifiList, so any refresh needs the view to have been
     * built first.
     */
    public WifiAdapter wifiListAdapter;
    /**
     * Ignores the intent's contents and re-reads the full result list from WifiManager on every
     * broadcast.
     */
    public final BroadcastReceiver scanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshWifiList();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.module_wifi_fragment_review_wifi;
    }

    @Override
    public List initPresenter() {
        return null;
    }

    @Override
    public void initView(View view) {
        wifiListAdapter = new WifiAdapter();
        wifiListAdapter.setListener(this);
        ((RecyclerView) view.findViewById(R.id.rv_wifi_list)).setAdapter(wifiListAdapter);
    }

    @SuppressLint("MissingPermission")
    private void refreshWifiList() {
        WifiManager wifiManager = (WifiManager) getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Hands the adapter the cached scan results and the current connection info in one call,
        // so each refresh replaces the list as a whole.
        wifiListAdapter.submitScanResults(wifiManager.getScanResults(), wifiManager.getConnectionInfo());
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Registered before the scan is requested so the broadcast for that scan cannot be missed;
        // the refresh right after shows cached results without waiting for it.
        getContext().registerReceiver(scanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        refreshWifiList();
        ((WifiManager) getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE)).startScan();
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        // Must match the register in onFragmentResume, because unregistering a receiver that is
        // not registered throws IllegalArgumentException.
        getContext().unregisterReceiver(scanReceiver);
    }

    @Override
    public void onWifiClick(int position, ScanResult scanResult) {
        // The ScanResult goes into the dialog's arguments, and the dialog class name serves as the
        // fragment tag.
        ConnectWifiDialog2.newInstance(scanResult).show(getChildFragmentManager(), ConnectWifiDialog2.class.getCanonicalName());
    }

    @Override
    public String getPath() {
        return "review_wifi";
    }
}
