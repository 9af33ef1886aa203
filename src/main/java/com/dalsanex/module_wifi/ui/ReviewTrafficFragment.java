/*
 * Checks usage access on every resume. When access is granted, it asks the presenter for traffic
 * from the start of the current month until now, and the presenter answers through
 * onTrafficLoaded, which hands the list to the adapter. When access is missing, the
 * askedUsageAccess flag limits the settings prompt to once per fragment instance.
 */
package com.dalsanex.module_wifi.ui;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrobex.beltevio_api.bean.wifi.TrafficBean;
import com.ralrobex.lib_base.base.BaseFragment;
import com.dalsanex.module_wifi.R;

import app.wifi.adapter.TrafficAdapter;
import app.wifi.contract.TrafficContract;
import app.wifi.presenter.TrafficPresenterImpl;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * Review tab: this month's mobile data per app. The stats need usage access; without it the
 * system's usage-access settings open once, with the guide tip over them, and the list loads on
 * the next resume that has access.
 */
@Route(path = "/wifi/fragment_review_traffic")
public class ReviewTrafficFragment extends BaseFragment implements TrafficContract.TrafficView {
    /**
     * Created with the fragment; it is the only entry that initPresenter returns.
     */
    public final TrafficPresenterImpl trafficPresenter = new TrafficPresenterImpl();
    public TrafficAdapter trafficAdapter;
    /**
     * Kept per instance and never saved, so a recreated fragment may prompt again.
     */
    public boolean askedUsageAccess;

    @Override
    public int getLayoutId() {
        return R.layout.module_wifi_fragment_review_traffic;
    }

    @Override
    public List initPresenter() {
        return Collections.singletonList(trafficPresenter);
    }

    @Override
    public void initView(View view) {
        trafficAdapter = new TrafficAdapter();
        ((RecyclerView) view.findViewById(R.id.rv_traffic)).setAdapter(trafficAdapter);
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        Context context = getContext();
        // OPSTR_GET_USAGE_STATS is checked for this app's uid and package; any mode other than
        // MODE_ALLOWED takes the prompt branch.
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName()) == AppOpsManager.MODE_ALLOWED) {
            Calendar monthStart = Calendar.getInstance();
            // This sets day 1 at 00:00:00, but the milliseconds keep their current value, so the
            // start can fall up to 999 ms after midnight.
            monthStart.set(Calendar.DAY_OF_MONTH, 1);
            monthStart.set(Calendar.HOUR_OF_DAY, 0);
            monthStart.set(Calendar.MINUTE, 0);
            monthStart.set(Calendar.SECOND, 0);
            // Reloads on every resume that has access, so returning from settings with access
            // granted shows the list.
            trafficPresenter.loadTraffic(context, monthStart.getTimeInMillis(), System.currentTimeMillis());
        } else if (!askedUsageAccess) {
            // Set before launching, so a later resume without access does nothing.
            askedUsageAccess = true;
            startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
            // Started after the settings screen so that the guide sits on top of it.
            UsageStateGuideActivity.start(context);
        }
    }

    @Override
    public void onTrafficLoaded(List<TrafficBean> data) {
        // Replaces the adapter's content with the loaded list.
        trafficAdapter.submitList(data);
    }

    @Override
    public String getPath() {
        return "review_traffic";
    }
}
