/*
 * Wraps an event id in a one-entry map and hands it to the report service provider from
 * ProviderLocator.
 */
package app.track;

import java.util.HashMap;
import java.util.Map;

import app.router.ProviderLocator;

/**
 * Counts an app event by sending it to the analytics report.
 */
public class EventTracker {

    private static final EventTracker INSTANCE = new EventTracker();

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    public void record(String eventId) {
        // A fresh map is built per call, with the id under the key "event"; a null id is sent as a
        // null value.
        Map<String, String> event = new HashMap<>();
        event.put("event", eventId);
        ProviderLocator.getReportServiceProvider().reportEvent(event);
    }
}
