/*
 * Every reporting entry point funnels into report, which only writes the event to Logger.
 * reportEventWithInfo merges two maps first, while trackPageView and reportShow build a page-view
 * map from path and rurl.
 */
package com.ralrobex.lib_report.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.provider.lib_provider.report.ReportServiceProvider;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import app.net.Logger;

/**
 * The analytics report. Every name the app calls it by sends one event, which is logged with its
 * fields in key order.
 */
@Route(path = "/report/reportservice")
public class ReportServiceProviderImpl implements ReportServiceProvider {

    @Override
    public void init(Context context) {
    }

    @Override
    public void report(Map<String, String> event) {
        // TreeMap sorts the keys, so the same event always logs in the same order.
        Logger.log("report " + new TreeMap<>(event));
    }

    @Override
    public void reportEvent(Map<String, String> event) {
        report(event);
    }

    @Override
    public void reportEventWithInfo(Map<String, String> event, Map<String, String> info) {
        Map<String, String> all = new HashMap<>(event);
        // On a duplicate key the info value wins: event {a=1} and info {a=2} log a=2.
        all.putAll(info);
        report(all);
    }

    @Override
    public void reportClick(Map<String, String> event) {
        report(event);
    }

    @Override
    public void trackPage(Map<String, String> event) {
        report(event);
    }

    @Override
    public void trackPageView(String path, String rurl) {
        Map<String, String> event = new HashMap<>();
        event.put("path", path);
        event.put("rurl", rurl);
        // Every page view carries action 100; path and rurl may be null, since HashMap accepts
        // null values.
        event.put("action", "100");
        report(event);
    }

    @Override
    public void reportShow(String path, String rurl) {
        // Same event as trackPageView, so a show and a page view cannot be told apart in the log.
        trackPageView(path, rurl);
    }

    @Override
    public void track(Map<String, String> event) {
        report(event);
    }
}
