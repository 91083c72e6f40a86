/*
 * Static forwarders: each method passes its arguments unchanged to one AnalyticsEvents call,
 * except onEventWithParams, which first copies a map into an event builder.
 */
package com.pelviria.android.util;

import java.util.Map;

/**
 * Tracking calls of the home, discover and sign-in screens, reported through AnalyticsEvents.
 */
public class TrackUtil {

    public static void onEvent(String eventName) {
        AnalyticsEvents.trackEvent(eventName);
    }

    public static void onEventWithParams(String eventName, Map<String, Object> params) {
        AnalyticsEvents.EventBuilder builder = new AnalyticsEvents.EventBuilder(eventName);
        // A null map sends the event with no properties.
        if (params != null) {
            // Each entry becomes one property, in the map's iteration order.
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                builder.addProperty(entry.getKey(), entry.getValue());
            }
        }
        builder.send();
    }

    /** type 0 shown, 1 entered, 2 closed. */
    public static void onPopupEvent(int type, String title) {
        // The type and title are passed through as given, with no range check.
        AnalyticsEvents.trackHomePopupResult(type, title);
    }

    /** index 0 hot posts, 1 media reports, 2 official notices. */
    public static void trackFindTabClick(int index) {
        AnalyticsEvents.trackDiscoverContentClick(index);
    }

    public static void trackFindTabShow(int index) {
        AnalyticsEvents.trackDiscoverContentExpose(index);
    }

    /** source 0 discover, 1 mine; level 0 normal, 1 exclusive service. */
    public static void trackCustomerServiceClick(int source, int level) {
        // Both codes are passed through unchecked, so values outside those listed are reported as
        // they are.
        AnalyticsEvents.trackServiceEntryClick(source, level);
    }

    public static void trackDiscoverPageExpose() {
        AnalyticsEvents.trackDiscoverPageExpose();
    }

    public static void recordSignInCreated() {
        AnalyticsEvents.trackSignExchangeDiscoverExpose();
    }

    public static void recordSignInShown() {
        AnalyticsEvents.trackSignExchangeDialogExpose();
    }

    /** 0 close, 1 detail. */
    public static void recordSignInClick(int type) {
        AnalyticsEvents.trackSignExchangeButtonClick(type);
    }
}
