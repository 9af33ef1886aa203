/*
 * Analytics calls resolved through ARouter. The map-based methods take one event's key-value
 * pairs, reportEventWithInfo adds a second map beside the event, and trackPageView and reportShow
 * take the page path and the rurl it was reached from.
 */
package com.provider.lib_provider.report;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.Map;

/**
 * Sends analytics events: maps of "path", "slot_id", "action" and the like, under several names.
 */
public interface ReportServiceProvider extends IProvider {

    void report(Map<String, String> event);

    void reportEvent(Map<String, String> event);

    void reportEventWithInfo(Map<String, String> event, Map<String, String> info);

    void reportClick(Map<String, String> event);

    void trackPage(Map<String, String> event);

    void trackPageView(String path, String rurl);

    void reportShow(String path, String rurl);

    void track(Map<String, String> event);
}
