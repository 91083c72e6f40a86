// Stand-in for OkGo (com.lzy.okgo), the okhttp3 wrapper: request headers, and the User-Agent every request sends.
package com.lzy.okgo.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpHeaders {
    private static String userAgent;
    public final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public static void setUserAgent(String agent) {
        userAgent = agent;
    }

    /**
     * Returns null until setUserAgent is called, whereas the library builds a default agent
     * string.
     */
    public static String getUserAgent() {
        return userAgent;
    }

    public void put(String key, String value) {
        if (key != null && value != null) {
            headersMap.put(key, value);
        }
    }

    public void put(HttpHeaders headers) {
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.headersMap.entrySet()) {
                put(entry.getKey(), entry.getValue());
            }
        }
    }
}
