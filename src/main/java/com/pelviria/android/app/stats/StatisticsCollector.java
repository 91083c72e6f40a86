package com.pelviria.android.app.stats;

import cn.melsanor.android.core.CoreUtils;

import com.umeng.analytics.MobclickAgent;
import com.pelviria.android.app.statistics.PelviriaAppStatisticsCollector;
import com.pelviria.android.util.AnalyticsEvents;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * Static front for the app's analytics: the on* calls report Umeng events through
 * PelviriaAppStatisticsCollector, the send* calls report named events with properties through
 * AnalyticsEvents (Zhuge). The instance gives the channel ids that requests carry.
 */
public class StatisticsCollector {

    private static StatisticsCollector instance;

    public static synchronized StatisticsCollector getInstance() {
        if (instance == null) {
            instance = new StatisticsCollector();
        }
        return instance;
    }

    /** The manifest's UMENG_CHANNEL. */
    public String getChannel() {
        return PelviriaAppStatisticsCollector.getChannel(CoreUtils.getApplicationContext());
    }

    /** The manifest's UMENG_CHANNEL_ID, sent as "sid". */
    public String getSid() {
        return PelviriaAppStatisticsCollector.getChannelID(CoreUtils.getApplicationContext());
    }

    public static void onEventName(String eventId) {
        PelviriaAppStatisticsCollector.getInstance().notifyEvent(eventId);
    }

    /** Sends eventId each time and, when incr is set, eventId_incr once per install. */
    public static void onEventFlagged(String eventId, boolean incr) {
        PelviriaAppStatisticsCollector.getInstance().notifyEvent(eventId, incr);
    }

    public static void onEventMap(String eventId, Map<String, String> map) {
        MobclickAgent.onEvent(CoreUtils.getApplicationContext(), eventId, map);
    }

    public static void onEventRecorded(String eventId, Map<String, String> map) {
        onEventMap(eventId, map);
    }

    public static void sendEventMap(String eventName, Map<String, ?> properties) {
        AnalyticsEvents.EventBuilder builder = new AnalyticsEvents.EventBuilder(eventName);
        if (properties != null) {
            for (Map.Entry<String, ?> entry : properties.entrySet()) {
                builder.addProperty(entry.getKey(), entry.getValue());
            }
        }
        builder.send();
    }

    public static void sendEventValue(String eventName, String key, String value) {
        new AnalyticsEvents.EventBuilder(eventName).addProperty(key, value).send();
    }

    public static void sendEventJson(String eventName, JSONObject properties) {
        AnalyticsEvents.EventBuilder builder = new AnalyticsEvents.EventBuilder(eventName);
        if (properties != null) {
            Iterator<String> keys = properties.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                builder.addProperty(key, properties.opt(key));
            }
        }
        builder.send();
    }
}
