package com.pelviria.android.control.push;

import com.pelviria.android.app.stats.StatisticsCollector;

import java.util.HashMap;

/**
 * A named tracking event with its properties, sent to the statistics collector.
 */
public class PushEvent {

    private final String name;
    private final HashMap<String, String> properties = new HashMap<>();

    public PushEvent(String name) {
        this.name = name;
    }

    public PushEvent put(String key, String value) {
        properties.put(key, value);
        return this;
    }

    public void send() {
        StatisticsCollector.onEventMap(name, properties);
    }
}
